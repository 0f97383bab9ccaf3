/*
 * Pager title that fades its text between the normal and selected colors while the pager scrolls.
 * Once scrolling settles, it shows 16sp dark text when selected and 14sp grey text otherwise.
 * onLeave and onEnter run the same blend with the color order reversed.
 */
package com.quararen.comp_cardswipe

import android.content.Context
import android.graphics.Color

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class MeetPagerTitleView(context: Context?) : SimplePagerTitleView(context) {
    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        // A leavePercent of 0 keeps the selected color, and 1 reaches the normal color.
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor))
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor))
    }

    override fun onSelected(index: Int, totalCount: Int) {
        textSize = 16f
        setTextColor(Color.parseColor("#191919"))
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        textSize = 14f
        setTextColor(Color.parseColor("#CCCCCC"))
    }
}
