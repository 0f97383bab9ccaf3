/*
 * One shared instance serves as the lifecycle callbacks: creation adds an activity and destruction
 * removes it. add skips an activity already listed, so one added by both setup and its created
 * callback appears once.
 */
package com.quararen.ut.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** The app's open activities, oldest first, once [com.quararen.ut.ActivityUtil.setup] has run. */
class ActivityStack private constructor() : Application.ActivityLifecycleCallbacks {
    /**
     * Entries leave only through onActivityDestroyed, so finishAll iterates a copy made by
     * activities + activity, and the list empties only as each destroy arrives.
     */
    private val activities = ArrayList<Activity>()

    companion object {
        private val INSTANCE = ActivityStack()

        @JvmStatic
        fun getInstance() = INSTANCE
    }

    fun add(activity: Activity) {
        if (activity !in activities) activities.add(activity)
    }

    /** The newest open activity. */
    fun top() = activities.lastOrNull()

    /** Finishes every open activity and [activity]. */
    fun finishAll(activity: Activity) {
        (activities + activity).forEach { it.finish() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = add(activity)
    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
