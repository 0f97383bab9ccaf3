/*
 * Fetches match candidates and homepage data and passes each result to a callback supplied by the
 * caller, not to LiveData. Both methods run their request inside launch and then call onSuccess
 * with the response.
 */
package com.quararen.comp_cardswipe

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.hipi.vm.BaseViewModel
import com.hipi.vm.LifeCircleCallBack
import com.quararen.base.been.HomepageBean
import com.quararen.base.been.MatchUserInfoBean
import com.quararen.base.been.SlideListBean
import com.quararen.base.ext.getApiService
import com.quararen.base.ext.launch
import com.quararen.base.user.UserHolder
import com.quararen.base.service.dress.DressService
import com.quararen.base.service.user.UserService

class MacthVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {
    private var slideListBean = SlideListBean()
    private val slideListLiveData: MutableLiveData<SlideListBean> by lazy { MutableLiveData<SlideListBean>() }

    fun fetchMatchUser(lifeCircleCallBack: LifeCircleCallBack<MatchUserInfoBean>) {
        launch {
            // With no stored account info, no request is made and the callback is never invoked.
            // Otherwise the current user's gender is sent as a string.
            if (UserHolder.AccountInfo.getUserInfo() != null) {
                val data =
                    getApiService(UserService::class.java)
                        .getMatchUser(UserHolder.AccountInfo.getUserInfo()!!.gender.toString())
                lifeCircleCallBack.onSuccess(data)
            }
        }
    }

    fun fetchHomepage(token: String, offset: Int, lifeCircleCallBack: LifeCircleCallBack<HomepageBean>) {
        launch {
            // The offset is converted to a string and sent along with the token.
            val data =
                getApiService(DressService::class.java)
                    .getHomepage(token, offset.toString())
            lifeCircleCallBack.onSuccess(data)
        }
    }
}
