package com.quararen.base.commonbz

import android.app.Application
import android.os.Bundle
import com.hipi.vm.BaseViewModel
import com.hipi.vm.LifeCircleCallBack
import com.quararen.base.been.BaseBean
import com.quararen.base.ext.getApiService
import com.quararen.base.ext.launch
import com.quararen.base.service.user.UserService

class UserVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    /** Blocks [uid] ([roomId] "" outside a room); a failure is toasted. */
    fun blockUser(roomId: String, uid: String, callBack: LifeCircleCallBack<BaseBean>) = launch {
        callBack.onSuccess(getApiService(UserService::class.java).blockUser(roomId, uid))
    }
}
