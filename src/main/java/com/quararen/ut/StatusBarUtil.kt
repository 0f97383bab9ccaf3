/*
 * Sets or clears only the light-status-bar bit in the decor view's system UI flags, keeping every
 * other bit as it was.
 */
package com.quararen.ut

import android.app.Activity
import android.view.View

object StatusBarUtil {
    /** Dark status-bar icons for a light page when [light], light icons otherwise. */
    @JvmStatic
    fun setLightMode(activity: Activity, light: Boolean) {
        val decor = activity.window.decorView
        val flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decor.systemUiVisibility = if (light) decor.systemUiVisibility or flag else decor.systemUiVisibility and flag.inv()
    }
}
