/*
 * Adds device, app, user, channel and time headers to each request, then passes the request and an
 * optional token to ParamsContext before forwarding it. The device id, app version and channel are
 * computed once per interceptor instance, on first use. The uid, token and time are read again on
 * every request.
 */
package com.quararen.audioliving.network.interceptor

import android.os.Build
import android.text.TextUtils
import com.quararen.base.user.UserHolder
import com.quararen.base.util.ChannelUtil
import com.quararen.ut.AppContext
import com.quararen.ut.AppVersionUtil
import com.quararen.ut.OsInfoUtil
import java.io.IOException
import java.util.HashMap
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor :
    Interceptor {
    /**
     * UuidProvider is used as the lazy initializer, so it runs at most once, on the first
     * intercepted request.
     */
    private val uuid by lazy(UuidProvider)
    private val appVersion by lazy {
        AppVersionUtil.getAppVersion(
            AppContext.getContext())
    }
    private val channel by lazy {
        ChannelUtil.getChannel(AppContext.getContext())
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any existing value with the same name instead of adding a second one.
        val builder = chain.request().newBuilder()
        builder.header("DEVICE", OsInfoUtil.getPhoneModel())
        builder.header("version", appVersion)
        //UID用户ID
        builder.header("uid", UserHolder.account.getUserId())
        //OS 手机操作系统
        builder.header("OS", "Android ${Build.VERSION.RELEASE}")
        //channel 渠道号
        builder.header("channel", channel)
        builder.header("Appid", "16")
        //UUID
        builder.header("device_id", uuid)
        //当前时间戳
        builder.header("time", (System.currentTimeMillis() / 1000).toString())

        // The time header holds whole seconds, so 1234567890123 ms becomes "1234567890".
        var request = builder.build()
        val paramsMap = HashMap<String, String>()
        // The token is added only when it is neither null nor empty; otherwise ParamsContext
        // receives an empty map.
        if (!TextUtils.isEmpty(UserHolder.account.getToken())) {
            paramsMap.put("token", UserHolder.account.getToken())
        }
        // The request forwarded is the one ParamsContext returns, not the one built above.
        request = ParamsContext(request, paramsMap).inRequest
        return chain.proceed(request)
    }
}
