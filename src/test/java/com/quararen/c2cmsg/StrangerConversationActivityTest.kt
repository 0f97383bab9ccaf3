/*
 * Tests the stranger conversation list. User 1001 is signed in, and texts go to 1002, 1003 and
 * 1004 before the screen starts; the list then shows 1004 and 1003. A delete reloads the list,
 * while a delete whose conversation is already gone toasts and leaves the rows. A confirmed block
 * calls the server and reloads, and an incoming message reloads too. rowView, used by the other
 * chat tests too, lays a list out by hand so a row's child views can be clicked.
 */
package com.quararen.c2cmsg

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.diss.yuyin.TestUtil
import com.quararen.base.been.LoginModel
import com.quararen.base.been.UserInfo
import com.quararen.base.been.im.MsgType
import com.quararen.base.chat.conversation.ConversationStore
import com.quararen.base.manager.im.ImManager
import com.quararen.base.manager.im.MessageFactory
import com.quararen.base.user.UserHolder
import com.quararen.c2cmsg.conversation.ConversationAdapter
import im.ImClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Lays the list out and gives the view [id] of row [row]. */
fun RecyclerView.rowView(row: Int, id: Int): View {
    // A MeasureSpec of 0 is UNSPECIFIED for both sides; the 1080 by 10000 layout then gives every
    // row a holder.
    measure(0, 0)
    layout(0, 0, 1080, 10000)
    return findViewHolderForAdapterPosition(row)!!.itemView.findViewById(id)
}

@RunWith(RobolectricTestRunner::class)
class StrangerConversationActivityTest {
    private val server = TestUtil.startServer()
    /**
     * The activity is only built here; setup runs after the init block below has saved the login
     * and sent the messages.
     */
    private val controller = Robolectric.buildActivity(StrangerConversationActivity::class.java)

    init {
        UserHolder.AccountInfo.saveLoginInfo(LoginModel("1001", "tk", UserInfo()))
        for (uid in listOf("1002", "1003", "1004")) {
            // Sends one text to each uid, so their conversations exist before the screen loads.
            ImManager.sendC2CMessage(uid, MessageFactory.createMessage(MsgType.TEXT, null, "hi $uid", null, null, null, null))
        }
    }

    private val activity = controller.setup().get()
    private val list = activity.getRefreshHelper().recyclerView
    private fun rows() = (list.adapter as ConversationAdapter).data.map { it.user_id }
    /**
     * Waits for the exact row order, not just the count.
     */
    private fun waitFor(vararg uids: String) = TestUtil.idleUntil { rows() == uids.toList() }

    @After
    fun stop() {
        controller.destroy()
        server.stop()
        // Destroys the activity, stops the server and empties ConversationStore, so conversations
        // don't leak into the next test.
        ConversationStore.getConversationIds().forEach { ConversationStore.deleteConversation(it) }
    }

    @Test
    fun strangersLoadAConfirmedDeleteReloadsAFailedOneToasts() {
        // The rows come newest first.
        waitFor("1004", "1003")
        assertEquals("hi 1004", (list.adapter as ConversationAdapter).data[0].content)
        // Deleting the top row removes 1004 and reloads the list.
        list.rowView(0, R.id.tv_delete).performClick()
        waitFor("1003")
        // Removing 1003 from the store behind the screen makes the next delete fail.
        ConversationStore.deleteConversation("1003")
        list.rowView(0, R.id.tv_delete).performClick()
        assertEquals("删除失败", ShadowToast.getTextOfLatestToast())
        // After the failed delete the rows stay as they were.
        assertEquals(listOf("1003"), rows())
    }

    @Test
    fun aConfirmedBlockReachesTheServerAndReloads() {
        waitFor("1004", "1003")
        list.rowView(1, R.id.tv_block).performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("1004")
        // The block request names the user of the row it was made on.
        assertEquals("1003", server.log.single { it.path == "user/black_add" }.param("user_id"))
    }

    @Test
    fun anIncomingMessageReloads() {
        waitFor("1004", "1003")
        // A message arriving from 1005 over ImClient puts that conversation on top.
        ImClient.send(ImClient.Message("1005", false, "1005", "{\"content\":\"yo\"}"))
        waitFor("1005", "1004", "1003")
    }
}
