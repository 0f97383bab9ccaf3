/*
 * Keeps the login in memory and in the "user" preferences file. saveLoginInfo and saveUserInfo
 * update the fields and then write all three, and restore reads them back. Until restore runs, the
 * id and token are "". The luck-coin and diamond totals live only in memory and are never written.
 */
package com.quararen.base.user

import android.content.Context
import com.google.gson.Gson
import com.quararen.base.been.LoginModel
import com.quararen.base.been.UserInfo
import com.quararen.ut.AppContext

/**
 * The signed-in account. [AccountInfo] holds it, kept in SharedPreferences and read back by
 * [AccountInfo.restore] when the app starts; [account] is the same holder.
 */
object UserHolder {
    val account get() = AccountInfo

    @JvmStatic
    fun getUserId() = AccountInfo.getUserId()

    @JvmStatic
    fun getToken() = AccountInfo.getToken()

    object AccountInfo {
        private val gson = Gson()
        private var uid = ""
        private var token = ""
        private var userInfo: UserInfo? = null

        /** Luck-coin and diamond totals as last known here; exchanges move them locally. */
        var accountLuckCoin = 0
        var accountBalance = 0

        /** The holder of the cached totals. */
        @JvmStatic
        fun getInstance() = this

        /** The user id, "" when nobody is signed in. */
        @JvmStatic
        fun getUserId() = uid

        /** The session token, "" when nobody is signed in. */
        @JvmStatic
        fun getToken() = token

        @JvmStatic
        fun getUserInfo() = userInfo

        @JvmStatic
        fun saveLoginInfo(login: LoginModel) {
            // A null uid or token is stored as "", so the getters never return null.
            uid = login.uid ?: ""
            token = login.token ?: ""
            userInfo = login.user_info
            // The fields change first, so the getters see the new login at once while apply()
            // writes it later.
            save()
        }

        @JvmStatic
        fun saveUserInfo(user: UserInfo) {
            // Only the profile changes; the id and token stay as they were saved.
            userInfo = user
            save()
        }

        /** Reads back the saved login; the totals start again from 0. */
        @JvmStatic
        fun restore() {
            val prefs = prefs()
            // A missing key gives the "" default, which reads as nobody being signed in.
            uid = prefs.getString("uid", "")!!
            token = prefs.getString("token", "")!!
            // Gson gives null for a missing key and also for the "null" text that save writes when
            // userInfo is null.
            userInfo = gson.fromJson(prefs.getString("user_info", null), UserInfo::class.java)
            accountLuckCoin = 0
            accountBalance = 0
        }

        // The whole profile is stored as one JSON string, so new UserInfo fields need no key of
        // their own here.
        private fun save() = prefs().edit().putString("uid", uid).putString("token", token)
            .putString("user_info", gson.toJson(userInfo)).apply()

        private fun prefs() = AppContext.getContext().getSharedPreferences("user", Context.MODE_PRIVATE)
    }
}
