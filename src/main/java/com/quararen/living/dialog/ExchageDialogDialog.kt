/*
 * Shows a two-tab dialog for exchanging between diamonds and luck coins. Tab clicks set tabIndex,
 * switch the indicator lines and change the balance text. The right button sends the typed amount
 * and that index through ExchangeCoinVm. On success, exchange() adjusts the cached totals in
 * UserHolder's AccountInfo locally, then shows a toast and dismisses. Views are looked up through
 * a per-fragment cache that onDestroyView empties.
 */
package com.quararen.living.dialog

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible

import com.hapi.vmannotation.vm
import com.hipi.vm.LifeCircleCallBack
import com.quararen.base.BaseDialogFragment
import com.quararen.base.been.BaseBean
import com.quararen.base.been.balance.DiamondsBean
import com.quararen.base.user.UserHolder
import com.quararen.living.ExchangeCoinVm
import com.quararen.living.R

import java.util.HashMap

class ExchageDialogDialog : BaseDialogFragment() {

    @vm
    lateinit var exchangeCoinVm: ExchangeCoinVm
    /**
     * 0 is the tab under fl_luck, 1 the tab under fl_diamonds; the tab clicks set it and the
     * exchange button sends it.
     */
    var tabIndex = 0
    override fun getViewLayoutId(): Int {
        return R.layout.chatting_dialog_exchage
    }

    override fun initViewData() {
        // Starts on tab 0, with its line shown and the other hidden, matching the tabIndex reset
        // below.
        findCachedViewById<View>(R.id.line_luck)?.isVisible=true
        findCachedViewById<View>(R.id.line_diamonds)?.isVisible=false
        // The first balance text comes from the server reply, bound to the lifecycle. Later tab
        // switches read UserHolder's cached values instead, so they show the local changes made by
        // exchange().
        exchangeCoinVm.getDiamonds(LifeCircleCallBack<DiamondsBean>(lifecycle) {
            findCachedViewById<TextView>(R.id.tv_money)?.text ="钻石：${it.balance}"
        })
        tabIndex = 0
        findCachedViewById<FrameLayout>(R.id.fl_diamonds)?.setOnClickListener {
            findCachedViewById<View>(R.id.line_luck)?.isVisible=false
            findCachedViewById<View>(R.id.line_diamonds)?.isVisible=true
            tabIndex = 1


            findCachedViewById<TextView>(R.id.tv_money)?.text ="幸运币：${UserHolder.AccountInfo.getInstance().accountLuckCoin}"


        }
        findCachedViewById<FrameLayout>(R.id.fl_luck)?.setOnClickListener {
            findCachedViewById<View>(R.id.line_luck)?.isVisible=true
            findCachedViewById<View>(R.id.line_diamonds)?.isVisible=false
            tabIndex = 0
            findCachedViewById<TextView>(R.id.tv_money)?.text ="钻石：${UserHolder.AccountInfo.getInstance().accountBalance}"


        }
        findCachedViewById<TextView>(R.id.tv_right)?.setOnClickListener {
            // Only empty input is filtered here. The text is passed on as a string and is
            // converted with toInt() only inside the success callback.
            if(!TextUtils.isEmpty(findCachedViewById<EditText>(R.id.et_num)?.text.toString())) {
                exchange(tabIndex, findCachedViewById<EditText>(R.id.et_num)?.text.toString())
            }


        }
        findCachedViewById<TextView>(R.id.tv_left)?.setOnClickListener {
            dismiss()
        }



    }

    fun exchange(type: Int, number: String) {
        // On success, UserHolder's cached totals move by the same amount in opposite directions,
        // picked by the type sent. For example, 10 as type 0 gives luck coins +10 and balance −10.
        exchangeCoinVm.exchangeCoin(number, type, LifeCircleCallBack<BaseBean>(lifecycle) {
            if (type == 0) {//钻石兑换幸运币
                UserHolder.AccountInfo.getInstance().accountLuckCoin += number.toInt()
                UserHolder.AccountInfo.getInstance().accountBalance -= number.toInt()

            } else {
                UserHolder.AccountInfo.getInstance().accountLuckCoin -= number.toInt()
                UserHolder.AccountInfo.getInstance().accountBalance += number.toInt()

            }
            Toast.makeText(requireActivity(),"兑换成功",Toast.LENGTH_SHORT).show()


            dismiss()

        })
    }

    override fun clearFindViewByIdCache() {
        viewCache?.clear()
    }

    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Checks the lazily created map first. On a miss it searches the fragment's current view and
     * stores the hit. If the view is not created yet or the id is absent, it returns null and
     * caches nothing, so a later call searches again.
     */
    fun <T : View?> findCachedViewById(viewId: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![viewId]
        if (view == null) {
            view = this.view?.findViewById(viewId) ?: return null
            viewCache!![viewId] = view
        }
        // The cast is unchecked, so a wrong type argument fails only where the result is used as
        // that type.
        return view as T?
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here stops views from the destroyed hierarchy from being returned after a new
        // view is created.
        clearFindViewByIdCache()
    }
}
