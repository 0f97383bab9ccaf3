/*
 * Sets up process-wide state at start: first the shared context, which UuidProvider reads, then
 * routing and the HTTP setup, and last it restores the saved account.
 */
package com.diss.yuyin

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.audioliving.network.OkHttpConfig
import com.quararen.base.user.UserHolder
import com.quararen.renovace2.config.HttpConfig
import com.quararen.ut.AppContext

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        AppContext.setContext(this)
        ARouter.init(this)
        HttpConfig.init(OkHttpConfig())
        UserHolder.AccountInfo.restore()
    }
}
