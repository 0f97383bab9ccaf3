/*
 * Checks the headers and parameters the shared HTTP client adds to each request. It reads the
 * local server's request log after two calls, one made before any login is saved and one made
 * after.
 */
package com.quararen.audioliving.network

import com.diss.yuyin.TestUtil
import com.quararen.base.been.LoginModel
import com.quararen.base.ext.getApiService
import com.quararen.base.service.api.ChatApi
import com.quararen.base.user.UserHolder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OkHttpConfigTest {
    private val server = TestUtil.startServer()

    @After
    fun stop() = server.stop()

    @Test
    fun everyRequestCarriesTheClientFieldsAndTheTokenOnlyWhenOneIsStored() = runBlocking<Unit> {
        val api = getApiService(ChatApi::class.java)
        api.switchHat("1", "100")
        val anonymous = server.log.last()
        // These four fields only need to be present and non-empty; the next three have fixed
        // values.
        for (name in listOf("DEVICE", "OS", "device_id", "time")) assertFalse(name, anonymous.header(name).isNullOrEmpty())
        assertEquals("1.0", anonymous.header("version"))
        assertEquals("official", anonymous.header("channel"))
        assertEquals("16", anonymous.header("Appid"))
        // Without a stored login, no token parameter is sent.
        assertNull(anonymous.param("token"))

        // Saving a login makes later requests carry uid as a header and token as a parameter.
        UserHolder.AccountInfo.saveLoginInfo(LoginModel("1001", "tk1001"))
        api.switchHat("1", "100")
        val signedIn = server.log.last()
        assertEquals("1001", signedIn.header("uid"))
        assertEquals("tk1001", signedIn.param("token"))
        // device_id is the same in both requests, with or without a login.
        assertEquals(anonymous.header("device_id"), signedIn.header("device_id"))
    }
}
