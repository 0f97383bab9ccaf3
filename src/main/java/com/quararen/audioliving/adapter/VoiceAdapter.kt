/*
 * Binds each HomeVoiceBean.ListBean to an item_home_voice row, starting from an empty list. Each
 * bind loads the avatar and background images, fills in the name and note, and attaches a play
 * listener tied to this holder and item.
 */
package com.quararen.audioliving.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.diss.yuyin.R
import com.quararen.base.been.HomeVoiceBean
import com.quararen.base.utils.ImageLoader
import kotlinx.android.synthetic.main.item_home_voice.view.*

class VoiceAdapter :
    BaseQuickAdapter<HomeVoiceBean.ListBean, BaseViewHolder>(
        R.layout.item_home_voice,
        ArrayList()
    ) {

    override fun convert(helper: BaseViewHolder, item: HomeVoiceBean.ListBean) {
        ImageLoader.load(
            helper.itemView.context,
            item.icon,
            helper.itemView.iv_face
        )
        ImageLoader.load(
            helper.itemView.context, item.background,
            helper.itemView.iv_bg
        )

        helper.itemView.tv_name.text = item.nickname
        helper.itemView.tv_note.text = item.note
        // A new listener replaces the old one on every bind, so a recycled holder plays the item
        // it currently shows.
        helper.itemView.iv_play.setOnClickListener(PlayClickListener(helper, item))
    }
}
