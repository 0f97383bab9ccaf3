/*
 * Holds conversation rows and system-message pages as mutable fields with defaults, so a fresh
 * bean reads empty user_id, stranger false, time 0 and status 0 (unread).
 */
package com.quararen.base.been

/** A conversation row: the peer as the server knows them and the latest message. */
class ConversationBean {
    var user_id = ""
    var nickname: String? = null
    var face: String? = null
    /** The signed-in user does not follow the peer. */
    var stranger = false
    var content: String? = null
    /** Seconds since 1970. */
    var time = 0L
}

/** A page of system messages. */
class MessageBean {
    var list: List<ListBean>? = null

    class ListBean {
        var title: String? = null
        var note: String? = null
        var date: String? = null
        /** The row shows [date] only when this is 0. */
        var number = 0
        /** 0 while unread. */
        var status = 0
        /** A route, URL-encoded; empty when the message links nowhere. */
        var url: String? = null
    }
}
