package com.quararen.gift

import android.app.Application
import android.os.Bundle
import com.hipi.vm.BaseViewModel
import com.hipi.vm.LifeCircleCallBack
import com.quararen.audioliving.network.ApiException
import com.quararen.base.been.BaseBean
import com.quararen.base.been.room.GiftInfo
import com.quararen.base.ext.getApiService
import com.quararen.base.ext.launch
import com.quararen.base.service.api.GiftApi

class GiftVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    fun getGifts(callback: LifeCircleCallBack<List<GiftInfo>>) {
        launch {
            callback.onSuccess(getApiService(GiftApi::class.java).getGiftList())
        }
    }

    /** Sends one gift to [toUid]; a balance too small reaches the callback's failure side. */
    fun sendGift(giftId: String, toUid: String, callback: LifeCircleCallBack<BaseBean>) {
        launch {
            try {
                callback.onSuccess(getApiService(GiftApi::class.java).sendGift(giftId, toUid, "1"))
            } catch (e: ApiException) {
                if (e.code != GiftApi.BALANCE_NOT_ENOUGH) throw e
                callback.onFailure(e)
            }
        }
    }
}
