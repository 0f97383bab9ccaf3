package com.quararen.audioliving

import android.app.Application
import android.os.Bundle
import com.hipi.vm.BaseViewModel
import com.hipi.vm.LifeCircleCallBack
import com.quararen.base.been.HomeVoiceBean
import com.quararen.base.ext.getApiService
import com.quararen.base.ext.launch
import com.quararen.base.user.UserHolder
import com.quararen.base.service.dress.DressService

class VoiceVm(application: Application, bundle: Bundle ?) : BaseViewModel(application, bundle){



    /**
     * The page number is sent as a string along with the current token. The answer or the failure
     * reaches the callback from inside launch.
     */
    fun loadVoicePage(page : Int, lifeCircleCallBack: LifeCircleCallBack<HomeVoiceBean>) {

        launch(lifeCircleCallBack) {

            val dressService = getApiService(DressService::class.java)

            dressService.getVoiceList(UserHolder.getToken(), page.toString())
        }

    }
}
