package com.quararen.base.weigdt.banner

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.quararen.base.been.BannerBean

/** Shows the banners one at a time (their titles); once started it turns to the next every 3 s. A tap reports the one shown. */
class BannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    private var data: List<BannerBean> = emptyList()
    private var index = 0
    private var listener: BannerClickListener? = null
    private val turn = object : Runnable {
        override fun run() {
            show(index + 1)
            postDelayed(this, 3000)
        }
    }

    init {
        gravity = Gravity.CENTER
        setOnClickListener { data.getOrNull(index)?.let { listener?.onBannerClick(it) } }
    }

    fun setOnBannerClickListener(listener: BannerClickListener) {
        this.listener = listener
    }

    fun setData(list: List<BannerBean>) {
        data = ArrayList(list)
        show(0)
    }

    fun start() {
        removeCallbacks(turn)
        if (data.size > 1) postDelayed(turn, 3000)
    }

    private fun show(i: Int) {
        index = if (data.isEmpty()) 0 else i % data.size
        text = data.getOrNull(index)?.title
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(turn)
        super.onDetachedFromWindow()
    }
}
