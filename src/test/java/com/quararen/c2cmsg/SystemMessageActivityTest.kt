/*
 * Tests the system message list against the local server. Page one gives five rows, and a drag up
 * at the bottom loads page two. The first row shows a time and a link and the second neither, and
 * tapping the link opens the conversation list.
 */
package com.quararen.c2cmsg

import android.content.ComponentName
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.diss.yuyin.TestUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SystemMessageActivityTest {
    private val server = TestUtil.startServer()
    private val activity = Robolectric.buildActivity(SystemMessageActivity::class.java).setup().get()
    private val list = activity.getRefreshHelper().recyclerView

    @After
    fun stop() = server.stop()

    @Test
    fun pagesLoadInTurnTheTimeShowsForNumber0AndTheLinkOnlyWithAUrl() {
        // Page one's five rows.
        TestUtil.idleUntil { list.adapter!!.itemCount == 5 }
        // Scrolls to the last row and waits until the list can't scroll further down, so the drag
        // below counts as a load more.
        list.scrollToPosition(4)
        TestUtil.idleUntil { !list.canScrollVertically(1) }
        val t = SystemClock.uptimeMillis()
        // A 200 px upward drag on the refresh helper, from y 300 to 100.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 300f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_UP to 100f)) {
            activity.getRefreshHelper().dispatchTouchEvent(MotionEvent.obtain(t, t, action, 50f, y, 0))
        }
        TestUtil.idleUntil { list.adapter!!.itemCount == 6 }
        // Exactly two requests were made, for pages 1 and 2.
        assertEquals(listOf("1", "2"), server.log.map { it.param("page") })

        assertEquals(View.VISIBLE, list.rowView(0, R.id.tv_message_time).visibility)
        assertEquals(View.GONE, list.rowView(1, R.id.tv_message_time).visibility)
        assertEquals(View.VISIBLE, list.rowView(0, R.id.tv_check).visibility)
        assertEquals(View.GONE, list.rowView(1, R.id.tv_check).visibility)
        ARouter.init(RuntimeEnvironment.getApplication())
        list.rowView(0, R.id.tv_check).performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The started intent is read from the application's shadow, not the activity's.
        assertEquals(ComponentName(activity, ConversationActivity::class.java), started.component)
    }
}
