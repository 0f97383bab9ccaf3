/*
 * Pairs one Gson with the private api_cache preferences; create reads AppContext, so it throws
 * unless setContext has already run.
 */
package com.quararen.renovace2

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.quararen.ut.AppContext

/** What a call adapter factory works with: the JSON codec and the store of cached answers. */
class ApiFactoryProvider(val gson: Gson, val cache: SharedPreferences) {
    companion object {
        @JvmStatic
        fun create() = ApiFactoryProvider(
            Gson(), AppContext.getContext().getSharedPreferences("api_cache", Context.MODE_PRIVATE)
        )
    }
}
