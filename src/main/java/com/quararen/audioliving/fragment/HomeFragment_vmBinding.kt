/*
 * Gives HomeFragment its own RoomCutVm from the fragment's store; bindVm finds this class by name.
 */
package com.quararen.audioliving.fragment

import com.hapi.vmannotation.VmScope
import com.hipi.vm.createVm
import com.quararen.base.commonbz.RoomCutVm

class HomeFragment_vmBinding {
    public fun bind(target: HomeFragment) {
        target.roomCutVm = createVm(target, RoomCutVm::class.java, VmScope.FROM_NEW)
    }
}
