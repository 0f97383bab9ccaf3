/*
 * A two-column grid list screen whose rows each show one TestItem's uid. Page requests go to
 * testVm.loadPage through the listener returned by getPageListener. Results come back through
 * testVm.listData, and each emission is pushed into the RecyclerActivity's list. The adapter and
 * layout manager are created lazily once and reused.
 */
package com.quararen.audioliving

import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hapi.vmannotation.vm
import com.quararen.base.RecyclerActivity

class TestListActivity : RecyclerActivity<TestListActivity.TestItem>() {


    @vm
    lateinit var testVm: TestVm

    private val adapterDelegate by lazy { TestAdapter() }
    /**
     * Lazy keeps one two-column layout manager, so getLayoutManager returns the same instance on
     * every call.
     */
    private val layoutManagerDelegate by lazy { GridLayoutManager(this, 2) }
    private val pageListener : (Int) -> Unit = {

        testVm.loadPage(it)
    }

    override fun getPageListener(): (page: Int) -> Unit = pageListener

    override fun observeLiveData() {


        // A null emission is treated as a failed load and calls onLoadFailed. Any non-null list is
        // handed to onDataLoaded with true as its second argument.
        testVm.listData.observe(this, Observer { list ->

            list?.let {
                getRecyclerView().onDataLoaded(list, true)
            }
                    ?: run {
                        getRecyclerView().onLoadFailed()
                    }
        })
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return layoutManagerDelegate
    }

    override fun getAdapter(): BaseQuickAdapter<TestItem, *> {
        return adapterDelegate
    }


    class TestItem(val uid: String)

    /**
     * Binding looks up the text view on every call instead of caching it, and writes the uid into
     * it.
     */
    inner class TestAdapter : BaseQuickAdapter<TestItem, BaseViewHolder>(com.diss.yuyin.R.layout.item_test, mutableListOf()) {
        override fun convert(helper: BaseViewHolder, item: TestItem) {
            helper.itemView.findViewById<TextView>(R.id.tv).text = item.uid
        }
    }

}
