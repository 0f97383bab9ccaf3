/*
 * Binds conversation rows: name, last text, formatted time and avatar. Delete and block views are
 * shown or hidden depending on whether an action listener is set. A tap on the row routes to the
 * chat screen with the user id, nickname and face.
 */
package com.quararen.c2cmsg.conversation

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.base.been.ConversationBean
import com.quararen.base.utils.DateUtils
import com.quararen.base.utils.ImageLoader
import com.quararen.c2cmsg.ConversationActionListener
import com.quararen.c2cmsg.R

/** Conversation rows; a tap opens the chat. With an action listener the rows also offer delete and block. */
class ConversationAdapter : BaseQuickAdapter<ConversationBean, BaseViewHolder>(R.layout.msgc2c_item_conversation, ArrayList()) {
    private var listener: ConversationActionListener? = null

    fun setActionListener(listener: ConversationActionListener) {
        this.listener = listener
        // Redraws all rows so the delete and block views also appear on rows that are already
        // bound.
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: ConversationBean) {
        helper.setText(R.id.tv_name, item.nickname).setText(R.id.tv_content, item.content)
            .setText(R.id.tv_time, DateUtils.formatTime(item.time))
        ImageLoader.loadAvatar(helper.itemView.context, item.face, helper.getView(R.id.iv_face))
        // Without a listener both actions are hidden; setting one later shows them after the
        // redraw above.
        val actions = if (listener == null) View.GONE else View.VISIBLE
        helper.getView<View>(R.id.tv_delete).apply {
            visibility = actions
            // The listener is read when the view is clicked, not when the row is bound.
            setOnClickListener { listener?.onDelete(item.user_id) }
        }
        helper.getView<View>(R.id.tv_block).apply {
            visibility = actions
            setOnClickListener { listener?.onBlock(item.user_id) }
        }
        helper.itemView.setOnClickListener {
            // The chat screen reads chatId and username, and the face goes along as fromUserAvter.
            ARouter.getInstance().build("/c2cmsg/chat").withString("chatId", item.user_id)
                .withString("username", item.nickname).withString("fromUserAvter", item.face).navigation(it.context)
        }
    }
}
