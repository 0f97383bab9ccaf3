/*
 * Answer of UserService.getMatchUser; unset text fields stay null and age stays 0.
 */
package com.quararen.base.been

/** The user a match found. */
class MatchUserInfoBean {
    var user_id: String? = null
    var nickname: String? = null
    var face: String? = null
    var age = 0
}
