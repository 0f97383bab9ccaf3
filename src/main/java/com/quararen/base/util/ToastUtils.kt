/*
 * Shows a short toast; instance lets Java call it as ToastUtils.instance.show(...).
 */
package com.quararen.base.util

import android.content.Context
import android.widget.Toast

object ToastUtils {

    @JvmField
    val instance = this

    fun show(context: Context, msg: String?) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
