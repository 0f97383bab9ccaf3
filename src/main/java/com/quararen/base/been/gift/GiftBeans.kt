/*
 * Row types that GiftApi.getLuckRecords and GiftApi.getLuckRank answer with as lists; their
 * numbers default to 0.
 */
package com.quararen.base.been.gift

/** One luck-gift draw of the signed-in user: the luck coins a gift won. */
class LuckRecordBean {
    var gift_name: String? = null
    var number = 0
    var luck_coin = 0
    var time: String? = null
}

/** A user's place in the luck rank: the luck coins won in total. */
class LuckRankBean {
    var user_id: String? = null
    var nickname: String? = null
    var luck_coin = 0
}
