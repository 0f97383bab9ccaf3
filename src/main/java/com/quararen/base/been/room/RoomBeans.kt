package com.quararen.base.been.room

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
class TextStatusBean

class JoinChatBean {
    class HostInfoBean
}
