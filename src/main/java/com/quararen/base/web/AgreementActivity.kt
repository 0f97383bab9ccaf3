/*
 * Shows one agreement as plain text. The start helper puts the type in the intent, and both the
 * toolbar title and the body read that same index from two string arrays, so the arrays must stay
 * in matching order.
 */
package com.quararen.base.web

import android.content.Context
import android.content.Intent
import com.quararen.base.BaseActivity
import com.quararen.base.R
import kotlinx.android.synthetic.main.base_activity_agreement.*

/** An agreement's text; the type indexes the agreement_titles and agreement_texts arrays (0: user agreement). */
class AgreementActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, type: Int) {
            context.startActivity(Intent(context, AgreementActivity::class.java).putExtra("type", type))
        }
    }

    // A missing extra gives 0, the first entry of each array. Any type passed in must be a valid
    // index in both arrays.
    private val type get() = intent.getIntExtra("type", 0)

    override fun getLayoutId() = R.layout.base_activity_agreement

    override fun isToolBarEnable() = true

    override fun getToolBarTitle(): String = resources.getStringArray(R.array.agreement_titles)[type]

    override fun initViewData() {
        agreement_text.text = resources.getStringArray(R.array.agreement_texts)[type]
    }

    override fun observeLiveData() {}
}
