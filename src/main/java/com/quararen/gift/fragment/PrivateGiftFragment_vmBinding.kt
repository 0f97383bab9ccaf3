/*
 * Stores a UserVm, made by `createVm` in the `FROM_NEW` scope, in PrivateGiftFragment's `userVm`
 * field.
 */
package com.quararen.gift.fragment

import com.hapi.vmannotation.VmScope
import com.hipi.vm.createVm
import com.quararen.base.commonbz.UserVm

class PrivateGiftFragment_vmBinding {
    fun bind(target: PrivateGiftFragment) {
        target.userVm = createVm(target, UserVm::class.java, VmScope.FROM_NEW)
    }
}
