package com.hapi.asbroom.audiolive

import com.hapi.asbroom.d
import com.quararen.base.been.ChatRoomInfo

/** The voice room the user is in. */
object AudioRoomManager {
    /** [d.status_default] while the user is in no room. */
    var roomStatus = d.status_default
        private set

    /** The open room's session, null while no room page is open; it sets [roomStatus]. */
    var roomSession: ChatRoomInfo? = null
        set(value) {
            field = value
            roomStatus = if (value == null) d.status_default else d.status_in_room
        }
}
