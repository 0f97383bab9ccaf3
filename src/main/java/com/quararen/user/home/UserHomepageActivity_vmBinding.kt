/*
 * Sets the activity's @vm userVm field to a new UserVm made by createVm with the FROM_NEW scope.
 */
package com.quararen.user.home

import com.hapi.vmannotation.VmScope
import com.hipi.vm.createVm
import com.quararen.base.commonbz.UserVm

class UserHomepageActivity_vmBinding {
    fun bind(target: UserHomepageActivity) {
        target.userVm = createVm(target, UserVm::class.java, VmScope.FROM_NEW)
    }
}
