/*
 * Row holder for a reply message that shows both the quoted earlier text and the reply. It
 * replaces the base bind entirely, and super.bind is not called, so the base class's navigation
 * and long-press listeners are not attached. It looks up the same view ids again because the base
 * class keeps those fields private. For an own message only the own bubble shows, holding the
 * reply content; for a received one both bubbles show.
 */
package com.quararen.c2cmsg.chat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quararen.base.been.im.C2CMsgBean;
import com.quararen.base.user.UserHolder;
import com.quararen.base.utils.DateUtils;
import com.quararen.base.utils.ImageLoader;
import com.quararen.c2cmsg.R;

public class MsgRepalyTextHolder extends MsgBaseHolder {

    /**
     * These refer to the same views as the base class's private avatar, time and read fields.
     */
    private ImageView otherAvatarImage;
    private ImageView meAvatarImage;
    private TextView otherText;
    private TextView meText;
    LinearLayout otherContentLayout;
    RelativeLayout meContentLayout;
    private TextView timeText2;
    private TextView readText2;

    public MsgRepalyTextHolder(View itemView) {
        super(itemView);
        meText = itemView.findViewById(R.id.tv_me);
        otherText = itemView.findViewById(R.id.tv_other);
        otherContentLayout = itemView.findViewById(R.id.ll_other);
        meContentLayout = itemView.findViewById(R.id.ll_me);
        meAvatarImage = itemView.findViewById(R.id.iv_me);
        otherAvatarImage = itemView.findViewById(R.id.iv_other);
        timeText2 = itemView.findViewById(R.id.tv_time);
        readText2 = itemView.findViewById(R.id.tv_read);
    }

    @Override
    public void bind(C2CMsgBean preBean, C2CMsgBean bean) {
        // These handlers only record the instrumentation enter and exit pair.
        meAvatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        otherAvatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Same rule as the base class: the stamp shows for the first row or after a gap above 300
        // getTime units.
        if (preBean == null) {
            timeText2.setVisibility(View.VISIBLE);
            timeText2.setText(DateUtils.formatTime(bean.getTime()));
        } else {
            if (bean.getTime() - preBean.getTime() > 5 * 60) {
                timeText2.setVisibility(View.VISIBLE);
                timeText2.setText(DateUtils.formatTime(bean.getTime()));
            } else {
                timeText2.setVisibility(View.GONE);
            }
        }
        // Both avatars are loaded whichever side the message is on, since a received reply shows
        // both bubbles.
        ImageLoader.instance.load(itemView.getContext(), UserHolder.AccountInfo.getUserInfo().getFace(), meAvatarImage);
        ImageLoader.instance.load(itemView.getContext(), bean.getFace(), otherAvatarImage);

        if (UserHolder.AccountInfo.getUserId().equals(bean.getSender())) {
            readText2.setVisibility(View.VISIBLE);
            meText.setText(bean.getCustomBean().getContent());
            otherContentLayout.setVisibility(View.GONE);
            meContentLayout.setVisibility(View.VISIBLE);
        } else {
            readText2.setVisibility(View.GONE);
            // The own bubble shows the quoted earlier text (getPreTextMsg), and the other bubble
            // shows the reply content.
            meText.setText(bean.getCustomBean().getPreTextMsg());
            otherText.setText(bean.getCustomBean().getContent());
            meContentLayout.setVisibility(View.VISIBLE);
            otherContentLayout.setVisibility(View.VISIBLE);
        }
        // The label is set for both branches, but readText2 is shown only in the sender branch.
        if (bean.isRead()) {
            readText2.setSelected(true);
            readText2.setText("已读");
        } else {
            readText2.setSelected(false);
            readText2.setText("未读");
        }
    }

    @Override
    void bindContent(C2CMsgBean bean) {

    }
}
