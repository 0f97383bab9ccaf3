/*
 * Loads one page of user ids from the test endpoint, wraps each id as a TestListActivity.TestItem
 * and publishes the page through listData.
 */
package com.quararen.audioliving

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.hipi.vm.BaseViewModel
import com.quararen.base.ext.getApiService
import com.quararen.base.ext.launch
import retrofit2.http.GET
import retrofit2.http.Query

interface TestService {
    /** One page of user ids; pages count from 0. */
    @GET("test/uid_list")
    suspend fun getUidList(@Query("page") page: String): List<String>
}

class TestVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {
    /** The latest page loaded, null when loading it failed. */
    val listData = MutableLiveData<List<TestListActivity.TestItem>?>()

    fun loadPage(page: Int) {
        launch {
            try {
                listData.value =
                    getApiService(TestService::class.java).getUidList(page.toString()).map { TestListActivity.TestItem(it) }
            } catch (e: Exception) {
                // Null is posted first so observers see the failure; the exception is then
                // rethrown so it still leaves the launch block.
                listData.value = null
                throw e
            }
        }
    }
}
