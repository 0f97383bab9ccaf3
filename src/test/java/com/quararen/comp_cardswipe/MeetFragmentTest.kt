/*
 * Tests the meet tab while signed in as user 1002, whose gender is 1. It covers the pager titles
 * and the voice page made for the other gender, and the match dialog, whose repeating animation
 * opens a chat on its fifth repeat. It also covers the danmu group, which takes one view per
 * signature up to 18, starts them in turn and stops when detached. Choreographer frames are paused
 * and come only as the looper clock moves in 16 ms steps, so advance() sets how many animation
 * frames run.
 */
package com.quararen.comp_cardswipe

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.diss.yuyin.TestUtil
import com.quararen.c2cmsg.ConversationActivity
import com.quararen.c2cmsg.chat.ChatActivity
import com.quararen.base.been.LoginModel
import com.quararen.base.been.UserInfo
import com.quararen.base.user.UserHolder
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MeetFragmentTest {
    private val server = TestUtil.startServer()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One shadow of the main looper, which advance() uses to move the clock.
     */
    private val looper = shadowOf(Looper.getMainLooper())

    @Before
    fun setUp() {
        // frames only as the clock is moved: the danmu keep posting work, so idle() must not move it
        ShadowChoreographer.setPaused(true)
        // Each frame falls 16 ms after the last, the same step advance() takes.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        UserHolder.AccountInfo.saveLoginInfo(LoginModel("1002", "t2", UserInfo().apply { gender = 1 }))
    }

    @After
    fun stop() = server.stop()

    /** Moves the clock frame by frame: an animator sees one repeat per frame at most. */
    private fun advance(ms: Long) = repeat((ms / 16).toInt()) { looper.idleFor(Duration.ofMillis(16)) }

    /**
     * Hosts the fragment, MatchFragment by default, in a new activity and returns its view.
     */
    private fun start(fragment: Fragment = MatchFragment()): View {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView()
    }

    @Test
    fun meetTabPagesMatchAndTheOtherGendersCardsAndItsMessageIconOpensTheConversations() {
        val meet = start(MeetFragment())
        val pages = meet.findViewById<ViewPager>(R.id.content_vp).adapter as FragmentPagerAdapter
        assertEquals(listOf("匹配", "声音"), (0..1).map { pages.getPageTitle(it) })
        // The voice page is built for gender "2", not the user's 1.
        assertEquals("2", pages.getItem(1).requireArguments().getString("gender"))
        // The message icon starts the conversation list.
        meet.findViewById<View>(R.id.tv_to_msg).performClick()
        assertEquals(ConversationActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun matchTapShowsTheMatchedUserAndTheFifthRepeatOpensTheirChat() {
        start().findViewById<View>(R.id.tv_match).performClick()
        // The match result comes from the local server, so the looper runs until the success
        // dialog shows.
        TestUtil.idleUntil { ShadowDialog.getLatestDialog() is MatchSuccessDialog }
        val dialog = ShadowDialog.getLatestDialog()
        val name = dialog.findViewById<TextView>(R.id.tv_name).text.toString()
        val age = dialog.findViewById<TextView>(R.id.tv_age).text.toString()

        // 4496 ms in, the animation has repeated four times and no chat has started yet.
        advance(4500)
        assertNull("four repeats", shadowOf(app).nextStartedActivity)
        // Another 125 frames, 2000 ms, bring the fifth repeat.
        advance(2000)

        val chat = shadowOf(app).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        val id = chat.getStringExtra("chatId")
        // The chat's id finds the matched user in the server's data, so the dialog can be checked
        // against that user.
        val user = server.db.getAsJsonObject("users").getAsJsonObject(id)
        assertNotEquals("another gender", 1, user.get("gender").asInt)
        assertEquals(user.get("nickname").asString, name)
        assertEquals(name, chat.getStringExtra("username"))
        // The age is shown with 岁 appended.
        assertEquals(user.get("age").asString + "岁", age)
        // Opening the chat has also dismissed the dialog.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun danmuGroupHoldsOneViewPerSignatureAtMost18StartsEachOnceAtATimeAndStopsWhenDetached() {
        val users = server.db.getAsJsonObject("users")
        // Blanks every signature, then gives three users one, so exactly three bullets are made.
        users.entrySet().forEach { it.value.asJsonObject.addProperty("signature", "") }
        listOf("1001", "1004", "1005").forEach { users.getAsJsonObject(it).addProperty("signature", "hi") }
        val group = start().findViewById<DanMuViewGroup>(R.id.dmView)
        TestUtil.idleUntil { group.childCount > 0 }
        assertEquals(3, group.childCount)
        // At 400 ms the first two bullets have started and the third has not.
        advance(400)
        assertEquals("first two started", View.VISIBLE, group.getChildAt(1).visibility)
        assertEquals(View.INVISIBLE, group.getChildAt(2).visibility)
        val x = group.getChildAt(0).x
        advance(800) // picked again at 900 ms while still in flight: it flies on
        // Bullet 0 kept moving left instead of starting over.
        assertTrue(group.getChildAt(0).x < x)

        // Twenty more bullets go in against the cap of 18.
        repeat(20) { group.addDanMu("", "hi") }
        assertEquals(18, group.childCount)
        (group.parent as ViewGroup).removeView(group) // detached: no bullet starts any more
        advance(6000)
        // Once detached, the last bullet never starts, even after 6000 ms.
        assertEquals(View.INVISIBLE, group.getChildAt(17).visibility)
    }
}
