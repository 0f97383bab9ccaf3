/*
 * Builds a horizontal bar in code, with a 24dp face image followed by single-line white text.
 * Callers fill it through setContent and setFace and choose its background through setColor.
 */
package com.quararen.base.weigdt;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quararen.base.utils.ImageLoader;
import com.quararen.ut.DimenUtil;

/**
 * One danmu (scrolling comment): the sender's face and the text on a rounded bar whose colour is
 * picked by the view's index, so neighbouring danmu differ.
 */
public class DanMuView extends LinearLayout {
    private static final int[] COLORS = {0xCCFF6F91, 0xCC6F8CFF, 0xCC3DB68E, 0xCCF29B38, 0xCC9B6FFF, 0xCC4FB4D8};
    private final ImageView faceView;
    private final TextView contentView;

    public DanMuView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = DimenUtil.dp2px(4f);
        // The padding base is 4dp: 4 on the left, top and bottom, and 12 on the right.
        setPadding(pad, pad, pad * 3, pad);
        faceView = new ImageView(context);
        addView(faceView, new LayoutParams(DimenUtil.dp2px(24f), DimenUtil.dp2px(24f)));
        contentView = new TextView(context);
        contentView.setTextColor(Color.WHITE);
        contentView.setSingleLine(true);
        // The text gets 8dp of space after the face.
        contentView.setPadding(pad * 2, 0, 0, 0);
        addView(contentView);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setFace(String face) {
        // Avatar loading is handed to the shared ImageLoader instance, with the face string passed
        // as given.
        ImageLoader.instance.loadAvatar(getContext(), face, faceView);
    }

    public void setColor(int index) {
        GradientDrawable background = new GradientDrawable();
        // With the 24dp face and 4dp top and bottom padding, the bar is at least 32dp tall, so a
        // 16dp radius gives fully round ends at that height.
        background.setCornerRadius(DimenUtil.dp2px(16f));
        // The index wraps around the six colours: index 7 gives 7 % 6 = 1, the same colour as
        // index 1.
        background.setColor(COLORS[index % COLORS.length]);
        setBackground(background);
    }
}
