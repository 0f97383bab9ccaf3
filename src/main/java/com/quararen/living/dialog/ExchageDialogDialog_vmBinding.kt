package com.quararen.living.dialog

import com.hapi.vmannotation.VmScope
import com.hipi.vm.createVm
import com.quararen.living.ExchangeCoinVm

/**
 *  Creates the view model for the @vm property of [ExchageDialogDialog].
 */
class ExchageDialogDialog_vmBinding {
    fun bind(target: ExchageDialogDialog) {
        // FROM_NEW gives each dialog its own ExchangeCoinVm instead of an activity-wide one.
        target.exchangeCoinVm = createVm(target, ExchangeCoinVm::class.java, VmScope.FROM_NEW)
    }

}
