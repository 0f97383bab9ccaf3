/*
 * Sets up two separate view model requests when the view is ready: one match fetch per tap of the
 * match button, and a single homepage fetch whose users feed the danmu view. Both results come
 * back through LifeCircleCallBack objects tied to the fragment lifecycle.
 */
package com.quararen.comp_cardswipe

import android.text.TextUtils
import android.widget.TextView

import com.hapi.vmannotation.vm
import com.hipi.vm.LifeCircleCallBack
import com.quararen.base.BaseFragment
import com.quararen.base.been.HomepageBean
import com.quararen.base.been.MatchUserInfoBean
import com.quararen.base.user.UserHolder

/**
 * The match page: the match button fetches a user and shows the match dialog, while the
 * signatures of home-page users float by as danmu.
 */
class MatchFragment : BaseFragment() {
    /**
     * The generated binding fills this with a new MacthVm for each fragment.
     */
    @vm
    lateinit var matchVm: MacthVm

    override fun observeLiveData() {
    }

    override fun initViewData() {
        requireView().findViewById<TextView>(R.id.tv_match).setOnClickListener {
            matchVm.fetchMatchUser(LifeCircleCallBack<MatchUserInfoBean>(lifecycle) {
                MatchSuccessDialog(requireContext(), it) {

                }.show()
            })
        }
        matchVm.fetchHomepage(
            UserHolder.AccountInfo.getUserId(),
            0,
            LifeCircleCallBack<HomepageBean>(lifecycle) {
                for(user in it.users) {
                    // TextUtils.isEmpty treats null and empty alike, so users without a signature
                    // never appear as danmu.
                    if(!TextUtils.isEmpty(user.signature)){
                        requireView().findViewById<DanMuViewGroup>(R.id.dmView).addDanMu(user.face, user.signature)
                    }
                }
                // start runs once, after every entry has been added, even when no user passed the
                // filter.
                requireView().findViewById<DanMuViewGroup>(R.id.dmView).start()
            }
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_macth
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
