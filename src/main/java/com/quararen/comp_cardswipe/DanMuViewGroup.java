package com.quararen.comp_cardswipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;
import com.quararen.base.weigdt.DanMuView;
import com.quararen.ut.DanMuUtils;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Holds up to 18 bullet views stacked in columns. Every 300 ms the next view in round-robin order
 * starts scrolling, unless it is still in flight.
 */
public class DanMuViewGroup extends FlexboxLayout {

    private boolean running = false;
    private ConcurrentLinkedQueue<View> viewQueue = new ConcurrentLinkedQueue<>();
    private Handler mainHandler;
    private Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            animateNext();
            // The task reposts itself, so one chain keeps ticking. It keeps ticking even while the
            // queue is empty, until the view is detached.
            mainHandler.postDelayed(this, 300L);
        }
    };
    private int scrollDistance;
    private Context appContext;

    public DanMuViewGroup(@NonNull Context context) {
        super(context);
        appContext = context;
        init();
    }

    public DanMuViewGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        appContext = context;
        init();
    }

    public DanMuViewGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        appContext = context;
        init();
    }

    private void init() {
        mainHandler = new Handler(Looper.getMainLooper());
        // Read once at construction, so later changes are not picked up by this view.
        scrollDistance = DanMuUtils.getScrollDistance();
        DanMuUtils.warmUp();
        setFlexWrap(FlexWrap.WRAP);
        setJustifyContent(JustifyContent.FLEX_START);
        setFlexDirection(FlexDirection.COLUMN);
    }

    public void addDanMu(String face, String content) {
        // Once 18 views are queued, further calls are ignored.
        if (viewQueue.size() < 18) {
            // The queue size before insertion, 0 to 17, is passed to setColor.
            int index = viewQueue.size();
            DanMuView danMuView = new DanMuView(appContext);
            danMuView.setContent(content);
            danMuView.setFace(face);
            danMuView.setColor(index);
            viewQueue.offer(danMuView);
            addView(danMuView);
            // Kept invisible until its animation starts, and again once it ends.
            danMuView.setVisibility(View.INVISIBLE);
        }
    }

    public void start() {
        // Guards against posting a second chain, which would double the tick rate.
        if (running){
            return;
        }
        running = true;
        mainHandler.post(scrollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the chain, so it no longer holds this view; start() begins a new one.
        mainHandler.removeCallbacks(scrollTask);
        running = false;
    }

    private void animateNext() {
        if (viewQueue.isEmpty()) {
            return;
        }
        // Poll then offer rotates the queue. With n views, each one is picked again every n × 300
        // ms; one still in flight is left to finish.
        View view = viewQueue.poll();
        viewQueue.offer(view);
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }
        // Moves absolute x from scrollDistance to -2 × scrollDistance. For example, 500 goes to
        // -1000, covering 1500 px over 9000 ms at constant speed.
        PropertyValuesHolder translation = PropertyValuesHolder.ofFloat("x", scrollDistance, -2 * scrollDistance);
        final ObjectAnimator animEnd = ObjectAnimator.ofPropertyValuesHolder(view, translation);
        animEnd.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.INVISIBLE);
            }
        });
        animEnd.setInterpolator(new LinearInterpolator());
        animEnd.setDuration(9000);
        animEnd.start();
    }
}
