/*
 * Returns Build.MODEL, the device model name as its maker set it.
 */
package com.quararen.ut

import android.os.Build

object OsInfoUtil {
    @JvmStatic
    fun getPhoneModel(): String = Build.MODEL
}
