/*
 * Gives LoginActivity two separate view models, a LoginVm and a SendCodeVm. Both are made by
 * `createVm` in the `FROM_NEW` scope and set when `bind` is called.
 */
package com.quararen.login

import com.hapi.vmannotation.VmScope
import com.hipi.vm.createVm
import com.quararen.base.commonbz.SendCodeVm

class LoginActivity_vmBinding {
    public fun bind(target: LoginActivity) {
        target.loginVm = createVm(target, LoginVm::class.java, VmScope.FROM_NEW)
        target.sendCodeVm = createVm(target, SendCodeVm::class.java, VmScope.FROM_NEW)
    }
}
