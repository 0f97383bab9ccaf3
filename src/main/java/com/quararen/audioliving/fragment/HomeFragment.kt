/*
 * Shows the home screen: two tabbed pages in a ViewPager, a banner, a create-chat button and a
 * search button. initViewData subscribes to roomCutVm, and each boolean it emits rebuilds the
 * whole pager. On each emission it refills the page list in one of two orders and relabels the
 * tabs to match. It then resizes and wires the banner, installs a fresh adapter and page listener,
 * and relinks the tab layout. isSwapTabs keeps the last emitted value for the page listener to
 * read.
 */
package com.quararen.audioliving.fragment

import android.view.Gravity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.hapi.vmannotation.vm
import com.hipi.vm.LifeCircleCallBack
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.quararen.base.BaseFragment
import com.quararen.base.been.BannerBean
import com.quararen.base.commonbz.BannerVm
import com.quararen.base.commonbz.RoomCutVm
import com.quararen.base.web.WebActivity
import com.quararen.base.weigdt.banner.BannerClickListener
import com.quararen.prouter.ARouterNavigator
import com.quararen.ut.DanMuUtils
import com.quararen.ut.DimenUtil
import com.quararen.audioliving.fragment.SquareFragment.SearchClickListener
import com.diss.yuyin.R
import android.view.View
import kotlin.jvm.JvmStatic
import kotlinx.android.synthetic.main.fragment_home.*

class HomeFragment : BaseFragment() {
    lateinit var bannerVm: BannerVm
    private val fragmentList = mutableListOf<Fragment>()
    // True when the last emission put the voice page first; the page listener reads it to tell
    // which page a position holds.
    var isSwapTabs = false
    // Must be assigned before initViewData runs, because reading an unset lateinit property
    // throws.
    @vm
    lateinit var roomCutVm: RoomCutVm

    override fun observeLiveData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun initViewData() {
        // each call builds its own page list, captured by the callback below
        val fragmentList = ArrayList<Fragment>()
        // Everything in this block runs again on each emitted value, rebuilding the pager from
        // scratch.
        roomCutVm.observe(LifeCircleCallBack(lifecycle) { change ->
            isSwapTabs = change
            fragmentList.clear() // each emission rebuilds the pages in its order
            // With true, position 0 is the voice page and position 1 is PersonRoomFragment; with
            // false the order is reversed, and the tab labels swap with it.
            if (change) {
                tab_layout.setTv1("音吧")
                tab_layout.setTv2("小圈")
                fragmentList.add(HomeChildFragment.newInstance(HomeChildFragment.TAG_VOICE))
                fragmentList.add(PersonRoomFragment.newInstance())
            } else {
                tab_layout.setTv1("小圈")
                tab_layout.setTv2("音吧")
                fragmentList.add(PersonRoomFragment.newInstance())
                fragmentList.add(HomeChildFragment.newInstance(HomeChildFragment.TAG_VOICE))
            }
            // The width is the screen minus 30dp and the height is a third of the screen width.
            // For example, a 1080px screen at density 3 gives 1080 - 90 = 990 by 360.
            val layoutParams = CollapsingToolbarLayout.LayoutParams(
                DanMuUtils.getScreenWidth() - DimenUtil.dp2px(30f),
                DanMuUtils.getScreenWidth() / 3
            )
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL
            banner.setLayoutParams(layoutParams)
            banner.setOnBannerClickListener(object : BannerClickListener {
                override fun onBannerClick(bean: BannerBean?) {
                    // The web page opens only while the fragment has a context; a click with a
                    // null bean still launches, passing null url and title.
                    context?.let {
                        WebActivity.launch(
                            it,
                            bean?.url,
                            bean?.title
                        )
                    }
                }

            })

            // Both branches hide the banner, so it is hidden whatever the order.
            if (isSwapTabs) {
                banner.visibility = View.GONE
            } else {
                banner.visibility = View.GONE
            }
            // With two pages, a limit of 2 keeps both pages alive while either one is shown.
            content_vp.offscreenPageLimit = 2
            // getItem and getCount read the local list captured at the start of initViewData,
            // which this emission has just refilled.
            content_vp.adapter = object : FragmentPagerAdapter(childFragmentManager) {
                override fun getItem(position: Int): Fragment {
                    return fragmentList[position]
                }

                override fun getCount(): Int {
                    return fragmentList.size
                }
            }
            // Without this, each emission would add one more page listener on top of the earlier
            // ones.
            content_vp.clearOnPageChangeListeners() // the tab layout adds its own again below
            content_vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // Position meaning depends on isSwapTabs, but every branch hides the banner.
                override fun onPageSelected(position: Int) {
                    NBSActionInstrumentation.onPageSelectedEnter(position, this)
                    if (isSwapTabs) {
                        if (position == 1) {
                            banner.visibility = View.GONE
                        } else {
                            banner.visibility = View.GONE
                        }
                    } else {
                        if (position == 0) {
                            banner.visibility = View.GONE
                        } else {
                            banner.visibility = View.GONE
                        }
                    }
                    NBSActionInstrumentation.onPageSelectedExit()
                }

            })
            // Called after the adapter and page listener are set, so the tab layout binds to the
            // pager as just rebuilt.
            tab_layout.setViewPager(content_vp)
        })
        create_chat_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                // Opens the "/rank/rank" route with roomType 0 through ARouterNavigator, using the
                // fragment's current context.
                ARouterNavigator.navigate(context, ARouter.getInstance().build("/rank/rank")
                    .withInt("roomType", 0))
                NBSActionInstrumentation.onClickEventExit()
            }
        })
        // Uses the single listener object nested in SquareFragment, not one made for this
        // fragment.
        search_btn.setOnClickListener(SearchClickListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Lets Java callers write HomeFragment.newInstance(); it passes no arguments to the
         * fragment.
         */
        @JvmStatic
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }
}
