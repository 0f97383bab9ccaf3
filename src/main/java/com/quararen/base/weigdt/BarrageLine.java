/*
 * Scrolls queued views in from the right edge to the left, one at a time, and holds the leading
 * one near the left edge for a set time. Callers enqueue views from any thread. While the view is
 * attached, a main-thread task runs on each tick. It attaches at most one pending view, then moves
 * only the first child 30 px left and removes that child once it is fully off screen.
 */
package com.quararen.base.weigdt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.concurrent.ConcurrentLinkedQueue;

public class BarrageLine extends FrameLayout {
    /**
     * A concurrent queue lets enqueue be called off the main thread; views are polled and attached
     * only on the main thread.
     */
    private ConcurrentLinkedQueue<View> pendingViews = new ConcurrentLinkedQueue<>();
    private int width;
    private Handler handler;
    /**
     * Hold length in milliseconds, read each tick, so setStayTime also affects a hold already
     * running.
     */
    private long stayTime = 2500; // 默认停留时间(ms)
    /**
     * Set once a hold ends, so the same child then scrolls on without holding again; cleared when
     * that child is removed.
     */
    private boolean isStaying = false;

    public BarrageLine(Context context) {
        this(context, null);
    }

    public BarrageLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHandler();
    }

    private void initHandler() {
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 开始滚动
        startScrolling();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec size becomes the starting translation of new children, which puts them just
        // past the right edge.
        this.width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, MeasureSpec.getSize(heightMeasureSpec));
    }

    public void enqueue(View view) {
        pendingViews.offer(view);
    }

    public void setStayTime(long stayTime) {
        this.stayTime = stayTime;
    }

    private Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // 尝试添加新View
            addNextView();

            // 滚动现有View
            scrollViews();

            // The task reschedules itself with a 1 ms delay, so it keeps running until
            // onDetachedFromWindow removes it.
            handler.postDelayed(this, 1);
        }
    };

    private void startScrolling() {
        handler.post(scrollTask);
    }

    private void addNextView() {
        if (pendingViews.isEmpty()) return;

        View view = pendingViews.poll();

        // Unspecified specs give the natural width; it is stored as an Integer tag, which
        // scrollViews casts to find when the view is off screen.
        view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int viewWidth = view.getMeasuredWidth();
        view.setTag(viewWidth);
        addView(view);
        view.setTranslationX(width);
    }

    /**
     * Time the current hold began; 0 means no hold is running.
     */
    private long stayStartTime = 0;

    private void scrollViews() {
        if (getChildCount() == 0) return;

        View firstView = getChildAt(0);

        // 如果第一个View到达30的位置
        if (firstView.getX() < 30 && !isStaying) {
            // 开始停留计时
            if (stayStartTime == 0) {
                // The first tick below 30 px only records the start; later ticks leave the child
                // in place until stayTime passes. For example, width 1080 steps 1050, 1020 … 30,
                // 0, so a child with left 0 holds at x 0.
                stayStartTime = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - stayStartTime >= stayTime) {
                // 停留结束，恢复移动
                isStaying = true;
                stayStartTime = 0;
                // When the hold ends, the child moves one step now, and the else branch takes over
                // from the next tick.
                firstView.setTranslationX(firstView.getTranslationX() - 30);
                // 检查是否需要回收
                if (firstView.getTranslationX() + (int) firstView.getTag() <= 0) {
                    recycleView(firstView);
                    isStaying = false;
                }
            }
        } else {
            // 正常滚动
            firstView.setTranslationX(firstView.getTranslationX() - 30);
            // 检查是否需要回收
            if (firstView.getTranslationX() + (int) firstView.getTag() <= 0) {
                // A child is gone once translation plus tagged width is 0 or less; a 200 px child
                // moving from 0 is removed at -210.
                recycleView(firstView);
                isStaying = false;
            }
        }
    }

    /**
     * Removing the child makes the next one index 0, so that one starts moving on the following
     * tick.
     */
    private void recycleView(View view) {
        view.setVisibility(GONE);
        removeView(view);
    }

    private void stopScrolling() {
        if (handler != null) {
            handler.removeCallbacks(scrollTask);
        }
    }

   public void clear() {
        // Views still in the queue stay there and keep being added.
        removeAllViews();
        stayStartTime = 0;
        isStaying = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScrolling();
    }
}
