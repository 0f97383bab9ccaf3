/*
 * Coroutine helpers that the view models here share. launch runs work in viewModelScope and turns
 * failures into toasts. The callback form adds onSuccess and onFailure on top of it. getApiService
 * builds Retrofit interfaces from HttpConfig.
 */
package com.quararen.base.ext

import androidx.lifecycle.viewModelScope
import com.hipi.vm.BaseViewModel
import com.hipi.vm.LifeCircleCallBack
import com.quararen.renovace2.config.HttpConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs [block] on the main thread for as long as the view model lives; a failure is toasted, never thrown.
 * The block starts in a later main-thread task, so an answer that is in before the call would suspend still
 * reaches callbacks after the caller's lifecycle step (e.g. onViewCreated before onStart) has finished.
 */
fun BaseViewModel.launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(Dispatchers.Main) {
    try {
        block()
    } catch (e: CancellationException) {
        // Cancellation is passed on, so clearing the view model stops the coroutine without
        // showing a toast.
        throw e
    } catch (e: Throwable) {
        toast(e.message)
    }
}

/** Like [launch]: hands [call]'s answer to [callBack], or its failure, which is also toasted. */
fun <T> BaseViewModel.launch(callBack: LifeCircleCallBack<T>, call: suspend () -> T): Job = launch {
    val data = try {
        call()
    } catch (e: Exception) {
        callBack.onFailure(e)
        // Rethrown so that the outer launch toasts it; onSuccess is then skipped.
        throw e
    }
    // This call is outside the try, so an exception from onSuccess is toasted but never reaches
    // onFailure.
    callBack.onSuccess(data)
}

/** The app's implementation of the API interface [clazz]. */
fun <T> getApiService(clazz: Class<T>): T = HttpConfig.retrofit().create(clazz)
