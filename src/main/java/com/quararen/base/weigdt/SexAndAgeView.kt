/*
 * Shows an age as text over one of two background drawables chosen by the isMale flag. Both are
 * set together, so one setSexAndAge call updates the whole badge.
 */
package com.quararen.base.weigdt

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.diss.yuyin.R

/** A user's age on a badge coloured by sex. */
class SexAndAgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    fun setSexAndAge(age: Int, isMale: Boolean) {
        setBackgroundResource(if (isMale) R.drawable.homepage_list_man else R.drawable.homepage_list_women)
        text = age.toString()
    }
}
