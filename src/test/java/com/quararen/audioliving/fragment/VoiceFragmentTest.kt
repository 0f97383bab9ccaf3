/*
 * Tests the voice list and its player. Pages are requested by number, and a failed page is asked
 * for again rather than skipped. Play taps toggle the one shared AudioPlayer and give a stopped
 * card its play icon back. Leaving the voice tab of the main screen stops playback. addMediaInfo
 * registers a source with the shadow media player, and that is what lets a clip open here.
 */
package com.quararen.audioliving.fragment

import android.os.Looper
import android.widget.ImageView
import com.diss.yuyin.MainActivity
import com.diss.yuyin.R
import com.diss.yuyin.TestUtil
import com.quararen.audioliving.adapter.VoiceAdapter
import com.google.android.material.tabs.TabLayout
import com.quararen.base.AudioPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // every row fits: a pull up loads more
class VoiceFragmentTest {
    private val server = TestUtil.startServer()

    @After
    fun stop() = server.stop()

    @Test
    fun refreshShowsPageOneLoadMorePageTwoAgainAfterAFailureAndPlayTapsToggleThePlayer() {
        val voices = server.db.getAsJsonArray("voices")
        // Ten extra copies of the first voice make the list long enough for a second page.
        repeat(10) { voices.add(voices[0]) }
        val voice = host(VoiceFragment())
        val list = voice.smartRecyclerView()
        val adapter = list.recyclerView.adapter as VoiceAdapter
        // Page one shows ten rows.
        TestUtil.idleUntil { adapter.data.size == 10 }
        val all = server.db.remove("voices") // the server fails the next page
        pull(list, -300f)
        TestUtil.idleUntil { ShadowToast.getLatestToast() != null }
        server.db.add("voices", all)
        pull(list, -300f)
        // Twelve rows means page two appended its rows after page one's ten.
        TestUtil.idleUntil { adapter.data.size == 12 }
        assertEquals(listOf("1", "2"), server.log.map { it.param("page") }.distinct()) // page 2 again, no page 3

        list.recyclerView.scrollToPosition(0)
        // After scrolling back, rows 0 and 1 only have holders once a layout pass has run, so the
        // looper runs until they do.
        TestUtil.idleUntil { list.recyclerView.findViewHolderForAdapterPosition(1) != null }
        fun play(row: Int) = list.recyclerView.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<ImageView>(R.id.iv_play)
        play(0).performClick() // a clip the player can't open: its card gets the play icon back
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AudioPlayer.getInstance().isPlaying)
        // The icon is identified by the resource id it was created from, read through the
        // drawable's shadow.
        assertEquals(R.drawable.icon_item_voice_paly, shadowOf(play(0).drawable).createdFromResId)
        // Registers the first clip's url as a 1000 ms source, so the next tap can open and play
        // it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(adapter.data[0].audio_url), ShadowMediaPlayer.MediaInfo(1000, 0))
        play(0).performClick()
        assertTrue(AudioPlayer.getInstance().isPlaying)
        play(1).performClick() // stops the clip of card 0, which gets its play icon back
        assertFalse(AudioPlayer.getInstance().isPlaying)
        assertEquals(R.drawable.icon_item_voice_paly, shadowOf(play(0).drawable).createdFromResId)
    }

    @Test
    fun leavingTheVoiceTabStopsTheClip() {
        // The whole main screen is started so that tab changes drive its fragments; tab 2 is
        // treated as the voice tab here.
        val tabs = Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<TabLayout>(R.id.main_tabs)
        tabs.getTabAt(2)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("voice.mp3"), ShadowMediaPlayer.MediaInfo(1000, 0))
        AudioPlayer.getInstance().play("voice.mp3", null)
        // Moving to tab 0 has to stop the clip that started while tab 2 was shown.
        tabs.getTabAt(0)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AudioPlayer.getInstance().isPlaying)
    }
}
