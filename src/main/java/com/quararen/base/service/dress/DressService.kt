/*
 * Retrofit form posts for the home lists and dress items; every value, numbers included, goes as a
 * String field. getOwnDress answers with OwnAdressBean, whose have and use flags show what
 * operateDress can wear or take off. For example, wearing item 7 as a seat frame sends type "0",
 * id "7" and operate "0".
 */
package com.quararen.base.service.dress

import com.quararen.base.been.BaseBean
import com.quararen.base.been.HomeVoiceBean
import com.quararen.base.been.HomepageBean
import com.quararen.base.been.OwnAdressBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface DressService {

    /** The home user list from [offset], without the asking user. */
    @FormUrlEncoded
    @POST("home/homepage")
    suspend fun getHomepage(@Field("user_id") userId: String, @Field("offset") offset: String): HomepageBean

    /** Page [page] (from 1) of the voice square. */
    @FormUrlEncoded
    @POST("home/voice_list")
    suspend fun getVoiceList(@Field("token") token: String, @Field("page") page: String): HomeVoiceBean

    /** My dress items of [type]: 0 seat frames, 1 entry effects, 2 cars. */
    @FormUrlEncoded
    @POST("dress/own_dress")
    suspend fun getOwnDress(@Field("type") type: String): OwnAdressBean

    /** Wears (operate 0) or takes off (operate 1) my item [id] of [type]. */
    @FormUrlEncoded
    @POST("dress/operate_dress")
    suspend fun operateDress(@Field("type") type: String, @Field("id") id: String, @Field("operate") operate: String): BaseBean
}
