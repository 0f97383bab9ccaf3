/*
 * Shows a wealth level as text with a "Lv." prefix, so setWealthLevel(5) displays "Lv.5".
 */
package com.quararen.base.weigdt

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A wealth-level badge: "Lv.N". */
class LevelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun setWealthLevel(level: Int) {
        text = "Lv.$level"
    }
}
