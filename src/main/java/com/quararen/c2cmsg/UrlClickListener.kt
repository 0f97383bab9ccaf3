/*
 * A click listener for a message's check link: it decodes the item's url with UrlCodec, parses the
 * result as a Uri and navigates to it through ARouter. The click is wrapped between NBS enter and
 * exit calls.
 */
package com.quararen.c2cmsg

import android.net.Uri
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.quararen.base.been.MessageBean
import com.quararen.base.util.UrlCodec

@NBSInstrumented
internal class UrlClickListener(val item: MessageBean.ListBean) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        ARouter.getInstance().build(Uri.parse(UrlCodec.decode(item.url))).navigation()
        NBSActionInstrumentation.onClickEventExit()
    }
}
