/*
 * Saves a LoginModel through UserHolder, reruns App.onCreate so startup sees it, then builds the
 * launcher activity from the manifest's launch intent. It expects that activity to finish at once
 * and start MainActivity, with the token and nickname still readable afterwards.
 */
package com.diss.yuyin

import android.app.Activity
import com.quararen.base.been.LoginModel
import com.quararen.base.been.UserInfo
import com.quararen.base.user.UserHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun aSavedLoginMakesTheLauncherOpenTheMainPage() {
        UserHolder.AccountInfo.saveLoginInfo(LoginModel("1001", "tk", UserInfo().apply { nickname = "Ann" }))
        val app = RuntimeEnvironment.getApplication() as App
        app.onCreate() // the app starts again
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The class comes from the launch intent, so the test follows whichever activity the
        // manifest names as launcher.
        val launcher = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch).setup().get()

        assertTrue(launcher.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
        assertEquals("tk", UserHolder.getToken())
        assertEquals("Ann", UserHolder.AccountInfo.getUserInfo()!!.nickname)
    }
}
