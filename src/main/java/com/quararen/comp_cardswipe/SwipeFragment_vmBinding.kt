/*
 * Stores a CardSwipeVm, made by `createVm` in the `FROM_NEW` scope, in SwipeFragment's `swipeVm`
 * field.
 */
package com.quararen.comp_cardswipe

import com.hipi.vm.createVm

public class SwipeFragment_vmBinding {
  public fun bind(target: SwipeFragment) {
    target.swipeVm =
        createVm(target, CardSwipeVm::class.java, com.hapi.vmannotation.VmScope.FROM_NEW)
  }
}
