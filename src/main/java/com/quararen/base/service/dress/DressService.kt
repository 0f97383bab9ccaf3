package com.quararen.base.service.dress

import com.quararen.base.been.HomepageBean
import com.qizhou.annotation.AutoApi
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface DressService {

	/**
	 * 首页用户
	 */
	@FormUrlEncoded
	@POST("new2009/homepage")
	@AutoApi
	suspend fun getHomepage(@Field("token") token: String, @Field("offset") offset: String): HomepageBean
}
