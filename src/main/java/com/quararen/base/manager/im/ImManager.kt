/*
 * Outgoing payloads go through send, which serializes the CustomBean with Gson and hands ImClient
 * a message stamped with UserHolder's id. Incoming messages enter through the receiver set in
 * init, are parsed by toChatMessage, and are offered to the listeners. The receiver is registered
 * only when ImManager is first used, so nothing is routed before that.
 */
package com.quararen.base.manager.im

import com.google.gson.Gson
import com.quararen.base.been.im.CustomBean
import com.quararen.base.user.UserHolder
import com.quararen.im.listener.ChatMessageListener
import com.quararen.im.message.ChatMessage
import im.ImClient
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's IM: sends the signed-in user's messages to a user or to a room's group, and hands every
 * new message to the registered listeners, the latest registered first, until one returns true.
 */
object ImManager {
    private val gson = Gson()
    /**
     * Copy-on-write lets listeners be added or removed while a message is being handed out.
     */
    private val listeners = CopyOnWriteArrayList<ChatMessageListener>()

    init {
        ImClient.addReceiver { m ->
            val msg = toChatMessage(m)
            // reversed() works on a copy with the newest listener first, and any stops at the
            // first listener that returns true, so the listeners after it miss that message.
            listeners.reversed().any { it.onMessageReceived(msg) }
        }
    }

    fun addMessageListener(listener: ChatMessageListener) {
        // A listener added twice keeps its first place and is offered each message only once.
        listeners.addIfAbsent(listener)
    }

    fun removeMessageListener(listener: ChatMessageListener) {
        listeners.remove(listener)
    }

    /** Sends [bean] to the user [uid]; [callback] learns whether it went out. */
    @JvmOverloads
    fun sendC2CMessage(uid: String, bean: CustomBean, callback: ((Boolean) -> Unit)? = null) = send(uid, false, bean, callback)

    /** Sends [bean] to the room group [groupId]; [callback] learns whether it went out. */
    @JvmOverloads
    fun sendGroupMessage(groupId: String, bean: CustomBean, callback: ((Boolean) -> Unit)? = null) = send(groupId, true, bean, callback)

    private fun send(to: String, group: Boolean, bean: CustomBean, callback: ((Boolean) -> Unit)?) {
        // ImClient.send answers at once, and the callback runs on the caller's thread before the
        // send method returns; the sender is "" when nobody is signed in.
        val sent = ImClient.send(ImClient.Message(to, group, UserHolder.getUserId(), gson.toJson(bean)))
        callback?.invoke(sent)
    }

    /**
     * Shared with ConversationStore, so stored messages and live messages are parsed the same way.
     */
    internal fun toChatMessage(m: ImClient.Message) =
        ChatMessage(m.conversation, m.group, m.sender, m.time, m.read, gson.fromJson(m.data, CustomBean::class.java))
}
