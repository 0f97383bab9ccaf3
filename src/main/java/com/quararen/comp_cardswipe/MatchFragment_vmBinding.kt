/*
 * Assigns MatchFragment's view model, created through createVm with VmScope.FROM_NEW.
 */
package com.quararen.comp_cardswipe

import com.hipi.vm.createVm

public class MatchFragment_vmBinding {
  public fun bind(target: MatchFragment) {
    target.matchVm =
        createVm(target, MacthVm::class.java, com.hapi.vmannotation.VmScope.FROM_NEW)
  }
}
