/*
 * Checks that a failed server code, thrown inside BaseViewModel.launch, ends in a toast that
 * carries the server's own message.
 */
package com.quararen.base.ext

import com.diss.yuyin.TestUtil
import com.hipi.vm.BaseViewModel
import com.quararen.base.service.api.ChatApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VmExtTest {
    private val server = TestUtil.startServer()

    @After
    fun stop() = server.stop()

    @Test
    fun aFailedCodeReachesTheLauncherWhichToastsTheServersMessage() {
        val vm = BaseViewModel(RuntimeEnvironment.getApplication(), null)
        // Room 999 makes the local server answer with the failure asserted below.
        vm.launch { getApiService(ChatApi::class.java).switchHat("1", "999") }
        // The toast appears asynchronously, so the looper runs until one exists.
        TestUtil.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("no such room", ShadowToast.getTextOfLatestToast())
    }
}
