package com.quararen.base.manager.im

/** The IM connection, in process: a group keeps the messages sent to it. */
object ImManager {
    /** Messages sent to each group, oldest first. */
    val groupMessages = HashMap<String, MutableList<String>>()

    /** Sends [message] to the group [groupId]; [callback] hears whether it went out. */
    fun sendGroupMessage(groupId: String?, message: String, callback: ((Boolean) -> Unit)?) {
        if (groupId.isNullOrEmpty()) return callback?.invoke(false) ?: Unit
        groupMessages.getOrPut(groupId) { ArrayList() }.add(message)
        callback?.invoke(true)
    }
}
