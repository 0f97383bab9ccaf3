/*
 * Wraps result lambdas so that answers are dropped unless the bound lifecycle is STARTED or
 * RESUMED when they arrive; with no failure lambda, failures are dropped too. The state is checked
 * at delivery, not when the callback is made.
 */
package com.hipi.vm

import androidx.lifecycle.Lifecycle

/**
 * A result callback bound to a lifecycle: it delivers only while the lifecycle is at least
 * started, so a late answer never reaches a stopped or destroyed screen.
 */
open class LifeCircleCallBack<T>(
    private val lifecycle: Lifecycle,
    private val success: (T) -> Unit,
    private val failure: ((Throwable) -> Unit)?
) {
    /** A trailing lambda is the success side: `LifeCircleCallBack(lifecycle) { … }`. */
    constructor(lifecycle: Lifecycle, success: (T) -> Unit) : this(lifecycle, success, null)

    open fun onSuccess(t: T) {
        if (isActive()) success(t)
    }

    open fun onFailure(e: Throwable) {
        if (isActive()) failure?.invoke(e)
    }

    private fun isActive() = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}
