/*
 * Gives the install a stable random id: the first call makes a UUID and saves it, and later calls
 * read it back. AppContext must be set first.
 */
package com.quararen.audioliving.network.interceptor

import android.content.Context
import com.quararen.ut.AppContext
import java.util.UUID

/** This install's device id: made once, then kept in SharedPreferences. */
object UuidProvider : () -> String {
    override fun invoke(): String {
        val prefs = AppContext.getContext().getSharedPreferences("device", Context.MODE_PRIVATE)
        return prefs.getString("uuid", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("uuid", it).apply() }
    }
}
