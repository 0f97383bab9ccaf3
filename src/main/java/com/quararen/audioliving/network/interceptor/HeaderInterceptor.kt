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
import k.f0
import k.x

class HeaderInterceptor :
    x {
    /**
     * These values are computed once per interceptor instance, on first use, and then reused.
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
    override fun intercept(chain: x.a): f0 {
        val req = chain.S()
        val builder = req.g()
        val deviceModel = OsInfoUtil.getPhoneModel()
        builder.a("DEVICE", deviceModel)
        val appVersion = this.appVersion
        builder.a("version", appVersion)
        //UID用户ID
        builder.a("uid", UserHolder.account.getUserId())
        //OS 手机操作系统
        builder.a("OS", "Android ${Build.VERSION.RELEASE}")
        //channel 渠道号
        builder.a("channel", channel)
        builder.a("Appid", "16")
        //UUID
        builder.a("device_id", uuid)
        //当前时间戳
        val time = (System.currentTimeMillis() / 1000).toString()
        builder.a("time", time)

        var request = builder.a()
        val paramsMap = HashMap<String, String>()
        // token is added only when the stored token is non-empty. An empty map is still passed to
        // ParamsContext.
        if (!TextUtils.isEmpty(UserHolder.account.getToken())) {
            paramsMap.put("token", UserHolder.account.getToken())
        }
        request = ParamsContext(request, paramsMap).inRequest
        return chain.a(request)
    }
}
