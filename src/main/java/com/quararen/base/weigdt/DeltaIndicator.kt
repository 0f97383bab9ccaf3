/*
 * Keeps a row of tabs in step with a ViewPager. setViewPager wires tab clicks to the pager and
 * page changes back to the tabs, and both paths end in select. select records the index, recolours
 * the tabs and asks for a redraw. dispatchDraw then paints a triangle under the child at that
 * index, after the children so it sits on top of them.
 */
package com.quararen.base.weigdt

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/**
 * Tabs over a ViewPager with a small triangle under the selected one. Tabs written in the layout
 * are kept; without any, each page gets a tab with its page title. A tap on a tab opens its page.
 */
open class DeltaIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = SELECTED }
    private val delta = Path()
    private var selected = 0

    fun setViewPager(pager: ViewPager) {
        // The pager must already have an adapter, and tabs are built from its page count at this
        // moment only.
        val adapter = pager.adapter!!
        // Tabs from the layout are kept even when their number differs from the page count.
        if (childCount == 0) for (i in 0 until adapter.count) {
            addView(TextView(context).apply { text = adapter.getPageTitle(i); gravity = Gravity.CENTER }, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        // Each listener captures its own index, so a tap on the nth child opens page n.
        for (i in 0 until childCount) getChildAt(i).setOnClickListener { pager.currentItem = i }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = select(position)
        })
        // Syncs to the page already showing, since no page-change event fires for it.
        select(pager.currentItem)
    }

    private fun select(position: Int) {
        selected = position
        for (i in 0 until childCount) {
            // Besides the text colour, isSelected lets child drawables with selected states follow
            // the choice.
            getChildAt(i).isSelected = i == position
            (getChildAt(i) as? TextView)?.setTextColor(if (i == position) SELECTED else NORMAL)
        }
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Nothing is drawn when the selected page has no matching child, as with more pages than
        // tabs.
        val tab = getChildAt(selected) ?: return
        val x = (tab.left + tab.right) / 2f
        val h = height.toFloat()
        // The triangle scales with height: a 48px row gives s = 6, a base from x-6 to x+6 on the
        // bottom edge, and a tip 6px up.
        val s = h / 8
        delta.reset()
        delta.moveTo(x - s, h)
        delta.lineTo(x + s, h)
        delta.lineTo(x, h - s)
        delta.close()
        canvas.drawPath(delta, paint)
    }

    private companion object {
        const val SELECTED = 0xFF333333.toInt()
        const val NORMAL = 0xFF999999.toInt()
    }
}
