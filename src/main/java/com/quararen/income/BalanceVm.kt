/*
 * Fetches the balance and three paged income lists through the BalanceService Retrofit interface.
 * The balance, income history and withdrawal records go to LiveData fields that pages observe. Pay
 * history goes to a callback the caller passes. Each page number is sent as a form field string.
 * `loadBalance` also copies the balance into `UserHolder.AccountInfo.accountBalance`.
 */
package com.quararen.income

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.hipi.vm.BaseViewModel
import com.hipi.vm.LifeCircleCallBack
import com.quararen.base.been.balance.CashOutRecordBean
import com.quararen.base.been.balance.DiamondsBean
import com.quararen.base.been.balance.IncomeHistoryBean
import com.quararen.base.been.balance.PayHistroyBean
import com.quararen.base.ext.getApiService
import com.quararen.base.ext.launch
import com.quararen.base.user.UserHolder
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/** The signed-in user's balance and income pages; pages count from 1. */
interface BalanceService {
    @GET("income/balance")
    suspend fun getBalance(): DiamondsBean

    @FormUrlEncoded
    @POST("income/income_history")
    suspend fun getIncomeHistory(@Field("page") page: String): IncomeHistoryBean

    @FormUrlEncoded
    @POST("income/pay_history")
    suspend fun getPayHistory(@Field("page") page: String): List<PayHistroyBean>

    @FormUrlEncoded
    @POST("income/cash_out_record")
    suspend fun getCashOutRecords(@Field("page") page: String): CashOutRecordBean
}

class BalanceVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {
    /**
     * Built once per view model and reused by every load.
     */
    private val service = getApiService(BalanceService::class.java)

    val balance = MutableLiveData<DiamondsBean>()
    val incomeHistory = MutableLiveData<IncomeHistoryBean>()
    val cashOutRecords = MutableLiveData<CashOutRecordBean>()

    /** The server's balance, also kept as UserHolder's cached balance. */
    fun loadBalance() = launch {
        val bean = service.getBalance()
        // The cached balance is written before the LiveData, so observers that read UserHolder
        // already see the new value.
        UserHolder.AccountInfo.accountBalance = bean.balance
        balance.value = bean
    }

    /**
     * The page is sent as text, so page 2 goes as "2".
     */
    fun loadIncomeHistory(page: Int) = launch { incomeHistory.value = service.getIncomeHistory("$page") }

    fun loadPayHistory(page: Int, callBack: LifeCircleCallBack<List<PayHistroyBean>>) = launch {
        val list = try {
            service.getPayHistory("$page")
        } catch (e: Exception) {
            // After `onFailure` the exception is thrown again. That skips `onSuccess` below, and
            // the try expression needs a value or a throw in each branch.
            callBack.onFailure(e)
            throw e
        }
        callBack.onSuccess(list)
    }

    /**
     * Each answer replaces the value in `cashOutRecords`.
     */
    fun loadCashOutRecords(page: Int) = launch { cashOutRecords.value = service.getCashOutRecords("$page") }
}
