/*
 * View model that requests a verification text through LoginApi and reports the result to a
 * callback.
 */
package com.quararen.base.commonbz

import android.app.Application
import android.os.Bundle
import com.hipi.vm.BaseViewModel
import com.hipi.vm.LifeCircleCallBack
import com.quararen.base.ext.getApiService
import com.quararen.base.ext.launch
import com.quararen.base.service.api.LoginApi

class SendCodeVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    /** Asks the server to text a code to [phone] ([type] 1: login); [callBack] gets the server's message. */
    fun sendCode(phone: String, type: Int, callBack: LifeCircleCallBack<String>) = launch {
        // runCatching keeps the failure away from launch, so it is toasted exactly once, here. A
        // type of 1 is sent as "1".
        runCatching { getApiService(LoginApi::class.java).sendCode(phone, type.toString()) }
            .onSuccess(callBack::onSuccess)
            .onFailure { callBack.onFailure(it); toast(it.message) }
    }
}
