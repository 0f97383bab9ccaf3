/*
 * Checked before entering a room. It reads the active network through ConnectivityManager with the
 * app context, so a caller does not need a context of its own; call it on the main thread, since
 * it may show a toast.
 */
package com.quararen.base.util

import android.content.Context
import android.net.ConnectivityManager
import com.quararen.ut.AppContext

/** Whether a room can be opened now: it needs a network connection. */
object BroadcastChecker {

    /** True when the device is online; otherwise toasts why not and answers false. */
    fun isAvailable(): Boolean {
        val context = AppContext.getContext()
        // With no active network the value is null, which compares as not connected.
        val online = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
        if (!online) ToastUtils.show(context, "网络不可用，请检查网络")
        return online
    }
}
