/*
 * Two thin wrappers over UserService: each request runs in launch and its decoded answer goes
 * straight to the callback. Neither catches, so callbacks see only successful replies.
 */
package com.quararen.user

import android.app.Application
import android.os.Bundle
import com.hipi.vm.BaseViewModel
import com.hipi.vm.LifeCircleCallBack
import com.quararen.base.been.BaseBean
import com.quararen.base.been.SignatureBean
import com.quararen.base.ext.getApiService
import com.quararen.base.ext.launch
import com.quararen.base.service.user.UserService

class MineVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    /** Checks the youth-mode password; a wrong one is toasted and the callback is not called. */
    fun verifyPassword(password: String, callBack: LifeCircleCallBack<BaseBean>) {
        // The password is sent exactly as given, with no trimming or empty check before the
        // request.
        launch { callBack.onSuccess(getApiService(UserService::class.java).verifyYoungPwd(password)) }
    }

    /** Signs the user in for today and gives the week's sign-in state. */
    fun fetchSignature(callBack: LifeCircleCallBack<SignatureBean>) {
        launch { callBack.onSuccess(getApiService(UserService::class.java).signature()) }
    }
}
