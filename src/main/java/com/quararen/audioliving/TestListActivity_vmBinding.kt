/*
 * Gives TestListActivity its own TestVm; bindVm finds this class from the target's class name.
 */
package com.quararen.audioliving

import com.hapi.vmannotation.VmScope
import com.hipi.vm.createVm

class TestListActivity_vmBinding {
    fun bind(target: TestListActivity) {
        target.testVm = createVm(target, TestVm::class.java, VmScope.FROM_NEW)
    }
}
