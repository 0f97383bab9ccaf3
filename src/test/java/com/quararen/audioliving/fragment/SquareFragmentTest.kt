/*
 * Tests the square screen, which spreads one user list over three adapters, against a local
 * server. Load more after a failed attempt asks again from the offset the last good load reached.
 * A refresh that returns two users leaves only the SY list filled.
 */
package com.quararen.audioliving.fragment

import android.view.View
import com.diss.yuyin.R
import com.diss.yuyin.TestUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // every row fits: a pull up loads more
class SquareFragmentTest {
    private val server = TestUtil.startServer()

    @After
    fun stop() = server.stop()

    @Test
    fun refreshSplitsTheUsersAndLoadMoreAppendsToZbFromTheLastGoodOffsetAndAShortRefreshEmptiesTheRest() {
        val square = host(SquareFragment())
        // The first load puts 3 users in ZB, 3 in SY and 4 in PW.
        TestUtil.idleUntil { square.squareZBAdapter.data.size == 3 }
        assertEquals(3, square.squareSYAdapter.itemCount)
        assertEquals(4, square.squarePWAdapter.itemCount)
        val list = square.requireView().findViewById<View>(R.id.smart_refresh)

        // With the users removed, the next load fails and a toast appears; they are put back
        // before the retry.
        val users = server.db.remove("users") // the server fails the next load
        pull(list, -300f)
        TestUtil.idleUntil { ShadowToast.getLatestToast() != null }
        server.db.add("users", users)
        pull(list, -300f)
        TestUtil.idleUntil { square.squareZBAdapter.data.size == 5 }
        // The offset 10 equals the 3 + 3 + 4 users of the first load, so the failed attempt did
        // not move it.
        assertEquals("10", server.log.last().param("offset"))
        assertEquals(listOf("1011", "1012"), square.squareZBAdapter.data.drop(3).map { it.user_id })
        // Load more touches only ZB: SY and PW keep their first counts.
        assertEquals(3, square.squareSYAdapter.itemCount)
        assertEquals(4, square.squarePWAdapter.itemCount)

        server.db.getAsJsonObject("users").run { keySet().drop(2).forEach { remove(it) } } // a refresh of two users
        pull(list, 300f)
        TestUtil.idleUntil { square.squareSYAdapter.itemCount == 2 }
        // The short refresh fills SY with both users and empties PW and ZB, including the rows
        // load more had added.
        assertEquals(listOf(0, 0), listOf(square.squarePWAdapter.itemCount, square.squareZBAdapter.data.size))
    }
}
