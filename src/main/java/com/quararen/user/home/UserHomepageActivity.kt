/*
 * Opened by the route or by createIntent, both carrying the id as user_id. observeLiveData asks
 * UserVm for that user's info and fills name, good number, fans, follows and avatar when it comes
 * back. The gift button opens a SendPersonGiftDialog for the same id.
 */
package com.quararen.user.home

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.hapi.vmannotation.vm
import com.hipi.vm.LifeCircleCallBack
import com.quararen.base.BaseActivity
import com.quararen.base.commonbz.UserVm
import com.quararen.base.utils.ImageLoader
import com.quararen.user.R
import kotlinx.android.synthetic.main.user_activity_homepage.*

/** A user's profile (extra "user_id"), with a button to send that user a gift. */
@Route(path = "/userCenter/userhomepage")
class UserHomepageActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun createIntent(context: Context?, userId: String?): Intent =
            Intent(context, UserHomepageActivity::class.java).putExtra("user_id", userId)
    }

    @vm
    lateinit var userVm: UserVm

    // Read from the intent on every use; a missing extra becomes an empty string, which both the
    // fetch and the gift dialog then receive.
    private val userId get() = intent.getStringExtra("user_id") ?: ""

    override fun getLayoutId() = R.layout.user_activity_homepage

    override fun initViewData() {
        tv_send_gift.setOnClickListener { SendPersonGiftDialog(userId).show(supportFragmentManager) }
    }

    override fun observeLiveData() {
        userVm.fetchUserInfo(LifeCircleCallBack(lifecycle) { ui ->
            tv_user_name.text = ui.nickname
            tv_user_id.text = "ID:${ui.good_number}"
            tv_fans_nub.text = "粉丝 ${ui.fans_count}"
            tv_follow_nub.text = "关注 ${ui.follower_count}"
            ImageLoader.load(this, ui.face, iv_user_icon)
        }, userId)
    }
}
