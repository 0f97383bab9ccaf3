package com.hapi.asbroom.audiolive

import com.quararen.base.been.ChatRoomInfo

/** The voice room the user is in. */
object AudioRoomManager {
    /** The open room's session, null while no room page is open. */
    var roomSession: ChatRoomInfo? = null
}
