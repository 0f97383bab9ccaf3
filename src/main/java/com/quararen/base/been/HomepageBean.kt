package com.quararen.base.been

/** The home feed's users. */
class HomepageBean {
    var users: List<UsersBean> = ArrayList()

    class UsersBean {
        var face: String? = null
        var signature: String? = null
    }
}
