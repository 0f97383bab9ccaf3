package com.quararen.user.home

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route

/** A user's profile, by the "user_id" extra. */
@Route(path = "/userCenter/userhomepage")
class UserHomepageActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun createIntent(context: Context, userId: String): Intent =
            Intent(context, UserHomepageActivity::class.java).putExtra("user_id", userId)
    }
}
