/*
 * Shows a screen of users split across two header grids, one of three columns and one of two, and
 * a vertical list below them, all filled from one paged homepage request. initViewData looks up
 * the views, attaches the adapters and the refresh and load-more listeners, then starts a refresh.
 * loadData sends the user id and the current offset to homepageVm. On success, a refresh spreads
 * the users over the three adapters and a load more appends them to the vertical list; either way
 * the response's offset is kept for the next request. On failure, only the refresh or load-more
 * indicator is closed as failed.
 */
package com.quararen.audioliving.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.hapi.vmannotation.vm
import com.hipi.vm.LifeCircleCallBack
import com.quararen.audioliving.HomepageVm
import com.quararen.audioliving.R
import com.quararen.audioliving.adapter.SquarePWAdapter
import com.quararen.audioliving.adapter.SquareSYAdapter
import com.quararen.audioliving.adapter.SquareZBAdapter
import com.quararen.base.BaseFragment
import com.quararen.base.user.UserHolder
import com.quararen.base.weigdt.GridSpacingItemDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.scwang.smartrefresh.layout.util.DensityUtil

 class SquareFragment :BaseFragment() {
    /**
     * Assigned by SquareFragment_vmBinding.bind; loadData reads it, so the binding has to run
     * before initViewData.
     */
    @vm
    lateinit var homepageVm: HomepageVm
     lateinit var squareZBAdapter:SquareZBAdapter
     lateinit var squarePWAdapter: SquarePWAdapter
     lateinit var squareSYAdapter:SquareSYAdapter
    /**
     * Paging cursor sent with every request: reset to 0 on refresh and replaced by the offset in
     * each successful response, so a load more continues from that offset.
     */
    private var offset = 0
    fun setOffset(offset: Int) {
        this.offset = offset
    }

    override fun observeLiveData() {

    }

    /**
     * Every lookup goes through requireView, so this only works once the view exists. The header
     * holding both grids is added to squareZBAdapter, so the grids scroll as the top of the
     * vertical list.
     */
    override fun initViewData() {
        requireView().findViewById<ImageView>(R.id.tv_to_msg).setOnClickListener(ConversationClickListener)
        requireView().findViewById<TextView>(com.quararen.audioliving.R.id.tv_search).setOnClickListener(SearchClickListener)
        squareZBAdapter = SquareZBAdapter()
        squarePWAdapter = SquarePWAdapter(context)
        squareSYAdapter = SquareSYAdapter(context)
        requireView().findViewById<RecyclerView>(com.quararen.audioliving.R.id.rv_zb).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(com.quararen.audioliving.R.id.rv_zb).adapter = squareZBAdapter
        // Inflated without a parent; addHeaderView is what attaches it.
        val headView = LayoutInflater.from(context).inflate(com.diss.yuyin.R.layout.fragment_square_head, null, false)
        squareZBAdapter.addHeaderView(headView)
        headView.findViewById<RecyclerView>(com.quararen.audioliving.R.id.rv_sy).layoutManager = GridLayoutManager(context, 3)
        // The first argument, 3, is the same as the span count above, and the spacing is 1 dp.
        headView.findViewById<RecyclerView>(com.quararen.audioliving.R.id.rv_sy).addItemDecoration(GridSpacingItemDecoration(3, DensityUtil.dp2px(1f), false))
        headView. findViewById<RecyclerView>(com.quararen.audioliving.R.id.rv_sy).adapter = squareSYAdapter

        headView.findViewById<RecyclerView>(com.quararen.audioliving.R.id.rv_pw).layoutManager = GridLayoutManager(context, 2)
        // The first argument, 2, is the same as the span count above, and the spacing is 10 dp.
        headView.findViewById<RecyclerView>(com.quararen.audioliving.R.id.rv_pw).addItemDecoration(GridSpacingItemDecoration(2, DensityUtil.dp2px(10f), false))
        headView. findViewById<RecyclerView>(com.quararen.audioliving.R.id.rv_pw).adapter = squarePWAdapter
        requireView().findViewById<SmartRefreshLayout>(com.quararen.audioliving.R.id.smart_refresh)
            .setOnRefreshListener(object :
                OnRefreshListener {
                override fun onRefresh(it: RefreshLayout) {
                    loadData(refreshCode)
                }

            })
        requireView().findViewById<SmartRefreshLayout>(com.quararen.audioliving.R.id.smart_refresh)
            .setOnLoadMoreListener(object :
                OnLoadMoreListener {
                override fun onLoadMore(it: RefreshLayout) {
                    loadData(loadMoreCode)
                }
            })
        // The first load is a refresh, so it starts from offset 0.
        loadData(refreshCode)
    }

    override fun getLayoutId(): Int {
        return com.diss.yuyin.R.layout.fragment_square
    }

    /**
     * loadData treats refreshCode as a refresh and any other value as a load more.
     */
    companion object {
        private val refreshCode = 0
        private var loadMoreCode = 1
    }
    /**
     * Only a refresh touches the two grids; a load more only ever appends to the vertical list.
     */
    private fun loadData(type: Int) {
        if (type == refreshCode) {
            // A refresh always asks for the first page, whatever offset earlier loads left behind.
            offset = 0
        }
        homepageVm.loadHomepage(UserHolder.getUserId(),offset, LifeCircleCallBack(lifecycle,{success->
            if (type == refreshCode) {
                //刷新
                requireView().findViewById<SmartRefreshLayout>(com.quararen.audioliving.R.id.smart_refresh)
                    .finishRefresh()
                //前3个放rv_sy，3到7放rv_pw，其余放rv_zb
                squareZBAdapter.setNewData(emptyList()) // a short first page leaves no users of earlier loads
                // Cleared too, so a first page of three or fewer users leaves the two-column grid
                // empty. squareSYAdapter needs no clearing because every branch below sets it.
                squarePWAdapter.setNewData(emptyList())
                // With 10 users, indices 0 to 2 fill the three-column grid, 3 to 6 the two-column
                // grid and 7 to 9 the list. With 5 users, 0 to 2 and 3 to 4 fill the grids and the
                // list stays empty.
                if(success.users.size>7){
                    squareZBAdapter.setNewData(success.users.subList(7,success.users.size))
                    squarePWAdapter.setNewData(success.users.subList(3,7))
                    squareSYAdapter.setNewData(success.users.subList(0,3))
                }else if(success.users.size>3){
                    squarePWAdapter.setNewData(success.users.subList(3,success.users.size))
                    squareSYAdapter.setNewData(success.users.subList(0,3))
                } else{
                    // Covers 0 to 3 users; an empty response gives subList(0, 0), an empty list.
                    squareSYAdapter.setNewData(success.users.subList(0,success.users.size))
                }
            } else {
                //加载
                requireView().findViewById<SmartRefreshLayout>(com.quararen.audioliving.R.id.smart_refresh)
                    .finishLoadMore()
                // The grids keep the users from the last refresh.
                squareZBAdapter.addData(success.users)
            }
            // Runs after both a refresh and a load more, so the next request continues from the
            // response's offset.
            setOffset(success.offset)
        },{
            // offset is left unchanged, so retrying asks for the same page again.
            if (type == refreshCode) {
                //刷新
                requireView().findViewById<SmartRefreshLayout>(com.quararen.audioliving.R.id.smart_refresh)
                    .finishRefresh(false)
            } else {
                //加载
                requireView().findViewById<SmartRefreshLayout>(com.quararen.audioliving.R.id.smart_refresh)
                    .finishLoadMore(false)
            }
        } ))
    }

    /**
     * Holds no state, so one shared instance serves as the listener.
     */
    private object ConversationClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            ARouter.getInstance().build("/c2cmsg/conversation").navigation()
        }
    }
    internal object SearchClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // searchType 2 goes with the route as an int extra.
            ARouter.getInstance().build("/search/search").withInt("searchType",2).navigation()
        }
    }
}
