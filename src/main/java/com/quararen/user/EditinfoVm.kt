/*
 * A single-call view model: the request runs inside launch and the server's BaseBean goes straight
 * to the callback's onSuccess.
 */
package com.quararen.user

import android.app.Application
import android.os.Bundle
import com.hipi.vm.BaseViewModel
import com.hipi.vm.LifeCircleCallBack
import com.quararen.base.been.BaseBean
import com.quararen.base.been.UserInfo
import com.quararen.base.ext.getApiService
import com.quararen.base.ext.launch
import com.quararen.base.service.user.UserService

class EditinfoVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    /** Saves the user's editable fields (nickname, face, gender, city) on the server. */
    fun saveUserInfo(user: UserInfo, callBack: LifeCircleCallBack<BaseBean>) {
        // Nothing is caught here, so the callback hears only of success and a failure is left to
        // launch.
        launch {
            callBack.onSuccess(getApiService(UserService::class.java).saveUserInfo(user.nickname, user.face, user.gender, user.city))
        }
    }
}
