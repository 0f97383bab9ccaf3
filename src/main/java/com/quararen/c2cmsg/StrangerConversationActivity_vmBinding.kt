/*
 * Fills the activity's two view-model fields with fresh instances, one for messages and one for
 * users. bind must run before the activity uses either field.
 */
package com.quararen.c2cmsg

import com.hapi.vmannotation.VmScope
import com.hipi.vm.createVm
import com.quararen.base.commonbz.UserVm

class StrangerConversationActivity_vmBinding {
    fun bind(target: StrangerConversationActivity) {
        target.c2CMsgVm = createVm(target, C2CMsgVm::class.java, VmScope.FROM_NEW)
        target.userVm = createVm(target, UserVm::class.java, VmScope.FROM_NEW)
    }
}
