/*
 * Cycles through a copied list of banners in a single image view. start cancels any pending step
 * and shows index 0. Each show loads one image and, when there is more than one banner, posts the
 * next step in 3 s, so one chain runs at a time. Taps read the current index.
 */
package com.quararen.base.weigdt.banner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.quararen.base.been.BannerBean
import com.quararen.base.utils.ImageLoader

/** Shows one banner at a time, moving on every 3 s once started; a tap reports the banner shown. */
class BannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private var data: List<BannerBean> = emptyList()
    private var index = 0
    private var listener: BannerClickListener? = null
    private val next = Runnable { show(index + 1) }

    init {
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // With no banners a tap does nothing; before start, a tap reports the first banner.
        setOnClickListener { data.getOrNull(index)?.let { listener?.onBannerClick(it) } }
    }

    fun setOnBannerClickListener(listener: BannerClickListener?) {
        this.listener = listener
    }

    fun setData(list: List<BannerBean>) {
        // Because this is a copy, later changes to the caller's list are not seen, and the new
        // list shows only after start.
        data = ArrayList(list)
    }

    /** Shows the first banner and starts moving on. */
    fun start() {
        removeCallbacks(next)
        show(0)
    }

    private fun show(i: Int) {
        if (data.isEmpty()) return
        // The index wraps around, so with 3 banners step 3 shows index 0.
        index = i % data.size
        ImageLoader.load(context, data[index].img, image)
        if (data.size > 1) postDelayed(next, 3000)
    }

    override fun onDetachedFromWindow() {
        // Stops the cycle when the view leaves the window; it resumes only through another start.
        removeCallbacks(next)
        super.onDetachedFromWindow()
    }
}
