package com.quararen.base.been.im

/** The kinds of IM message. */
enum class MsgType {
    /** A text said in a room. */
    TEXT
}
