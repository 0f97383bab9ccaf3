package com.quararen.audioliving.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/** The home page's two tabs over a pager: a tap shows its page, the shown page's tab is dark. */
class HomeTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val tabs = List(2) {
        TextView(context).apply {
            textSize = 18f
            setPadding(24, 12, 24, 12)
            addView(this)
        }
    }

    fun setTv1(text: String) {
        tabs[0].text = text
    }

    fun setTv2(text: String) {
        tabs[1].text = text
    }

    fun setViewPager(pager: ViewPager) {
        tabs.forEachIndexed { i, tab -> tab.setOnClickListener { pager.currentItem = i } }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = select(position)
        })
        select(pager.currentItem)
    }

    private fun select(position: Int) =
        tabs.forEachIndexed { i, tab -> tab.setTextColor(if (i == position) Color.BLACK else Color.GRAY) }
}
