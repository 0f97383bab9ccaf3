package com.quararen.base.service.dress

import com.quararen.base.been.HomeVoiceBean
import com.quararen.base.been.HomepageBean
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
}
