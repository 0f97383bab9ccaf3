package com.quararen.base.service.dress

import com.quararen.base.been.BaseBean
import com.quararen.base.been.OwnAdressBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface DressService {

	/**
	 * 我的装扮：type 0头像框，1进场特效，2座驾
	 */
	@FormUrlEncoded
	@POST("dress/own_dress")
	suspend fun getOwnDress(@Field("type") type: String): OwnAdressBean

	/**
	 * 使用(operate 0)或取消(operate 1)装扮
	 */
	@FormUrlEncoded
	@POST("dress/operate_dress")
	suspend fun operateDress(@Field("type") type: String, @Field("id") id: String, @Field("operate") operate: String): BaseBean
}
