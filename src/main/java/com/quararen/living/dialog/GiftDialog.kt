/*
 * Hosts a gift panel fragment from GiftManager inside a bottom dialog and turns the panel's
 * callbacks into navigation. The targets are the record, exchange and rank dialogs, the pay and
 * noble-center routes, and a low-balance prompt. An optional GiftDialogListener is told when the
 * dialog is shown and when it closes. The panel fragment is created in initViewData, so the
 * setters that forward users to it work only after that has run.
 */
package com.quararen.living.dialog

import androidx.fragment.app.FragmentManager

import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.base.BaseBottomDialog
import com.quararen.base.been.UserInfo
import com.quararen.base.dialog.CommonDialogBuilder
import com.quararen.base.dialog.DialogCallback
import com.quararen.gift.GiftManager
import com.quararen.gift.fragment.GiftFragment
import com.quararen.gift.listener.GiftPanelListener
import com.quararen.living.R

import java.util.HashMap

class GiftDialog : BaseBottomDialog() {
    private var listener: GiftDialogListener? = null
    fun setListener(listener: GiftDialogListener?) {
        this.listener = listener
    }

    /**
     * Assigned in initViewData. Calling setSelectedUser or setHostAndUsers before that throws,
     * because the lateinit property is still unset.
     */
    lateinit var fragment: GiftFragment
    fun setSelectedUser(user: UserInfo){
        fragment.setSelectedUser(user)
    }
    fun setHostAndUsers(hostInfo:UserInfo,users:List<UserInfo>){
        fragment.setHostAndUsers(hostInfo,users)
    }


    override fun show(fragmentManager: FragmentManager?) {
        super.show(fragmentManager)
        // The listener is notified only after the base class has handled showing.
        listener?.onShow()
    }

    override fun dismiss() {
        super.dismiss()
        listener?.onDismiss()
    }


    override fun getViewLayoutId(): Int {
        return R.layout.room_dialog_gift
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onDismiss is reported here as well as in dismiss(), so the listener also hears of closes
        // that do not go through that method.
        listener?.onDismiss()
        clearFindViewByIdCache()
    }

    override fun initViewData() {
        fragment=GiftManager.getInstance().createGiftFragment(object : GiftPanelListener {
            override fun onLuckRecordClick() {
                dismiss()

                LuckRecordDialog().show(fragmentManager)
            }

            override fun onExchangeClick() {
                dismiss()
                ExchageDialogDialog().show(fragmentManager)
            }

            override fun onLuckRankClick() {
                // Unlike the other panel actions, this one opens its dialog on top without
                // dismissing this one.
                LuckGiftRankDialog().show(fragmentManager)
            }

            override fun onRechargeClick() {
                dismiss()
                com.quararen.prouter.ARouterNavigator.navigate(
                    context,
                    "/app/pay"
                )
            }

            override fun onNobleClick() {
                dismiss()
                ARouter.getInstance().build("/userCenter/nobleCenter").navigation()
            }

            override fun onBalanceNotEnough() {
                // The prompt's confirm action closes the panel and opens the pay route, the same
                // target as onRechargeClick.
                CommonDialogBuilder().apply {
                    setTitle("提示")
                    setMessage("余额不足")
                    setContext(requireContext())
                    setCancelText("取消")
                    setConfirmText("去充值")
                    setCallback(object : DialogCallback {
                        override fun onConfirm() {
                            dismiss()
                            com.quararen.prouter.ARouterNavigator.navigate(
                                context,
                                "/app/pay"
                            )
                        }

                    })
                }.build().show()
            }

        })
        // The panel is attached through the child fragment manager into R.id.content, which ties
        // its lifecycle to this dialog.
        childFragmentManager.beginTransaction().add(R.id.content,
            fragment).commit()
    }



    interface GiftDialogListener {
        fun onShow()

        fun onDismiss()
    }

    override fun clearFindViewByIdCache() {
        viewCache?.clear()
    }

    private var viewCache: HashMap<Int, Any?>? = null

}
