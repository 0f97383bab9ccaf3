/*
 * Runs the home screen against a local server started per test. The order of the pager's pages and
 * of the tab labels follows a deploy setting the server holds. Tapping a banner starts the web
 * screen with that banner's url.
 */
package com.quararen.audioliving.fragment

import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.diss.yuyin.R
import com.diss.yuyin.TestUtil
import com.google.gson.JsonParser
import com.quararen.base.been.BannerBean
import com.quararen.base.web.WebActivity
import com.quararen.base.weigdt.banner.BannerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private val server = TestUtil.startServer()

    @After
    fun stop() = server.stop()

    /**
     * The adapter is set some time after the view exists, so the looper runs until it appears, and
     * it is then returned for page checks.
     */
    private fun pagesOf(home: HomeFragment): FragmentPagerAdapter {
        val pager = home.requireView().findViewById<ViewPager>(R.id.content_vp)
        TestUtil.idleUntil { pager.adapter != null }
        return pager.adapter as FragmentPagerAdapter
    }

    @Test
    fun aConfigurationListingTheVoicePageFirstSwapsTheTabs() {
        // A list naming voice before person is stored under key "0" of the server's deploy object
        // before the fragment starts. This way its first request already sees the swapped order.
        server.db.getAsJsonObject("deploy").add("0", JsonParser.parseString("[\"voice\", \"person\"]"))
        val home = host(HomeFragment())
        val pages = pagesOf(home)
        assertTrue(pages.getItem(0) is HomeChildFragment)
        assertTrue(pages.getItem(1) is PersonRoomFragment)
        val tabs = home.requireView().findViewById<android.view.ViewGroup>(R.id.tab_layout)
        // The first tab label follows the swapped order as well.
        assertEquals("音吧", (tabs.getChildAt(0) as TextView).text)
    }

    @Test
    fun theDefaultOrderStartsWithThePersonalRoomsAndABannerTapOpensItsUrl() {
        val home = host(HomeFragment())
        assertTrue(pagesOf(home).getItem(0) is PersonRoomFragment)
        val banner = home.requireView().findViewById<BannerView>(R.id.banner)
        // The banner is fed its data directly, so only the tap and the intent it starts are
        // checked.
        banner.setData(listOf(BannerBean().apply { url = "activity/1"; title = "Welcome" }))
        banner.performClick()
        val started = shadowOf(home.requireActivity()).nextStartedActivity
        assertEquals(WebActivity::class.java.name, started.component!!.className)
        assertEquals("activity/1", started.getStringExtra("url"))
    }
}
