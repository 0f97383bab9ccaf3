/*
 * Lists conversations through the shared recycler screen. Its page listener ignores the page
 * number and loads the whole list of non-stranger conversations into the refresh callback. The
 * layout adds two entry views above the list, and coming back to the screen reloads it.
 */
package com.quararen.c2cmsg

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hapi.vmannotation.VmScope
import com.hipi.vm.createVm
import com.quararen.base.CommonRecyclerActivity
import com.quararen.base.been.ConversationBean
import com.quararen.c2cmsg.conversation.ConversationAdapter

/** The conversations with followed users, below the entries to the system messages and the strangers. */
@Route(path = "/c2cmsg/conversation")
class ConversationActivity : CommonRecyclerActivity<ConversationBean>() {
    private val c2CMsgVm by lazy { createVm(this, C2CMsgVm::class.java, VmScope.FROM_NEW) }

    override val adapter = ConversationAdapter()

    /**
     * Loads the whole list in one call, so every page request reloads everything.
     */
    override val pageListener: (Int) -> Unit = { c2CMsgVm.loadConversations(false, getRefreshCall()) }

    override fun getLayoutManager() = LinearLayoutManager(this)

    override fun getLayoutId() = R.layout.msgc2c_activity_conversation

    override fun isToolBarEnable() = true

    override fun getToolBarTitle() = "消息"

    override fun isSwipeEnabled() = false

    override fun observeLiveData() {}

    override fun initViewData() {
        super.initViewData()
        // Opens the system messages by their route path, while the strangers' list opens through
        // its own start helper.
        findViewById<View>(R.id.tv_system).setOnClickListener { ARouter.getInstance().build("/c2cmsg/system").navigation(this) }
        findViewById<View>(R.id.tv_stranger).setOnClickListener { StrangerConversationActivity.start(this) }
    }

    /** Back from a chat or another list: show what changed. */
    override fun onRestart() {
        super.onRestart()
        // onRestart fires only when coming back after the activity was stopped, not on its first
        // start.
        getRefreshHelper().refresh()
    }
}
