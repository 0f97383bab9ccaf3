/*
 * Checks that ChatApi calls send their arguments as form fields and return the unwrapped data. A
 * cached method still answers from its cache after the server stops, while a plain one throws
 * IOException.
 */
package com.quararen.base.service.api

import com.diss.yuyin.TestUtil
import com.quararen.base.ext.getApiService
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatApiTest {
    private val server = TestUtil.startServer()

    @After
    fun stop() = server.stop()

    @Test
    fun aCallSendsItsFormFieldsAndComesBackUnwrapped() = runBlocking<Unit> {
        val api = getApiService(ChatApi::class.java)
        api.switchHat("2", "200")
        // switchHat("2", "200") becomes the form body type=2&room_id=200.
        assertEquals("type=2&room_id=200", server.log.last().body)
        // The server stored hat 2 on room 200, so the call took effect.
        assertEquals("2", server.db.getAsJsonObject("rooms").getAsJsonObject("200").get("hat").asString)
        assertEquals("Bo", api.getHouseOwnerInfo("200").nickname)
    }

    @Test
    fun aCachedMethodAnswersFromItsCacheWhenTheServerFailsAPlainOneFails() = runBlocking<Unit> {
        val api = getApiService(ChatApi::class.java)
        assertEquals("Ann", api.getCachedHouseOwnerInfo("100").nickname)
        // With the server gone, only the cache can answer the next call.
        server.stop()
        assertEquals("Ann", api.getCachedHouseOwnerInfo("100").nickname)
        try {
            api.getHouseOwnerInfo("100")
            fail("a plain method has no cache")
        } catch (expected: IOException) {
        }
    }
}
