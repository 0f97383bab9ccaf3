/*
 * Retrofit interface for the user endpoints: matching, cards, blocking, profile, sign-in, the
 * youth password and private-chat gifts. UserVm calls getUserInfo, blockUser, getGiftList and
 * sendGift. Each suspend call returns the parsed body and throws on failure. In saveUserInfo, a
 * null nickname, face or city is left out of the form, because Retrofit omits null fields.
 */
package com.quararen.base.service.user

import com.quararen.base.been.BaseBean
import com.quararen.base.been.GiftItemBean
import com.quararen.base.been.MatchUserInfoBean
import com.quararen.base.been.SignatureBean
import com.quararen.base.been.SlideListBean
import com.quararen.base.been.UserInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * signature answers with a SignatureBean, whose value 2 marks the day just signed. sendGift passes
 * ints that Retrofit writes as text, so gift 5 with number 3 posts gift_id=5 and number=3.
 */
interface UserService {
    /** 随机匹配一位用户; gender: 本人性别 */
    @FormUrlEncoded
    @POST("user2009/match_user")
    suspend fun getMatchUser(@Field("gender") gender: String): MatchUserInfoBean

    /** 卡片列表第 page 页 (从 1 起); gender: 要看的性别 */
    @FormUrlEncoded
    @POST("user2009/slide_list")
    suspend fun getSlideList(@Field("gender") gender: String, @Field("page") page: String): SlideListBean

    /** 卡片操作 */
    @FormUrlEncoded
    @POST("user2009/user_action")
    suspend fun sendUserAction(@Field("user_id") userId: String): BaseBean

    /** Blocks [userId] for the signed-in user ([roomId] "" outside a room). */
    @FormUrlEncoded
    @POST("user/black_add")
    suspend fun blockUser(@Field("room_id") roomId: String, @Field("user_id") userId: String): BaseBean

    /** 用户信息 */
    @FormUrlEncoded
    @POST("user2006/user_info")
    suspend fun getUserInfo(@Field("user_id") userId: String): UserInfo

    /** 保存资料 */
    @FormUrlEncoded
    @POST("user2006/save_info")
    suspend fun saveUserInfo(
        @Field("nickname") nickname: String?,
        @Field("face") face: String?,
        @Field("gender") gender: Int,
        @Field("city") city: String?
    ): BaseBean

    /** 签到 */
    @GET("user2006/signature")
    suspend fun signature(): SignatureBean

    /** 校验青少年模式密码 */
    @FormUrlEncoded
    @POST("user2006/verify_young_pwd")
    suspend fun verifyYoungPwd(@Field("password") password: String): BaseBean

    /** 私聊礼物列表 */
    @GET("user2006/gift_list")
    suspend fun getGiftList(): List<GiftItemBean>

    /** 送礼物给用户 */
    @FormUrlEncoded
    @POST("user2006/send_gift")
    suspend fun sendGift(@Field("to_user_id") toUserId: String, @Field("gift_id") giftId: Int, @Field("number") number: Int): BaseBean
}
