/*
 * Stores a BalanceVm, made by `createVm` with `VmScope.FROM_NEW`, in OtherIncomeFragment's
 * `balanceVm` field when `bind` is called.
 */
package com.quararen.income

import com.hapi.vmannotation.VmScope
import com.hipi.vm.createVm

/**
 *  Creates the view model for the @vm field of [OtherIncomeFragment].
 */
class OtherIncomeFragment_vmBinding {
    fun bind(target: OtherIncomeFragment) {
        target.balanceVm = createVm(target, BalanceVm::class.java, VmScope.FROM_NEW)
    }
}
