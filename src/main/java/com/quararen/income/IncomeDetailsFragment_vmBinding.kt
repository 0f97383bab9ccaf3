/*
 * Stores a BalanceVm, made by `createVm` with `VmScope.FROM_NEW`, in IncomeDetailsFragment's
 * `balanceVm` field when `bind` is called.
 */
package com.quararen.income

import com.hapi.vmannotation.VmScope
import com.hipi.vm.createVm

/**
 *  Creates the view model for the @vm field of [IncomeDetailsFragment].
 */
class IncomeDetailsFragment_vmBinding {
    fun bind(target: IncomeDetailsFragment) {
        target.balanceVm = createVm(target, BalanceVm::class.java, VmScope.FROM_NEW)
    }
}
