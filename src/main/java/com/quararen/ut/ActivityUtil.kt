/*
 * Hooks the shared ActivityStack into the application's lifecycle callbacks and also adds the
 * calling activity directly.
 */
package com.quararen.ut

import android.app.Activity
import android.app.Application
import com.quararen.ut.activity.ActivityStack

object ActivityUtil {
    private var tracked: Application? = null

    /** From [activity] on, ActivityStack keeps the app's open activities. */
    @JvmStatic
    fun setup(activity: Activity) {
        val stack = ActivityStack.getInstance()
        // Registering once per application keeps repeated setup calls from doubling the callbacks.
        if (tracked !== activity.application) {
            tracked = activity.application
            activity.application.registerActivityLifecycleCallbacks(stack)
        }
        stack.add(activity)
    }
}
