/*
 * Full-screen dialog shown after a match. It plays a looping Lottie animation and, on its fifth
 * repeat, reveals the success panel, notifies the caller and, one second later, closes itself and
 * opens the chat with the matched user. The user details are filled in show rather than onCreate,
 * because the views exist only once the first show has run onCreate. Tapping the content or the
 * success panel closes the dialog early.
 */
package com.quararen.comp_cardswipe;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quararen.base.been.MatchUserInfoBean;
import com.quararen.base.utils.ImageLoader;

public class MatchSuccessDialog extends Dialog {

    private LottieAnimationView lottieView;
    private ImageView faceImage;
    private TextView nameText;
    private FrameLayout contentLayout;
    private LinearLayout successLayout;
    private MatchUserInfoBean userInfo;
    private TextView ageText;
    private OnAnimFinishListener listener;
    /**
     * Counts repeat callbacks and only grows, so the repeat branch can run at most once per
     * dialog.
     */
    private int repeatCount = 0;

    /**
     * The listener must be non-null, because the repeat callback calls it without a check.
     */
    public MatchSuccessDialog(@NonNull Context context, MatchUserInfoBean userInfo, OnAnimFinishListener onAnimFinishListener) {
        super(context, R.style.common_dialog);
        this.userInfo = userInfo;
        listener = onAnimFinishListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_dialog_match);
        lottieView = findViewById(R.id.lottieAnimationView);
        lottieView.setImageAssetsFolder("match_success/images");
        lottieView.setAnimation("match_success_data.json");
        lottieView.loop(true);
        lottieView.playAnimation();
        // The callbacks use successLayout, which is assigned further down; they run on later
        // frames, after onCreate has returned.
        lottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                successLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                //动画重复数次后进入聊天
                if (repeatCount == 4) {
                    successLayout.setVisibility(View.VISIBLE);
                    listener.onFinish();
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                            // The chat screen receives the matched user's id as a string, plus
                            // nickname and face.
                            ARouter.getInstance().build("/c2cmsg/chat")
                                    .withString("chatId",  String.valueOf(userInfo.getUser_id()))
                                    .withString("username",  userInfo.getNickname())
                                    .withString("fromUserAvter",  userInfo.getFace())
                                    .navigation();
                        }
                    }, 1000);
                }
                repeatCount++;
            }
        });
        faceImage = findViewById(R.id.iv_face);
        nameText = findViewById(R.id.tv_name);
        ageText = findViewById(R.id.tv_age);
        contentLayout = findViewById(R.id.fl_content);
        successLayout = findViewById(R.id.ll_mactch_success);
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Dismissing here does not remove a delayed navigation that the repeat branch has
                // already posted.
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        successLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    @Override
    public void show() {
        super.show();
        // This must follow super.show, which on first show runs onCreate and creates the views
        // used below.
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        // The window fills the screen in both directions.
        wl.width = WindowManager.LayoutParams.MATCH_PARENT; //代码控制 width
        wl.height = WindowManager.LayoutParams.MATCH_PARENT; //代码控制 fullScreen height
        getWindow().getDecorView().setPadding(0, 0, 0, 0);//内边距为0
        getWindow().setAttributes(wl);
        // Age is shown as the number followed by the Chinese suffix for years.
        ageText.setText(userInfo.getAge() + "岁");
        ImageLoader.instance.load(getContext(), userInfo.getFace(), faceImage);
        nameText.setText(userInfo.getNickname());
    }

    public interface OnAnimFinishListener {
        void onFinish();

    }
}
