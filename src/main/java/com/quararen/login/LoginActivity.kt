/*
 * A login screen that supports ID and password, phone and verification code, and WeChat or QQ
 * sign-in. Each login path passes through checkAgreementAndLogin, which stops unless the agreement
 * box is ticked, and then doLogin, which sets loggingIn and calls loginVm.login. The loginResult
 * observer clears that flag, then either saves the account and opens the main page or resets the
 * button. Third-party identities arrive through the platformIdentity observer after
 * onActivityResult hands the platform reply to UMShareAPI. The switch buttons set phoneLogin and
 * change which views are visible, and the submit handler reads phoneLogin to choose which fields
 * to check.
 */
package com.quararen.login

import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.hapi.vmannotation.vm
import com.hipi.vm.LifeCircleCallBack
import com.quararen.base.BaseActivity
import com.quararen.base.been.LoginModel
import com.quararen.base.commonbz.SendCodeVm
import com.quararen.base.prefs.UserPreferences
import com.quararen.base.user.UserHolder
import com.quararen.base.web.AgreementActivity
import com.quararen.base.web.AgreementWebActivity
import com.quararen.prouter.ARouterNavigator
import com.quararen.share.ShareChannel
import com.quararen.ut.ActivityUtil
import com.quararen.ut.activity.ActivityStack
import com.umeng.socialize.UMShareAPI
import kotlinx.android.synthetic.main.login_activity_login.*

@Route(path = "/login/login")
class LoginActivity : BaseActivity() {

    @vm
    lateinit var loginVm: LoginVm

    @vm
    lateinit var sendCodeVm: SendCodeVm

    // Set by doLogin and cleared by the loginResult observer, so the login button ignores taps
    // while a request is in flight.
    private var loggingIn = false

    // Created in initViewData and started only from onSendSuccess, so the resend lock begins only
    // after the server accepts the send request.
    private lateinit var mCountDownTimer: CountDownTimer

    // Chooses which fields the login button checks and which login type it asks loginVm for. The
    // switch buttons change it, and the back arrow sets it to false.
    private var phoneLogin = false
    // Time of the last back press that showed the exit toast. It starts at 0, so the first back
    // press always shows the toast.
    private var lastBackPressTime = 0L

    override fun getLayoutId() = R.layout.login_activity_login

    override fun observeLiveData() {
        // A null model counts as a failed login and restores the button text. Both outcomes clear
        // loggingIn and hide loading so the user can retry.
        loginVm.loginResult().observe(this, Observer<LoginModel> {
            showLoading(false)
            loggingIn = false
            it?.let {
                showLoginSuccess(it)
            } ?: resetLoginButton()
        })
        // The result is destructured into a login type and a map, and any missing key becomes an
        // empty string. The identity still has to pass the agreement check, and uid is passed on
        // as openId.
        loginVm.platformIdentity().observe(this, Observer { (type, data) ->
            showLoading(false)
            checkAgreementAndLogin(type, data["uid"] ?: "", data["unionid"] ?: "", data["gender"] ?: "",
                    data["name"] ?: "", data["iconurl"] ?: "")
        })
    }


    override fun initViewData() {
        ActivityUtil.setup(this)
        content_layout.setOnLongClickListener {
            // 拦截长按事件
            true
        }
        if (phoneLogin) {
            phone_edit.hint = "请输入手机号码"
        } else {
            phone_edit.hint = "请输入ID号码或靓号"
        }
        // 登录按钮的点击事件
        login_btn.setOnClickListener {
            // Drops repeat taps until the loginResult observer clears the flag.
            if (loggingIn) return@setOnClickListener
            if (phoneLogin) {  // 手机多验证码登录
                if (!TextUtils.isEmpty(phone_edit.text.toString()) && !TextUtils.isEmpty(vcode_edit.text.toString())) {
                    // Both fields must be non-empty here. The phone number length is checked only
                    // when a code is sent.
                    val type = loginVm.phoneLoginType()
                    checkAgreementAndLogin(type)
                } else {
                    Toast.makeText(this, "手机号和验证码不可为空", Toast.LENGTH_SHORT).show()
                }
            } else {    // id 多密码
                if (!TextUtils.isEmpty(phone_edit.text.toString()) && !TextUtils.isEmpty(pwd_edit.text.toString())) {
                    val type = loginVm.idLoginType()
                    checkAgreementAndLogin(type)
                } else {
                    Toast.makeText(this, "手机号和密码不可为空", Toast.LENGTH_SHORT).show()
                }
            }

        }

        // 验证码发送按钮的点击事件
        send_vcode_btn.setOnClickListener {
            sendVerifyCode()
        }
        // 切换手机多验证码登录
        phone_login_btn.setOnClickListener {
            ll_select_login_way.visibility = View.GONE
            phoneLogin = true
            phone_edit.visibility = View.VISIBLE
            login_btn.visibility = View.VISIBLE
            vcode_ll.visibility = View.VISIBLE
            pwd_edit.visibility = View.GONE
            tv_forget_pwd.visibility = View.GONE

            phone_edit.hint = "请输入手机号码"

        }

        //  切换id多密码登录方式
        id_login_btn.setOnClickListener {
            ll_select_login_way.visibility = View.GONE
            phoneLogin = false
            vcode_ll.visibility = View.GONE
            phone_edit.visibility = View.VISIBLE
            login_btn.visibility = View.VISIBLE
            pwd_edit.visibility = View.VISIBLE
            tv_forget_pwd.visibility = View.VISIBLE

            phone_edit.hint = "请输入ID号码或靓号"
        }
        // 验证码定时器
        mCountDownTimer = object : CountDownTimer(60_000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                send_vcode_btn.text = "(" + (millisUntilFinished / 1000L).toString() + "s后重新发送)"
                send_vcode_btn.setTextColor(Color.parseColor("#AAAAAA"))
                send_vcode_btn.isClickable = false
            }

            override fun onFinish() {
                send_vcode_btn.setTextColor(Color.parseColor("#3EC4FF"))
                send_vcode_btn.text = "获取验证码"
                send_vcode_btn.isClickable = true
            }
        }

        agreement_content.setOnClickListener {
            AgreementActivity.start(this, 0)
        }
        agreement_conceal.setOnClickListener {
            AgreementWebActivity.start(this)
        }
        // 微信登录按钮的点击事件
        wx_login_btn.setOnClickListener {
            loginVm.thirdPartyLogin(ShareChannel.Wechat)
        }
        // qq登录按钮的点击事件
        qq_login_btn.setOnClickListener {
            // QQ shows loading before the request. The platformIdentity observer hides it once an
            // identity arrives.
            showLoading(true)
            loginVm.thirdPartyLogin(ShareChannel.QQ)
        }
        // 返回登录方式选择
        iv_back.setOnClickListener {
            ll_select_login_way.visibility = View.VISIBLE
            phoneLogin = false
            vcode_ll.visibility = View.GONE
            phone_edit.visibility = View.GONE
            login_btn.visibility = View.GONE
            pwd_edit.visibility = View.GONE
            tv_forget_pwd.visibility = View.GONE
        }

        // 已保存登录时直接进入主页
        if (UserHolder.getToken().isNotEmpty()) {
            ARouterNavigator.navigate(this, "/app/main")
            finish()
            return
        }

        // Agreeing stores the choice so the dialog is skipped next time. Disagreeing closes every
        // activity through ActivityStack.
        if (UserPreferences.shouldShowPrivacyDialog()) {
            val privacyDialog = PrivacyDialog(this)
            privacyDialog.setCallback(object : PrivacyDialog.Callback {
                override fun onAgree() {
                    UserPreferences.setShowPrivacyDialog(false)
                }

                override fun onDisagree() {
                    ActivityStack.getInstance()
                            .finishAll(this@LoginActivity)
                }
            })
            privacyDialog.show()

        }
    }

    /**
     * 发送验证码响应
     */
    fun onSendSuccess(msg: String) {

        // Called through LifeCircleCallBack with this activity's lifecycle. It starts the 60 s
        // countdown that locks the send button.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        mCountDownTimer.start()
    }

    /**
     * 发送验证码
     */
    private fun sendVerifyCode() {
        val phone = phone_edit.text.toString()
        // Only an 11-character input sends a request. Any other input returns silently with no
        // message.
        if (!TextUtils.isEmpty(phone) && phone.length == 11) {
            sendCodeVm.sendCode(phone, 1, LifeCircleCallBack(lifecycle, ::onSendSuccess))

        }
    }

    /**
     * 检查是否已同意用户协议
     */
    private fun checkAgreementAndLogin(type: Int, openId: String = "", unionId: String = "", gender: String = "", nickName: String = "", face: String = "") {
        //判断是否已同意用户协议
        val agreed = agreement_check.isChecked
        if (!agreed) {
            Toast.makeText(this, "请先同意用户协议", Toast.LENGTH_SHORT)
                    .show()
            return
        }

        // Password and code logins rely on the empty defaults, so only the third-party path
        // supplies identity fields. Note that face comes first in doLogin's parameter order.
        doLogin(face, type, openId, unionId, gender, nickName)
    }

    /**
     * 登录
     */
    private fun doLogin(face: String, type: Int, openId: String, unionId: String, gender: String, nickName: String) {
        showLoading(true)
        loggingIn = true
        // Shadows the Int parameter with its string form for loginVm.login.
        val type = type.toString()
        // All three input fields are read whatever the mode. The type value tells the login call
        // which of them apply.
        val phone = phone_edit.text.toString()
        val pwd = pwd_edit.text.toString()
        val vcode = vcode_edit.text.toString()
        loginVm.login(type, phone, pwd, vcode, face, openId, unionId, gender, nickName)
    }

    /**
     * 显示登录成功
     */
    private fun showLoginSuccess(loginModel: LoginModel) {
        // The login info is saved before navigating, so the main page can find the session that
        // initViewData checks on the next launch.
        UserHolder.AccountInfo.saveLoginInfo(loginModel)
        Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT)
                .show()
        findViewById<TextView>(R.id.login_btn)
                .text = "登录成功"

        // 跳转主页
        ARouterNavigator.navigate(this, "/app/main")
        finish()// 销毁登录页面
    }

    /**
     * 重置登录按钮
     */
    private fun resetLoginButton() {
        findViewById<TextView>(R.id.login_btn)
                .text = "登录"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so onTick and onFinish do not touch the button after the activity is
        // gone.
        mCountDownTimer.cancel()

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second press within 3000 ms closes every activity. For example, presses at 10_000
            // and 12_000 ms differ by 2000 and exit the app, while a press at 14_000 ms differs by
            // 4000 and only shows the toast again.
            if (System.currentTimeMillis() - lastBackPressTime > 3000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show()
                lastBackPressTime = System.currentTimeMillis()
            } else {
                ActivityStack.getInstance()
                        .finishAll(this)// 关闭全部页面
            }
            // Consumes the back key in both branches, so the default back behaviour never runs.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands the activity result to UMShareAPI so WeChat or QQ login can finish and reach the
        // platformIdentity observer.
        UMShareAPI.get(this)
                .onActivityResult(requestCode, resultCode, data)
    }

}
