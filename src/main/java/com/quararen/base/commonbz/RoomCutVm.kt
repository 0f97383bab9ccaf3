/*
 * View model that asks the server once which home tab comes first.
 */
package com.quararen.base.commonbz

import android.app.Application
import android.os.Bundle
import com.hipi.vm.BaseViewModel
import com.hipi.vm.LifeCircleCallBack
import com.quararen.audioliving.fragment.HomeChildFragment
import com.quararen.base.ext.getApiService
import com.quararen.base.ext.launch
import com.quararen.base.service.api.ChatApi

class RoomCutVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    /** Tells once whether the home tabs swap: the server's home configuration lists the voice page first. */
    fun observe(callBack: LifeCircleCallBack<Boolean>) {
        launch {
            // Only the first entry counts, and an empty list gives false. A failed request is only
            // toasted and gets no callback.
            callBack.onSuccess(getApiService(ChatApi::class.java).getDeployList("0").firstOrNull() == HomeChildFragment.TAG_VOICE)
        }
    }
}
