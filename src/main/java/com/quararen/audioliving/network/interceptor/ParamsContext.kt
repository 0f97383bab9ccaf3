/*
 * Returns a copy of a request with extra parameters added; an empty map returns the request
 * itself.
 */
package com.quararen.audioliving.network.interceptor

import okhttp3.FormBody
import okhttp3.Request

/** [request] with [params] added: to the form body of a form POST, to the query of anything else. */
class ParamsContext(private val request: Request, private val params: Map<String, String>) {

    val inRequest: Request
        get() {
            if (params.isEmpty()) return request
            val body = request.body()
            val builder = request.newBuilder()
            if (request.method() == "POST" && body is FormBody) {
                val form = FormBody.Builder()
                // Existing fields are copied with addEncoded so they are not encoded twice; the
                // new params go through add, which encodes them.
                for (i in 0 until body.size()) form.addEncoded(body.encodedName(i), body.encodedValue(i))
                params.forEach { (k, v) -> form.add(k, v) }
                builder.post(form.build())
            } else {
                // A POST with a non-form body also lands here and keeps its body; e.g. a URL
                // ending ?a=1 plus t=2 gives ?a=1&t=2.
                builder.url(request.url().newBuilder().apply { params.forEach { (k, v) -> addQueryParameter(k, v) } }.build())
            }
            return builder.build()
        }
}
