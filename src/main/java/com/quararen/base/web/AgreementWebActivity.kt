/*
 * Opens the privacy policy through WebActivity, passing a page packaged in the app's assets and a
 * fixed title as the url and title extras that WebActivity reads.
 */
package com.quararen.base.web

import android.content.Context
import android.content.Intent

/** The privacy policy, a page shipped with the app. */
class AgreementWebActivity : WebActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, AgreementWebActivity::class.java)
                .putExtra("url", "file:///android_asset/privacy.html").putExtra("title", "隐私政策"))
        }
    }
}
