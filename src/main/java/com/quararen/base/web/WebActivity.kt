package com.quararen.base.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/** A web page: the "url" extra, titled by the "title" extra. */
class WebActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
        setContentView(WebView(this).apply { loadUrl(intent.getStringExtra("url") ?: "") })
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, url: String?, title: String?) = context.startActivity(
            Intent(context, WebActivity::class.java).putExtra("url", url).putExtra("title", title)
        )
    }
}
