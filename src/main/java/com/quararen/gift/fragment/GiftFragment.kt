/*
 * Shows the server's gifts in a four-column grid and sends the picked one through UserVm. A tap on
 * a gift stores its index in `picked` and redraws, so only that row is marked selected. The send
 * button takes the gift at `picked` and sends it to the user from `setSelectedUser`, or else to
 * the host from `setHostAndUsers`. The other panel buttons only forward to the GiftPanelListener
 * set from outside. A refused send whose ApiException code is `GiftApi.BALANCE_NOT_ENOUGH` is also
 * reported to that listener.
 */
package com.quararen.gift.fragment

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hapi.vmannotation.VmScope
import com.hipi.vm.LifeCircleCallBack
import com.hipi.vm.createVm
import com.quararen.audioliving.network.ApiException
import com.quararen.base.BaseFragment
import com.quararen.base.been.GiftItemBean
import com.quararen.base.been.UserInfo
import com.quararen.base.commonbz.UserVm
import com.quararen.base.service.api.GiftApi
import com.quararen.gift.R
import com.quararen.gift.listener.GiftPanelListener

/** The gift panel: the server's gifts, one picked, sent to the selected user (else the host). */
class GiftFragment : BaseFragment() {
    var listener: GiftPanelListener? = null
    private var host: UserInfo? = null
    private var selectedUser: UserInfo? = null
    /**
     * Index into the adapter's data. It starts at 0, so the first gift is picked as soon as the
     * list loads.
     */
    private var picked = 0
    private val userVm by lazy { createVm(this, UserVm::class.java, VmScope.FROM_NEW) }
    private val adapter = object : BaseQuickAdapter<GiftItemBean, BaseViewHolder>(R.layout.gift_item_gift, null) {
        override fun convert(helper: BaseViewHolder, item: GiftItemBean) {
            // The name and price go on two lines. `addOnClickListener` lets taps on `tv_gift`
            // reach the item child click listener.
            helper.setText(R.id.tv_gift, "${item.name}\n${item.price}钻").addOnClickListener(R.id.tv_gift)
            // Selection is by position, so after a new list the same index stays picked, whatever
            // gift now sits there.
            helper.getView<View>(R.id.tv_gift).isSelected = helper.layoutPosition == picked
        }
    }

    fun setSelectedUser(user: UserInfo) {
        selectedUser = user
    }

    fun setHostAndUsers(hostInfo: UserInfo, users: List<UserInfo>) {
        // The host is the recipient `send` falls back to when no user was selected.
        host = hostInfo
    }

    override fun getLayoutId() = R.layout.gift_fragment_panel

    override fun initViewData() {
        val view = requireView()
        view.findViewById<RecyclerView>(R.id.rv_gift).let {
            it.layoutManager = GridLayoutManager(context, 4)
            it.adapter = adapter
        }
        adapter.setOnItemChildClickListener { _, _, position ->
            picked = position
            // Redraws every row so the previous pick also loses its selected state.
            adapter.notifyDataSetChanged()
        }
        // Each answer replaces the whole grid, while `picked` keeps its index.
        userVm.fetchGifts(LifeCircleCallBack(lifecycle) { adapter.setNewData(it) })
        // Maps each button id to its action. The panel buttons forward to `listener`, which may be
        // null, and `tv_send` sends.
        val clicks = mapOf<Int, () -> Unit>(
            R.id.tv_luck_record to { listener?.onLuckRecordClick() },
            R.id.tv_exchange to { listener?.onExchangeClick() },
            R.id.tv_luck_rank to { listener?.onLuckRankClick() },
            R.id.tv_recharge to { listener?.onRechargeClick() },
            R.id.tv_noble to { listener?.onNobleClick() },
            R.id.tv_send to ::send
        )
        clicks.forEach { (id, click) -> view.findViewById<TextView>(id).setOnClickListener { click() } }
    }

    private fun send() {
        // Does nothing when no gifts are loaded or `picked` is out of range.
        val gift = adapter.data.getOrNull(picked) ?: return
        // The selected user wins over the host. With neither, or with a null `user_id`, nothing is
        // sent.
        val to = (selectedUser ?: host)?.user_id ?: return
        // One gift per send. `number` is written on the list's own item.
        gift.number = 1
        // Failures other than the low-balance ApiException reach neither the listener nor a toast.
        userVm.sendGift(to, gift, LifeCircleCallBack(lifecycle, {
            Toast.makeText(requireContext(), "赠送成功", Toast.LENGTH_SHORT).show()
        }, { if ((it as? ApiException)?.code == GiftApi.BALANCE_NOT_ENOUGH) listener?.onBalanceNotEnough() }))
    }

    override fun observeLiveData() {}
}
