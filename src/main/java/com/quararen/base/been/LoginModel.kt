package com.quararen.base.been

/** The answer to a login. */
class LoginModel(var uid: String? = null, var token: String? = null, var user_info: UserInfo? = null)
