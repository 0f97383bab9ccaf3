/*
 * Keeps only applicationContext, so an activity passed in is not held; reading before setContext
 * throws, as the lateinit field is unset.
 */
package com.quararen.ut

import android.content.Context

/** The application context, set once by the Application when the app starts. */
object AppContext {
    private lateinit var context: Context

    @JvmStatic
    fun setContext(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun getContext(): Context = context
}
