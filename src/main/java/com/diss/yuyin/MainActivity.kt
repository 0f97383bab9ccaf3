/*
 * Switches the main screen's content between tab fragments inside main_content. Selecting a tab
 * shows its fragment, which is created from TABS the first time and found by its tag after that.
 * Every other fragment stays added but hidden and capped at STARTED, so only the visible one is
 * resumed.
 */
package com.diss.yuyin

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.quararen.base.BaseActivity
import com.quararen.audioliving.fragment.HomeFragment
import com.quararen.audioliving.fragment.SquareFragment
import com.quararen.audioliving.fragment.VoiceFragment
import com.quararen.comp_cardswipe.MeetFragment
import com.quararen.user.MineFragment
import kotlinx.android.synthetic.main.app_activity_main.*

/** The main page: a bottom tab per entry of [TABS], each showing its fragment. */
@Route(path = "/app/main")
class MainActivity : BaseActivity() {

    companion object {
        /** The tabs, in order: title and the fragment it shows. */
        val TABS: List<Pair<String, () -> Fragment>> = listOf(
            "首页" to { HomeFragment.newInstance() },
            "广场" to { SquareFragment() },
            "声音" to { VoiceFragment.newInstance() },
            "遇见" to { MeetFragment() },
            "我的" to { MineFragment.create() },
        )
    }

    override fun getLayoutId() = R.layout.app_activity_main

    override fun initViewData() {
        // Registered before the addTab loop because the first tab is selected automatically, and
        // that selection must reach show(0); registered later, the screen would start empty.
        main_tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = show(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // the first tab added is selected, which shows its fragment
        TABS.forEach { main_tabs.addTab(main_tabs.newTab().setText(it.first)) }
    }

    /** Shows the fragment of tab [index], made the first time, and hides (and pauses) the others. */
    private fun show(index: Int) {
        // E.g. index 2 gives "tab2", so later selections find the same instance instead of
        // building a new one.
        val tag = "tab$index"
        val shown = supportFragmentManager.findFragmentByTag(tag)
        supportFragmentManager.beginTransaction().apply {
            // The fragment about to be shown is also hidden and capped here; the show branch below
            // lifts it back to RESUMED within the same transaction.
            supportFragmentManager.fragments.forEach { hide(it).setMaxLifecycle(it, Lifecycle.State.STARTED) }
            if (shown == null) add(R.id.main_content, TABS[index].second(), tag)
            else show(shown).setMaxLifecycle(shown, Lifecycle.State.RESUMED)
        }.commit()
    }

    override fun observeLiveData() {}
}
