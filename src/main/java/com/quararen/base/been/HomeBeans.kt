/*
 * Holds pages of the home user list and the voice square. Every field starts non-null, so a fresh
 * bean reads empty text, 0 or room_id "0".
 */
package com.quararen.base.been

/** One page of the home user list; [offset] is where the next page starts. */
class HomepageBean {
    var users: List<UsersBean> = emptyList()
    /**
     * HomeChildFragment sends this back as the offset of its next load-more.
     */
    var offset = 0

    class UsersBean {
        var user_id = ""
        var nickname = ""
        var face = ""
        var gender = 0
        var age = 0
        var recommend = 0
        /** "0" when the user is in no room. */
        var room_id = "0"
        var room_type = 0
        var signature = ""
        var city = ""
        var state_text = ""
        var on_state = 0
    }
}

/** One page of the voice square. */
class HomeVoiceBean {
    var list: List<ListBean> = emptyList()

    class ListBean {
        var nickname = ""
        var icon = ""
        var background = ""
        var note = ""
        var audio_url = ""
    }
}
