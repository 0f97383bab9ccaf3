package com.quararen.renovace2.interceptor

import java.io.IOException
import k.f0
import k.x

/** Sends a request again, up to [retries] more times, while it fails with an I/O error. */
class RetryInterceptor(private val retries: Int = 2) : x {
    override fun intercept(chain: x.a): f0 {
        val request = chain.S()
        var attempt = 0
        while (true) {
            try {
                return chain.a(request)
            } catch (e: IOException) {
                if (++attempt > retries) throw e
            }
        }
    }
}
