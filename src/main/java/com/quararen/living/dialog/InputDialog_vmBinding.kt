package com.quararen.living.dialog

import com.hapi.vmannotation.VmScope
import com.hipi.vm.createVm
import com.quararen.living.RoomVm

/**
 *  Creates the view model for the @vm property of [InputDialog], shared with the activity.
 */
class InputDialog_vmBinding {
    fun bind(target: InputDialog) {
        // FROM_ACTIVITY gives the activity's RoomVm, so state set here is seen by its other users.
        target.roomVm = createVm(target, RoomVm::class.java, VmScope.FROM_ACTIVITY)
    }

}
