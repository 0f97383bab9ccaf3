/*
 * Gives DressActivity a new EntryEffectsDressVm via createVm, whose init starts loading the type 1
 * items at once.
 */
package com.quararen.user.dress

import com.hapi.vmannotation.VmScope
import com.hipi.vm.createVm

class DressActivity_vmBinding {
    fun bind(target: DressActivity) {
        target.entryEffectsVm = createVm(target, EntryEffectsDressVm::class.java, VmScope.FROM_NEW)
    }
}
