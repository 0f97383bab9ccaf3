/*
 * Lists personal rooms in CommonRecyclerFragment's layout. The base calls fetcher with a page,
 * this asks HomepageVm for it, and smartRefreshCall passes the answer back to the list, bound to
 * this fragment's lifecycle. Each row shows the room's name and rounded icon and enters the room
 * when tapped.
 */
package com.quararen.audioliving.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.diss.yuyin.R
import com.hapi.vmannotation.VmScope
import com.hipi.vm.createVm
import com.quararen.audioliving.HomepageVm
import com.quararen.base.CommonRecyclerFragment
import com.quararen.base.been.room.RoomListBean
import com.quararen.base.navigation.RoomNavigator
import com.quararen.base.utils.ImageLoader

/** The personal rooms, page by page; a row enters its room. */
class PersonRoomFragment : CommonRecyclerFragment<RoomListBean.ListBean>() {
    private val homepageVm by lazy { createVm(this, HomepageVm::class.java, VmScope.FROM_NEW) }

    override fun createAdapter(): BaseQuickAdapter<RoomListBean.ListBean, *> =
        object : BaseQuickAdapter<RoomListBean.ListBean, BaseViewHolder>(R.layout.item_person_room, null) {
            override fun convert(helper: BaseViewHolder, item: RoomListBean.ListBean) {
                helper.setText(R.id.tv_name, item.name)
                ImageLoader.loadRounded(helper.itemView.context, item.icon, helper.getView(R.id.iv_icon))
                // Set again on every bind, so a recycled row always opens the room of the item it
                // now shows.
                helper.itemView.setOnClickListener { RoomNavigator.enterRoom(it.context, item.room_id) }
            }
        }

    /** The list counts pages from 0, the server from 1. */
    override fun fetcher(): (Int) -> Unit = { homepageVm.loadPersonalRooms(it + 1, smartRefreshCall()) }

    override fun getLayoutManager() = LinearLayoutManager(context)

    override fun observeLiveData() {}

    companion object {
        @JvmStatic
        fun newInstance() = PersonRoomFragment()
    }
}
