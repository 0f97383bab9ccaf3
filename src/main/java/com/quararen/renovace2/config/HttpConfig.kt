/*
 * Subclasses supply the base URL, the OkHttp client and the call adapter factories. init swaps in
 * a config and drops any Retrofit built earlier. retrofit builds one from the current config,
 * adding Gson conversion and the factories in list order, then reuses it.
 */
package com.quararen.renovace2.config

import java.io.InputStream
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** What the app's Retrofit is built from; [init] chooses the config, [retrofit] builds on first use. */
abstract class HttpConfig {

    abstract fun baseUrl(): String

    abstract fun callAdapterFactories(): MutableList<CallAdapter.Factory>

    abstract fun okHttpClient(): OkHttpClient

    /** Certificates to trust; empty means the system's trusted authorities. */
    open fun certificates(): Array<InputStream> = emptyArray()

    companion object {
        private var config: HttpConfig? = null
        private var built: Retrofit? = null

        @JvmStatic
        fun init(config: HttpConfig) {
            this.config = config
            built = null
        }

        // Before any init, config!! throws NullPointerException; the subclass methods run only on
        // the first call after each init.
        @JvmStatic
        fun retrofit(): Retrofit = built ?: config!!.let { c ->
            Retrofit.Builder().baseUrl(c.baseUrl()).client(c.okHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .apply { c.callAdapterFactories().forEach { addCallAdapterFactory(it) } }
                .build().also { built = it }
        }
    }
}
