/*
 * Adds two tab texts to the indicator when it is built; setTv1 and setTv2 write to children 0 and
 * 1.
 */
package com.quararen.audioliving.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.quararen.base.weigdt.DeltaIndicator

/** The home page's two tabs over a pager: a [DeltaIndicator] whose two tab texts are set here. */
class HomeTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : DeltaIndicator(context, attrs) {
    init {
        // Text size is 18sp; the padding values are pixels.
        repeat(2) { addView(TextView(context).apply { textSize = 18f; setPadding(24, 12, 24, 12) }) }
    }

    fun setTv1(text: String) {
        (getChildAt(0) as TextView).text = text
    }

    fun setTv2(text: String) {
        (getChildAt(1) as TextView).text = text
    }
}
