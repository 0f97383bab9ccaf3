/*
 * Wraps a RecyclerView in a pull-to-refresh layout and tracks one page counter. Pulls and refresh
 * call the page listener with the page to load, and the caller later reports back. The counter
 * then decides whether the answer replaces or extends the adapter's rows. setup must run before
 * refresh or any pull, because the adapter and the listener are lateinit.
 */
package com.quararen.base.weigdt

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hipi.vm.LifeCircleCallBack
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * The paged list of the list screens: a refresh (pulled or called) asks the page listener for page
 * 0, a pull at the end asks for the next page (1, 2, …). Each answer comes back through
 * [onDataLoaded] or [onLoadFailed]: page 0 replaces the rows, later pages are appended.
 */
class SmartRecyclerView<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SmartRefreshLayout(context, attrs) {

    val recyclerView = RecyclerView(context)
    private lateinit var adapter: BaseQuickAdapter<T, *>
    /**
     * Receives only the page number, and must answer through onDataLoaded or onLoadFailed so the
     * running indicator stops.
     */
    private lateinit var pageListener: (Int) -> Unit
    private var page = 0

    init {
        addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /** [pullEnabled] false: pages come only from [refresh]. */
    fun setup(adapter: BaseQuickAdapter<T, *>, layoutManager: RecyclerView.LayoutManager, pageListener: (Int) -> Unit, pullEnabled: Boolean = true) {
        this.adapter = adapter
        this.pageListener = pageListener
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        if (pullEnabled) {
            setOnRefreshListener(OnRefreshListener { refresh() })
            // page is raised before the call, so the first load-more asks for page 1 and a failure
            // has to step it back.
            setOnLoadMoreListener(OnLoadMoreListener { pageListener(++page) })
        }
    }

    fun refresh() {
        page = 0
        // Turns load-more back on after an earlier short page switched it off.
        setNoMoreData(false)
        pageListener(0)
    }

    /** Shows a loaded page; an empty page or [hasMore] false ends the paging until the next refresh. */
    fun onDataLoaded(list: List<T>, hasMore: Boolean) {
        if (page == 0) {
            adapter.setNewData(list)
            finishRefresh()
        } else {
            adapter.addData(list)
            finishLoadMore()
        }
        // A full page with hasMore true leaves paging on, while an empty list stops it even when
        // hasMore is true.
        setNoMoreData(!hasMore || list.isEmpty())
    }

    /** Ends the running refresh or load-more; a failed page is asked for again by the next pull. */
    fun onLoadFailed() {
        if (page == 0) {
            finishRefresh(false)
        } else {
            // Steps the counter back so the next pull asks for the same page again. If page 3
            // fails, the counter returns to 2 and the next pull requests 3.
            page--
            finishLoadMore(false)
        }
    }

    /** A callback that hands pages to this list while [lifecycle] is started. */
    fun callBack(lifecycle: Lifecycle) = LifeCircleCallBack<List<T>>(lifecycle, { onDataLoaded(it, true) }, { onLoadFailed() })
}
