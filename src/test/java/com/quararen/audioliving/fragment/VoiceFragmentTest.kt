package com.quararen.audioliving.fragment

import android.widget.ImageView
import com.diss.yuyin.R
import com.diss.yuyin.TestUtil
import com.quararen.audioliving.adapter.VoiceAdapter
import com.quararen.base.AudioPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // every row fits: a pull up loads more
class VoiceFragmentTest {
    private val server = TestUtil.startServer()

    @After
    fun stop() = server.stop()

    @Test
    fun refreshShowsPageOneLoadMorePageTwoAndPlayTapsToggleThePlayer() {
        val voices = server.db.getAsJsonArray("voices")
        repeat(10) { voices.add(voices[0]) }
        val voice = host(VoiceFragment())
        val list = voice.smartRecyclerView()
        val adapter = list.recyclerView.adapter as VoiceAdapter
        TestUtil.idleUntil { adapter.data.size == 10 }
        pull(list, -300f)
        TestUtil.idleUntil { adapter.data.size == 12 }
        assertEquals(listOf("1", "2"), server.log.map { it.param("page") })

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(adapter.data[0].audio_url), ShadowMediaPlayer.MediaInfo(1000, 0))
        list.recyclerView.scrollToPosition(0)
        TestUtil.idleUntil { list.recyclerView.findViewHolderForAdapterPosition(0) != null }
        val play = list.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.iv_play)
        play.performClick()
        assertTrue(AudioPlayer.getInstance().isPlaying)
        play.performClick()
        assertFalse(AudioPlayer.getInstance().isPlaying)
    }
}
