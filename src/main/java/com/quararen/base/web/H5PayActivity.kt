/*
 * Opens a web page under its own activity with the url and title extras that WebActivity reads,
 * and adds no behaviour of its own.
 */
package com.quararen.base.web

import android.content.Context
import android.content.Intent

/** The recharge web page. */
class H5PayActivity : WebActivity() {

    companion object {
        @JvmStatic
        fun launch(context: Context, url: String?, title: String?) {
            context.startActivity(Intent(context, H5PayActivity::class.java).putExtra("url", url).putExtra("title", title))
        }
    }
}
