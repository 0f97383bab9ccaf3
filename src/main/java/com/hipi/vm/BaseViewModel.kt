/*
 * Base for the view models that createVm builds, which passes the owner's arguments or intent
 * extras as bundle; toast ignores null or empty text.
 */
package com.hipi.vm

import android.app.Application
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel

/** View model built with the application and the arguments (or intent extras) of its owner. */
open class BaseViewModel(application: Application, val bundle: Bundle?) : AndroidViewModel(application) {

    fun toast(msg: String?) {
        if (!msg.isNullOrEmpty()) {
            Toast.makeText(getApplication(), msg, Toast.LENGTH_SHORT).show()
        }
    }
}
