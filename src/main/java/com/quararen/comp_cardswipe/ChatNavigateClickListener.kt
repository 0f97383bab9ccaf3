/*
 * Click handler that opens the conversation route through ARouter on any tap, ignoring which view
 * was clicked.
 */
package com.quararen.comp_cardswipe

import android.view.View

import com.alibaba.android.arouter.launcher.ARouter

internal class ChatNavigateClickListener: View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/c2cmsg/conversation").navigation()
    }
}
