/*
 * Holds the loaded items in dressData, a selection set by the screen, and the shown tab's kind.
 * operateDress sends the selected item to the server and, once that succeeds, copies the outcome
 * into the items' use flags.
 */
package com.quararen.user.dress

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.hipi.vm.BaseViewModel
import com.hipi.vm.LifeCircleCallBack
import com.quararen.base.been.OwnAdressBean
import com.quararen.base.ext.getApiService
import com.quararen.base.ext.launch
import com.quararen.base.service.dress.DressService

/** The user's entry effects (dress type 1), loaded when made, with the host's own info. */
class EntryEffectsDressVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {
    companion object {
        const val KIND_QT = 0
        const val KIND_HD = 1
        const val KIND_DJ = 2
        const val KIND_GZ = 3
    }

    val dressData = MutableLiveData<OwnAdressBean>()

    /** The kind of the tab shown. */
    var kind = KIND_HD

    var selectedBean: OwnAdressBean.ListBean? = null
        private set

    init {
        launch { dressData.value = getApiService(DressService::class.java).getOwnDress("1") }
    }

    fun selectBean(bean: OwnAdressBean.ListBean) {
        selectedBean = bean
    }

    /** Wears (operate 0) or takes off (operate 1) the selected item; wearing one takes off the others. */
    fun operateDress(type: Int, operate: Int, callback: LifeCircleCallBack<Boolean>) {
        // With nothing selected it returns at once and the callback is never called.
        val bean = selectedBean ?: return
        launch {
            try {
                getApiService(DressService::class.java).operateDress(type.toString(), bean.id.toString(), operate.toString())
            } catch (e: Exception) {
                // A failure goes to onFailure and is rethrown so launch also ends; the use flags
                // stay as they were.
                callback.onFailure(e)
                throw e
            }
            // Wearing first clears use on every loaded item, so after the next step only the
            // selected one is marked, provided it is among them.
            if (operate == 0) dressData.value?.list?.forEach { it.use = 0 }
            bean.use = if (operate == 0) 1 else 0
            callback.onSuccess(true)
        }
    }
}
