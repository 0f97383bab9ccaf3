/*
 * Clips an image view to a rounded rectangle covering the whole view before the normal drawing, so
 * the image shows rounded corners.
 */
package com.quararen.base.weigdt

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image with corners rounded by 6dp. */
class RoundRectImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private val path = Path()
    /**
     * The radius is converted from 6dp once, at construction; on a density-3 screen it is 18px.
     */
    private val radius = 6 * resources.displayMetrics.density

    override fun onDraw(canvas: Canvas) {
        path.reset()
        path.addRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, radius, Path.Direction.CW)
        canvas.clipPath(path)
        super.onDraw(canvas)
    }
}
