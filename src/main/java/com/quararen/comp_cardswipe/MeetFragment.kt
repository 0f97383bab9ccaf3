/*
 * Builds a two-page screen in a NoScrollViewPager with a MagicIndicator tab bar above it: a match
 * page, and a swipe page whose argument depends on the signed-in user's gender. initViewData fills
 * the titles and pages first, then the navigator, and then ViewPagerHelper links the tab bar to
 * the pager so scrolling drives the tab animation. The pager adapter and the navigator adapter
 * both read the shared titles list, so they report the same count. A separate icon opens the chat
 * list.
 */
package com.quararen.comp_cardswipe

import android.content.Context
import android.graphics.Color
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import com.quararen.base.BaseFragment
import com.quararen.base.user.UserHolder
import com.quararen.base.weigdt.NoScrollViewPager

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class MeetFragment : BaseFragment() {

    /**
     * Tab labels filled in setupViewPager. Each index matches the same index in the local
     * fragments list.
     */
    private val titles = ArrayList<String>()

    override fun observeLiveData() {
    }

    override fun initViewData() {
        // This must run before setupIndicator, because the navigator adapter counts the titles
        // added here.
        setupViewPager()
        setupIndicator()
        ViewPagerHelper.bind(
            requireView().findViewById<MagicIndicator>(R.id.title_tab),
            requireView().findViewById<NoScrollViewPager>(R.id.content_vp)
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_metting
    }

    private fun setupViewPager() {
        val fragments = ArrayList<Fragment>()
        titles.add("匹配")
        titles.add("声音")
        fragments.add(MatchFragment())
        // With user info, gender 1 gives SwipeFragment the argument "2" and any other gender gives
        // "1". Without user info the argument is "2".
        if (UserHolder.AccountInfo.getUserInfo() != null) {
            fragments.add(
                SwipeFragment.newInstance(
                    when {
                        UserHolder.AccountInfo.getUserInfo()?.gender == 1 -> "2"
                        else -> "1"
                    }
                )
            )
        } else {
            fragments.add(SwipeFragment.newInstance("2"))
        }
        // With two fragments the limit is 2, so both pages stay alive when off screen.
        requireView().findViewById<NoScrollViewPager>(R.id.content_vp).offscreenPageLimit = fragments.size
        // getItem hands back the instances built above.
        requireView().findViewById<NoScrollViewPager>(R.id.content_vp).adapter = object :
            FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return titles[position]
            }
        }
        // The message icon opens the conversation route through ChatNavigateClickListener.
        requireView().findViewById<ImageView>(R.id.tv_to_msg).setOnClickListener(ChatNavigateClickListener())
    }

    private fun setupIndicator() {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getIndicator(
                context: Context?
            ): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed 65dp width instead of the title width.
                // With a 36dp height and an 18dp radius (half the height) it becomes a fully
                // rounded white pill behind the selected title.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = UIUtil.dip2px(context, 65.0).toFloat()
                indicator.lineHeight = UIUtil.dip2px(context, 36.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 18.0).toFloat()
                indicator.setColors(Color.parseColor("#FFFFFF"))
                return indicator
            }

            override fun getTitleView(
                context: Context?,
                index: Int
            ): IPagerTitleView {
                val titleView = ScaleTransitionPagerTitleView(context)
                titleView.setPadding(10, 0, 10, 0)
                titleView.normalColor = Color.parseColor("#CCCCCC")
                titleView.selectedColor = Color.parseColor("#191919")
                titleView.text = titles[index]
                titleView.textSize = 16f
                titleView.minScale = 0.87f
                // Tapping a title moves the pager to that title's own index, captured when the
                // view is created.
                titleView.setOnClickListener {
                    requireView().findViewById<NoScrollViewPager>(R.id.content_vp).currentItem = index
                }
                return titleView
            }
        }
        // Adjust mode spreads the titles evenly across the width of the bar.
        commonNavigator.isAdjustMode = true
        val indicator = requireView().findViewById<MagicIndicator>(R.id.title_tab)
        // The navigator is attached here, before ViewPagerHelper.bind runs in initViewData, so
        // bind hooks up an indicator that already has its titles.
        indicator.navigator = commonNavigator
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
