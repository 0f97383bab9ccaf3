/*
 * Declares the form POST for friend lists, sending type and page as strings. loadPage in the view
 * model runs it in launch and hands the list to the callback.
 */
package com.quararen.user.friend

import android.app.Application
import android.os.Bundle
import com.hipi.vm.BaseViewModel
import com.hipi.vm.LifeCircleCallBack
import com.quararen.base.been.UserInfo
import com.quararen.base.ext.getApiService
import com.quararen.base.ext.launch
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface FriendService {
    /** A page (from 0) of the users I follow (type 0) or my fans (type 1). */
    @FormUrlEncoded
    @POST("user/friend_list")
    suspend fun getFriendList(@Field("type") type: String, @Field("page") page: String): List<UserInfo>
}

class FriendVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {
    fun loadPage(type: Int, page: Int, callback: LifeCircleCallBack<List<UserInfo>>) = launch {
        try {
            callback.onSuccess(getApiService(FriendService::class.java).getFriendList(type.toString(), page.toString()))
        } catch (e: Exception) {
            // Failures reach onFailure and are rethrown so launch also sees them; each load
            // reports either success or failure once.
            callback.onFailure(e)
            throw e
        }
    }
}
