/*
 * Toggles playback for one voice row through the shared AudioPlayer and keeps that row's play icon
 * in step with the player. A tap stops the player if it is playing and shows the play icon.
 * Otherwise it starts this row's audio, shows the stop icon, and switches back to the play icon
 * when playback completes. Instrumentation enter and exit calls wrap the handler.
 */
package com.quararen.audioliving.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.diss.yuyin.R
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.quararen.base.AudioPlayer
import com.quararen.base.been.HomeVoiceBean
import kotlinx.android.synthetic.main.item_home_voice.view.*

@NBSInstrumented
internal class PlayClickListener(private val helper: BaseViewHolder, private val item: HomeVoiceBean.ListBean) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        // The player is a single shared instance, so this is true while audio from any row plays,
        // and a tap on this row then stops that audio.
        if (AudioPlayer.getInstance().isPlaying) {
            AudioPlayer.getInstance().stop()
            helper.itemView.iv_play.setImageResource(R.drawable.icon_item_voice_paly)
        } else {
            AudioPlayer.getInstance().play(
                item.audio_url,
                object : AudioPlayer.OnPlayCompleteListener {
                    // The icon is reset whatever the complete flag holds, including null or false.
                    override fun onPlayComplete(complete: Boolean?) {
                        helper.itemView.iv_play.setImageResource(R.drawable.icon_item_voice_paly)
                    }

                }
            )
            // The stop icon is set as soon as play is requested, without waiting for audio to
            // start.
            helper.itemView.iv_play.setImageResource(R.drawable.icon_item_voice_stop)
        }
        NBSActionInstrumentation.onClickEventExit()
    }
}
