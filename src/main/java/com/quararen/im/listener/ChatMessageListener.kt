/*
 * Lets an implementer add itself to, or remove itself from, ImManager's message listeners through
 * the default methods. While added, it is handed each message in `onMessageReceived`.
 */
package com.quararen.im.listener

import com.quararen.base.manager.im.ImManager
import com.quararen.im.message.ChatMessage

/** Receives new messages while registered. */
interface ChatMessageListener {
    /** True stops the message reaching the listeners registered before this one. */
    fun onMessageReceived(msg: ChatMessage): Boolean

    fun registerMessageListener() = ImManager.addMessageListener(this)

    fun unregisterMessageListener() = ImManager.removeMessageListener(this)
}
