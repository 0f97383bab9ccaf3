/*
 * Shows the page named by the url extra, with the title extra in the toolbar. Subclasses change
 * only which extras their start helpers supply.
 */
package com.quararen.base.web

import android.content.Context
import android.content.Intent
import android.webkit.WebViewClient
import com.quararen.base.BaseActivity
import com.quararen.base.R
import kotlinx.android.synthetic.main.base_activity_web.*

/** A web page, its title in the action bar. */
open class WebActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun launch(context: Context, url: String?, title: String?) {
            context.startActivity(Intent(context, WebActivity::class.java).putExtra("url", url).putExtra("title", title))
        }
    }

    override fun getLayoutId() = R.layout.base_activity_web

    override fun isToolBarEnable() = true

    // A missing title extra gives an empty toolbar title.
    override fun getToolBarTitle() = intent.getStringExtra("title") ?: ""

    override fun initViewData() {
        web_view.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        web_view.webViewClient = WebViewClient()
        // A missing url extra loads an empty string.
        web_view.loadUrl(intent.getStringExtra("url") ?: "")
    }

    override fun observeLiveData() {}
}
