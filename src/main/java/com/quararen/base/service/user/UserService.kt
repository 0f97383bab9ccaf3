package com.quararen.base.service.user

import com.quararen.base.been.BaseBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UserService {
    /** Blocks [userId] for the signed-in user ([roomId] "" outside a room). */
    @FormUrlEncoded
    @POST("user/black_add")
    suspend fun blockUser(@Field("room_id") roomId: String, @Field("user_id") userId: String): BaseBean
}
