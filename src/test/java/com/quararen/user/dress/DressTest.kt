/*
 * Checks the dress-up page: its tabs for seat frames, entry effects and cars, applying and
 * cancelling a frame, the pay route for an unowned one, and the entry, car and noble previews.
 * Before each test ARouter is initialised, a user with a nickname, empty face and default wealth
 * level is stored as 1001's login, and DressActivity is built against the local server. Lists are
 * forced through a measure and layout so their rows exist as children before being read or
 * clicked, and operate_dress requests are pulled from the server log to check what was sent. The
 * After method clears the room session a test may have set.
 */
package com.quararen.user.dress

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.diss.yuyin.TestUtil
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.hapi.asbroom.audiolive.AudioRoomManager
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.LoginModel
import com.quararen.base.been.UserInfo
import com.quararen.base.user.UserHolder
import com.quararen.base.weigdt.BarrageLine
import com.quararen.base.weigdt.DeltaIndicator
import com.quararen.base.weigdt.EntryEffectsView
import com.quararen.base.weigdt.NobleEntryEffectsView
import com.quararen.user.R
import im.ImClient
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DressTest {
    private val server = TestUtil.startServer()
    private lateinit var page: DressActivity

    @Before
    fun open() {
        ARouter.init(RuntimeEnvironment.getApplication())
        val me = UserInfo().apply { nickname = "Ann"; face = ""; wealth_level = UserInfo.WealthLevel() }
        UserHolder.AccountInfo.saveLoginInfo(LoginModel("1001", "tk", me))
        page = Robolectric.buildActivity(DressActivity::class.java).setup().get()
    }

    @After
    fun stop() {
        server.stop()
        // The session is static state on AudioRoomManager, so clearing it keeps one test's room
        // from carrying into the next.
        AudioRoomManager.roomSession = null
    }

    /**
     * Returns the root view of the first attached fragment of type F; reified lets the is F check
     * run at run time.
     */
    private inline fun <reified F : Fragment> tab() = page.supportFragmentManager.fragments.first { it is F }.requireView()

    /**
     * Measuring and laying out in a 1080 by 4000 box makes the list bind its rows as children;
     * tests also call it only for that effect before getChildAt.
     */
    private fun RecyclerView.names(): List<String> {
        measure(0, 0)
        layout(0, 0, 1080, 4000)
        return (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() }
    }

    /**
     * The operate parameter of each dress change request, in log order.
     */
    private fun operates() = server.log.filter { it.path == "dress/operate_dress" }.map { it.param("operate") }

    @Test
    fun showsThreeTabsAndTheWornFrameFromTheServer() {
        val tabs = page.findViewById<DeltaIndicator>(R.id.tab_layout)
        assertEquals(listOf("座位框", "进场特效", "座驾"), (0 until tabs.childCount).map { (tabs.getChildAt(it) as TextView).text.toString() })
        // The worn frame's expiry text and its label come from the server.
        TestUtil.idleUntil { page.findViewById<TextView>(R.id.tv_seat_frame).text == "有效期：2025-12-31" }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.iv_label).visibility)
    }

    @Test
    fun frameTabListsKindOneFirstAndTabsFilterByKind() {
        val rv = tab<FaceDressFragment>().findViewById<RecyclerView>(R.id.m_rv)
        TestUtil.idleUntil { rv.adapter!!.itemCount == 3 }
        assertEquals(listOf("星光框", "花环框", "活动框"), rv.names())
        assertEquals("取消", tab<FaceDressFragment>().findViewById<TextView>(R.id.tv_apply).text) // the worn 星光框
        // The tv_gz filter leaves only the one frame of that kind.
        tab<FaceDressFragment>().findViewById<View>(R.id.tv_gz).performClick()
        assertEquals(listOf("贵族框"), rv.names())
    }

    @Test
    fun applyingAnOwnedFrameSendsZeroThenCancellingSendsOne() {
        val view = tab<FaceDressFragment>()
        val rv = view.findViewById<RecyclerView>(R.id.m_rv)
        val apply = view.findViewById<TextView>(R.id.tv_apply)
        TestUtil.idleUntil { rv.adapter!!.itemCount == 3 }
        rv.names()
        // Row 1 is owned but not worn, so the button offers 使用.
        rv.getChildAt(1).performClick()
        assertEquals("使用", apply.text)
        // A room session is set so each change also posts to the group g-dress.
        AudioRoomManager.roomSession = ChatRoomInfo("g-dress", "100", UserHolder.AccountInfo.getUserInfo())
        apply.performClick()
        TestUtil.idleUntil { apply.text == "取消" }
        // Applying records the frame under key 3 in 1001's owned frames on the server.
        assertEquals(1, server.db.getAsJsonObject("dress_owned").getAsJsonObject("1001").get("3").asInt)
        apply.performClick()
        TestUtil.idleUntil { apply.text == "使用" }
        // Apply sends operate 0 and cancel sends 1, and each posts one REFRESH_MIC message to the
        // room.
        assertEquals(listOf("0", "1"), operates())
        assertEquals(2, ImClient.messages("g-dress").count { it.data.contains("REFRESH_MIC") })
    }

    @Test
    fun anUnownedFrameWithoutANoteGoesToThePayPage() {
        val view = tab<FaceDressFragment>()
        val rv = view.findViewById<RecyclerView>(R.id.m_rv)
        TestUtil.idleUntil { rv.adapter!!.itemCount == 3 }
        rv.names()
        // Row 2 is not owned; tapping apply routes to the pay page and sends no operate request.
        rv.getChildAt(2).performClick()
        view.findViewById<View>(R.id.tv_apply).performClick()
        assertTrue(ShadowToast.getTextOfLatestToast().contains("/app/pay"))
        assertEquals(emptyList<String>(), operates())
    }

    @Test
    fun entryPreviewQueuesAnEffectViewOnTheBarrageLine() {
        val view = tab<EntryEffectsFragment>()
        val rv = view.findViewById<RecyclerView>(R.id.m_rv)
        TestUtil.idleUntil { rv.adapter!!.itemCount == 2 }
        rv.names()
        rv.getChildAt(0).performClick()
        val line = view.findViewById<BarrageLine>(R.id.bv_horn)
        // The preview adds one EntryEffectsView to the barrage line.
        TestUtil.idleUntil { line.childCount == 1 }
        assertTrue(line.getChildAt(0) is EntryEffectsView)
    }

    @Test
    fun carPreviewShowsThePlayerUntilTheMovieEnds() {
        // The car list is reached through the fragment's smartRecyclerView wrapper.
        val rv = (page.supportFragmentManager.fragments.first { it is DressCarFragment } as DressCarFragment).smartRecyclerView().recyclerView
        TestUtil.idleUntil { rv.adapter!!.itemCount == 2 }
        rv.names()
        rv.getChildAt(0).performClick()
        val svga = page.findViewById<SVGAImageView>(R.id.iv_svga)
        // The player shows at once, loads its movie, and is hidden after the main looper advances
        // two seconds.
        assertEquals(View.VISIBLE, svga.visibility)
        TestUtil.idleUntil { svga.drawable != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.GONE, svga.visibility)
    }

    @Test
    fun nobleAnimShowsTheNobleLayerAndPlaysTheParsedMovie() {
        val noble = NobleEntryEffectsView(page)
        val layer = noble.findViewById<SVGAImageView>(com.quararen.base.R.id.iv_svg)
        // The movie URL points at the local server's port, so parsing runs on served data; the
        // layer is visible before loading ends.
        noble.setNobleAnim("http://127.0.0.1:${server.port}/dress/movie?id=21")
        assertEquals(View.VISIBLE, layer.visibility)
        TestUtil.idleUntil { layer.drawable is SVGADrawable }
    }
}
