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
        var answer: LoginModel? = null
        try {
            answer = getApiService(LoginApi::class.java)
                .login(type, phone, pwd, vcode, face, openId, unionId, gender, nickName)
        } finally {
            loginResult.value = answer
        }
    }

    /** Signs in on the platform, then logs in with that identity; a cancelled sign-in fails the login. */
    fun thirdPartyLogin(channel: ShareChannel) {
        val type = if (channel == ShareChannel.QQ) "4" else "3"
        UMShareAPI.get(getApplication()).getPlatformInfo(ActivityStack.getInstance().top(), channel.platform,
            object : UMShareAPI.UMAuthListener {
                override fun onComplete(platform: String, data: Map<String, String>) {
                    login(type, "", "", "", data["iconurl"] ?: "", data["uid"] ?: "", data["unionid"] ?: "",
                        data["gender"] ?: "", data["name"] ?: "")
                }

                override fun onCancel(platform: String) {
                    loginResult.value = null
                }
            })
    }
}
