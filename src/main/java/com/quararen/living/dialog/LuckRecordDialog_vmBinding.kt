package com.quararen.living.dialog

import com.hapi.vmannotation.VmScope
import com.hipi.vm.createVm
import com.quararen.living.LuckRecordVm

/**
 *  Creates the view model for the @vm property of [LuckRecordDialog].
 */
class LuckRecordDialog_vmBinding {
    fun bind(target: LuckRecordDialog) {
        // FROM_NEW creates a LuckRecordVm for this dialog alone.
        target.luckRecordVm = createVm(target, LuckRecordVm::class.java, VmScope.FROM_NEW)
    }

}
