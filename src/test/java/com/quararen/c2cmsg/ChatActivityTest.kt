/*
 * Tests the one-to-one chat screen, where signed-in user 1001 talks to 1002. Sending text stores
 * it in ConversationStore, shows it on the sender's side and clears the input. Two row holders set
 * the time label and the read label from the messages they bind. Each holder test binds the same
 * view twice, so a reused row has to update both ways.
 */
package com.quararen.c2cmsg

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quararen.base.been.LoginModel
import com.quararen.base.been.UserInfo
import com.quararen.base.been.im.C2CMsgBean
import com.quararen.base.been.im.CustomBean
import com.quararen.base.chat.conversation.ConversationStore
import com.quararen.base.user.UserHolder
import com.quararen.c2cmsg.chat.ChatActivity
import com.quararen.c2cmsg.chat.holder.MsgRepalyTextHolder
import com.quararen.c2cmsg.chat.holder.MsgTextHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {
    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this login is
     * saved before the activity below is built.
     */
    init {
        UserHolder.AccountInfo.saveLoginInfo(LoginModel("1001", "tk", UserInfo()))
    }

    private val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java).putExtra("chatId", "1002")
    private val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
    /**
     * Inflates a text row with no parent, so the holder tests need no list.
     */
    private fun row() = LayoutInflater.from(activity).inflate(R.layout.msgc2c_item_chat_text, null)
    /**
     * Only the sender and the time vary between the messages the holder tests bind.
     */
    private fun msg(sender: String, time: Long) = C2CMsgBean(sender, time, false, CustomBean(content = "x", preTextMsg = "y"))

    @After
    fun clear() {
        // Deletes the conversation with 1002, so stored messages don't carry into the next test.
        ConversationStore.deleteConversation("1002")
    }

    @Test
    fun sentTextIsStoredAndShownOnMySide() {
        activity.findViewById<EditText>(R.id.et_input).setText("hello")
        activity.findViewById<View>(R.id.tv_send).performClick()
        assertEquals("hello", ConversationStore.getMessages("1002").single().customBean.content)
        // rowView lays the list out first, so row 0 has a holder.
        val shown = activity.findViewById<RecyclerView>(R.id.rv_chat).rowView(0, R.id.tv_me) as TextView
        assertEquals("hello", shown.text.toString())
        assertEquals("", activity.findViewById<EditText>(R.id.et_input).text.toString())
    }

    @Test
    fun theTimeShowsOnlyAfterAGapOver300() {
        val view = row()
        val holder = MsgTextHolder(view)
        // A gap of exactly 300 keeps the time hidden; 1000 to 1301 is over 300 and shows it.
        holder.bind(msg("1002", 1000), msg("1002", 1300))
        assertEquals(View.GONE, view.findViewById<View>(R.id.tv_time).visibility)
        holder.bind(msg("1002", 1000), msg("1002", 1301))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tv_time).visibility)
    }

    @Test
    fun aReusedReplyRowShowsTheReadLabelOnlyOnMyMessages() {
        val view = row()
        val holder = MsgRepalyTextHolder(view)
        // There is no previous message, and sender 1001 is the signed-in user, so the read label
        // shows.
        holder.bind(null, msg("1001", 1000))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tv_read).visibility)
        // Rebinding the same view with the other side's message must hide the label again.
        holder.bind(null, msg("1002", 1000))
        assertEquals(View.GONE, view.findViewById<View>(R.id.tv_read).visibility)
    }
}
