package com.quararen.base.ext

import androidx.lifecycle.viewModelScope
import com.hipi.vm.BaseViewModel
import com.quararen.renovace2.config.HttpConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs [block] on the main thread for as long as the view model lives; a failure is toasted, never thrown. */
fun BaseViewModel.launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch {
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        toast(e.message)
    }
}

/** The app's implementation of the API interface [clazz]. */
fun <T> getApiService(clazz: Class<T>): T = HttpConfig.retrofit().create(clazz)
