/*
 * Pins the dialog window to the bottom at full width and content height, in onStart, once super
 * has shown the dialog.
 */
package com.quararen.base

import android.view.Gravity
import android.view.ViewGroup

/** A [BaseDialogFragment] spanning the screen's width at its bottom edge. */
abstract class BaseBottomDialog : BaseDialogFragment() {

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
