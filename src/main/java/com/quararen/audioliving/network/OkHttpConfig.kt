/*
 * Supplies HttpConfig with the base URL from EnvironmentConfig, one call adapter factory, and the
 * OkHttp client. okHttpClient adds the common, header and retry interceptors in that order.
 * Between them it applies the proxy choice and the customizeBuilder hook. It then sets SSL from
 * certificates(), connection retries and a 5-second connect timeout. Finally it hands the builder
 * to the instrumentation, which returns the built client.
 */
package com.quararen.audioliving.network

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation
import com.quararen.audioliving.AppConfig
import com.quararen.audioliving.network.interceptor.HeaderInterceptor
import com.quararen.base.config.EnvironmentConfig
import com.quararen.renovace2.ApiFactoryProvider
import com.quararen.renovace2.config.HttpConfig
import com.quararen.renovace2.ssl.SslSocketFactories
import com.quararen.renovace2.interceptor.CommonInterceptor
import com.quararen.renovace2.interceptor.RetryInterceptor
import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.CallAdapter

@NBSInstrumented
class OkHttpConfig : HttpConfig() {

    override fun baseUrl(): String {
        return EnvironmentConfig.getInstance().HOST_CONFIG
    }

    /**
     * Hook called after the header interceptor and before the retry interceptor, so interceptors
     * added here run between them. It is not open, so a subclass cannot override it.
     */
    fun customizeBuilder(clientBuilder: OkHttpClient.Builder) {

    }

    override fun callAdapterFactories(): MutableList<CallAdapter.Factory> {
        val factories = mutableListOf<CallAdapter.Factory>()
        factories.add(ApiCallAdapterFactory(ApiFactoryProvider.create()))
        return factories;
    }

    override fun okHttpClient(): OkHttpClient {
        val okHttpClientBuilder = OkHttpClient.Builder()
        //通用参数
        okHttpClientBuilder.addInterceptor(CommonInterceptor())
        okHttpClientBuilder.addInterceptor(HeaderInterceptor())
        // When useProxy is false the client bypasses any system proxy; otherwise OkHttp's default
        // proxy selection applies.
        if (!AppConfig.useProxy) {
            okHttpClientBuilder.proxy(Proxy.NO_PROXY)
        }
        customizeBuilder(okHttpClientBuilder)
        // Application interceptors run in the order added, so retries see the request after
        // CommonInterceptor and HeaderInterceptor have changed it.
        okHttpClientBuilder.addInterceptor(RetryInterceptor())
        val ssl = SslSocketFactories.create(certificates())
        okHttpClientBuilder.sslSocketFactory(ssl.sslSocketFactory, ssl.trustManager)
        okHttpClientBuilder.retryOnConnectionFailure(true)
        // Only the connect timeout is set; read and write timeouts keep OkHttp's defaults.
        okHttpClientBuilder.connectTimeout(5000, TimeUnit.MILLISECONDS)
        return NBSOkHttp3Instrumentation.builderInit(okHttpClientBuilder)
    }
}
