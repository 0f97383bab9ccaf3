/*
 * Shows one chat from the messages held in ConversationStore, keeping only a snapshot of them.
 * Sending hands a text message to ImManager. Incoming messages for this chat arrive through the
 * listener, and every change re-reads the store and redraws the whole list. The listener is
 * registered once in initViewData and removed in onDestroy.
 */
package com.quararen.c2cmsg.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.quararen.base.BaseActivity
import com.quararen.base.been.im.MsgType
import com.quararen.base.chat.conversation.ConversationStore
import com.quararen.base.manager.im.ImManager
import com.quararen.base.manager.im.MessageFactory
import com.quararen.base.user.UserHolder
import com.quararen.c2cmsg.R
import com.quararen.c2cmsg.chat.holder.MsgBaseHolder
import com.quararen.c2cmsg.chat.holder.MsgRepalyTextHolder
import com.quararen.c2cmsg.chat.holder.MsgTextHolder
import com.quararen.im.listener.ChatMessageListener
import com.quararen.im.message.ChatMessage

/** A one-to-one chat with the user "chatId" (titled "username"): its messages, and a box to send text. */
@Route(path = "/c2cmsg/chat")
class ChatActivity : BaseActivity(), ChatMessageListener {
    /**
     * A missing extra gives an empty id, which is then used both to read the store and to send.
     */
    private val chatId by lazy { intent.getStringExtra("chatId") ?: "" }
    /**
     * The snapshot is replaced on each reload, and the adapter reads only this field.
     */
    private var messages = listOf<ChatMessage>()
    private lateinit var list: RecyclerView

    override fun getLayoutId() = R.layout.msgc2c_activity_chat

    override fun isToolBarEnable() = true

    override fun getToolBarTitle() = intent.getStringExtra("username") ?: ""

    override fun observeLiveData() {}

    override fun initViewData() {
        list = findViewById(R.id.rv_chat)
        list.layoutManager = LinearLayoutManager(this)
        // The adapter property is already set here, because property initializers run at
        // construction, before initViewData.
        list.adapter = adapter
        val input = findViewById<EditText>(R.id.et_input)
        findViewById<android.view.View>(R.id.tv_send).setOnClickListener {
            if (input.text.isNotBlank()) {
                // Blank or whitespace-only input is not sent. The message is built as text from
                // the current user, with the remaining arguments null.
                val bean = MessageFactory.createMessage(MsgType.TEXT, null, input.text.toString(), UserHolder.AccountInfo.getUserInfo(), null, null, null)
                // The box is cleared only on success, so a failed text stays in place to be sent
                // again.
                ImManager.sendC2CMessage(chatId, bean) { sent ->
                    if (sent) input.setText("") else Toast.makeText(this, "发送失败", Toast.LENGTH_SHORT).show()
                }
            }
        }
        registerMessageListener()
        reload()
    }

    override fun onDestroy() {
        unregisterMessageListener()
        super.onDestroy()
    }

    override fun onMessageReceived(msg: ChatMessage): Boolean {
        // Returns false for messages of other chats, and true once this chat has reloaded.
        if (msg.conversation != chatId) return false
        reload()
        return true
    }

    private fun reload() {
        messages = ConversationStore.getMessages(chatId)
        adapter.notifyDataSetChanged()
        list.scrollToPosition(messages.size - 1)
    }

    /** A message answering a text of mine shows both; any other shows its text on its sender's side. */
    private val adapter = object : RecyclerView.Adapter<MsgBaseHolder>() {
        override fun getItemCount() = messages.size

        // A message carrying a non-empty preTextMsg is type 1 and drawn by MsgRepalyTextHolder;
        // every other message is type 0.
        override fun getItemViewType(position: Int) = if (messages[position].customBean.preTextMsg.isNullOrEmpty()) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MsgBaseHolder {
            // Both types inflate the same layout; only the holder differs.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.msgc2c_item_chat_text, parent, false)
            return if (viewType == 1) MsgRepalyTextHolder(view) else MsgTextHolder(view)
        }

        // Each row is bound together with the message before it, which is null for the first row.
        override fun onBindViewHolder(holder: MsgBaseHolder, position: Int) = holder.bind(messages.getOrNull(position - 1), messages[position])
    }
}
