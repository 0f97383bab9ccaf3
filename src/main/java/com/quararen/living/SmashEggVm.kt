/*
 * Sends a hammer purchase to ChatApi and gives the server's answer to the caller's callback.
 * `number` goes on as typed, without parsing.
 */
package com.quararen.living

import android.app.Application
import android.os.Bundle
import com.hipi.vm.BaseViewModel
import com.hipi.vm.LifeCircleCallBack
import com.quararen.base.been.BaseBean
import com.quararen.base.ext.getApiService
import com.quararen.base.ext.launch
import com.quararen.base.service.api.ChatApi

class SmashEggVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    /** Buys [number] hammers with diamonds. */
    fun buyHammer(number: String, callback: LifeCircleCallBack<BaseBean>) {
        launch {
            callback.onSuccess(getApiService(ChatApi::class.java).buyHammer(number))
        }
    }
}
