package com.hapi.asbroom

/** A voice-room session's state. */
enum class RoomStatus { status_default, status_in_room }
