/*
 * Responses of any status return at once; only an IOException leads to another try.
 */
package com.quararen.renovace2.interceptor

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/** Sends a request again, up to [retries] more times, while it fails with an I/O error. */
class RetryInterceptor(private val retries: Int = 2) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var attempt = 0
        while (true) {
            try {
                return chain.proceed(request)
            } catch (e: IOException) {
                // With the default 2, the first two failures retry and the third rethrows, so
                // three tries in all; 0 means no retry.
                if (++attempt > retries) throw e
            }
        }
    }
}
