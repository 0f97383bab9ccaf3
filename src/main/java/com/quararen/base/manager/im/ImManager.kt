package com.quararen.base.manager.im

/** The app's IM, in process: a group keeps the messages sent to it. */
object ImManager {
    /** Messages sent to each group, oldest first. */
    val groupMessages = HashMap<String, MutableList<Any>>()

    /** Sends [message] to the room group [groupId]; [callback] learns whether it went out. */
    fun sendGroupMessage(groupId: String, message: Any, callback: ((Boolean) -> Unit)?) {
        groupMessages.getOrPut(groupId) { ArrayList() }.add(message)
        callback?.invoke(true)
    }
}
