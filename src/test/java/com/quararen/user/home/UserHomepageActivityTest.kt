/*
 * Checks the homepage of 1002 as seen by 1001 with a balance set to 100: the shown name and id,
 * then the private gift dialog surviving an activity recreation and sending only what the balance
 * covers. The dialog is looked up by type each time, because recreation replaces both the activity
 * and the dialog instance.
 */
package com.quararen.user.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.diss.yuyin.TestUtil
import com.quararen.base.been.LoginModel
import com.quararen.base.user.UserHolder
import com.quararen.gift.fragment.PrivateGiftFragment
import com.quararen.user.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UserHomepageActivityTest {
    private val server = TestUtil.startServer()
    /**
     * Live JSON of the server's accounts, read again after each send to see balances move.
     */
    private val accounts = server.db.getAsJsonObject("accounts")

    @After
    fun stop() = server.stop()

    @Test
    fun showsTheUserAndSendsAPrivateGiftTheBalanceCovers() {
        UserHolder.AccountInfo.saveLoginInfo(LoginModel("1001", "t"))
        accounts.getAsJsonObject("1001").addProperty("balance", 100)
        val controller = Robolectric.buildActivity(UserHomepageActivity::class.java,
            UserHomepageActivity.createIntent(RuntimeEnvironment.getApplication(), "1002")).setup()
        var activity = controller.get()
        TestUtil.idleUntil { activity.findViewById<TextView>(R.id.tv_user_name).text == "Bo" }
        assertEquals("ID:88002", activity.findViewById<TextView>(R.id.tv_user_id).text)

        activity.findViewById<View>(R.id.tv_send_gift).performClick()
        val dialogs = { activity.supportFragmentManager.fragments.filterIsInstance<SendPersonGiftDialog>() }
        TestUtil.idleUntil { dialogs().isNotEmpty() }
        activity = controller.recreate().get() // e.g. a rotation: the framework recreates the dialog
        TestUtil.idleUntil { dialogs().isNotEmpty() }
        val dialog = dialogs().single()
        // The dialog holds exactly one child fragment, the gift list.
        val gifts = dialog.childFragmentManager.fragments.single() as PrivateGiftFragment
        val list = gifts.requireView().findViewById<RecyclerView>(R.id.rv_gift)
        // Waits until position 1 has a bound view holder, so both gifts can be tapped.
        TestUtil.idleUntil { list.findViewHolderForAdapterPosition(1) != null }
        val send = { position: Int ->
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            gifts.requireView().findViewById<View>(R.id.tv_send).performClick()
        }

        send(1) // 跑车 costs 500 of the 100 held
        TestUtil.idleUntil { ShadowToast.getTextOfLatestToast() == "余额不足" }
        // A refused send leaves the balance untouched.
        assertEquals(100, accounts.getAsJsonObject("1001").get("balance").asInt)

        send(0)
        // The rose costs 10: the sender drops from 100 to 90, the receiver gets 10, and the dialog
        // then closes.
        TestUtil.idleUntil { ShadowToast.getTextOfLatestToast() == "送出1个【玫瑰】" }
        assertEquals(90, accounts.getAsJsonObject("1001").get("balance").asInt)
        assertEquals(10, accounts.getAsJsonObject("1002").get("balance").asInt)
        TestUtil.idleUntil { dialogs().isEmpty() }
    }
}
