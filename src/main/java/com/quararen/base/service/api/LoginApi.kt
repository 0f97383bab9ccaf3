/*
 * Retrofit form posts for login and code sending. Every field is a non-null String, so callers
 * must pass something, such as "", for the fields the chosen login type does not use. SendCodeVm
 * calls sendCode.
 */
package com.quararen.base.service.api

import com.quararen.base.been.LoginModel
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LoginApi {

	/**
	 * 登录: type 1 手机号+验证码, 2 ID/靓号+密码, 3 微信, 4 QQ
	 */
	@FormUrlEncoded
	@POST("login/login")
	suspend fun login(
		@Field("type") type: String, @Field("phone") phone: String, @Field("pwd") pwd: String,
		@Field("vcode") vcode: String, @Field("face") face: String, @Field("open_id") openId: String,
		@Field("union_id") unionId: String, @Field("gender") gender: String, @Field("nickname") nickName: String
	): LoginModel

	/**
	 * 发送验证码, 返回服务器的提示
	 */
	@FormUrlEncoded
	@POST("login/send_code")
	suspend fun sendCode(@Field("phone") phone: String, @Field("type") type: String): String
}
