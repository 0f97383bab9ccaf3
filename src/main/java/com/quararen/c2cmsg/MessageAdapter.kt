/*
 * Binds one message row: it fills the title and content from the item, then shows or hides the
 * time, the title's leading dot and the check link according to the item's fields. It runs each
 * time a row is bound, and rows are recycled, so each branch sets both the visible and the hidden
 * case.
 */
package com.quararen.c2cmsg

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.base.been.MessageBean

class MessageAdapter : BaseQuickAdapter<MessageBean.ListBean, BaseViewHolder>(R.layout.msgc2c_item_message_content,
    ArrayList()) {


    override fun convert(helper: BaseViewHolder, item: MessageBean.ListBean) {
        helper.itemView.findViewById<TextView>(R.id.tv_message_title).text = item.title
        helper.itemView.findViewById<TextView>(R.id.tv_message_content).text = item.note
        // The time is shown with the item's date only when number is 0; any other number hides it
        // with GONE, so it takes up no space.
        if (item.number == 0) {
            helper.itemView.findViewById<TextView>(R.id.tv_message_time).visibility = View.VISIBLE
            helper.itemView.findViewById<TextView>(R.id.tv_message_time).text = item.date
        } else {
            helper.itemView.findViewById<TextView>(R.id.tv_message_time).visibility = View.GONE
        }
        // Drawables are cleared when status is non-zero; a row whose status is 0 gets the dot back.
        if (item.status != 0) {
            helper.itemView.findViewById<TextView>(R.id.tv_message_title)
                .setCompoundDrawables(null, null, null, null)
        } else {
            helper.itemView.findViewById<TextView>(R.id.tv_message_title)
                .setCompoundDrawablesWithIntrinsicBounds(R.drawable.msgc2c_dot, 0, 0, 0)
        }

        // A row with a null or empty url has nothing to open, so the check link and its divider
        // line are both removed.
        if (TextUtils.isEmpty(item.url)) {
            helper.itemView.findViewById<TextView>(R.id.tv_check).visibility = View.GONE
            helper.itemView.findViewById<View>(R.id.line).visibility = View.GONE
        } else {
            helper.itemView.findViewById<TextView>(R.id.tv_check).visibility = View.VISIBLE
            helper.itemView.findViewById<View>(R.id.line).visibility = View.VISIBLE
        }

        // A new listener holding this row's item is attached on every bind, so a recycled view
        // never opens the previous item's url.
        helper.itemView.findViewById<TextView>(R.id.tv_check).setOnClickListener(
            UrlClickListener(
                item
            )
        )
    }


}
