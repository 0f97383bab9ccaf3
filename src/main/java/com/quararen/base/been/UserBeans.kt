/*
 * Answers of UserService.signature and UserService.getGiftList. For example, a sign_offset of 2
 * reads signature_data[2], and UserVm.sendGift sends number.
 */
package com.quararen.base.been

/** Today's sign-in: one entry per day of the week (0 not signed, 1 signed, 2 signed just now). */
class SignatureBean {
    var signature_data: List<Int> = emptyList()
    /** Today's index in [signature_data]. */
    var sign_offset = 0
}

/** A gift that can be sent to a user; [number] is how many are sent. */
class GiftItemBean {
    var id = 0
    var name: String? = null
    var price = 0
    var img: String? = null
    var number = 0
}
