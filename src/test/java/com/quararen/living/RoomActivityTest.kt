/*
 * Exercises the live room screen under Robolectric with the local server, the room manager's
 * session and the in-memory IM client. Each test instance logs in as 1001, enters room 200 through
 * RoomNavigator, builds RoomActivity from the intent that started, and waits until the room view
 * model holds room data, so every test begins inside a loaded room. Dialogs are opened by clicking
 * a button on the room window and then looked up in the fragment manager. wallet() reads account
 * fields straight from the server's database, so tests check both the screen and the server state
 * after a gift, exchange, purchase or message.
 */
package com.quararen.living

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.diss.yuyin.TestUtil
import com.hapi.asbroom.audiolive.AudioRoomManager
import com.quararen.base.been.LoginModel
import com.google.gson.Gson
import com.quararen.base.been.im.CustomBean
import im.ImClient
import com.quararen.base.navigation.RoomNavigator
import com.quararen.base.user.UserHolder
import com.quararen.living.dialog.ExchageDialogDialog
import com.quararen.living.dialog.GiftDialog
import com.quararen.living.dialog.HammerBuyDialog
import com.quararen.living.dialog.InputDialog
import com.quararen.living.dialog.LuckRecordDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RoomActivityTest {
    private val server = TestUtil.startServer()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Property initialisers run in declaration order, so the login and navigation happen before
     * the activity is built, and room below can wait on this controller.
     */
    private val controller = run {
        login("1001")
        RoomNavigator.enterRoom(app, "200")
        Robolectric.buildActivity(RoomActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }
    /**
     * Waiting here means no test starts against a room whose data has not arrived.
     */
    private val room = controller.get().also { r -> TestUtil.idleUntil { r.roomVm.roomData.value != null } }

    @After
    fun stop() = server.stop()

    private fun login(uid: String) = UserHolder.AccountInfo.saveLoginInfo(LoginModel(uid, "t"))
    /**
     * Always reads account 1001, even after a test switches the login to another user; a missing
     * field gives null rather than an exception.
     */
    private fun wallet(field: String) = server.db.getAsJsonObject("accounts").getAsJsonObject("1001").get(field)?.asInt
    private fun View.click(id: Int) = findViewById<View>(id).performClick()
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Clicks the optional button, flushes pending fragment transactions so a just-shown dialog is
     * attached, then requires exactly one fragment of type T; single() throws on none or several.
     */
    private inline fun <reified T> open(button: Int? = null): T {
        button?.let { room.window.decorView.click(it) }
        room.supportFragmentManager.executePendingTransactions()
        return room.supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /**
     * The gift dialog's list sits in a child fragment's view; the panel is returned only once two
     * gifts are listed.
     */
    private fun giftPanel() = open<GiftDialog>(R.id.tv_gift).fragment.requireView().also { panel ->
        TestUtil.idleUntil { panel.findViewById<RecyclerView>(R.id.rv_gift).adapter!!.itemCount == 2 }
    }

    @Test
    fun enteringARoomShowsItAndSetsTheSessionWhileOpen() {
        assertEquals("Bo's room", room.window.decorView.text(R.id.tv_room_name))
        assertEquals("Bo", room.window.decorView.text(R.id.tv_host_name))
        assertEquals("group200", AudioRoomManager.roomSession!!.imGroupId)
        assertEquals("200", AudioRoomManager.roomSession!!.roomId)
        // The session set on entering must be cleared when the activity is destroyed.
        controller.destroy()
        assertNull(AudioRoomManager.roomSession)
    }

    @Test
    fun aGiftWithinTheBalanceIsSentOneBeyondItAsksToRecharge() {
        val panel = giftPanel()
        panel.click(R.id.tv_send)
        // A send from 1001 lowers its server balance from 1280 to 1270.
        TestUtil.idleUntil { wallet("balance") == 1270 }
        // Switching the stored login to 1003 makes the next send fail for lack of balance, which
        // must raise an alert instead of sending.
        login("1003")
        panel.click(R.id.tv_send)
        TestUtil.idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        val alert = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("余额不足", shadowOf(alert).message)
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The positive button routes to the pay page, shown by the route path in the toast, and
        // the gift dialog is gone by then.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("/app/pay"))
        assertTrue(room.supportFragmentManager.fragments.none { it is GiftDialog })
    }

    @Test
    fun theRecordButtonClosesTheGiftDialogAndOpensTheRecords() {
        giftPanel().click(R.id.tv_luck_record)
        // No button is passed because the gift panel's own button opens the records dialog.
        val records = open<LuckRecordDialog>().requireView().findViewById<RecyclerView>(R.id.rv_list)
        assertTrue(room.supportFragmentManager.fragments.none { it is GiftDialog })
        TestUtil.idleUntil { records.adapter!!.itemCount == 2 }
    }

    @Test
    fun exchangingMovesCoinsOnTheServerAndInUserHolderAndEmptyInputSendsNothing() {
        giftPanel().click(R.id.tv_exchange)
        val dialog = open<ExchageDialogDialog>()
        val view = dialog.requireView()
        TestUtil.idleUntil { view.text(R.id.tv_money) == "钻石：1280" }
        // With the amount field still empty this tap must send nothing; the single exchange
        // request counted below shows it did not.
        view.click(R.id.tv_right)
        view.findViewById<EditText>(R.id.et_num).setText("10")
        view.click(R.id.tv_right)
        view.click(R.id.fl_diamonds) // a tab tap before the answer changes nothing
        TestUtil.idleUntil { !dialog.isAdded }
        assertEquals(1, server.log.count { it.path == "gift2009/exchange_coin" })
        // Exchanging 10 moves it on the server from balance to luck coin, 1280 to 1270, and
        // UserHolder mirrors both values.
        assertEquals(listOf(10, 1270), listOf(wallet("luck_coin"), wallet("balance")))
        assertEquals(10, UserHolder.AccountInfo.accountLuckCoin)
        assertEquals(1270, UserHolder.AccountInfo.accountBalance)
    }

    @Test
    fun buyingHammersReachesTheServer() {
        val view = open<HammerBuyDialog>(R.id.tv_hammer).requireView()
        view.findViewById<EditText>(R.id.et_num).setText("2")
        view.click(R.id.tv_buy)
        // Two hammers take 20 off 1280, leaving 1260.
        TestUtil.idleUntil { wallet("hammer") == 2 }
        assertEquals(1260, wallet("balance"))
    }

    @Test
    fun anInputTextIsVerifiedThenSentAndARefusedOneIsNot() {
        // Each call opens the input dialog through the room's input button, types the text and
        // taps send.
        val said = { text: String ->
            val view = open<InputDialog>(R.id.tv_input).requireView()
            view.findViewById<EditText>(R.id.et_input).setText(text)
            view.click(R.id.tv_send)
        }
        // The first text is refused by chat verification, so only the failure toast appears and
        // nothing is posted to the group.
        said("来赌博")
        TestUtil.idleUntil { ShadowToast.getTextOfLatestToast() == "内容违规，发送失败" }
        said("你好")
        // The accepted text shows in the message view, the verify request carried it as content,
        // and it is the only message in group200, decoded from the CustomBean JSON each message
        // holds.
        TestUtil.idleUntil { room.window.decorView.text(R.id.tv_messages) == "你好\n" }
        assertEquals("你好", server.log.last { it.path == "welfare2005/chat_verify" }.param("content"))
        assertEquals(listOf("你好"), ImClient.messages("group200").map { Gson().fromJson(it.data, CustomBean::class.java).content })
    }
}
