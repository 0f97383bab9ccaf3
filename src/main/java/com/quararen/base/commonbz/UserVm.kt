/*
 * User requests for screens. Each method starts a coroutine in the view model's scope, calls
 * UserService, and hands the answer to a LifeCircleCallBack on the main thread. Only fetchUserInfo
 * and sendGift ever call onFailure; the other methods leave failures to the toast in launch.
 */
package com.quararen.base.commonbz

import android.app.Application
import android.os.Bundle
import com.hipi.vm.BaseViewModel
import com.hipi.vm.LifeCircleCallBack
import com.quararen.audioliving.network.ApiException
import com.quararen.base.been.BaseBean
import com.quararen.base.been.GiftItemBean
import com.quararen.base.been.UserInfo
import com.quararen.base.ext.getApiService
import com.quararen.base.ext.launch
import com.quararen.base.service.user.UserService
import com.quararen.base.user.UserHolder

class UserVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    /** The user [userId] from the server; the signed-in user by default. A failure also reaches the failure side. */
    fun fetchUserInfo(callBack: LifeCircleCallBack<UserInfo>, userId: String = UserHolder.getUserId()) {
        // The default id is read at each call, so it is "" when nobody is signed in.
        launch(callBack) { getApiService(UserService::class.java).getUserInfo(userId) }
    }

    /** Blocks [uid] ([roomId] "" outside a room); a failure is toasted. */
    fun blockUser(roomId: String, uid: String, callBack: LifeCircleCallBack<BaseBean>) = launch {
        // Returns the Job, so a caller can cancel the request; the callback hears only success.
        callBack.onSuccess(getApiService(UserService::class.java).blockUser(roomId, uid))
    }

    fun fetchGifts(callBack: LifeCircleCallBack<List<GiftItemBean>>) {
        // A failed list is only toasted, and callBack hears nothing.
        launch { callBack.onSuccess(getApiService(UserService::class.java).getGiftList()) }
    }

    /** Sends gift.number of [gift] to [userId]; a refusal (e.g. too small a balance) is toasted and reaches the callback's failure side. */
    fun sendGift(userId: String, gift: GiftItemBean, callBack: LifeCircleCallBack<BaseBean>) {
        launch {
            try {
                callBack.onSuccess(getApiService(UserService::class.java).sendGift(userId, gift.id, gift.number))
            } catch (e: ApiException) {
                callBack.onFailure(e)
                throw e
            }
        }
    }
}
