/*
 * Binds a plain text message into a chat row by writing its content into the row's two text views,
 * tv_me and tv_other.
 */
package com.quararen.c2cmsg.chat.holder;

import android.view.View;
import android.widget.TextView;

import com.quararen.base.been.im.C2CMsgBean;
import com.quararen.c2cmsg.R;

/** A plain text row: the text sits on the side of its sender. */
public class MsgTextHolder extends MsgBaseHolder {
    private final TextView meText;
    private final TextView otherText;

    public MsgTextHolder(View itemView) {
        super(itemView);
        meText = itemView.findViewById(R.id.tv_me);
        otherText = itemView.findViewById(R.id.tv_other);
    }

    @Override
    void bindContent(C2CMsgBean bean) {
        // Both views get the same text, and nothing here changes which of them is visible.
        meText.setText(bean.getCustomBean().getContent());
        otherText.setText(bean.getCustomBean().getContent());
    }
}
