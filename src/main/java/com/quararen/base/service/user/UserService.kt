package com.quararen.base.service.user

import com.quararen.base.been.BaseBean
import com.quararen.base.been.MatchUserInfoBean
import com.quararen.base.been.SlideListBean
import com.qizhou.annotation.AutoApi
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UserService {

	/**
	 * 随机匹配一位用户
	 * gender	是	本人性别
	 */
	@FormUrlEncoded
	@POST("user2009/match_user")
	@AutoApi
	suspend fun getMatchUser(@Field("gender") gender: String): MatchUserInfoBean

	/**
	 * 卡片列表
	 * gender	是	要看的性别
	 */
	@FormUrlEncoded
	@POST("user2009/slide_list")
	@AutoApi
	suspend fun getSlideList(@Field("gender") gender: String, @Field("page") page: String): SlideListBean

	/**
	 * 卡片操作
	 */
	@FormUrlEncoded
	@POST("user2009/user_action")
	@AutoApi
	suspend fun sendUserAction(@Field("user_id") userId: String): BaseBean

    /** Blocks [userId] for the signed-in user ([roomId] "" outside a room). */
    @FormUrlEncoded
    @POST("user/black_add")
    suspend fun blockUser(@Field("room_id") roomId: String, @Field("user_id") userId: String): BaseBean
}
