/*
 * Shows the home user list with pull to refresh and load more. Each load asks HomepageVm for a
 * page, starting at 0 on refresh and at the stored offset otherwise. The lifecycle-bound callback
 * replaces or appends the users, ends the matching gesture and keeps the server's offset for the
 * next load-more.
 */
package com.quararen.audioliving.fragment

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.diss.yuyin.R
import com.hapi.vmannotation.VmScope
import com.hipi.vm.LifeCircleCallBack
import com.hipi.vm.createVm
import com.quararen.audioliving.HomepageVm
import com.quararen.audioliving.adapter.HomepageAdapter
import com.quararen.base.BaseFragment
import com.quararen.base.user.UserHolder
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_home_child.*

/** A home page of users, paged by the offset the server returns: pull down reloads, pull up appends. */
class HomeChildFragment : BaseFragment() {
    private val homepageVm by lazy { createVm(this, HomepageVm::class.java, VmScope.FROM_NEW) }
    private lateinit var adapter: HomepageAdapter
    // Only a successful answer moves this, so a failed load-more retries from the same offset;
    // e.g. after an answer with offset 20, the next load-more sends 20.
    private var offset = 0

    override fun getLayoutId() = R.layout.fragment_home_child

    override fun observeLiveData() {}

    override fun initViewData() {
        adapter = HomepageAdapter(context)
        rv_list.layoutManager = LinearLayoutManager(context)
        rv_list.adapter = adapter
        smart_refresh.setOnRefreshListener(OnRefreshListener { load(true) })
        smart_refresh.setOnLoadMoreListener(OnLoadMoreListener { load(false) })
        load(true)
    }

    private fun load(refresh: Boolean) {
        // The failure side ends the gesture with false, so the layout shows it as failed and the
        // list keeps its rows.
        homepageVm.loadHomepage(UserHolder.getUserId(), if (refresh) 0 else offset, LifeCircleCallBack(lifecycle, {
            if (refresh) {
                adapter.replaceData(it.users)
                smart_refresh.finishRefresh()
            } else {
                adapter.addData(it.users)
                smart_refresh.finishLoadMore()
            }
            offset = it.offset
        }, { if (refresh) smart_refresh.finishRefresh(false) else smart_refresh.finishLoadMore(false) }))
    }

    companion object {
        const val TAG_VOICE = "voice"

        @JvmStatic
        fun newInstance(tag: String) = HomeChildFragment().apply { arguments = bundleOf("tag" to tag) }
    }
}
