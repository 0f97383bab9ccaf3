/*
 * Lets services declare Call<Data> while the server wraps every answer in an envelope. get asks
 * Retrofit to parse Envelope<Data> and wraps the raw call in ApiCall. Both execute and enqueue
 * pass the answer through unwrap, which checks the envelope code, and then through orCached. On
 * any failure, orCached can fall back to the last good answer kept in provider.cache under a key
 * made from the request.
 */
package com.quararen.audioliving.network

import com.google.gson.reflect.TypeToken
import com.qizhou.annotation.FetchStrategy
import com.qizhou.annotation.SpCache
import com.quararen.renovace2.ApiFactoryProvider
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okio.Buffer
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/** A failed code in the server's envelope; the message is the server's. */
class ApiException(val code: Int, msg: String?) : RuntimeException(msg)

/** The server's envelope around every answer. */
private class Envelope<T>(val code: Int, val msg: String?, val data: T?)

/**
 * Reads each answer out of the envelope {"code","msg","data"}: code 200 gives data, any other code
 * fails with [ApiException]. Methods marked @SpCache(fetchStrategy = Both) keep their last good
 * answer and give it back when the call fails.
 */
class ApiCallAdapterFactory(private val provider: ApiFactoryProvider) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Other return types get null, which lets Retrofit try its other adapter factories.
        if (getRawType(returnType) != Call::class.java) return null
        // E.g. Call<List<String>> gives List<String>, and Retrofit then parses the body as
        // Envelope<List<String>>.
        val dataType = getParameterUpperBound(0, returnType as ParameterizedType)
        // Without @SpCache(Both), the call neither stores answers nor falls back.
        val cached = annotations.any { it is SpCache && it.fetchStrategy == FetchStrategy.Both }
        return object : CallAdapter<Envelope<Any?>, Call<Any?>> {
            override fun responseType(): Type = TypeToken.getParameterized(Envelope::class.java, dataType).type
            override fun adapt(call: Call<Envelope<Any?>>): Call<Any?> = ApiCall(call, dataType, cached)
        }
    }

    private inner class ApiCall(
        private val raw: Call<Envelope<Any?>>, private val dataType: Type, private val cached: Boolean
    ) : Call<Any?> {

        /**
         * A network failure and a bad envelope both go through deliver, so each can use the
         * fallback and the caller gets exactly one callback.
         */
        override fun enqueue(callback: Callback<Any?>) = raw.enqueue(object : Callback<Envelope<Any?>> {
            override fun onResponse(call: Call<Envelope<Any?>>, response: Response<Envelope<Any?>>) =
                deliver(callback) { unwrap(response) }

            override fun onFailure(call: Call<Envelope<Any?>>, t: Throwable) = deliver(callback) { throw t }
        })

        override fun execute(): Response<Any?> = orCached { unwrap(raw.execute()) }

        private fun deliver(callback: Callback<Any?>, answer: () -> Response<Any?>) {
            val response = try {
                orCached(answer)
            } catch (t: Throwable) {
                // Returning here keeps a failed call from also reaching onResponse.
                return callback.onFailure(this, t)
            }
            callback.onResponse(this, response)
        }

        /** The answer, or when it fails and the method keeps one, the last good answer. */
        private fun orCached(answer: () -> Response<Any?>): Response<Any?> = try {
            answer()
        } catch (t: Throwable) {
            // With caching off, or with nothing stored yet, the original error is rethrown
            // unchanged.
            val json = (if (cached) provider.cache.getString(key(), null) else null) ?: throw t
            Response.success(provider.gson.fromJson<Any?>(json, dataType))
        }

        private fun unwrap(response: Response<Envelope<Any?>>): Response<Any?> {
            // Retrofit leaves the body null for non-2xx statuses, and those fail here as
            // HttpException carrying that status.
            val body = response.body() ?: throw HttpException(response)
            if (body.code != 200) throw ApiException(body.code, body.msg)
            // Stored only after code 200; a null data is stored as JSON null and comes back as
            // null.
            if (cached) provider.cache.edit().putString(key(), provider.gson.toJson(body.data)).apply()
            return Response.success(body.data, response.raw())
        }

        /** The same request (address and form fields) gives the same key. */
        private fun key(): String = raw.request().let { r: Request ->
            r.method() + " " + r.url() + " " + Buffer().also { r.body()?.writeTo(it) }.readUtf8()
        }

        override fun isExecuted() = raw.isExecuted
        override fun cancel() = raw.cancel()
        override fun isCanceled() = raw.isCanceled
        /**
         * The clone keeps dataType and the caching flag, so it unwraps and falls back like the
         * original.
         */
        override fun clone(): Call<Any?> = ApiCall(raw.clone(), dataType, cached)
        override fun request(): Request = raw.request()
        override fun timeout(): Timeout = raw.timeout()
    }
}
