/*
 * Gives MineFragment four fresh view models in one call, each made by createVm for the fragment
 * with the FROM_NEW scope, in the order banner, user, edit info, mine.
 */
package com.quararen.user

import com.hapi.vmannotation.VmScope
import com.hipi.vm.createVm
import com.quararen.base.commonbz.BannerVm
import com.quararen.base.commonbz.UserVm

class MineFragment_vmBinding {
    fun bind(target: MineFragment) {
        target.bannerVm = createVm(target, BannerVm::class.java, VmScope.FROM_NEW)
        target.userVm = createVm(target, UserVm::class.java, VmScope.FROM_NEW)
        target.editinfoVm = createVm(target, EditinfoVm::class.java, VmScope.FROM_NEW)
        target.mineVm = createVm(target, MineVm::class.java, VmScope.FROM_NEW)
    }
}
