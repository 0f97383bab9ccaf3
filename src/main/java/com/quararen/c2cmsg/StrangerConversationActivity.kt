/*
 * Shows the list of stranger conversations and reloads it through
 * c2CMsgVm.loadStrangerConversations(getRefreshCall()). The reload runs on any page request, on
 * resume, on each incoming chat message, after a successful delete and after a block completes.
 * The activity registers itself as a chat message listener in initViewData and unregisters in
 * onDestroy. Most lifecycle overrides wrap the super call with NBS instrumentation begin and end
 * calls.
 */
package com.quararen.c2cmsg

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hapi.vmannotation.vm
import com.hipi.vm.LifeCircleCallBack
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.quararen.base.CommonRecyclerActivity
import com.quararen.base.been.BaseBean
import com.quararen.base.been.ConversationBean
import com.quararen.base.chat.conversation.ConversationStore
import com.quararen.base.commonbz.UserVm
import com.quararen.base.dialog.CommonDialogBuilder
import com.quararen.base.dialog.DialogCallback
import com.quararen.c2cmsg.conversation.ConversationAdapter
import com.quararen.im.listener.ChatMessageListener
import com.quararen.im.message.ChatMessage

/**
 * 陌生人会话列表
 */
@NBSInstrumented
class StrangerConversationActivity : CommonRecyclerActivity<ConversationBean>(), ChatMessageListener {

    companion object Launcher {
        /**
         * Starts the activity from any Context with a plain intent that carries no extras.
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, StrangerConversationActivity::class.java)
            context.startActivity(intent)
        }
    }

    @vm
    lateinit var c2CMsgVm: C2CMsgVm

    @vm
    lateinit var userVm: UserVm

    /**
     * The lazy delegate gives every read the same instance, so the action listener set in
     * initViewData stays on the adapter that the list shows.
     */
    override val adapter: BaseQuickAdapter<ConversationBean, *> by lazy { ConversationAdapter() }

    /**
     * The page number is ignored, and every refresh or load-more reloads the whole stranger list.
     */
    override val pageListener: (Int) -> Unit = {
        c2CMsgVm.loadStrangerConversations(getRefreshCall())
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(this)

    override fun isToolBarEnable(): Boolean = true

    override fun getToolBarTitle(): String = "陌生人"

    override fun observeLiveData() {

    }

    //生命周期的插桩代码
    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.javaClass.name)
        super.onResume()
        // Reloading on every resume keeps the list current after the user returns from a
        // conversation.
        c2CMsgVm.loadStrangerConversations(getRefreshCall())
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun initViewData() {
        // Registration happens before the base setup, so messages that arrive while the list is
        // being built also trigger a reload.
        registerMessageListener()
        super.initViewData()
        val tAdapter = adapter
        // The check narrows the declared adapter type so that the ConversationAdapter-only
        // setActionListener can be called.
        if (tAdapter is ConversationAdapter) {
            tAdapter.setActionListener(object : ConversationActionListener {

                override fun onDelete(uid: String) {
                    // The reload runs only when the store reports that the delete succeeded;
                    // otherwise the list is left unchanged and a short toast reports the failure.
                    if (ConversationStore.deleteConversation(uid)) {
                        c2CMsgVm.loadStrangerConversations(getRefreshCall())
                    } else {
                        Toast.makeText(this@StrangerConversationActivity, "删除失败", Toast.LENGTH_SHORT).show()
                    }
                }


                override fun onBlock(uid: String) {
                    // Blocking asks for confirmation first; cancelling the dialog only closes it.
                    CommonDialogBuilder().apply {
                        title = "提示"
                        message = "拉黑后对方将不能与你私聊，进入你的房间，你可在房间设置黑名单中取消拉黑"
                        context = this@StrangerConversationActivity
                        cancelText = "取消"
                        confirmText = "确定"
                        callback = object : DialogCallback {
                            override fun onConfirm() {
                                // The callback is tied to this activity's lifecycle and reloads
                                // the list once the block request returns.
                                userVm.blockUser("", uid, LifeCircleCallBack<BaseBean>(this@StrangerConversationActivity.lifecycle, {
                                    c2CMsgVm.loadStrangerConversations(getRefreshCall())
                                }))
                            }
                        }
                    }.build().show()


                }

            })
        }

        // This starts the first load through the refresh helper, which ends up in pageListener.
        getRefreshHelper().refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with registerMessageListener in initViewData, so the destroyed activity no
        // longer receives messages.
        unregisterMessageListener()
    }

    /**
     * Swipe is turned off for this list.
     */
    override fun isSwipeEnabled(): Boolean = false

    override fun onMessageReceived(msg: ChatMessage): Boolean {
        c2CMsgVm.loadStrangerConversations(getRefreshCall())
        // After the reload is requested, every received message returns true.
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(this.javaClass.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.javaClass.name)
        super.onStop()
    }
}
