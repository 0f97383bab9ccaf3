package com.quararen.base.manager.im

import com.google.gson.Gson
import com.quararen.base.been.UserInfo
import com.quararen.base.been.im.MsgType

/** Builds IM messages: JSON of the type, the room, the text and the sender. */
object MessageFactory {
    private val gson = Gson()

    fun createMessage(type: MsgType, roomId: String?, text: String?, sender: UserInfo?): String =
        gson.toJson(mapOf("type" to type.name, "room_id" to roomId, "text" to text, "user" to sender))
}
