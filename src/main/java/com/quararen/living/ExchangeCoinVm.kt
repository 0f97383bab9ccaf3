/*
 * Calls GiftApi for the user's diamond and luck coin totals, and for exchanges between the two.
 * Each answer goes to the LifeCircleCallBack the caller passes.
 */
package com.quararen.living

import android.app.Application
import android.os.Bundle
import com.hipi.vm.BaseViewModel
import com.hipi.vm.LifeCircleCallBack
import com.quararen.base.been.BaseBean
import com.quararen.base.been.balance.DiamondsBean
import com.quararen.base.ext.getApiService
import com.quararen.base.ext.launch
import com.quararen.base.service.api.GiftApi
import com.quararen.base.user.UserHolder

/**
 * Keeps no state of its own. Each call builds its GiftApi service and reports through its
 * callback.
 */
class ExchangeCoinVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    /** Fetches the totals and keeps them in UserHolder. */
    fun getDiamonds(callback: LifeCircleCallBack<DiamondsBean>) {
        launch {
            val data = getApiService(GiftApi::class.java).getDiamonds()
            // Both totals are cached in UserHolder before the callback runs, so the callback can
            // read them there.
            UserHolder.AccountInfo.accountBalance = data.balance
            UserHolder.AccountInfo.accountLuckCoin = data.luck_coin
            callback.onSuccess(data)
        }
    }

    /** Exchanges [number]; type 0 turns diamonds into luck coins, 1 the other way. */
    fun exchangeCoin(number: String, type: Int, callback: LifeCircleCallBack<BaseBean>) {
        launch {
            // `type` goes as text, so 0 is sent as "0". `number` is passed on unparsed.
            callback.onSuccess(getApiService(GiftApi::class.java).exchangeCoin(number, type.toString()))
        }
    }
}
