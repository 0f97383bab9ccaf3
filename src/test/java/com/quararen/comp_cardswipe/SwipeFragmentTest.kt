/*
 * Tests the swipe card list made for gender "2" while signed in as 1002, against the local server.
 * A like sends the shown card's user and moves to the next card. Page one fills the list and page
 * two is appended when the cards run out. Past the last page the list goes back to card 0 without
 * another request.
 */
package com.quararen.comp_cardswipe

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.diss.yuyin.TestUtil
import com.quararen.base.been.LoginModel
import com.quararen.base.user.UserHolder
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SwipeFragmentTest {
    private val server = TestUtil.startServer()
    private lateinit var cards: RecyclerView

    @Before
    fun start() {
        // The login is saved before the fragment requests its cards.
        UserHolder.AccountInfo.saveLoginInfo(LoginModel("1002", "t2", null))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SwipeFragment.newInstance("2")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        cards = fragment.requireView().findViewById(R.id.card_rv)
        // Waits for page one to arrive.
        TestUtil.idleUntil { cards.adapter!!.itemCount > 0 }
    }

    @After
    fun stop() = server.stop()

    private fun shown(): Int {
        // Lets 50 ms of scrolling settle before asking which card is first visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        return (cards.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    }

    /**
     * Taps a button on whichever card is shown now.
     */
    private fun tap(button: Int) =
        cards.findViewHolderForAdapterPosition(shown())!!.itemView.findViewById<View>(button).performClick()

    private fun ids() = (cards.adapter as AnchorCardAdapter).data.map { it.user_id }

    private fun requests(path: String) = server.log.filter { it.path == path }

    @Test
    fun aLikeTapSendsThatCardsUserAndShowsTheNextCard() {
        tap(R.id.like_iv)
        TestUtil.idleUntil { requests("user2009/user_action").isNotEmpty() }
        // The like names the first card's user, 1001.
        assertEquals("1001", requests("user2009/user_action").single().param("user_id"))
        // The list has moved on to card 1.
        assertEquals(1, shown())
    }

    @Test
    fun pageOneReplacesPageTwoAppendsAndPastTheLastPageTheCardsStartAgainWithoutARequest() {
        assertEquals(listOf("1001", "1003", "1005", "1007"), ids())
        // Four unlikes pass the four cards of page one, which fetches page two.
        repeat(4) { tap(R.id.unlike_iv) }
        TestUtil.idleUntil { ids().size == 6 }
        // Page two's two users are appended after page one's four.
        assertEquals(listOf("1001", "1003", "1005", "1007", "1009", "1012"), ids())
        // The fifth card, index 4, is shown.
        assertEquals(4, shown())

        // Two more unlikes pass the last two cards.
        repeat(2) { tap(R.id.unlike_iv) }
        shown()
        // There is no third slide_list request: the end starts the cards again instead of loading.
        assertEquals(2, requests("user2009/slide_list").size)
        assertEquals(listOf("1001", "1003", "1005", "1007", "1009", "1012"), ids())
        // The list is back at card 0 with the same six ids.
        assertEquals(0, shown())
    }
}
