/*
 * Shows the user's luck records in the luck list layout. It also defines `luckListAdapter`, which
 * both luck dialogs use for their rows. Each dialog gives `luckListAdapter` a function from its
 * item to a left and right text, so the row layout and its binding live in one place.
 */
package com.quararen.living.dialog

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hapi.vmannotation.vm
import com.hipi.vm.LifeCircleCallBack
import com.quararen.base.BaseBottomDialog
import com.quararen.base.been.gift.LuckRecordBean
import com.quararen.living.LuckRecordVm
import com.quararen.living.R

/** The user's luck-gift records from the server. */
class LuckRecordDialog : BaseBottomDialog() {
    @vm
    lateinit var luckRecordVm: LuckRecordVm

    override fun getViewLayoutId() = R.layout.living_dialog_luck_list

    override fun initViewData() {
        requireView().findViewById<TextView>(R.id.tv_title).text = "幸运记录"
        // Example: a record with `gift_name` Rose, `number` 3 and `luck_coin` 20 shows "Rose x3"
        // on the left. The right text starts "+20", then comes the unit text and the time.
        val adapter = luckListAdapter<LuckRecordBean> { "${it.gift_name} x${it.number}" to "+${it.luck_coin}幸运币 ${it.time}" }
        requireView().findViewById<RecyclerView>(R.id.rv_list).let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        // Each answer replaces the whole list.
        luckRecordVm.getLuckRecords(LifeCircleCallBack(lifecycle) { adapter.setNewData(it) })
    }
}

/** Rows of two texts, the left and right ones that [texts] gives for an item. */
internal fun <T> luckListAdapter(texts: (T) -> Pair<String, String>) =
    object : BaseQuickAdapter<T, BaseViewHolder>(R.layout.living_item_luck, null) {
        // `texts` runs on every bind, including each time a row is reused.
        override fun convert(helper: BaseViewHolder, item: T) {
            val (left, right) = texts(item)
            helper.setText(R.id.tv_left, left).setText(R.id.tv_right, right)
        }
    }
