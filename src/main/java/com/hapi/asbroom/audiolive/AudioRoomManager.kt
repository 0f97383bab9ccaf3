/*
 * Keeps the single open room session for the whole app. roomStatus has a private setter, so
 * assigning roomSession is the only way it changes, and null means no room.
 */
package com.hapi.asbroom.audiolive

import com.hapi.asbroom.RoomStatus
import com.quararen.base.been.ChatRoomInfo

/** The voice room the user is in. */
object AudioRoomManager {
    /** [RoomStatus.status_default] while the user is in no room. */
    var roomStatus = RoomStatus.status_default
        private set

    /** The open room's session, null while no room page is open; it sets [roomStatus]. */
    var roomSession: ChatRoomInfo? = null
        set(value) {
            field = value
            roomStatus = if (value == null) RoomStatus.status_default else RoomStatus.status_in_room
        }
}
