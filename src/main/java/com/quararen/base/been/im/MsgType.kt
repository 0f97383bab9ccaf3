package com.quararen.base.been.im

/** What a message is about. */
enum class MsgType {
    /** The room's mic seats changed: fetch them again. */
    REFRESH_MIC
}
