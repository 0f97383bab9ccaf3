/*
 * Loads the paged list of swipe cards and keeps a running copy of the pages fetched so far.
 * loadSlideList emits each server response to slideListLiveData and then folds its items into
 * slideListBean. Page 1 replaces the items and later pages append to them. sendUserAction posts an
 * action for one user and ignores the result.
 */
package com.quararen.comp_cardswipe

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.hipi.vm.BaseViewModel
import com.quararen.base.been.SlideListBean
import com.quararen.base.ext.getApiService
import com.quararen.base.ext.launch
import com.quararen.base.service.user.UserService

class CardSwipeVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {
    private var slideListBean = SlideListBean()
    val slideListLiveData by lazy { MutableLiveData<SlideListBean>() }

    fun loadSlideList(gender: String, page: Int, lastPage: Int) {
        // past the last page: re-emit the accumulated list without a request
        if (page > lastPage) {
            slideListLiveData.value = slideListBean
            return
        }
        launch {
            // Observers get only the fetched page here; the accumulated slideListBean is emitted
            // only once page exceeds lastPage.
            slideListLiveData.value =
                getApiService(UserService::class.java)
                    .getSlideList(gender, page.toString())
            if (page == 1) {
                slideListBean.list = slideListLiveData.value!!.list
            } else {
                slideListBean.list.addAll(slideListLiveData.value!!.list)
            }

            slideListBean.page = slideListLiveData.value!!.page
        }
    }

    fun sendUserAction(userId: String) {
        launch {
            getApiService(UserService::class.java).sendUserAction(userId)
        }
    }
}
