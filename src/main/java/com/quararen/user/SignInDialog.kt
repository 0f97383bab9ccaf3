/*
 * Builds its text from the constructor's SignatureBean; OK dismisses.
 */
package com.quararen.user

import com.quararen.base.BaseDialogFragment
import com.quararen.base.been.SignatureBean
import kotlinx.android.synthetic.main.user_dialog_sign_in.*

/** Today's sign-in succeeded: the days of the week, ticked where signed. */
class SignInDialog(private val bean: SignatureBean) : BaseDialogFragment() {

    override fun getViewLayoutId() = R.layout.user_dialog_sign_in

    override fun initViewData() {
        // Labels number days from 1 and join with two spaces; any state other than 0 adds a tick,
        // so states [1, 0, 2] tick days 1 and 3.
        tv_sign_days.text = bean.signature_data.mapIndexed { i, state -> "第${i + 1}天" + if (state == 0) "" else "✓" }.joinToString("  ")
        tv_sign_ok.setOnClickListener { dismiss() }
    }
}
