/*
 * Sets up a screen's paged list from getAdapter, getLayoutManager and getPageListener, then
 * refreshes; unlike CommonRecyclerActivity, it has no swipe switch and no callback helper.
 */
package com.quararen.base

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quararen.base.weigdt.SmartRecyclerView

/** A screen holding one [SmartRecyclerView]; it loads page 0 when it opens. */
abstract class RecyclerActivity<T> : BaseActivity() {

    abstract fun getAdapter(): BaseQuickAdapter<T, *>

    abstract fun getLayoutManager(): RecyclerView.LayoutManager

    /** Called with the page to fetch. */
    abstract fun getPageListener(): (page: Int) -> Unit

    /**
     * Looked up anew on each call, and works only after setContentView.
     */
    fun getRecyclerView(): SmartRecyclerView<T> = findViewById(R.id.smart_recycler_view)

    override fun getLayoutId() = R.layout.base_recycler

    override fun initViewData() {
        getRecyclerView().setup(getAdapter(), getLayoutManager(), getPageListener())
        getRecyclerView().refresh()
    }
}
