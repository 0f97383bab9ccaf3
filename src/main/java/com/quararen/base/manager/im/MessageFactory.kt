/*
 * Lets callers, Java ones included, build a CustomBean by passing every field in order; each
 * argument maps one to one onto CustomBean's constructor.
 */
package com.quararen.base.manager.im

import com.quararen.base.been.UserInfo
import com.quararen.base.been.im.CustomBean
import com.quararen.base.been.im.MsgType

object MessageFactory {
    /** A payload for [ImManager]; [roomId] is null outside a room. */
    fun createMessage(
        type: MsgType, roomId: String?, content: String?, sender: UserInfo?,
        receiver: UserInfo?, preTextMsg: String?, extra: String?
    ) = CustomBean(type, roomId, content, sender, receiver, preTextMsg, extra)
}
