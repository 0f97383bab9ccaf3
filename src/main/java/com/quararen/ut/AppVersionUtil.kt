/*
 * Looks up this package's own info with flags 0 and gives an empty string when versionName is
 * null.
 */
package com.quararen.ut

import android.content.Context

object AppVersionUtil {
    /** The app's version name from its manifest. */
    @JvmStatic
    fun getAppVersion(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
