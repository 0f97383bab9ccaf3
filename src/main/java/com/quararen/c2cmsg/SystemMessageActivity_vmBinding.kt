/*
 * Gives the activity a new C2CMsgVm; it must be bound before the activity loads messages.
 */
package com.quararen.c2cmsg

import com.hapi.vmannotation.VmScope
import com.hipi.vm.createVm

class SystemMessageActivity_vmBinding {
    fun bind(target: SystemMessageActivity) {
        target.c2CMsgVm = createVm(target, C2CMsgVm::class.java, VmScope.FROM_NEW)
    }
}
