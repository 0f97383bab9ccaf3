package com.quararen.living.dialog

import com.hapi.vmannotation.VmScope
import com.hipi.vm.createVm
import com.quararen.living.SmashEggVm

/**
 *  Creates the view model for the @vm property of [HammerBuyDialog].
 */
class HammerBuyDialog_vmBinding {
    fun bind(target: HammerBuyDialog) {
        // FROM_NEW creates a SmashEggVm for this dialog alone.
        target.smashEggVm = createVm(target, SmashEggVm::class.java, VmScope.FROM_NEW)
    }

}
