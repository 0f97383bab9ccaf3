/*
 * Lets a screen that owns conversation rows handle deleting and blocking by user id.
 */
package com.quararen.c2cmsg

/** The row actions of a conversation with the user [uid]. */
interface ConversationActionListener {
    fun onDelete(uid: String)

    fun onBlock(uid: String)
}
