/*
 * Fetches the user's luck gift records and the luck rank from GiftApi, handing each list whole to
 * the caller's callback.
 */
package com.quararen.living

import android.app.Application
import android.os.Bundle
import com.hipi.vm.BaseViewModel
import com.hipi.vm.LifeCircleCallBack
import com.quararen.base.been.gift.LuckRankBean
import com.quararen.base.been.gift.LuckRecordBean
import com.quararen.base.ext.getApiService
import com.quararen.base.ext.launch
import com.quararen.base.service.api.GiftApi

/**
 * Keeps no state. Both calls build a GiftApi service on each use, and only ever call `onSuccess`
 * themselves.
 */
class LuckRecordVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    fun getLuckRecords(callback: LifeCircleCallBack<List<LuckRecordBean>>) {
        launch {
            callback.onSuccess(getApiService(GiftApi::class.java).getLuckRecords())
        }
    }

    fun getLuckRank(callback: LifeCircleCallBack<List<LuckRankBean>>) {
        launch {
            callback.onSuccess(getApiService(GiftApi::class.java).getLuckRank())
        }
    }
}
