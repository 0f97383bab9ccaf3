/*
 * Shows a title-less layout that back presses and outside taps cannot close; each button dismisses
 * first, then calls onAgree or onDisagree on the Callback last passed to setCallback.
 */
package com.quararen.login

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window

/** Asks the user to accept the privacy policy; each button closes it and tells the callback. */
class PrivacyDialog(context: Context) : Dialog(context) {

    interface Callback {
        fun onAgree()
        fun onDisagree()
    }

    private var callback: Callback? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.login_dialog_privacy)
        setCancelable(false)
        findViewById<View>(R.id.agree_btn).setOnClickListener {
            dismiss()
            // With no callback set, a tap only closes the dialog and the choice is not reported.
            callback?.onAgree()
        }
        findViewById<View>(R.id.disagree_btn).setOnClickListener {
            dismiss()
            callback?.onDisagree()
        }
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }
}
