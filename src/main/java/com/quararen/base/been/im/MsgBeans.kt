/*
 * CustomBean is the JSON that ImManager writes into every message and parses back, so its field
 * names are the message format that both ends share. C2CMsgBean pairs one payload with its
 * delivery facts.
 */
package com.quararen.base.been.im

import com.quararen.base.been.UserInfo

/** What a message is about. */
enum class MsgType {
    /** Text to read. */
    TEXT,

    /** The room's mic seats changed: fetch them again. */
    REFRESH_MIC
}

/** A message's payload: its kind, room, text and the users it names. */
class CustomBean(
    var type: MsgType? = null,
    var roomId: String? = null,
    var content: String? = null,
    var sender: UserInfo? = null,
    var receiver: UserInfo? = null,
    /** The text of mine that this message answers. */
    var preTextMsg: String? = null,
    var extra: String? = null
)

/** A one-to-one chat message: the sender's user id, seconds since 1970, and whether the peer read it. */
open class C2CMsgBean(val sender: String, val time: Long, val isRead: Boolean, val customBean: CustomBean) {
    /**
     * Read from the payload on each access; it is null when the sender or the sender's face is
     * null.
     */
    val face: String? get() = customBean.sender?.face
}
