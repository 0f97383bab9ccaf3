/*
 * Shows voice items in a two-column grid built on CommonRecyclerFragment, which loads pages
 * through the function returned by fetcher. That function turns its argument into a page number: 0
 * restarts at page 1 and any other value moves one page on. Before each request it stops any audio
 * AudioPlayer is playing, and onPause does the same. Results go to smartRefreshCall and failures
 * to smartRecyclerView().onLoadFailed.
 */
package com.quararen.audioliving.fragment

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hapi.vmannotation.vm
import com.hipi.vm.LifeCircleCallBack
import com.quararen.audioliving.VoiceVm
import com.quararen.audioliving.adapter.VoiceAdapter
import com.quararen.base.AudioPlayer
import com.quararen.base.CommonRecyclerFragment
import com.quararen.base.been.HomeVoiceBean
import com.quararen.base.weigdt.GridSpacingItemDecoration
import com.scwang.smartrefresh.layout.util.DensityUtil

class VoiceFragment : CommonRecyclerFragment<HomeVoiceBean.ListBean>() {
    companion object {
        fun newInstance() = VoiceFragment()
    }

    @vm
    lateinit var voiceVm: VoiceVm


    /**
     * Page numbers start at 1. Each fetch sets or advances this value before the request is sent;
     * a failed load more steps it back.
     */
    private var pageNum = 1

    override fun getLayoutId(): Int {
        return com.diss.yuyin.R.layout.fragment_voice
    }

    override fun createAdapter(): BaseQuickAdapter<HomeVoiceBean.ListBean, *> {
        return VoiceAdapter()
    }


    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(context, 2)
    }

    /**
     * After a refresh loads page 1, the next load more sends page 2, then 3. If page 3 fails,
     * pageNum falls back to 2.
     */
    private val loadMoreListener: (Int) -> Unit = {
        if (it == 0) {
            pageNum = 1
        } else {
            pageNum++
        }
        if (AudioPlayer.getInstance().isPlaying) {
            AudioPlayer.getInstance().stop()
        }
        voiceVm.loadVoicePage(pageNum,  LifeCircleCallBack(lifecycle,{sucess->
            smartRefreshCall().onSuccess(sucess.list)
        },{
            if (pageNum > 1) pageNum-- // the failed page is asked for again by the next load more
            smartRecyclerView().onLoadFailed()
        }))

    }

    override fun fetcher(): (Int) -> Unit {
        return loadMoreListener
    }

    /**
     * Runs after the base header setup and adds the inflated layout to the container it is given.
     */
    override fun initHeadView(container: FrameLayout) {
        super.initHeadView(container)
        val headView =
            LayoutInflater.from(context).inflate(com.diss.yuyin.R.layout.head_home_voice, null, false)
        headView.findViewById<ImageView>(com.quararen.audioliving.R.id.tv_to_msg)
            .setOnClickListener { ARouter.getInstance().build("/c2cmsg/conversation").navigation() }
        container.addView(headView)
    }


    override fun initViewData() {
        super.initViewData()
        // Column count 2 matches getLayoutManager; items are spaced 10 dp apart.
        smartRecyclerView().recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                DensityUtil.dp2px(10f),
                false
            )
        )
    }






    override fun observeLiveData() {
    }

    override fun onPause() {
        super.onPause()
        // Stops audio whenever the fragment leaves the foreground.
        if (AudioPlayer.getInstance().isPlaying) {
            AudioPlayer.getInstance().stop()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
