/*
 * Checks the profile tab: MineFragment is added into a bare FragmentActivity and filled from a
 * local server whose user 1001 record the tests edit before starting. start() commits the fragment
 * and waits for the user name, so every check after it sees loaded data; pausing and resuming the
 * activity makes the fragment load again, which is how edits made after the first load become
 * visible. openRoom() sets the verification status and room id, then taps the open-room entry to
 * reach each branch. The default time zone is saved and restored because one test shifts it to
 * land inside the youth limit period.
 */
package com.quararen.user

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.youth.guard.ui.dialog.widget.PasswordDialog
import com.diss.yuyin.TestUtil
import com.quararen.base.been.LoginModel
import com.quararen.base.user.UserHolder
import com.quararen.base.web.WebActivity
import java.util.Calendar
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {
    private val server = TestUtil.startServer()
    /**
     * The live JSON object in the server's database, so addProperty changes what the next user
     * info answer contains.
     */
    private val me = server.db.getAsJsonObject("users").getAsJsonObject("1001")
    private val zone = TimeZone.getDefault()
    /**
     * Built but not created here; start() runs setup, and pause().resume() later triggers reloads.
     */
    private val controller = Robolectric.buildActivity(FragmentActivity::class.java)
    private val fragment = MineFragment.create()

    @Before
    fun login() = UserHolder.AccountInfo.saveLoginInfo(LoginModel("1001", "t"))

    @After
    fun stop() {
        server.stop()
        TimeZone.setDefault(zone)
    }

    private fun <T : View> view(id: Int) = fragment.requireView().findViewById<T>(id)

    private fun start() {
        controller.setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The name filling in marks the first load as done.
        TestUtil.idleUntil { view<TextView>(R.id.tv_user_name).text.isNotEmpty() }
    }

    /**
     * Status 0 raises the verification alert, 1 shows the pending toast, 2 with room id 0 routes
     * to room creation, and 2 with a real room id enters that room.
     */
    private fun openRoom(status: Int, roomId: String) {
        me.addProperty("identify_status", status)
        me.addProperty("room_id", roomId)
        start()
        view<View>(R.id.open_broadcasting_station_tv).performClick()
        // Idles the main looper so any dialog, toast or start posted by the click exists before it
        // is checked.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showsTheServersUserAndTheProfitButtonOnlyOnceVerified() {
        me.addProperty("identify_status", 1)
        server.db.getAsJsonObject("follows").getAsJsonArray("1004").add("1001")
        start()
        assertEquals("Ann", view<TextView>(R.id.tv_user_name).text)
        assertEquals("ID:88001", view<TextView>(R.id.tv_user_id).text)
        assertEquals("2", view<TextView>(R.id.tv_fans_nub).text) // 1003 and 1004 follow 1001
        assertEquals("1", view<TextView>(R.id.tv_follow_nub).text)
        // While unverified the profit button is INVISIBLE, not GONE; after the status turns 2, the
        // resume below reloads and shows it.
        assertEquals(View.INVISIBLE, view<View>(R.id.tv_my_profit).visibility)
        me.addProperty("identify_status", 2)
        controller.pause().resume()
        TestUtil.idleUntil { view<View>(R.id.tv_my_profit).visibility == View.VISIBLE }
    }

    @Test
    fun aFailedUserInfoLoadStillEndsTheRefreshSpinner() {
        start()
        server.db.getAsJsonObject("users").remove("1001") // user_info fails
        val swipe = view<SwipeRefreshLayout>(R.id.swipe_content)
        swipe.isRefreshing = true // as a pull leaves it
        controller.pause().resume() // loads the user info again
        TestUtil.idleUntil { !swipe.isRefreshing }
    }

    @Test
    fun aBannerTapOpensItsPage() {
        start()
        val activity = controller.get()
        // Clicking inside the wait retries until a start is recorded, since the banner's data
        // comes from the server; peek leaves the intent in place for the next line.
        TestUtil.idleUntil { view<View>(R.id.banner).performClick(); shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, started.component!!.className)
        assertEquals("https://web.example/activity", started.getStringExtra("url"))
    }

    @Test
    fun openRoomUnverifiedAsksForVerification() {
        openRoom(0, "100")
        assertEquals("您还未认证身份证，请先认证", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
    }

    @Test
    fun openRoomUnderReviewSaysSo() {
        openRoom(1, "100")
        assertEquals("您的身份证信息还在审核中...", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun openRoomVerifiedWithoutRoomGoesToCreateRoom() {
        openRoom(2, "0")
        assertTrue(ShadowToast.getTextOfLatestToast().contains("/liveroom/createRoom"))
    }

    @Test
    fun openRoomVerifiedEntersTheRoom() {
        openRoom(2, "100")
        val started = shadowOf(controller.get()).nextStartedActivity
        // Accepts either a started intent carrying the room id or a toast naming the room route,
        // whichever form the navigation takes here.
        assertTrue(started?.getStringExtra("room_id") == "100" || ShadowToast.getTextOfLatestToast().contains("/living/room"))
    }

    @Test
    fun inTheLimitPeriodTheYouthPasswordIsAskedUntilRight() {
        me.addProperty("young_pwd", 1)
        // a zone where it is now 23:xx
        val offset = (23 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) + 36) % 24 - 12
        // GMT%+d yields ids such as GMT-6 or GMT+3, which TimeZone accepts.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT%+d".format(offset)))
        start()
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<PasswordDialog>().single()
        val content = dialog.window!!.decorView
        // The first EditText and Button in the dialog's view tree are found by type rather than by
        // id.
        content.find(EditText::class.java)!!.setText("0000")
        content.find(Button::class.java)!!.performClick()
        // A wrong password shows the error toast and leaves the dialog open; the right one
        // dismisses it with a success toast.
        TestUtil.idleUntil { ShadowToast.getTextOfLatestToast() == "密码错误" }
        assertTrue(dialog.isShowing)
        content.find(EditText::class.java)!!.setText("1234")
        content.find(Button::class.java)!!.performClick()
        TestUtil.idleUntil { !dialog.isShowing }
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Depth-first: returns the view itself if it matches, else the first match among its children
     * in child order, or null.
     */
    private fun <T : View> View.find(type: Class<T>): T? = when {
        type.isInstance(this) -> type.cast(this)
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(type) }
        else -> null
    }
}
