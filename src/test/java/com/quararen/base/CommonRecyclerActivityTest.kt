package com.quararen.base

import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hapi.vmannotation.VmScope
import com.hapi.vmannotation.vm
import com.hipi.vm.BaseViewModel
import com.hipi.vm.createVm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

class PagedVm(app: Application, bundle: Bundle?) : BaseViewModel(app, bundle) {
    val asked = mutableListOf<Int>()
}

class PagedActivity : CommonRecyclerActivity<String>() {
    @vm
    lateinit var pagedVm: PagedVm
    var vmBoundBeforeInit = false

    override val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, null) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(android.R.id.text1, item)
        }
    }
    override val pageListener: (Int) -> Unit = { pagedVm.asked += it }
    override fun getLayoutManager() = LinearLayoutManager(this)
    override fun observeLiveData() {}
    override fun initViewData() {
        vmBoundBeforeInit = this::pagedVm.isInitialized
        super.initViewData()
    }
}

class PagedActivity_vmBinding {
    fun bind(target: PagedActivity) {
        target.pagedVm = createVm(target, PagedVm::class.java, VmScope.FROM_NEW)
    }
}

@RunWith(RobolectricTestRunner::class)
class CommonRecyclerActivityTest {
    private val activity = Robolectric.buildActivity(PagedActivity::class.java).setup().get()
    private val asked get() = activity.pagedVm.asked

    private fun pull(dy: Float) {
        val list: View = activity.getRefreshHelper()
        val t = SystemClock.uptimeMillis()
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 300f, MotionEvent.ACTION_MOVE to 300f + dy, MotionEvent.ACTION_UP to 300f + dy)) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 50f, y, 0))
        }
    }

    @Test
    fun vmIsBoundBeforeInitAndPagesLoadThenAppend() {
        assertTrue(activity.vmBoundBeforeInit)
        assertEquals(listOf(0), asked)
        activity.getRefreshCall().onSuccess(listOf("a", "b"))
        pull(-200f)
        activity.getRefreshCall().onSuccess(listOf("c"))
        assertEquals(listOf(0, 1), asked)
        assertEquals(listOf("a", "b", "c"), activity.adapter.data)
    }

    @Test
    fun failedPageIsAskedAgainEmptyPageEndsPagingAndPullDownReplaces() {
        activity.getRefreshCall().onSuccess(listOf("a"))
        pull(-200f)
        activity.getRefreshCall().onFailure(RuntimeException("down"))
        pull(-200f)
        activity.getRefreshCall().onSuccess(emptyList())
        pull(-200f)
        assertEquals(listOf(0, 1, 1), asked)
        pull(200f)
        activity.getRefreshCall().onSuccess(listOf("z"))
        assertEquals(listOf(0, 1, 1, 0), asked)
        assertEquals(listOf("z"), activity.adapter.data)
    }
}
