package com.quararen.im.message

import com.quararen.base.been.im.C2CMsgBean
import com.quararen.base.been.im.CustomBean

/** A message as the IM delivers it: [conversation] is the peer's user id, or the group id when [group]. */
class ChatMessage(
    val conversation: String, val group: Boolean, sender: String, time: Long, isRead: Boolean, customBean: CustomBean
) : C2CMsgBean(sender, time, isRead, customBean)
