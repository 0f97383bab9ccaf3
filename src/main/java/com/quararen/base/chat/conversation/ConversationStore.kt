package com.quararen.base.chat.conversation

import com.quararen.base.manager.im.ImManager
import com.quararen.im.message.ChatMessage
import im.ImClient

/** The one-to-one conversations as the IM keeps them, each named by the peer's user id. */
object ConversationStore {
    /** The peers, latest conversation first. */
    fun getConversationIds(): List<String> = ImClient.conversations(false)

    /** Oldest first. */
    fun getMessages(uid: String): List<ChatMessage> = ImClient.messages(uid).map(ImManager::toChatMessage)

    /** Deletes the conversation with [uid] and its messages; false when there was none. */
    fun deleteConversation(uid: String) = ImClient.deleteConversation(uid)
}
