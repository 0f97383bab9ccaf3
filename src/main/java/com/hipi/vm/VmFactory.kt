/*
 * Creates view models through ViewModelProvider, so repeated calls for the same owner and class
 * return the stored instance. For a fragment, FROM_ACTIVITY uses the activity's store and intent
 * extras, so fragments of one activity share the instance. FROM_NEW uses the fragment's own store
 * and its arguments.
 */
package com.hipi.vm

import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.hapi.vmannotation.VmScope

/** The view model of [clazz] for [fragment]: its own (FROM_NEW) or its activity's (FROM_ACTIVITY). */
fun <T : ViewModel> createVm(fragment: Fragment, clazz: Class<T>, scope: VmScope): T {
    val activity = fragment.requireActivity()
    return if (scope == VmScope.FROM_ACTIVITY) {
        createVm(activity, clazz, scope)
    } else {
        provide(fragment, activity.application, fragment.arguments, clazz)
    }
}

fun <T : ViewModel> createVm(activity: FragmentActivity, clazz: Class<T>, scope: VmScope): T =
    provide(activity, activity.application, activity.intent?.extras, clazz)

private fun <T : ViewModel> provide(owner: ViewModelStoreOwner, app: Application, bundle: Bundle?, clazz: Class<T>): T =
    ViewModelProvider(owner, object : ViewModelProvider.Factory {
        // Needs a public (Application, Bundle) constructor, which BaseViewModel subclasses have;
        // without it getConstructor throws NoSuchMethodException.
        override fun <V : ViewModel> create(modelClass: Class<V>): V =
            modelClass.getConstructor(Application::class.java, Bundle::class.java).newInstance(app, bundle)
    })[clazz]
