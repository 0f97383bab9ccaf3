/*
 * Room answer types. Most classes here have no body; RoomListBean, TextStatusBean and JoinChatBean
 * carry fields, and RoomListBean's strings start as "" with an empty list.
 */
package com.quararen.base.been.room

import com.quararen.base.been.UserInfo

class AppearBean
class ApplyInfoList
class CreateChatBean
class EggIndexBean
class EggRankBean
class EggRecordBean
class FollowResultBean
class GiftInfo
class GotRedPacketBean
class JackpotBean
class LiveFinishBean
class MicStatusBean
class MsgHistoryBean
class RadioHourInfoBean
class RedPacketRankBean
/** One page of rooms. */
class RoomListBean {
    var list: List<ListBean> = emptyList()

    class ListBean {
        var room_id = ""
        var name = ""
        var icon = ""
    }
}
class RoomUserInfo
class RoomlabelBean
/** The check of a room text: status 0 lets it through, any other refuses it. */
class TextStatusBean {
    var status = 0
}

/** A joined room: its name, IM group and host. */
class JoinChatBean {
    var room_id: String? = null
    var name: String? = null
    /**
     * The groupId to hand to ImManager.sendGroupMessage when talking in this room.
     */
    var im_group_id: String? = null
    var host_info: UserInfo? = null

    class HostInfoBean
}
