/*
 * Ties a fragment's list to paging like CommonRecyclerActivity and adds a head slot. initViewData
 * lets the subclass fill head_container, sets up the list with the adapter, layout manager and
 * fetcher, then refreshes.
 */
package com.quararen.base

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quararen.base.weigdt.SmartRecyclerView

/**
 * A fragment holding one [SmartRecyclerView] (@id/smart_recycler_view in [getLayoutId]) below a
 * head (@id/head_container); it loads page 0 when its view is made.
 */
abstract class CommonRecyclerFragment<T> : BaseFragment() {

    abstract fun createAdapter(): BaseQuickAdapter<T, *>

    /** Called with the page to fetch. */
    abstract fun fetcher(): (Int) -> Unit

    abstract fun getLayoutManager(): RecyclerView.LayoutManager

    open fun initHeadView(container: FrameLayout) {}

    override fun getLayoutId() = R.layout.base_recycler

    /**
     * requireView throws outside the view's lifetime, so this and smartRefreshCall work only
     * between onCreateView and onDestroyView.
     */
    fun smartRecyclerView(): SmartRecyclerView<T> = requireView().findViewById(R.id.smart_recycler_view)

    fun smartRefreshCall() = smartRecyclerView().callBack(lifecycle)

    override fun initViewData() {
        // head_container must be a FrameLayout, or the cast in findViewById fails.
        initHeadView(requireView().findViewById(R.id.head_container))
        smartRecyclerView().setup(createAdapter(), getLayoutManager(), fetcher())
        smartRecyclerView().refresh()
    }
}
