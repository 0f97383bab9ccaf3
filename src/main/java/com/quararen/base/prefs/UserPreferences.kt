/*
 * Reads and writes single keys in the "user_prefs" file, which is separate from the file that
 * UserHolder keeps the login in. Every write uses apply(), so the value is in memory at once and
 * reaches disk later.
 */
package com.quararen.base.prefs

import android.content.Context
import com.quararen.ut.AppContext

/** Small settings of this device's user, kept in SharedPreferences. */
object UserPreferences {
    /**
     * Looked up on each call; Android keeps one SharedPreferences instance per file name, so this
     * lookup is cheap.
     */
    private fun prefs() = AppContext.getContext().getSharedPreferences("user_prefs", Context.MODE_PRIVATE)

    /** Whether the privacy dialog still shows at the login page. */
    @JvmStatic
    fun shouldShowPrivacyDialog() = prefs().getBoolean("show_privacy_dialog", true)

    /**
     * Passing false stops the privacy dialog for good, because shouldShowPrivacyDialog reads true
     * only until this key is written.
     */
    @JvmStatic
    fun setShowPrivacyDialog(show: Boolean) = prefs().edit().putBoolean("show_privacy_dialog", show).apply()

    /** The server's youth-mode password status: 1 when a password is set. */
    fun savePasswordStatus(status: Int) = prefs().edit().putInt("young_pwd", status).apply()

    /** Whether the user turned the Mine page's dialogs off for good. */
    fun isDialogDismissed() = prefs().getBoolean("dialog_dismissed", false)

    /**
     * Reads 0 until a time has been saved.
     */
    fun getLastYoungDialogTime() = prefs().getLong("last_young_dialog_time", 0)

    fun saveLastYoungDialogTime(time: Long) = prefs().edit().putLong("last_young_dialog_time", time).apply()

    /**
     * Reads 0 until a time has been saved.
     */
    fun getLastSignTime() = prefs().getLong("last_sign_time", 0)

    fun saveLastSignTime(time: Long) = prefs().edit().putLong("last_sign_time", time).apply()
}
