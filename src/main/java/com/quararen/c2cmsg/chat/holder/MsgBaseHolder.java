/*
 * Base view holder for one chat message row. The constructor finds the row views shared by every
 * message type, and bind picks the own or other side, sets the read label, avatar and time stamp,
 * then hands the type-specific part to bindContent in a subclass. Each bind attaches new click and
 * long-press listeners that capture the current message, so a recycled holder reports the message
 * it last showed. The long-press callback comes from setItemListener and is read at press time, so
 * it may be set before or after bind.
 */
package com.quararen.c2cmsg.chat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quararen.base.been.im.C2CMsgBean;
import com.quararen.base.user.UserHolder;
import com.quararen.base.utils.DateUtils;
import com.quararen.base.utils.ImageLoader;
import com.quararen.c2cmsg.R;

public abstract class MsgBaseHolder extends RecyclerView.ViewHolder {

    private ImageView otherAvatar;
    private ImageView meAvatar;
    private TextView timeText;
    private TextView readText;
    LinearLayout otherLayout;
    RelativeLayout meLayout;
    /**
     * Null means a long press is still consumed but nothing is notified.
     */
    OnItemOperateListener itemListener;

    public MsgBaseHolder(View itemView) {
        super(itemView);
        otherLayout = itemView.findViewById(R.id.ll_other);
        meLayout = itemView.findViewById(R.id.ll_me);
        meAvatar = itemView.findViewById(R.id.iv_me);
        otherAvatar = itemView.findViewById(R.id.iv_other);
        timeText = itemView.findViewById(R.id.tv_time);
        readText = itemView.findViewById(R.id.tv_read);
    }

    /**
     * preBean is the message in the row above, or null for the first row; it only decides whether
     * the time stamp shows.
     */
    public void bind(C2CMsgBean preBean, C2CMsgBean bean) {
        meAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The own avatar opens the home page with no user_id extra, while the other avatar
                // passes the sender id.
                ARouter.getInstance().build("/userCenter/userhomepage")
                        .navigation();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        otherAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                ARouter.getInstance().build("/userCenter/userhomepage")
                        .withString("user_id", bean.getSender())
                        .navigation();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        meLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                NBSActionInstrumentation.onLongClickEventEnter(v, this);
                if (itemListener != null) {
                    itemListener.onItemOperate(meLayout, bean);
                }
                NBSActionInstrumentation.onLongClickEventExit();
                // Returning true consumes the long press, so no ordinary click follows it, even
                // when no listener is set.
                return true;
            }
        });
        otherLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                NBSActionInstrumentation.onLongClickEventEnter(v, this);
                if (itemListener != null) {
                    itemListener.onItemOperate(otherLayout, bean);
                }
                NBSActionInstrumentation.onLongClickEventExit();
                return true;
            }
        });
        //我发送的消息
        if (UserHolder.AccountInfo.getUserId().equals(bean.getSender())) {
            otherLayout.setVisibility(View.GONE);
            meLayout.setVisibility(View.VISIBLE);
            readText.setVisibility(View.VISIBLE);
            // The label's selected state is kept in step with its text, so both change together on
            // rebind.
            if (bean.isRead()) {
                readText.setSelected(true);
                readText.setText("已读");
            } else {
                readText.setSelected(false);
                readText.setText("未读");
            }
            ImageLoader.instance.load(itemView.getContext(), UserHolder.AccountInfo.getUserInfo().getFace(), meAvatar);
        } else {
            meLayout.setVisibility(View.GONE);
            otherLayout.setVisibility(View.VISIBLE);
            readText.setVisibility(View.GONE);
            ImageLoader.instance.load(itemView.getContext(), bean.getFace(), otherAvatar);
        }
        // With no earlier message the time stamp is always shown.
        if (preBean == null) {
            timeText.setVisibility(View.VISIBLE);
            timeText.setText(DateUtils.formatTime(bean.getTime()));
        } else {
            // A gap above 5 * 60 = 300 in getTime units shows the stamp: times 1000 and 1250
            // differ by 250 and hide it, while 1000 and 1301 differ by 301 and show it.
            if (bean.getTime() - preBean.getTime() > 5 * 60) {
                timeText.setVisibility(View.VISIBLE);
                timeText.setText(DateUtils.formatTime(bean.getTime()));
            } else {
                timeText.setVisibility(View.GONE);
            }
        }
        // Runs last, so a subclass sees side and time visibility already set for this message.
        bindContent(bean);
    }

    abstract void bindContent(C2CMsgBean bean);

    public void setItemListener(OnItemOperateListener onItemOprateListener) {
        this.itemListener = onItemOprateListener;
    }

    public interface OnItemOperateListener {
        void onItemOperate(View itemView, C2CMsgBean msgBean);
    }
}
