/*
 * Binds each anchor profile into a swipe card and attaches per-card actions. convert fills in the
 * avatar, gender icon, nickname, tone label and signature. It registers like and unlike as adapter
 * child clicks and builds two listeners from the same holder and item. RoomJoinClickListener opens
 * the anchor's room. PlayVoiceClickListener toggles the anchor's voice clip through the shared
 * AudioPlayer singleton and swaps this card's play icon and wave animation.
 */
package com.quararen.comp_cardswipe

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.base.AudioPlayer
import com.quararen.base.been.SlideListBean
import com.quararen.base.navigation.RoomNavigator
import com.quararen.base.utils.ImageLoader

class AnchorCardAdapter(data: ArrayList<SlideListBean.ListBean>) :
    BaseQuickAdapter<SlideListBean.ListBean, BaseViewHolder>(R.layout.item_anchor_card, data) {
    override fun convert(helper: BaseViewHolder, item: SlideListBean.ListBean) {
        // cycles the card background through its four level variants
        helper.itemView.findViewById<ImageView>(R.id.bg_iv).setImageLevel(item.pos % 4)
        // These are child clicks rather than plain listeners, so taps reach the adapter's item
        // child click callback together with the item position.
        helper.addOnClickListener(R.id.unlike_iv).addOnClickListener(R.id.like_iv)
        // Views are recycled, so the wave animation is hidden on every bind to clear state left by
        // an earlier item.
        helper.itemView.findViewById<LottieAnimationView>(R.id.wave_iv).visibility = View.INVISIBLE
        ImageLoader.load(
            helper.itemView.context,
            item.face,
            helper.itemView.findViewById<ImageView>(R.id.header_iv),
            R.drawable.base_avter_placeholder
        )
        helper.itemView.findViewById<ImageView>(R.id.gender_iv)
            .setImageResource(if (item.gender == 1) R.drawable.icon_gender_man else R.drawable.icon_gender_women)
        helper.itemView.findViewById<TextView>(R.id.nick_tv).text = item.nickname
        helper.itemView.findViewById<TextView>(R.id.voice_type_tv).text =
            "${item.tone}岁"
        helper.itemView.findViewById<TextView>(R.id.signature_tv).text = item.signature

        // When room_id is 0 the join button is hidden; INVISIBLE rather than GONE keeps its space
        // in the layout.
        helper.itemView.findViewById<TextView>(R.id.join_tv).visibility =
            if (item.room_id != 0) View.VISIBLE else View.INVISIBLE

        // A new listener is built on each bind so that it holds the current item, not the item a
        // recycled view showed before.
        helper.itemView.findViewById<TextView>(R.id.join_tv)
            .setOnClickListener(RoomJoinClickListener(helper, item))

        helper.itemView.findViewById<ImageView>(R.id.play_iv)
            .setOnClickListener(PlayVoiceClickListener(helper, item))

    }

    class RoomJoinClickListener(
        private val helper: BaseViewHolder,
        private val item: SlideListBean.ListBean
    ) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            RoomNavigator.enterRoom(helper.itemView.context, item.room_id.toString())

        }

    }

    class PlayVoiceClickListener(
        private val helper: BaseViewHolder,
        private val item: SlideListBean.ListBean
    ) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            // The check is on the shared player, not on this card, so a tap while any clip plays
            // stops that clip instead of starting this one.
            if (AudioPlayer.getInstance().isPlaying()
            ) {
                AudioPlayer.getInstance().stop()
                helper.itemView.findViewById<ImageView>(R.id.play_iv)
                    .setImageResource(R.drawable.icon_voice_play)
            } else {
                // The lambda passed to play puts this card's wave and icon back to their idle
                // state.
                AudioPlayer.getInstance().play(item.audio_url) {
                    helper.itemView.findViewById<LottieAnimationView>(R.id.wave_iv).visibility =
                        View.INVISIBLE
                    helper.itemView.findViewById<ImageView>(R.id.play_iv)
                        .setImageResource(R.drawable.icon_voice_play)
                }
                helper.itemView.findViewById<ImageView>(R.id.play_iv)
                    .setImageResource(R.drawable.icon_voice_stop)
                helper.itemView.findViewById<LottieAnimationView>(R.id.wave_iv).visibility =
                    View.VISIBLE
            }
        }
    }
}
