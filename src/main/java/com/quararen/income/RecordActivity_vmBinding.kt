/*
 * Stores a BalanceVm, made by `createVm` in the `FROM_NEW` scope, in RecordActivity's `balanceVm`
 * field.
 */
package com.quararen.income

import com.hapi.vmannotation.VmScope
import com.hipi.vm.createVm

/**
 *  Creates the view model for the @vm field of [RecordActivity].
 */
class RecordActivity_vmBinding {
    fun bind(target: RecordActivity) {
        target.balanceVm = createVm(target, BalanceVm::class.java, VmScope.FROM_NEW)
    }
}
