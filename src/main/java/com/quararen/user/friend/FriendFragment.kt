/*
 * The type argument, stored by newInstance, picks the list FriendVm loads. Each page index from
 * fetcher goes to vm.loadPage with smartRefreshCall, so rows arrive through that callback and
 * observeLiveData has nothing to watch.
 */
package com.quararen.user.friend

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hapi.vmannotation.VmScope
import com.hipi.vm.createVm
import com.quararen.base.CommonRecyclerFragment
import com.quararen.base.been.UserInfo
import com.quararen.base.utils.ImageLoader
import com.quararen.user.R

/** The users I follow (type 0) or my fans (type 1); a row opens the user's profile. */
class FriendFragment : CommonRecyclerFragment<UserInfo>() {
    companion object {
        @JvmStatic
        fun newInstance(type: Int) = FriendFragment().apply { arguments = bundleOf("type" to type) }
    }

    private val vm by lazy { createVm(this, FriendVm::class.java, VmScope.FROM_NEW) }

    override fun createAdapter() = object : BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.user_item_friend, null) {
        override fun convert(helper: BaseViewHolder, item: UserInfo) {
            helper.setText(R.id.tv_name, item.nickname)
            ImageLoader.loadAvatar(helper.itemView.context, item.face, helper.getView(R.id.iv_head))
            helper.itemView.setOnClickListener {
                // Opens the profile route, passing the row's user_id as the extra
                // UserHomepageActivity reads.
                ARouter.getInstance().build("/userCenter/userhomepage").withString("user_id", item.user_id).navigation(it.context)
            }
        }
    }

    override fun fetcher(): (Int) -> Unit = { vm.loadPage(requireArguments().getInt("type"), it, smartRefreshCall()) }

    override fun getLayoutManager() = LinearLayoutManager(context)

    override fun observeLiveData() {}
}
