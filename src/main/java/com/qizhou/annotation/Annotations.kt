package com.qizhou.annotation

/** Marks a plain API method: its answer comes from the network only. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class AutoApi

/** Where a cached API method takes its answer from. */
enum class FetchStrategy {
    /** The network first; the last good answer when the network call fails. */
    Both
}

/** Keeps the method's last good answer in SharedPreferences, used as [fetchStrategy] says. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class SpCache(val fetchStrategy: FetchStrategy)
