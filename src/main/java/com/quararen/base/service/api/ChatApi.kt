/*
 * Declares the app's chat-room HTTP endpoints as one Retrofit interface. The endpoints cover
 * rooms, radio rooms, mic seats, music, red packets, egg smashing and rankings. Each method is a
 * suspend function that stands for one request and returns the decoded response type. Most methods
 * are POSTs whose String parameters go out as form fields, and a few are parameterless GETs.
 * Retrofit turns the interface into a working client, and callers must invoke its methods from a
 * coroutine. Relative paths such as "chat2006/room_uid_list" resolve against whatever base URL
 * that Retrofit instance was built with.
 */
package com.quararen.base.service.api

import com.quararen.base.been.BannerBean
import com.quararen.base.been.BaseBean
import com.quararen.base.been.ExchangeBean
import com.quararen.base.been.ExchangeGiftBean
import com.quararen.base.been.GuardBean
import com.quararen.base.been.GuardWeekRankBean
import com.quararen.base.been.HatAddressBean
import com.quararen.base.been.HotMusicSearchBean
import com.quararen.base.been.MakeFriendBean
import com.quararen.base.been.ManagerInfoBean
import com.quararen.base.been.MusicBean
import com.quararen.base.been.NetMusciBean
import com.quararen.base.been.PitMikeBean
import com.quararen.base.been.ReconnectionBean
import com.quararen.base.been.RoleSetBean
import com.quararen.base.been.RoomRadioCharmRank1Bean
import com.quararen.base.been.RoomRankBean
import com.quararen.base.been.UserInfo
import com.quararen.base.been.im.RedPacketBaseBean
import com.quararen.base.been.im.RedPacketBean
import com.quararen.base.been.room.AppearBean
import com.quararen.base.been.room.ApplyInfoList
import com.quararen.base.been.room.CreateChatBean
import com.quararen.base.been.room.EggIndexBean
import com.quararen.base.been.room.EggRankBean
import com.quararen.base.been.room.EggRecordBean
import com.quararen.base.been.room.FollowResultBean
import com.quararen.base.been.room.GiftInfo
import com.quararen.base.been.room.GotRedPacketBean
import com.quararen.base.been.room.JackpotBean
import com.quararen.base.been.room.JoinChatBean
import com.quararen.base.been.room.LiveFinishBean
import com.quararen.base.been.room.MicStatusBean
import com.quararen.base.been.room.MsgHistoryBean
import com.quararen.base.been.room.RadioHourInfoBean
import com.quararen.base.been.room.RedPacketRankBean
import com.quararen.base.been.room.RoomListBean
import com.quararen.base.been.room.RoomUserInfo
import com.quararen.base.been.room.RoomlabelBean
import com.quararen.base.been.room.TextStatusBean
import com.qizhou.annotation.AutoApi
import com.qizhou.annotation.FetchStrategy
import com.qizhou.annotation.SpCache
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface ChatApi {

	/**
	 * 获取房间内用户的uid
	 */
	@FormUrlEncoded
	@POST("chat2006/room_uid_list")
	@AutoApi
	suspend fun getRoomUidList(@Field("room_id") roomId: String): List<UserInfo>

	/**
	 * 购买小锤子
	 */
	@FormUrlEncoded
	@POST("info2009/buy_silver_hammer")
	@AutoApi
	suspend fun buySilverHammer(@Field("number") number: String): BaseBean

	/**
	 * 获取银蛋记录
	 */
	@FormUrlEncoded
	@POST("info2009/silver_egg_record")
	@AutoApi
	suspend fun getSilverEggRecord(@Field("page") page: String): EggRecordBean

	/**
	 * 搜索我的音乐
	 */
	@FormUrlEncoded
	@POST("chat2001/my_music_search")
	@AutoApi
	suspend fun searchMyMusic(@Field("keyword") keyword: String): HotMusicSearchBean

	/**
	 *收藏房间
	 */
	@FormUrlEncoded
	@POST("chat1011/chat_collect")
	@AutoApi
	suspend fun collectChat(@Field("room_id") room_id: String): FollowResultBean

	/**
	 * 获取上麦用户信息
	 */
	@FormUrlEncoded
	@POST("new2009/pit_info")
	@AutoApi
	suspend fun getPitInfo(@Field("room_id") room_id: String): ArrayList<UserInfo>

	/**
	 * 购买锤子
	 */
	@FormUrlEncoded
	@POST("chat1009/buy_hammer")
	@AutoApi
	suspend fun buyHammer(@Field("number") number: String): BaseBean

	/**
	 * 拿去负责人信息
	 */
	@FormUrlEncoded
	@POST("make2010/house_owner_info")
	@AutoApi
	suspend fun getHouseOwnerInfo(@Field("room_id") room_id: String): UserInfo

	/**
	 * 删除我的音乐
	 */
	@FormUrlEncoded
	@POST("chat2001/my_music_del")
	@AutoApi
	suspend fun deleteMyMusic(@Field("id") id: String): BaseBean

	/**
	 * 获取房间内用户列表信息
	 */
	@FormUrlEncoded
	@POST("chat2009/room_list_info")
	@AutoApi
	suspend fun getRoomListInfo(@Field("room_id") roomId: String): List<UserInfo>?

	/**
	 * 获取我的音乐库
	 */
	@FormUrlEncoded
	@POST("chat2001/my_music_library")
	@AutoApi
	suspend fun getMyMusicLibrary(@Field("page") page: String): NetMusciBean

	/**
	 * 兑换装扮碎片
	 */
	@FormUrlEncoded
	@POST("game2010/fragment_exchange")
	@AutoApi
	suspend fun exchangeFragment(@Field("id") id: String): ExchangeGiftBean

	/**
	 * 红包基础信息
	 */
	@FormUrlEncoded
	@POST("red_packet2006/getBaseData")
	@AutoApi
	suspend fun getRedPacketBaseData(@Field("room_id") room_id: String): RedPacketBaseBean

	/**
	 * 申请电台上麦列表
	 */
	@FormUrlEncoded
	@POST("chat2007/radio_chat_apply_list")
	@AutoApi
	suspend fun getRadioChatApplyList(@Field("room_id") room_id: String): ApplyInfoList

	/**
	 * 关闭公会电台房
	 */
	@FormUrlEncoded
	@POST("chat2004/sociaty_chat_close")
	@AutoApi
	suspend fun closeSocietyChat(@Field("room_id") room_id: String): LiveFinishBean

	/**
	 * 区队信息
	 */
	@FormUrlEncoded
	@POST("chat2006/regiment_info")
	@AutoApi
	suspend fun getRegimentInfo(@Field("room_id") room_id: String): GuardBean

	/**
	 * 申请电台房上麦
	 */
	@FormUrlEncoded
	@POST("chat2007/radio_chat_apply")
	@AutoApi
	suspend fun applyRadioChat(@Field("room_id") roomId: String): BaseBean

	/**
	 * 获取电台房砸蛋的基础信息
	 */
	@FormUrlEncoded
	@POST("chat2009/egg_index")
	@AutoApi
	suspend fun getEggIndex(@Field("room_id") roomId: String): EggIndexBean


	/**
	 * 推流重连接口
	 */
	@FormUrlEncoded
	@POST("chat1006/chat_reconnection")
	@AutoApi
	suspend fun reconnectChat(@Field("room_id") roomId: String): ReconnectionBean

	/**
	 * 获取用户信息
	 */
	@FormUrlEncoded
	@POST("new2009/consumer_info")
	@AutoApi
	suspend fun getConsumerInfo(@Field("room_id") roomId: String): RoomUserInfo?

	/**
	 * 设置房间信息
	 */
	@FormUrlEncoded
	@POST("chat1011/chat_set")
	@AutoApi
	suspend fun setChatInfo(
		@Field("room_id") roomId: String,
		@Field("name") name: String,
		@Field("icon") icon: String,
		@Field("backdrop") backdrop: String,
		@Field("type") type: String,
		@Field("way") way: String,
		@Field("password") password: String,
		@Field("note") note: String,
		@Field("label") label: String,
		@Field("topic") topic: String
	): BaseBean

	/**
	 * 房间发送红包
	 */
	@FormUrlEncoded
	@POST("red_packet2006/send")
	@AutoApi
	suspend fun sendRedPacket(
		@Field("room_id") roomId: String,
		@Field("diamonds") diamonds: String,
		@Field("split_count") splitCount: String,
		@Field("split_type") splitType: String,
		@Field("say_text") sayText: String,
		@Field("need_follow") needFollow: String,
		@Field("realm_notice") realmNotice: String,
		@Field("secret_status") secretStatus: String,
		@Field("secret_order") secretOrder: String
	): RedPacketBean

	/**
	 * 设置电台房信息
	 */
	@FormUrlEncoded
	@POST("chat2007/radio_chat_set")
	@AutoApi
	suspend fun setRadioChat(
		@Field("room_id") roomId: String,
		@Field("name") name: String,
		@Field("icon") icon: String,
		@Field("note") note: String,
		@Field("label") label: String,
		@Field("type") type: String,
		@Field("backdrop") backdrop: String
	): BaseBean

	/**
	 * 创建电台房
	 */
	@FormUrlEncoded
	@POST("chat2006/radio_chat_create")
	@AutoApi
	suspend fun createRadioChat(
		@Field("name") name: String,
		@Field("icon") icon: String,
		@Field("note") note: String,
		@Field("label") label: String,
		@Field("backdrop") backdrop: String
	): CreateChatBean

	/**
	 * 邀请上麦
	 */
	@FormUrlEncoded
	@POST("chat1003/chat_invite")
	@AutoApi
	suspend fun inviteToChat(
		@Field("room_id") roomId: String,
		@Field("user_id") userId: String,
		@Field("way") way: String
	): MicStatusBean

	/**
	 * 获取广告
	 */
	@FormUrlEncoded
	@POST("chat2006/radio_banner_info")
	@AutoApi
	suspend fun getRadioBanners(
		@Field("type") type: String,
		@Field("position") position: String
	): List<BannerBean>

	/**
	 * 获取红包排行
	 */
	@FormUrlEncoded
	@POST("red_packet2006/getGrabList")
	@AutoApi
	suspend fun getRedPacketGrabList(@Field("collection_id") collectionId: String): RedPacketRankBean?

	/**
	 * 获取银蛋投注记录
	 */
	@GET("info2009/silver_egg_jackpot")
	@AutoApi
	suspend fun getSilverEggJackpot(): List<JackpotBean>


	/**
	 * 创建房间
	 */
	@FormUrlEncoded
	@POST("chat2002/chat_create")
	@AutoApi
	suspend fun createChat(
		@Field("name") name: String,
		@Field("icon") icon: String,
		@Field("backdrop") backdrop: String,
		@Field("type") type: String,
		@Field("way") way: String,
		@Field("password") password: String,
		@Field("note") note: String,
		@Field("label") label: String,
		@Field("topic") topic: String,
		@Field("hat") hat: String
	): CreateChatBean


	/**
	 * 添加我的音乐
	 */
	@FormUrlEncoded
	@POST("chat2001/my_music_add")
	@AutoApi
	suspend fun addMyMusic(
		@Field("url") url: String,
		@Field("name") name: String,
		@Field("size") size: String,
		@Field("singer") singer: String,
		@Field("uploader") uploader: String
	): BaseBean

	/**
	 * 节目组的同意与拒绝
	 */
	@FormUrlEncoded
	@POST("chat2007/radio_chat_audit_apply")
	@AutoApi
	suspend fun auditRadioChatApply(
		@Field("room_id") roomId: String,
		@Field("type") type: String,
		@Field("user_id") userId: String
	): MicStatusBean


	/**
	 * 切换声音
	 */
	@FormUrlEncoded
	@POST("chat/chat_switch")
	@AutoApi
	suspend fun switchChat(
		@Field("room_id") roomId: String,
		@Field("type") type: String
	): BaseBean

	/**
	 * 关闭电台
	 */
	@FormUrlEncoded
	@POST("chat2006/radio_chat_close")
	@AutoApi
	suspend fun closeRadioChat(@Field("room_id") roomId: String): LiveFinishBean

	/**
	 * 广场信息
	 */
	@GET("draw2009/square_info")
	@AutoApi
	suspend fun getSquareInfo(): List<MakeFriendBean>

	/**
	 * 电台房锁麦
	 * type	是	锁麦类型, 1按房间,2按位置
	 */
	@FormUrlEncoded
	@POST("chat2007/radio_chat_lock")
	@AutoApi
	suspend fun lockRadioChat(
		@Field("room_id") roomId: String,
		@Field("way") way: String,
		@Field("type") type: String
	): MicStatusBean


	/**
	 * 清除排麦
	 */
	@FormUrlEncoded
	@POST("chat2004/clear_mike")
	@AutoApi
	suspend fun clearMike(
		@Field("room_id") roomId: String,
		@Field("way") way: String
	): BaseBean

	/**
	 * 申请上麦
	 */
	@FormUrlEncoded
	@POST("chat/chat_apply")
	@AutoApi
	suspend fun applyChat(@Field("room_id") roomId: String): BaseBean

	/**
	 * 获取砸蛋的基础信息
	 */
	@GET("info2009/silver_egg_index")
	@AutoApi
	suspend fun getSilverEggIndex(): EggIndexBean

	/**
	 * 麦的操作
	 * user_id	是	被操作的用户ID
	 */
	@FormUrlEncoded
	@POST("chat2007/radio_chat_barley")
	@AutoApi
	suspend fun barleyRadioChat(
		@Field("room_id") roomId: String,
		@Field("user_id") userId: String,
		@Field("way") way: String
	): MicStatusBean

	/**
	 * 下麦
	 */
	@FormUrlEncoded
	@POST("chat1006/chat_down")
	@AutoApi
	suspend fun takeDownChatMic(
		@Field("room_id") roomId: String,
		@Field("user_id") userId: String
	): MicStatusBean

	/**
	 * 获取我的砸蛋记录
	 */
	@FormUrlEncoded
	@POST("chat1009/egg_record")
	@AutoApi
	suspend fun getEggRecord(@Field("page") page: String): EggRecordBean

	/**
	 * 获取本轮投注记录
	 */
	@GET("chat2002/egg_jackpot")
	@AutoApi
	suspend fun getEggJackpot(): List<JackpotBean>

	/**
	 * 关闭麦位
	 * type	是	操作类型, 1打开，2关闭
	 * user_id	是	要关闭的麦位位置
	 */
	@FormUrlEncoded
	@POST("chat2004/chat_close")
	@AutoApi
	suspend fun closeChat(
		@Field("room_id") roomId: String,
		@Field("user_id") userId: String,
		@Field("type") type: String
	): BaseBean

	/**
	 * 踢出房间
	 */
	@FormUrlEncoded
	@POST("chat2006/chat_kick")
	@AutoApi
	suspend fun kickFromChat(
		@Field("room_id") roomId: String,
		@Field("user_id") userId: String
	): BaseBean

	/**
	 *房间内房间管理员
	 */
	@FormUrlEncoded
	@POST("chat2006/room_user_list")
	@AutoApi
	suspend fun getRoomUserList(@Field("room_id") roomId: String): ManagerInfoBean

	/**
	 * 获取砸银蛋规则
	 */
	@GET("info2009/silver_egg_rule")
	@AutoApi
	suspend fun getSilverEggRule(): String

	/**
	 * 举报操作
	 */
	@FormUrlEncoded
	@POST("chat2006/chat_report")
	@AutoApi
	suspend fun reportChat(
		@Field("id") id: String,
		@Field("report_object") reportObject: String,
		@Field("type") type: String
	): BaseBean

	/**
	 * 关闭/打开屏幕
	 */
	@FormUrlEncoded
	@POST("chat2006/chat_close_screen")
	@AutoApi
	suspend fun closeChatScreen(
		@Field("room_id") roomId: String,
		@Field("type") type: String
	): BaseBean

	/**
	 * 房间内移除黑名单
	 */
	@FormUrlEncoded
	@POST("chat1003/black_remove")
	@AutoApi
	suspend fun removeFromBlacklist(@Field("user_id") userId: String): BaseBean

	/**
	 * 创建房间和编辑房间时候的标签列表
	 */
	@GET("chat2006/radio_room_label")
	@AutoApi
	suspend fun getRadioRoomLabels(): List<RoomlabelBean>

	/**
	 * 锁麦/解锁
	 */
	@FormUrlEncoded
	@POST("chat1003/chat_lock")
	@AutoApi
	suspend fun lockChat(
		@Field("room_id") roomId: String,
		@Field("way") way: String,
		@Field("type") type: String
	): MicStatusBean

	/**
	 * 获取房间内单个用户信息（缓存）
	 */
	@SpCache(fetchStrategy = FetchStrategy.Both)
	@FormUrlEncoded
	@POST("chat2006/single_info")
	suspend fun getSingleUserInfo(
		@Field("room_id") roomId: String,
		@Field("user_id") userId: String
	): UserInfo?

	/**
	 * 获取上麦用户信息（缓存）
	 */
	@SpCache(fetchStrategy = FetchStrategy.Both)
	@FormUrlEncoded
	@POST("new2009/pit_info")
	suspend fun getCachedPitInfo(@Field("room_id") room_id: String): ArrayList<UserInfo>

	/**
	 * 获取砸蛋规则
	 */
	@GET("chat2002/egg_rule")
	@AutoApi
	suspend fun getEggRule(): String


	/**
	 * 禁言&禁麦
	 */
	@FormUrlEncoded
	@POST("chat2006/chat_forbid")
	@AutoApi
	suspend fun forbidChat(
		@Field("room_id") roomId: String,
		@Field("user_id") userId: String,
		@Field("type") type: String
	): MicStatusBean

	/**
	 * 设置移除房间管理员
	 */
	@FormUrlEncoded
	@POST("chat2006/manager_operate")
	@AutoApi
	suspend fun operateManager(
		@Field("room_id") roomId: String,
		@Field("user_id") userId: String
	): RoleSetBean

	/**
	 * 获取我的搭地铁信息
	 */
	@FormUrlEncoded
	@POST("make2010/pit_mike_info")
	@AutoApi
	suspend fun getPitMikeInfo(@Field("room_id") roomId: String): PitMikeBean

	/**
	 * 获取房间类型标签列表
	 */
	@GET("chat1008/get_room_label")
	@AutoApi
	suspend fun getRoomLabels(): List<RoomlabelBean>

	/**
	 * 抢红包
	 */
	@FormUrlEncoded
	@POST("red_packet2006/grab")
	@AutoApi
	suspend fun grabRedPacket(
		@Field("room_id") roomId: String,
		@Field("collection_id") collectionId: String,
		@Field("secret_order") secretOrder: String
	): GotRedPacketBean

	/**
	 * 排行接口
	 */
	@FormUrlEncoded
	@POST("chat2006/radio_external_rank")
	@AutoApi
	suspend fun getRadioExternalRank(
		@Field("anchor_id") anchorId: String,
		@Field("type") type: String
	): RoomRadioCharmRank1Bean

	/**
	 * 获取区队周榜
	 */
	@FormUrlEncoded
	@POST("chat2006/regiment_rank_list")
	@AutoApi
	suspend fun getRegimentRankList(@Field("room_id") roomId: String): List<GuardWeekRankBean>

	/**
	 * 兑换装饰卡片列表
	 */
	@GET("game2010/fragment_exchange_list")
	@AutoApi
	suspend fun getFragmentExchangeList(): ExchangeBean

	/**
	 * 同意or拒绝上麦
	 */
	@FormUrlEncoded
	@POST("chat2002/chat_audit_apply")
	@AutoApi
	suspend fun auditChatApply(
		@Field("room_id") roomId: String,
		@Field("type") type: String,
		@Field("user_id") userId: String
	): MicStatusBean

	/**
	 * Posts "type" and "room_id" to "new2009/hat_switch" and returns a BaseBean. Unlike most
	 * methods here, the type argument comes before the room id. A positional call such as
	 * switchHat(roomId, type) compiles but sends each value under the other field's name, so named
	 * arguments are the way to keep them apart.
	 */
	@FormUrlEncoded
	@POST("new2009/hat_switch")
	@AutoApi
	suspend fun switchHat(@Field("type") type: String, @Field("room_id") roomId: String): BaseBean

	/**
	 * 获取砸蛋排行
	 */
	@FormUrlEncoded
	@POST("chat1009/egg_rank")
	@AutoApi
	suspend fun getEggRank(@Field("type") type: String): List<EggRankBean>?

	/**
	 * 语音家族音乐库
	 */
	@GET("chat1004/family_music")
	@AutoApi
	suspend fun getFamilyMusic(): List<MusicBean>?

	/**
	 * 麦的操作
	 * 上下麦等操作
	 * user_id  被操作的用户ID
	 */
	@FormUrlEncoded
	@POST("chat2002/chat_barley")
	@AutoApi
	suspend fun barleyChat(
		@Field("room_id") roomId: String,
		@Field("user_id") userId: String,
		@Field("way") way: String
	): MicStatusBean


	/**
	 * 举报
	 */
	@FormUrlEncoded
	@POST("radio2006/speakReport")
	@AutoApi
	suspend fun reportSpeak(
		@Field("room_id") roomId: String,
		@Field("content") content: String
	): AppearBean

	/**
	 * 获取开始下播时间
	 */
	@FormUrlEncoded
	@POST("chat2006/radio_hour_info")
	@AutoApi
	suspend fun getRadioHourInfo(@Field("room_id") roomId: String): RadioHourInfoBean

	/**
	 * 获取头饰列表
	 */
	@GET("make2010/get_hat_address")
	@AutoApi
	suspend fun getHatAddresses(): ArrayList<HatAddressBean>?

	/**
	 * type	是	砸蛋类型: 1单蛋,2双蛋,3四蛋
	 * show	是	是否从礼物列表选择: 1是,0否
	 */
	@FormUrlEncoded
	@POST("chat2009/smash_egg")
	@AutoApi
	suspend fun smashEgg(
		@Field("room_id") roomId: String,
		@Field("type") type: String,
		@Field("show") show: String
	): List<GiftInfo>


	/**
	 * 通过换人 下次上麦
	 */
	@FormUrlEncoded
	@POST("chat2007/radio_chat_change")
	@AutoApi
	suspend fun changeRadioChat(
		@Field("room_id") roomId: String,
		@Field("way") way: String
	): MicStatusBean

	/**
	 * 黑名单列表
	 */
	@FormUrlEncoded
	@POST("chat1011/black_list")
	@AutoApi
	suspend fun getBlackList(@Field("token") token: String): ArrayList<UserInfo>

	/**
	 * 砸银蛋
	 */
	@FormUrlEncoded
	@POST("info2009/smash_silver_egg")
	@AutoApi
	suspend fun smashSilverEgg(
		@Field("room_id") roomId: String,
		@Field("type") type: String,
		@Field("show") show: String
	): List<GiftInfo>

	/**
	 * 交换上麦
	 */
	@FormUrlEncoded
	@POST("chat2002/chat_change")
	@AutoApi
	suspend fun changeChat(
		@Field("room_id") roomId: String,
		@Field("way") way: String
	): MicStatusBean

	/**
	 * 房间&包房空间列表
	 */
	@FormUrlEncoded
	@POST("new2009/party_room_list")
	@AutoApi
	suspend fun getPartyRoomList(@Field("page") page: String): RoomListBean

	/**
	 * 买/续 区队
	 */
	@FormUrlEncoded
	@POST("chat2006/buy_guard")
	@AutoApi
	suspend fun buyGuard(
		@Field("room_id") roomId: String,
		@Field("type") type: String
	): BaseBean


	/**
	 * 关闭语音房
	 */
	@FormUrlEncoded
	@POST("chat2002/super_room_close")
	@AutoApi
	suspend fun closeSuperRoom(@Field("room_id") roomId: String): BaseBean

	/**
	 * 负责人进行搜索房管
	 */
	@FormUrlEncoded
	@POST("chat2006/manager_search")
	@AutoApi
	suspend fun searchManager(
		@Field("room_id") roomId: String,
		@Field("keyword") keyword: String
	): List<UserInfo>

	/**
	 * 负责人信息（缓存）
	 * room_id	是	房间ID
	 */
	@SpCache(fetchStrategy = FetchStrategy.Both)
	@FormUrlEncoded
	@POST("make2010/house_owner_info")
	suspend fun getCachedHouseOwnerInfo(@Field("room_id") room_id: String): UserInfo

	/**
	 * room_id	是	房间ID
	 * type	是	排行类型, 1日榜，2周榜，3月榜，4总榜
	 */

	@FormUrlEncoded
	@POST("chat2002/room_rank_list")
	@AutoApi
	suspend fun getRoomRankList(
		@Field("room_id") roomId: String,
		@Field("type") type: String
	): RoomRankBean

	/**
	 * 首页
	 * type	是	房间类型
	 */
	@FormUrlEncoded
	@POST("new2009/get_deploy_list")
	@AutoApi
	suspend fun getDeployList(@Field("type") type: String): List<String>

	/**
	 * 下麦
	 */
	@FormUrlEncoded
	@POST("chat2007/radio_chat_down")
	@AutoApi
	suspend fun takeDownRadioChatMic(
		@Field("room_id") roomId: String,
		@Field("user_id") userId: String
	): MicStatusBean


	/**
	 * 弹幕记录
	 */
	@FormUrlEncoded
	@POST("radio2006/historyConversation")
	@AutoApi
	suspend fun getHistoryConversation(@Field("room_id") roomId: String): List<MsgHistoryBean>

	/**
	 * 发广场
	 */
	@FormUrlEncoded
	@POST("chat2006/chat_square")
	@AutoApi
	suspend fun postChatSquare(
		@Field("content") content: String,
		@Field("type") type: String
	): BaseBean


	/**
	 *用户停留的时长
	 */
	@FormUrlEncoded
	@POST("radio2006/stayReport")
	@AutoApi
	suspend fun reportStay(@Field("room_id") roomId: String): AppearBean

	/**
	 * 加入房间
	 */
	@FormUrlEncoded
	@POST("new2009/chat_join")
	@AutoApi
	suspend fun joinChat(
		@Field("room_id") room_id: String,
		@Field("password") password: String
	): JoinChatBean

	/**
	 * 房间内砸银蛋排行
	 */
	@FormUrlEncoded
	@POST("info2009/silver_egg_rank")
	@AutoApi
	suspend fun getSilverEggRank(@Field("type") type: String): List<EggRankBean>

	/**
	 * type	是	排行类型
	 * room_id	是	房间id
	 */
	@FormUrlEncoded
	@POST("chat2006/radio_rank_list")
	@AutoApi
	suspend fun getRadioRankList(
		@Field("room_id") roomId: String,
		@Field("type") type: String
	): RoomRankBean

	/**
	 * Fetches one page of the station room list by posting "page" as form text. It returns the
	 * same RoomListBean type as getPartyRoomList and getPersonalRoomList, so the same parsing and
	 * paging code can serve all three lists. Only the request path differs between them.
	 */
	@FormUrlEncoded
	@POST("new2009/station_room_list")
	@AutoApi
	suspend fun getStationRoomList(@Field("page") page: String): RoomListBean

	/**
	 * 设置下麦时间
	 */
	@FormUrlEncoded
	@POST("room2010/set_wheat_down_time")
	@AutoApi
	suspend fun setWheatDownTime(
		@Field("wheat_str") wheatStr: String,
		@Field("room_id") roomId: String
	): HashMap<String, String>

	/**
	 * 申请上麦列表
	 */
	@FormUrlEncoded
	@POST("chat2002/chat_apply_list")
	@AutoApi
	suspend fun getChatApplyList(@Field("room_id") roomId: String): ApplyInfoList

	/**
	 * 房间发消息鉴黄 不变色即为过
	 */
	@FormUrlEncoded
	@POST("welfare2005/chat_verify")
	@AutoApi
	suspend fun verifyChat(
		@Field("room_id") roomId: String,
		@Field("content") content: String
	): TextStatusBean


	/**
	 * 个人空间房间列表
	 */
	@FormUrlEncoded
	@POST("new2009/personal_room_list")
	@AutoApi
	suspend fun getPersonalRoomList(@Field("page") page: String): RoomListBean


	/**
	 * 获取房间信息
	 */
	@FormUrlEncoded
	@POST("new2009/house_info")
	@AutoApi
	suspend fun getHouseInfo(@Field("room_id") roomId: String): JoinChatBean

	/**
	 * 获取房主信息
	 */
	@FormUrlEncoded
	@POST("chat2006/chat_info")
	@AutoApi
	suspend fun getChatInfo(@Field("room_id") roomId: String): JoinChatBean.HostInfoBean

	/**
	 * 搜索热门音乐
	 */
	@FormUrlEncoded
	@POST("chat2001/hot_music_search")
	@AutoApi
	suspend fun searchHotMusic(@Field("keyword") keyword: String): HotMusicSearchBean

	/**
	 * 获取热门音乐库
	 */
	@FormUrlEncoded
	@POST("chat2001/hot_music_library")
	@AutoApi
	suspend fun getHotMusicLibrary(@Field("page") page: String): NetMusciBean
}
