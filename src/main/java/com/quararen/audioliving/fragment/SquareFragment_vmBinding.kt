/*
 * Assigns SquareFragment's homepageVm a view model made by createVm with VmScope.FROM_NEW.
 */
package com.quararen.audioliving.fragment

import com.hapi.vmannotation.VmScope
import com.hipi.vm.createVm
import com.quararen.audioliving.HomepageVm

class SquareFragment_vmBinding {
    public fun bind(target:SquareFragment) {
        target.homepageVm= createVm(target,HomepageVm::class.java,VmScope.FROM_NEW)
    }
}
