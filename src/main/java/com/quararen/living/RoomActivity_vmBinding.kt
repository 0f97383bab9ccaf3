/*
 * Stores a RoomVm, made by `createVm` with `VmScope.FROM_ACTIVITY`, in RoomActivity's `roomVm`
 * property. The other pages' bindings use `FROM_NEW` instead.
 */
package com.quararen.living

import com.hapi.vmannotation.VmScope
import com.hipi.vm.createVm

/**
 *  Creates the view model for the @vm property of [RoomActivity], shared with its dialogs.
 */
class RoomActivity_vmBinding {
    fun bind(target: RoomActivity) {
        target.roomVm = createVm(target, RoomVm::class.java, VmScope.FROM_ACTIVITY)
    }

}
