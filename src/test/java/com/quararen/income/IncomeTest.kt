/*
 * Drives the income screens under Robolectric against the local server from TestUtil, and logs in
 * through UserHolder first so every request is made for a stored account. The balance page is
 * reached through the ARouterNavigator route and then built from the intent the application was
 * asked to start. The details and record pages are built directly. Helpers read the page parameter
 * of each logged request, find the list of a given fragment, and fake a vertical drag, so each
 * test can check both what is shown and which pages were requested, in order.
 */
package com.quararen.income

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.diss.yuyin.TestUtil
import com.google.android.material.tabs.TabLayout
import com.quararen.base.been.LoginModel
import com.quararen.base.user.UserHolder
import com.quararen.prouter.ARouterNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IncomeTest {
    /**
     * JUnit creates a new instance for every test, so each test gets its own server, and the After
     * method stops it before the next one starts.
     */
    private val server = TestUtil.startServer()

    @After
    fun stop() = server.stop()

    /**
     * Each test logs in before building a page; uid 1002 is used where the test expects no
     * records.
     */
    private fun login(uid: String) = UserHolder.AccountInfo.saveLoginInfo(LoginModel(uid, "tk"))

    /**
     * Returns the page parameter of every logged request to the path in log order, so a test can
     * assert the exact paging sequence, e.g. 1, 2, 1 for refresh, load more, refresh.
     */
    private fun pages(path: String) = server.log.filter { it.path == path }.map { it.param("page") }

    /**
     * Both detail fragments use the same list id, so the fragment class picks which one is meant;
     * first throws if no attached fragment of that class exists, which is why the other tab is
     * selected before looking.
     */
    private fun list(activity: FragmentActivity, fragment: Class<*>): RecyclerView =
        activity.supportFragmentManager.fragments.first { fragment.isInstance(it) }.requireView().findViewById(R.id.rv_income_info)

    /**
     * Sends down, move and up at one timestamp, all at x 50 and starting at y 300, so dy alone
     * sets the direction: a negative dy drags upward and loads the next page, and a positive one
     * drags down and refreshes.
     */
    private fun pull(list: View, dy: Float) {
        val t = SystemClock.uptimeMillis()
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 300f, MotionEvent.ACTION_MOVE to 300f + dy, MotionEvent.ACTION_UP to 300f + dy)) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 50f, y, 0))
        }
    }

    @Test
    fun balancePageShowsTheServersBalanceAndOpensBothPages() {
        login("1001")
        val app = RuntimeEnvironment.getApplication()
        // The route starts an activity on the application, and that started intent is handed to
        // buildActivity so the page gets whatever extras the navigator set.
        ARouterNavigator.navigate(app, "/income/balance")
        val page = Robolectric.buildActivity(BalanceActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The balance arrives from the server asynchronously, so the text is awaited before
        // checking that UserHolder holds the same value.
        TestUtil.idleUntil { page.findViewById<TextView>(R.id.tv_balance).text == "1280" }
        assertEquals(1280, UserHolder.AccountInfo.accountBalance)

        page.findViewById<View>(R.id.tv_income_details).performClick()
        // nextStartedActivity removes the intent it returns, so the check after the second click
        // sees only the record page's intent.
        assertEquals(IncomeDetailsActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        page.findViewById<View>(R.id.tv_record).performClick()
        assertEquals(RecordActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun detailsShowTwoTabsAndTheLiveTabListsPageOne() {
        login("1001")
        val page = Robolectric.buildActivity(IncomeDetailsActivity::class.java).setup().get()
        val tabs = page.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("直播", "其他"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val live = list(page, IncomeDetailsFragment::class.java)
        // Page one yields three rows, and the log must then hold a single request for page 1, so
        // the live tab asked for no further page.
        TestUtil.idleUntil { live.adapter!!.itemCount == 3 }
        assertEquals(listOf("1"), pages("income/income_history"))
    }

    @Test
    fun otherTabRefreshesPageOneThenAppendsPageTwoAndAPullDownStartsOver() {
        login("1001")
        val page = Robolectric.buildActivity(IncomeDetailsActivity::class.java).setup().get()
        // Selecting the second tab is what attaches OtherIncomeFragment, so list() would throw
        // before this.
        page.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        val other = list(page, OtherIncomeFragment::class.java)
        // Page one fills ten rows; the upward drag appends page two's three for 13, and the
        // downward drag refreshes back to page one's ten, giving the request sequence 1, 2, 1.
        TestUtil.idleUntil { other.adapter!!.itemCount == 10 }
        pull(other, -2000f)
        TestUtil.idleUntil { other.adapter!!.itemCount == 13 }
        pull(other, 2000f)
        TestUtil.idleUntil { other.adapter!!.itemCount == 10 }
        assertEquals(listOf("1", "2", "1"), pages("income/pay_history"))
    }

    @Test
    fun recordsShowTheirRows() {
        login("1001")
        val page = Robolectric.buildActivity(RecordActivity::class.java).setup().get()
        val rows = page.findViewById<RecyclerView>(R.id.rv_record)
        // Uid 1001 gets two rows, with the list shown and the empty placeholder gone.
        TestUtil.idleUntil { rows.adapter!!.itemCount == 2 }
        assertEquals(View.VISIBLE, rows.visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.ll_no_record).visibility)
    }

    @Test
    fun noRecordsShowThePlaceholderInsteadOfTheList() {
        login("1002")
        val page = Robolectric.buildActivity(RecordActivity::class.java).setup().get()
        // Uid 1002 gets no rows, so the placeholder is shown and the list is hidden.
        TestUtil.idleUntil { page.findViewById<View>(R.id.ll_no_record).visibility == View.VISIBLE }
        assertEquals(View.GONE, page.findViewById<View>(R.id.rv_record).visibility)
    }
}
