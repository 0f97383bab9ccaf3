/*
 * Fills the shared luck list layout with the rank from LuckRecordVm. Each row shows a nickname on
 * the left and the luck coins on the right.
 */
package com.quararen.living.dialog

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hapi.vmannotation.VmScope
import com.hipi.vm.LifeCircleCallBack
import com.hipi.vm.createVm
import com.quararen.base.BaseBottomDialog
import com.quararen.base.been.gift.LuckRankBean
import com.quararen.living.LuckRecordVm
import com.quararen.living.R

/** The luck-gift rank from the server, most luck coins first. */
class LuckGiftRankDialog : BaseBottomDialog() {

    override fun getViewLayoutId() = R.layout.living_dialog_luck_list

    override fun initViewData() {
        requireView().findViewById<TextView>(R.id.tv_title).text = "幸运榜"
        // A null nickname shows as empty text. A `luck_coin` of 120 shows as "120" followed by the
        // unit text.
        val adapter = luckListAdapter<LuckRankBean> { it.nickname.orEmpty() to "${it.luck_coin}幸运币" }
        requireView().findViewById<RecyclerView>(R.id.rv_list).let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        // Builds its own LuckRecordVm here rather than through a `@vm` field. The list stays empty
        // until the answer arrives.
        createVm(this, LuckRecordVm::class.java, VmScope.FROM_NEW)
            .getLuckRank(LifeCircleCallBack(lifecycle) { adapter.setNewData(it) })
    }
}
