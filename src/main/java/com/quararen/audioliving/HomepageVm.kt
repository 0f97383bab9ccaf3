/*
 * Fetches home page data through the shared API services and, via launch, hands each result to a
 * lifecycle-bound callback; numeric arguments go to the server as strings.
 */
package com.quararen.audioliving

import android.app.Application
import android.os.Bundle
import com.hipi.vm.BaseViewModel
import com.hipi.vm.LifeCircleCallBack
import com.quararen.base.been.HomepageBean
import com.quararen.base.been.room.RoomListBean
import com.quararen.base.ext.getApiService
import com.quararen.base.ext.launch
import com.quararen.base.service.api.ChatApi
import com.quararen.base.service.dress.DressService

/** The home page's lists; a failed call reaches the callback's failure side and is toasted. */
class HomepageVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    /**
     * offset is 0 for the first page and otherwise the offset the previous answer returned, as
     * HomeChildFragment passes it.
     */
    fun loadHomepage(userId: String, offset: Int, callBack: LifeCircleCallBack<HomepageBean>) =
        launch(callBack) { getApiService(DressService::class.java).getHomepage(userId, offset.toString()) }

    /** Page [page] (from 1) of the personal rooms. */
    fun loadPersonalRooms(page: Int, callBack: LifeCircleCallBack<List<RoomListBean.ListBean>>) =
        launch(callBack) { getApiService(ChatApi::class.java).getPersonalRoomList(page.toString()).list }
}
