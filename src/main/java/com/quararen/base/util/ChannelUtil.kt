/*
 * Reads one meta-data string from the app's own manifest; missing meta-data, a missing key or a
 * non-string value all give "".
 */
package com.quararen.base.util

import android.content.Context
import android.content.pm.PackageManager

object ChannelUtil {
    /** The distribution channel, from the manifest's UMENG_CHANNEL meta-data. */
    @JvmStatic
    fun getChannel(context: Context): String = context.packageManager
        .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData?.getString("UMENG_CHANNEL") ?: ""
}
