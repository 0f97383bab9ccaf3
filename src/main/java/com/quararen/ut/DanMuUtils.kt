/*
 * Reads the width from the system display metrics on first use and reuses that value afterwards,
 * for both getScreenWidth and getScrollDistance; warmUp just makes the first read early.
 */
package com.quararen.ut

import android.content.res.Resources

/** Screen measures for the danmu (scrolling comment) views. */
object DanMuUtils {
    private var screenWidth = 0

    @JvmStatic
    fun getScreenWidth(): Int {
        if (screenWidth == 0) screenWidth = Resources.getSystem().displayMetrics.widthPixels
        return screenWidth
    }

    /** A danmu starts one screen width to the right and runs until it has left the screen. */
    @JvmStatic
    fun getScrollDistance(): Int = getScreenWidth()

    /** Reads the screen measures ahead of the first danmu. */
    @JvmStatic
    fun warmUp() {
        getScreenWidth()
    }
}
