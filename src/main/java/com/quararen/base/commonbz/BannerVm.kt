/*
 * View model that fetches banner lists from ChatApi and hands them to a callback on the main
 * thread.
 */
package com.quararen.base.commonbz

import android.app.Application
import android.os.Bundle
import com.hipi.vm.BaseViewModel
import com.hipi.vm.LifeCircleCallBack
import com.quararen.base.been.BannerBean
import com.quararen.base.ext.getApiService
import com.quararen.base.ext.launch
import com.quararen.base.service.api.ChatApi

class BannerVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    /** The banners of [type]. */
    fun fetchBanners(type: String, callBack: LifeCircleCallBack<List<BannerBean>>) {
        // A failed request is toasted by launch, and then the callback is not called at all.
        launch { callBack.onSuccess(getApiService(ChatApi::class.java).getRadioBanners(type, "0")) }
    }
}
