/*
 * Answer of DressService.getOwnDress. The list holds the items of the asked type, whether owned or
 * not, each with its images and its have and use flags, and host_info describes what the user
 * wears now.
 */
package com.quararen.base.been

/** The user's dress items of one type, and what the user wears now. */
class OwnAdressBean {
    var list: MutableList<ListBean>? = null
    var host_info: HostInfoBean? = null

    class HostInfoBean {
        var face: String? = null
        /** The worn seat frame's image, "" when none is worn. */
        var seat_frame: String? = null
        var validity: String? = null
    }

    class ListBean {
        var id = 0
        var name: String? = null
        var img = ""
        var head_img = ""
        var effect_svga = ""
        /** Shown on the button, instead of a way to get it, for an item not owned. */
        var note: String? = null
        var validity: String? = null
        /** 1 owned. */
        var have = 0
        /** 1 worn. */
        var use = 0
        var kind = 0
        /** The wealth level its preview shows. */
        var iconLevel = 0
        /**
         * Java sees this getter as isSelected(); the value starts as false.
         */
        @get:JvmName("isSelected")
        var selected = false
    }
}
