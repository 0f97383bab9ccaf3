/*
 * Lists the user's owned entry effects for the selected tab and previews an effect's entry
 * animation. The apply button can also use, cancel or go obtain an effect. Each dressData emission
 * and each tab change runs filterListByKind with vm.kind, which feeds the adapter. Adapter
 * callbacks either store the selection in vm and refresh the button text, or build a preview view.
 * Tapping the button reads vm.selectedBean and then opens the pay route or sends an operate
 * request, and the request's callback refreshes the button text again.
 */
package com.quararen.user.dress

import android.text.TextUtils
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.hapi.vmannotation.vm
import com.hipi.vm.LifeCircleCallBack
import com.quararen.base.BaseFragment
import com.quararen.base.been.OwnAdressBean
import com.quararen.base.user.UserHolder
import com.quararen.base.weigdt.EntryEffectsView
import com.quararen.user.R
import com.scwang.smartrefresh.layout.util.DensityUtil
import kotlinx.android.synthetic.main.user_fragment_dress_effects.*

class EntryEffectsFragment : BaseFragment() {
    companion object Factory {

        fun newInstance(): EntryEffectsFragment? {
            return EntryEffectsFragment()
        }
    }

    @vm
    lateinit var vm: EntryEffectsDressVm
    // Created lazily on first use, which is the assignment in initViewData, so context is already
    // available. onSelected updates vm before redrawing the button, because updateApplyButtonText
    // reads vm.selectedBean.
    private val mEntryEffectsAdapter by lazy {
        EntryEffectsDressAdapter(context).apply {
            setOnSelectedListener(object : EntryEffectsDressAdapter.EffectSelectListener {
                override fun onSelected(bean: OwnAdressBean.ListBean) {
                    vm.selectBean(bean)
                    updateApplyButtonText()
                }

                override fun onApply(bean: OwnAdressBean.ListBean) {
                    // TextUtils.isEmpty is true for both null and "", so an effect without an SVGA
                    // URL falls back to the image preview.
                    if (TextUtils.isEmpty(bean.effect_svga)) {
                        showImageEntry(bean.id, bean.head_img, bean.img)
                    } else {
                        showSvgaEntry(bean.effect_svga, bean.head_img)
                    }
                }

            })
        }
    }

    override fun observeLiveData() {
        vm.run {
            // Every new emission is refiltered with the tab kind currently stored in vm, not the
            // kind that was active when observation started.
            dressData.observe(this@EntryEffectsFragment, Observer<OwnAdressBean> {
                // 设置新数据
                filterListByKind(vm.kind)
            })
        }
    }

    private fun filterListByKind(type: Int) {
        val list = mutableListOf<OwnAdressBean.ListBean>()
        // Tab changes before the first data arrival are ignored. Beans with use == 1 get selected = true
        // even when they fall outside the current kind, so the flag stays on the shared bean
        // objects across tab switches.
        vm.dressData.value?.list?.let { beans ->
            beans.forEach {
                //筛选
                if (it.kind == type) {
                    list.add(it)
                }
                //初始化
                if (it.use == 1) {
                    it.selected = true
                }
            }
            // Runs only once data exists, and an empty list is set when no bean matches the kind,
            // which clears the list for that tab.
            mEntryEffectsAdapter.setData(list)
        }
    }

    // Any checked id other than the four tabs, including -1 when the group is cleared, maps to
    // KIND_DJ.
    private fun mapTabToKind(id: Int): Int {
        return when (id) {
            R.id.tv_hd -> EntryEffectsDressVm.KIND_HD
            R.id.tv_dj -> EntryEffectsDressVm.KIND_DJ
            R.id.tv_qt -> EntryEffectsDressVm.KIND_QT
            R.id.tv_gz -> EntryEffectsDressVm.KIND_GZ
            else -> EntryEffectsDressVm.KIND_DJ
        }
    }


    override fun initViewData() {
        m_rv.layoutManager = LinearLayoutManager(context)
        m_rv.adapter = mEntryEffectsAdapter
        tv_apply.setOnClickListener {
            // 点击使用/点击去获取
            vm.selectedBean?.let {
                // An unowned bean with a non-empty note does nothing on tap; in that case the
                // button shows the note text instead of "去获取".
                if (it.have == 0) {
                    // 未拥有
                    if (it.note.isNullOrEmpty()) {
                        ARouter.getInstance().build("/app/pay").navigation()
                    }
                } else {
                    if (it.use == 1) {
                        // 取消
                        sendOperateRequest(1)
                    } else {
                        // 使用
                        sendOperateRequest(0)
                    }
                }
            }
        }
        rgPage.setOnCheckedChangeListener { group, checkedId ->
            // 选中tab切换装扮
            val kind = mapTabToKind(checkedId).apply {
                // Stored in vm before filtering so that later dressData emissions keep filtering
                // by this tab.
                vm.kind = this
            }
            filterListByKind(kind)
        }
        // Before any selection, selectedBean is null, so have is not 1 and note is null, and the
        // button reads "去获取".
        updateApplyButtonText()
    }

    override fun getLayoutId(): Int {
        return R.layout.user_fragment_dress_effects
    }


    // operate is 0 to use and 1 to cancel, following the tap handler; the first argument is always
    // 1. The callback is bound to this fragment's lifecycle and only redraws the button text.
    private fun sendOperateRequest(operate: Int) {
        val lifecycle = lifecycle
        vm.operateDress(1, operate, LifeCircleCallBack<Boolean>(lifecycle) {
            updateApplyButtonText()
        })
    }

    // Example: have=1 and use=0 gives "使用"; have=1 and use=1 gives "取消"; have=0 with note "x"
    // gives "x"; have=0 with no note gives "去获取".
    private fun updateApplyButtonText() {
        if (vm.selectedBean?.have == 1) {
            if (vm.selectedBean?.use == 0) {
                tv_apply.text = "使用"
            } else {
                tv_apply.text = "取消"
            }
        } else {
            if (vm.selectedBean?.note.isNullOrEmpty()) {
                tv_apply.text = "去获取"
            } else {
                tv_apply.text = vm.selectedBean?.note
            }
        }
    }

    /**
     * 展示横幅入场特效
     */
    private fun showSvgaEntry(url: String, headUrl: String) {
        // 入场动画
        val view = EntryEffectsView(requireContext()).apply {
            // Both preview styles use the same 250 x 44 dp size.
            layoutParams = FrameLayout.LayoutParams(DensityUtil.dp2px(250f), DensityUtil.dp2px(44f))
        }
        // The !! operators require cached user info with a non-null wealth_level, and otherwise
        // throw. The nickname and grade are read from that cached user, not from the bean.
        view.playSvgaEffect(
            url, headUrl,
            "${UserHolder.AccountInfo.getUserInfo()!!.nickname} 进入房间",
            UserHolder.AccountInfo.getUserInfo()!!.wealth_level!!.grade
        )
        bv_horn.enqueue(view)
    }

    /**
     * 图片动画入场
     */
    private fun showImageEntry(effects: Int, headImg: String, bodyImg: String) {
        // 入场动画
        val view = EntryEffectsView(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(DensityUtil.dp2px(250f), DensityUtil.dp2px(44f))
        }
        view.showEntry(effects, headImg, bodyImg)
        // Like the SVGA path, this needs non-null user info, wealth_level and face, or the !!
        // operators throw.
        view.setImageLevel(UserHolder.AccountInfo.getUserInfo()!!.wealth_level!!.grade)
        view.setAvter(UserHolder.AccountInfo.getUserInfo()!!.face!!)
        view.setContent(
            "${UserHolder.AccountInfo.getUserInfo()!!.nickname} 进入房间"
        )
        bv_horn.enqueue(view)

    }
}
