package com.quararen.base.prefs

import android.content.Context
import com.quararen.ut.AppContext

/** Small settings of this device's user, kept in SharedPreferences. */
object UserPreferences {
    private fun prefs() = AppContext.getContext().getSharedPreferences("user_prefs", Context.MODE_PRIVATE)

    /** Whether the privacy dialog still shows at the login page. */
    @JvmStatic
    fun shouldShowPrivacyDialog() = prefs().getBoolean("show_privacy_dialog", true)

    @JvmStatic
    fun setShowPrivacyDialog(show: Boolean) = prefs().edit().putBoolean("show_privacy_dialog", show).apply()
}
