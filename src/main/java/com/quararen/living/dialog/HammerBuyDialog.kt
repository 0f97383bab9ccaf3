/*
 * When `tv_buy` is tapped, asks SmashEggVm to buy the number typed in `et_num`. Once the purchase
 * succeeds it shows a toast and closes.
 */
package com.quararen.living.dialog

import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.hapi.vmannotation.vm
import com.hipi.vm.LifeCircleCallBack
import com.quararen.base.BaseDialogFragment
import com.quararen.base.been.BaseBean
import com.quararen.living.R
import com.quararen.living.SmashEggVm

/** Buys the typed number of hammers; empty input buys nothing. */
class HammerBuyDialog : BaseDialogFragment() {
    @vm
    lateinit var smashEggVm: SmashEggVm

    override fun getViewLayoutId() = R.layout.living_dialog_hammer_buy

    override fun initViewData() {
        val number = requireView().findViewById<EditText>(R.id.et_num)
        requireView().findViewById<TextView>(R.id.tv_buy).setOnClickListener {
            // Only emptiness is checked here. Spaces or any other text are passed on as typed.
            if (number.text.isNotEmpty()) {
                smashEggVm.buyHammer(number.text.toString(), LifeCircleCallBack<BaseBean>(lifecycle) {
                    Toast.makeText(requireActivity(), "购买成功", Toast.LENGTH_SHORT).show()
                    // The dialog stays open until success, so after a failed buy the input is
                    // still there for another try.
                    dismiss()
                })
            }
        }
    }
}
