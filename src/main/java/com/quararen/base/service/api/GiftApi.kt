/*
 * Retrofit interface for luck gifts and the diamond and luck-coin balance. Each suspend call
 * returns the parsed body and throws on failure. The paths are relative, so they resolve against
 * the base address of the Retrofit instance that getApiService uses.
 */
package com.quararen.base.service.api

import com.quararen.base.been.BaseBean
import com.quararen.base.been.balance.DiamondsBean
import com.quararen.base.been.gift.LuckRankBean
import com.quararen.base.been.gift.LuckRecordBean
import com.qizhou.annotation.AutoApi
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface GiftApi {

	/** 幸运礼物记录 */
	@GET("gift2009/luck_record")
	@AutoApi
	suspend fun getLuckRecords(): List<LuckRecordBean>

	/** 幸运礼物排行 */
	@GET("gift2009/luck_rank")
	@AutoApi
	suspend fun getLuckRank(): List<LuckRankBean>

	/** 钻石和幸运币余额 */
	@GET("gift2009/diamonds")
	@AutoApi
	suspend fun getDiamonds(): DiamondsBean

	/** type 0: 钻石兑换幸运币, 1: 幸运币兑换钻石 */
	@FormUrlEncoded
	@POST("gift2009/exchange_coin")
	@AutoApi
	suspend fun exchangeCoin(@Field("number") number: String, @Field("type") type: String): BaseBean

	/**
	 * Declared const, so Java reads it as GiftApi.BALANCE_NOT_ENOUGH without going through
	 * Companion.
	 */
	companion object {
		/** The code of a gift, hammer or exchange the diamonds or luck coins do not cover. */
		const val BALANCE_NOT_ENOUGH = 4001
	}
}
