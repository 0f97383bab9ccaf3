/*
 * Shows a paged list of system messages. The pageListener keeps the current page number: a 0
 * argument resets it to 1, and any other value moves it forward by one. It then hands the page to
 * requestPage, which asks c2CMsgVm to load that page with the refresh callback. The lifecycle
 * overrides only add NBS instrumentation around the super calls.
 */
package com.quararen.c2cmsg

import android.os.Bundle
import android.view.KeyEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hapi.vmannotation.vm
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.quararen.base.CommonRecyclerActivity
import com.quararen.base.been.MessageBean

/**
 * 系统消息列表
 */
@Route(path = "/c2cmsg/system")
@NBSInstrumented
class SystemMessageActivity : CommonRecyclerActivity<MessageBean.ListBean>() {


    /**
     * The field is nullable, and requestPage dereferences it with !!, so it must be injected
     * before the first page request or that request throws.
     */
    @vm
    var c2CMsgVm: C2CMsgVm? = null

    override fun isToolBarEnable(): Boolean = true

    override fun getToolBarTitle(): String = "官方小助手"

    private fun requestPage(page: Int) {
        c2CMsgVm!!.loadSystemMessages(page, getRefreshCall())
    }

    override fun observeLiveData() {
    }

    override val adapter: BaseQuickAdapter<MessageBean.ListBean, *>
        get() = MessageAdapter()

    /**
     * This field starts at 1 and is changed only by pageListener.
     */
    private var currentPage: Int = 1
    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(this)
    }

    // 0 表示刷新，其余表示加载下一页
    override val pageListener: (Int) -> Unit = {
        if (it == 0) {
            // For example, a refresh sets the page to 1, and two following load-more calls request
            // pages 2 and then 3.
            currentPage = 1
        } else {
            // The page moves forward before the request is sent, whatever the result of the
            // earlier one.
            currentPage += 1
        }
        requestPage(currentPage)
    }

    /**
     * This screen uses its own layout and does not rely on the base class default.
     */
    override fun getLayoutId(): Int {
        return R.layout.msgc2c_activity_system_message
    }


    //生命周期的插桩代码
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

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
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
