/*
 * Binding that fills EntryEffectsFragment.vm with a new EntryEffectsDressVm instance through
 * createVm.
 */
package com.quararen.user.dress

import com.hapi.vmannotation.VmScope
import com.hipi.vm.createVm

class EntryEffectsFragment_vmBinding {
    public fun bind(target: EntryEffectsFragment) {
        target.vm = createVm(target, EntryEffectsDressVm::class.java, VmScope.FROM_NEW)
    }
}
