/*
 * Logs in through LoginApi and posts each attempt's answer on `loginResult`. It also runs a
 * third-party sign-in through UMShareAPI. That sign-in does not log in by itself. It posts the
 * login type and the platform's data map on `platformIdentity`, and a cancelled sign-in posts null
 * on `loginResult`. `phoneLoginType` and `idLoginType` give the type numbers 1 and 2;
 * `thirdPartyLogin` uses 3 and 4.
 */
package com.quararen.login

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.hipi.vm.BaseViewModel
import com.quararen.base.been.LoginModel
import com.quararen.base.ext.getApiService
import com.quararen.base.ext.launch
import com.quararen.base.service.api.LoginApi
import com.quararen.share.ShareChannel
import com.quararen.ut.activity.ActivityStack
import com.umeng.socialize.UMShareAPI

class LoginVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    private val loginResult = MutableLiveData<LoginModel>()

    /** Each login's answer: the login, or null when it failed. */
    fun loginResult(): LiveData<LoginModel> = loginResult

    fun phoneLoginType() = 1

    fun idLoginType() = 2

    fun login(type: String, phone: String, pwd: String, vcode: String, face: String, openId: String,
              unionId: String, gender: String, nickName: String) = launch {
        // Stays null if the call throws, so a failed login posts null.
        var answer: LoginModel? = null
        try {
            answer = getApiService(LoginApi::class.java)
                .login(type, phone, pwd, vcode, face, openId, unionId, gender, nickName)
        } finally {
            // `finally` posts even when the call throws, so observers get one answer per attempt.
            // The exception still leaves the coroutine afterwards.
            loginResult.value = answer
        }
    }

    private val platformIdentity = MutableLiveData<Pair<Int, Map<String, String>>>()

    /** Each platform sign-in's login type and identity (uid, unionid, gender, name, iconurl), for the page to log in with. */
    fun platformIdentity(): LiveData<Pair<Int, Map<String, String>>> = platformIdentity

    /** Signs in on the platform and hands on its identity; a cancelled sign-in fails the login. */
    fun thirdPartyLogin(channel: ShareChannel) {
        // QQ gets login type 4, every other channel 3.
        val type = if (channel == ShareChannel.QQ) 4 else 3
        // The platform's sign-in is started from the top activity in ActivityStack.
        UMShareAPI.get(getApplication()).getPlatformInfo(ActivityStack.getInstance().top(), channel.platform,
            object : UMShareAPI.UMAuthListener {
                override fun onComplete(platform: String, data: Map<String, String>) {
                    // The platform's map is passed on as received, paired with the login type.
                    platformIdentity.value = type to data
                }

                override fun onCancel(platform: String) {
                    // A cancel reaches `loginResult` observers the same way a failed login does.
                    loginResult.value = null
                }
            })
    }
}
