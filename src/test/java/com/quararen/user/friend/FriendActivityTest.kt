/*
 * Checks that FriendActivity opens on the fans page when the intent carries isSelectFans and on
 * the follows page otherwise, logged in as 1003 against the local server. Each FriendFragment is
 * told apart by the type in its arguments, 1 for fans and 0 for follows, and its rows are counted
 * through the adapter of its smartRecyclerView.
 */
package com.quararen.user.friend

import android.content.Intent
import androidx.viewpager.widget.ViewPager
import com.diss.yuyin.TestUtil
import com.quararen.base.been.LoginModel
import com.quararen.base.user.UserHolder
import com.quararen.base.weigdt.DeltaIndicator
import com.quararen.user.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FriendActivityTest {
    private val server = TestUtil.startServer()

    @After
    fun stop() = server.stop()

    private fun open(intent: Intent): FriendActivity {
        // Stores the login before building so the first loads are made for 1003.
        UserHolder.AccountInfo.saveLoginInfo(LoginModel("1003", "tk"))
        return Robolectric.buildActivity(FriendActivity::class.java, intent).setup().get()
    }

    private fun rows(page: FriendActivity, type: Int) = page.supportFragmentManager.fragments
        .filterIsInstance<FriendFragment>().first { it.requireArguments().getInt("type") == type }.smartRecyclerView().recyclerView.adapter!!

    @Test
    fun opensOnFansWhenAskedAndOnFollowsOtherwise() {
        val app = RuntimeEnvironment.getApplication()
        val fans = open(Intent(app, FriendActivity::class.java).putExtra("isSelectFans", true))
        // Page index 1 goes with the selected second tab; 1003 has two fans, and without the extra
        // the pager stays at 0 with three follows.
        assertEquals(1, fans.findViewById<ViewPager>(R.id.vp_friend).currentItem)
        assertTrue(fans.findViewById<DeltaIndicator>(R.id.tab_layout).getChildAt(1).isSelected)
        TestUtil.idleUntil { rows(fans, 1).itemCount == 2 }

        val follows = open(Intent(app, FriendActivity::class.java))
        assertEquals(0, follows.findViewById<ViewPager>(R.id.vp_friend).currentItem)
        TestUtil.idleUntil { rows(follows, 0).itemCount == 3 }
    }
}
