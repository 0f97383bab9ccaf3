/*
 * Assigns VoiceFragment's voiceVm a view model made by createVm with VmScope.FROM_NEW.
 */
package com.quararen.audioliving.fragment

import com.hapi.vmannotation.VmScope
import com.hipi.vm.createVm
import com.quararen.audioliving.VoiceVm

class VoiceFragment_vmBinding {
    public fun bind(target:VoiceFragment) {
        target.voiceVm= createVm(target,VoiceVm::class.java,VmScope.FROM_NEW)
    }
}
