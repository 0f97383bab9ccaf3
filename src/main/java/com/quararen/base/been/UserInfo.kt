/*
 * The profile that getUserInfo returns and LoginModel carries. UserHolder saves it as Gson JSON,
 * so renaming a field here drops its saved value at the next restore.
 */
package com.quararen.base.been

/** A user as the server describes one. */
class UserInfo {
    var user_id: String? = null
    var nickname: String? = null
    var face: String? = null
    var gender = 0
    var good_number: String? = null
    var good_number_state = 0
    var legend = 0
    var rank_id = 0
    /** 0 none, 1 under review, 2 verified. */
    var identify_status = 0
    var young_pwd = 0
    var fans_count: String? = null
    var follower_count: String? = null
    var city: String? = null
    var room_id: String? = null
    var radio_room_id: String? = null
    var welfare_url: String? = null
    var anchor_url: String? = null
    var seat_frame: String? = null
    var effects = 0
    var effects_head: String? = null
    var effects_body: String? = null
    /**
     * Null when the answer has no wealth_level object, so grade must be read through a safe call.
     */
    var wealth_level: WealthLevel? = null

    class WealthLevel {
        var grade = 0
    }
}
