// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout). (The served 2.x kernel is
// built against the old support library, which this build does not have.) A small working layout:
// pulling its content down at the top refreshes, pulling it up at the end loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0, REFRESH = 1, LOAD_MORE = 2;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean noMoreData;
    /** What runs now, and what the current drag would start. */
    private int state = IDLE, drag = IDLE;
    private float downY;
    private final int touchSlop;
    private final float triggerDistance;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 50 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void finishLoadMore() {
        finishLoadMore(true);
    }

    public void finishRefresh() {
        finishRefresh(true);
    }

    /** success false: it failed; the next pull asks again. */
    public void finishLoadMore(boolean success) {
        if (state == LOAD_MORE) state = IDLE;
    }

    /**
     * success is ignored here, unlike SmartRefreshLayout, whose header shows the failure.
     */
    public void finishRefresh(boolean success) {
        if (state == REFRESH) state = IDLE;
    }

    /** While set, pulling up at the end loads nothing. */
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            drag = IDLE;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            drag = dragFor(ev.getY() - downY);
        }
        return drag != IDLE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        View content = getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (drag == IDLE) drag = dragFor(dy);
                if (drag != IDLE) content.setTranslationY(dy / 2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) content.setTranslationY(0);
                // Unlike SmartRefreshLayout, no header or footer is shown and nothing stays open:
                // the content springs back on release, and only state records the running refresh
                // or load.
                if (drag != IDLE && Math.abs(dy) / 2 >= triggerDistance && (dy > 0) == (drag == REFRESH)) {
                    state = drag;
                    if (drag == REFRESH) refreshListener.onRefresh(this);
                    else loadMoreListener.onLoadMore(this);
                }
                drag = IDLE;
                break;
        }
        return true;
    }

    /** REFRESH for a pull down at the top, LOAD_MORE for a pull up at the end, else IDLE. */
    private int dragFor(float dy) {
        View content = getChildAt(0);
        if (state != IDLE || content == null || Math.abs(dy) < touchSlop) return IDLE;
        if (dy > 0 && refreshListener != null && !content.canScrollVertically(-1)) return REFRESH;
        // Loading more always needs a pull here, unlike SmartRefreshLayout, which by default also
        // loads more by itself once the content is scrolled to its end.
        if (dy < 0 && loadMoreListener != null && !noMoreData && !content.canScrollVertically(1)) return LOAD_MORE;
        return IDLE;
    }
}
