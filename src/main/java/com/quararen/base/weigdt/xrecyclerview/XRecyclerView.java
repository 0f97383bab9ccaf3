/*
 * Detects pull gestures from touch positions alone. The y on press is kept, and on release the
 * distance and whether the list can still scroll that way choose between a refresh, a load-more or
 * neither. A loading flag blocks new requests until refreshComplete clears it, so refreshComplete
 * must be called after every request or no pull fires again.
 */
package com.quararen.base.weigdt.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that asks its {@link LoadingListener} to refresh when pulled down at the top and
 * to load more when pulled up at the end. One request runs at a time, until refreshComplete.
 */
public class XRecyclerView extends RecyclerView {
    private boolean pullRefreshEnabled = true, loadingMoreEnabled = true, loading;
    private LoadingListener listener;
    private float downY;
    private final float triggerDistance;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 50dp to pixels, so on a density-2 screen a release 100px from the press
        // triggers.
        triggerDistance = 50 * getResources().getDisplayMetrics().density;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    /** Ends the running refresh or load-more; the next pull asks again. */
    public void refreshComplete() {
        loading = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && !loading && listener != null) {
            float dy = e.getY() - downY;
            // A downward pull (positive dy) counts only when the list is already at the top.
            if (pullRefreshEnabled && dy >= triggerDistance && !canScrollVertically(-1)) {
                loading = true;
                listener.onRefresh();
            } else if (loadingMoreEnabled && dy <= -triggerDistance && !canScrollVertically(1)) {
                loading = true;
                listener.onLoadMore();
            }
        }
        // Every touch still goes on to RecyclerView, so normal scrolling works alongside the
        // checks.
        return super.dispatchTouchEvent(e);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
