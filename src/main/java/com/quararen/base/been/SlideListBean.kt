/*
 * Answer of UserService.getSlideList for one page; the list starts empty rather than null. More
 * pages remain while page is below last_page, so page 3 of 3 is the end.
 */
package com.quararen.base.been

/** One page of the meet tab's cards; pages count from 1 up to [last_page]. */
class SlideListBean {
    var page = 0
    var last_page = 0
    var list: MutableList<ListBean> = ArrayList()

    class ListBean {
        var user_id: String? = null
        var nickname: String? = null
        var face: String? = null
        var gender = 0
        var tone: String? = null
        var signature: String? = null
        var audio_url: String? = null
        var room_id = 0
        /** The card's place in the whole list; picks the card background. */
        var pos = 0
    }
}
