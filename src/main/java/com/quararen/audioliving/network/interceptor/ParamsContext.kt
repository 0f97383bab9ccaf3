package com.quararen.audioliving.network.interceptor

import k.d0
import okhttp3.FormBody

/** [request] with [params] added: to the form body of a form POST, to the query of anything else. */
class ParamsContext(private val request: d0, private val params: Map<String, String>) {

    val inRequest: d0
        get() {
            if (params.isEmpty()) return request
            val r = request.raw
            val body = r.body()
            val builder = r.newBuilder()
            if (r.method() == "POST" && body is FormBody) {
                val form = FormBody.Builder()
                for (i in 0 until body.size()) form.addEncoded(body.encodedName(i), body.encodedValue(i))
                params.forEach { (k, v) -> form.add(k, v) }
                builder.post(form.build())
            } else {
                builder.url(r.url().newBuilder().apply { params.forEach { (k, v) -> addQueryParameter(k, v) } }.build())
            }
            return d0(builder.build())
        }
}
