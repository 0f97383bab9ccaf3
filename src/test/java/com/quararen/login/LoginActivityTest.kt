/*
 * Covers the login screen under Robolectric: account and password login, phone code login,
 * third-party login through UMShareAPI, the back-twice exit and the privacy dialog. Each test
 * instance starts a local server and builds LoginActivity at once, so the privacy dialog is
 * already showing when a test begins. Tests check the toast text, whether the activity is
 * finishing with MainActivity started, and the server log, which must stay empty whenever local
 * checks should stop a request. The After method clears the identity injected into UMShareAPI so
 * it does not carry into the next test.
 */
package com.quararen.login

import android.view.KeyEvent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.diss.yuyin.MainActivity
import com.diss.yuyin.TestUtil
import com.quararen.base.prefs.UserPreferences
import com.quararen.base.user.UserHolder
import com.umeng.socialize.UMShareAPI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val server = TestUtil.startServer()
    /**
     * A var so the privacy test can replace it with a second instance after the first one
     * finishes.
     */
    private var activity = start()

    private fun start() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    private fun view(id: Int) = activity.findViewById<TextView>(id)
    private fun click(id: Int) = view(id).performClick()
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()
    /**
     * Switches to the id and password form first; agree defaults to true so only the agreement
     * case has to say otherwise.
     */
    private fun idLogin(id: String, pwd: String, agree: Boolean = true) {
        click(R.id.id_login_btn)
        view(R.id.phone_edit).text = id
        view(R.id.pwd_edit).text = pwd
        activity.findViewById<CheckBox>(R.id.agreement_check).isChecked = agree
        click(R.id.login_btn)
    }

    @After
    fun stop() {
        server.stop()
        UMShareAPI.setSignedInIdentity(null)
    }

    @Test
    fun idAndPasswordLoginOpensMainAndKeepsTheToken() {
        idLogin("1001", "123456")
        TestUtil.idleUntil { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The token kept by UserHolder must equal the one the server's login record holds for
        // 1001.
        assertEquals(server.db.getAsJsonObject("logins").getAsJsonObject("1001")["token"].asString, UserHolder.getToken())
        assertEquals("登录成功", toast())
    }

    @Test
    fun wrongPasswordFailsAndResetsTheButton() {
        idLogin("1001", "bad")
        TestUtil.idleUntil { toast() == "账号或密码错误" }
        // After a failure the button returns to its idle label and the screen stays open.
        assertEquals("登录", view(R.id.login_btn).text.toString())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun emptyFieldOrUncheckedAgreementSendsNothing() {
        idLogin("1001", "")
        assertEquals("手机号和密码不可为空", toast())
        idLogin("1001", "123456", agree = false)
        assertEquals("请先同意用户协议", toast())
        // Idling the looper after both attempts lets any posted work run, so an empty log really
        // means nothing was sent.
        shadowOf(activity.mainLooper).idle()
        assertTrue(server.log.isEmpty())
    }

    @Test
    fun sendCodeCountsDownOnlyWhenSentThenThePhoneLogsIn() {
        click(R.id.phone_login_btn)
        // This ten-digit number sends nothing, so the log stays empty after the looper drains.
        view(R.id.phone_edit).text = "1380000000"
        click(R.id.send_vcode_btn)
        shadowOf(activity.mainLooper).idle()
        assertTrue(server.log.isEmpty())
        view(R.id.phone_edit).text = "13900000000"
        click(R.id.send_vcode_btn)
        // An unregistered number gets the server's refusal, and the button keeps its label, so no
        // countdown started.
        TestUtil.idleUntil { toast() == "该手机号未注册" }
        assertEquals("获取验证码", view(R.id.send_vcode_btn).text.toString())
        view(R.id.phone_edit).text = "13800000001"
        click(R.id.send_vcode_btn)
        // A sent code turns the label into a countdown beginning with a parenthesis; the code to
        // type is read from the server's database.
        TestUtil.idleUntil { view(R.id.send_vcode_btn).text.startsWith("(") }
        view(R.id.vcode_edit).text = server.db.getAsJsonObject("codes")["13800000001"].asString
        activity.findViewById<CheckBox>(R.id.agreement_check).isChecked = true
        click(R.id.login_btn)
        TestUtil.idleUntil { activity.isFinishing }
    }

    @Test
    fun backTwiceWithinThreeSecondsClosesAll() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The first back only warns; the second, inside the three-second window, finishes both
        // this screen and the MainActivity built above.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null)
        assertEquals("再按一次退出程序", toast())
        assertFalse(activity.isFinishing)
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null)
        assertTrue(activity.isFinishing && main.isFinishing)
    }

    @Test
    fun thirdPartyLoginNeedsTheSignedInIdentityAndTheAgreement() {
        // With no signed-in identity on UMShareAPI, the QQ button sends nothing.
        click(R.id.qq_login_btn)
        shadowOf(activity.mainLooper).idle()
        assertTrue(server.log.isEmpty())
        // The injected identity supplies uid, name, gender and icon; the name later becomes the
        // stored user's nickname.
        UMShareAPI.setSignedInIdentity(mapOf("uid" to "o-1", "name" to "Qi", "gender" to "女", "iconurl" to ""))
        click(R.id.wx_login_btn)
        shadowOf(activity.mainLooper).idle()
        assertEquals("请先同意用户协议", toast())
        assertTrue(server.log.isEmpty())
        activity.findViewById<CheckBox>(R.id.agreement_check).isChecked = true
        click(R.id.wx_login_btn)
        TestUtil.idleUntil { activity.isFinishing }
        assertEquals("Qi", UserHolder.AccountInfo.getUserInfo()!!.nickname)
    }

    @Test
    fun disagreeingClosesAllAgreeingHidesThePrivacyDialogForGood() {
        // The privacy dialog shows on start; disagreeing finishes the activity, while agreeing on
        // a fresh instance keeps it open and records the choice in UserPreferences.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.disagree_btn).performClick()
        assertTrue(activity.isFinishing)
        activity = start()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.agree_btn).performClick()
        assertFalse(activity.isFinishing)
        assertFalse(UserPreferences.shouldShowPrivacyDialog())
    }
}
