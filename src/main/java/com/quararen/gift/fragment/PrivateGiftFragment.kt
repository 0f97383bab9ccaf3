/*
 * Shows the gifts in a four-column grid and sends the chosen one to the user whose id
 * `newInstance` stored in the arguments. `chosen` holds the tapped gift object itself. `convert`
 * marks a row selected only while it holds that same object, compared by identity. The send button
 * does nothing until a gift is chosen, and it tells `onGiftSelectedListener` only after a send
 * succeeds. `userVm` is set by PrivateGiftFragment_vmBinding, and the gift list is loaded from
 * `observeLiveData`.
 */
package com.quararen.gift.fragment

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hapi.vmannotation.vm
import com.hipi.vm.LifeCircleCallBack
import com.quararen.base.BaseFragment
import com.quararen.base.been.GiftItemBean
import com.quararen.base.commonbz.UserVm
import com.quararen.gift.R
import kotlinx.android.synthetic.main.gift_fragment_private.*

/** The gifts one can send to the user "user_id": tap one to choose it, then send it. */
class PrivateGiftFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(userId: String?) = PrivateGiftFragment().apply { arguments = Bundle().apply { putString("user_id", userId) } }
    }

    interface OnGiftSelectedListener {
        /** [gift] has been sent. */
        fun onGiftSelected(gift: GiftItemBean)
    }

    var onGiftSelectedListener: OnGiftSelectedListener? = null

    @vm
    lateinit var userVm: UserVm

    // The tapped gift. It is null until the first tap, and send clicks are ignored while it is
    // null.
    private var chosen: GiftItemBean? = null

    private val adapter = object : BaseQuickAdapter<GiftItemBean, BaseViewHolder>(R.layout.gift_item_private, null) {
        override fun convert(helper: BaseViewHolder, item: GiftItemBean) {
            // `addOnClickListener` routes taps on `tv_gift_name` to the item child click listener.
            helper.setText(R.id.tv_gift_name, "${item.name}\n${item.price}钻石").addOnClickListener(R.id.tv_gift_name)
            helper.getView<android.view.View>(R.id.tv_gift_name).isSelected = item === chosen
        }
    }

    override fun getLayoutId() = R.layout.gift_fragment_private

    override fun initViewData() {
        rv_gift.layoutManager = GridLayoutManager(context, 4)
        rv_gift.adapter = adapter
        adapter.setOnItemChildClickListener { _, _, position ->
            chosen = adapter.data[position]
            // Redraws every row so only the newly chosen gift stays marked.
            adapter.notifyDataSetChanged()
        }
        tv_send.setOnClickListener {
            val gift = chosen ?: return@setOnClickListener
            // One gift per send. `number` is written on the list's own item.
            gift.number = 1
            // Without a "user_id" argument the id sent is the empty string.
            userVm.sendGift(arguments?.getString("user_id") ?: "", gift, LifeCircleCallBack(lifecycle) {
                // The listener hears only of sends that succeed.
                onGiftSelectedListener?.onGiftSelected(gift)
            })
        }
    }

    override fun observeLiveData() {
        // A new answer replaces the whole list, so a row stays marked only if it holds the very
        // object in `chosen`.
        userVm.fetchGifts(LifeCircleCallBack(lifecycle) { adapter.setNewData(it) })
    }
}
