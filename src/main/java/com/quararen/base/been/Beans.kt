/*
 * Data classes for server answers. All but BannerBean declare no fields, and BannerBean holds a
 * banner's link, title and image, all nullable.
 */
package com.quararen.base.been

class BaseBean

class BannerBean {
    var url: String? = null
    var title: String? = null
    var img: String? = null
}

class ExchangeBean
class ExchangeGiftBean
class GuardBean
class GuardWeekRankBean
class HatAddressBean
class HotMusicSearchBean
class MakeFriendBean
class ManagerInfoBean
class MusicBean
class NetMusciBean
class PitMikeBean
class ReconnectionBean
class RoleSetBean
class RoomRadioCharmRank1Bean
class RoomRankBean
