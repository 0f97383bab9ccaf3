/*
 * Pages come from fetcher and data from observeLiveData. Page 0 calls loadDress(2) on the view
 * model, and its dressData answer reaches the recycler with false for more pages. Any later page
 * is answered at once with an empty list.
 */
package com.quararen.user.dress

import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hapi.vmannotation.VmScope
import com.hipi.vm.createVm
import com.quararen.base.CommonRecyclerFragment
import com.quararen.base.been.OwnAdressBean
import com.quararen.base.utils.ImageLoader
import com.quararen.user.R

/** The user's cars (dress type 2); a tap on one plays its animation through the preview listener. */
class DressCarFragment : CommonRecyclerFragment<OwnAdressBean.ListBean>() {
    companion object {
        fun newInstance() = DressCarFragment()
    }

    interface OnCarPreviewListener {
        fun onPreview(url: String)
    }

    private var previewListener: OnCarPreviewListener? = null
    /**
     * Made for this fragment with FROM_NEW the first time fetcher or observeLiveData touches it.
     */
    private val vm by lazy { createVm(this, FaceDressVm::class.java, VmScope.FROM_NEW) }

    fun setOnCarPreviewListener(listener: OnCarPreviewListener) {
        previewListener = listener
    }

    override fun createAdapter() = object : BaseQuickAdapter<OwnAdressBean.ListBean, BaseViewHolder>(R.layout.user_item_dress, null) {
        override fun convert(helper: BaseViewHolder, item: OwnAdressBean.ListBean) {
            helper.setText(R.id.tv_name, item.name)
            ImageLoader.load(helper.itemView.context, item.img, helper.getView(R.id.iv_img))
            // The listener gets the item's effect_svga URL, not the image shown; with none set the
            // tap does nothing.
            helper.itemView.setOnClickListener { previewListener?.onPreview(item.effect_svga) }
        }
    }

    /** All cars come in one page. */
    override fun fetcher(): (Int) -> Unit = { if (it == 0) vm.loadDress(2) else smartRecyclerView().onDataLoaded(emptyList(), false) }

    override fun getLayoutManager() = GridLayoutManager(context, 3)

    override fun observeLiveData() {
        // Observing with viewLifecycleOwner stops updates along with the fragment's view; a null
        // list shows as empty.
        vm.dressData.observe(viewLifecycleOwner) { smartRecyclerView().onDataLoaded(it.list ?: emptyList(), false) }
    }
}
