/*
 * Binding that fills FaceDressFragment.faceDressVm with a new FaceDressVm instance through
 * createVm.
 */
package com.quararen.user.dress

import com.hapi.vmannotation.VmScope
import com.hipi.vm.createVm

class FaceDressFragment_vmBinding {
    public fun bind(target: FaceDressFragment) {
        target.faceDressVm = createVm(target, FaceDressVm::class.java, VmScope.FROM_NEW)
    }
}
