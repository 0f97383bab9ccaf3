/*
 * Passes the trimmed text of `et_input` to the room's `RoomVm.sendText` and closes. Whether the
 * text went out shows later through RoomVm.
 */
package com.quararen.living.dialog

import android.widget.EditText
import android.widget.TextView
import com.hapi.vmannotation.vm
import com.quararen.base.BaseBottomDialog
import com.quararen.living.R
import com.quararen.living.RoomVm

/** Types a text to say in the room; empty input sends nothing. */
class InputDialog : BaseBottomDialog() {
    @vm
    lateinit var roomVm: RoomVm

    override fun getViewLayoutId() = R.layout.living_dialog_input

    override fun initViewData() {
        val input = requireView().findViewById<EditText>(R.id.et_input)
        requireView().findViewById<TextView>(R.id.tv_send).setOnClickListener {
            // Trimmed first, so input of only spaces counts as empty.
            val text = input.text.toString().trim()
            if (text.isNotEmpty()) {
                roomVm.sendText(text)
                // Closes right after handing the text on, before the check and the send finish.
                dismiss()
            }
        }
    }
}
