/*
 * Copies each request with its Accept header set to application/json, replacing any value already
 * there, and sends the copy on.
 */
package com.quararen.renovace2.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/** Asks every server for JSON, the form all answers are read in. */
class CommonInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}
