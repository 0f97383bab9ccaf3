/*
 * Ties a screen's list to paging. initViewData gives the SmartRecyclerView the adapter, layout
 * manager, page listener and swipe flag, then refreshes; subclasses pass each answer back through
 * getRefreshCall.
 */
package com.quararen.base

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quararen.base.weigdt.SmartRecyclerView

/**
 * A screen holding one [SmartRecyclerView] (@id/smart_recycler_view in [getLayoutId]); it loads
 * page 0 when it opens. [getRefreshCall] hands a loaded page to the list.
 */
abstract class CommonRecyclerActivity<T> : BaseActivity() {

    abstract val adapter: BaseQuickAdapter<T, *>

    /** Called with the page to fetch. */
    abstract val pageListener: (Int) -> Unit

    abstract fun getLayoutManager(): RecyclerView.LayoutManager

    /** Whether pulling down refreshes and pulling up at the end loads more. */
    open fun isSwipeEnabled() = true

    override fun getLayoutId() = R.layout.base_recycler

    fun getRefreshHelper(): SmartRecyclerView<T> = findViewById(R.id.smart_recycler_view)

    fun getRefreshCall() = getRefreshHelper().callBack(lifecycle)

    override fun initViewData() {
        // Set up before refresh so the adapter and page listener are in place for the first load.
        getRefreshHelper().setup(adapter, getLayoutManager(), pageListener, isSwipeEnabled())
        getRefreshHelper().refresh()
    }
}
