package com.hapi.asbroom

/** A voice-room session's state. */
enum class d { status_default, status_in_room }
