/*
 * Loads the user's owned decorations of one type into dressData, and uses or cancels a decoration
 * on the server. After an operate call returns, its operate code is posted to useDressData and the
 * cached user info is rewritten to match. Both requests run inside launch blocks, and postValue
 * hands results to observers on the main thread.
 */
package com.quararen.user.dress

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.hipi.vm.BaseViewModel
import com.quararen.base.been.OwnAdressBean
import com.quararen.base.ext.launch
import com.quararen.base.ext.getApiService
import com.quararen.base.service.dress.DressService
import com.quararen.base.user.UserHolder

class FaceDressVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {
    val dressData by lazy { MutableLiveData<OwnAdressBean>() }
    val useDressData by lazy { MutableLiveData<Int>() }

    /**
     * type：0头像框，1横幅
     */
    fun loadDress(type:Int) {
       launch({
           val service = getApiService(DressService::class.java)
           dressData.postValue(
               service.getOwnDress(type.toString())
            )
       })
    }

    fun applyDress(type: Int, id: Int, operate: Int,selectedBean:OwnAdressBean.ListBean) {
        launch({
            getApiService(DressService::class.java).operateDress(
                type.toString(),
                id.toString(),
                operate.toString(),
            )
            // Posted only after operateDress returns, and before the local sync, so observers see
            // the new state even when no cached user exists.
            useDressData.postValue(operate)

            // Sync local user info
            val user = UserHolder.AccountInfo.getUserInfo()
            if (user != null) {
                if (operate == 0) {
                    toast("装扮成功")
                    if (type == 0) { // Head
                         user.seat_frame = selectedBean.img
                    } else { // Entry
                         user.effects = selectedBean.id
                         user.effects_head = selectedBean.head_img
                         user.effects_body = selectedBean.img
                    }
                } else {
                    toast("取消成功")
                    // Canceling a type-0 decoration clears seat_frame. Any other type only resets
                    // effects to 0 and leaves effects_head and effects_body as they were.
                    if (type == 0) user.seat_frame = ""
                    else user.effects = 0
                }
                // Persists the changed user object so later reads of cached user info reflect the
                // new decoration.
                UserHolder.AccountInfo.saveUserInfo(user)
            }
        })
    }

}
