/*
 * Thin Glide wrappers. Glide.with ties each request to the given context's lifecycle, so the load
 * stops when that page is destroyed. instance lets Java callers reach the methods.
 */
package com.quararen.base.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.DrawableImageViewTarget

/** Loads images from URLs into views. A placeholder of 0 or less means none. */
object ImageLoader {

    @JvmField
    val instance = this

    @JvmOverloads
    fun load(context: Context, url: String?, view: ImageView, placeholder: Int = 0) {
        // A null url shows the placeholder, or nothing, instead of failing.
        Glide.with(context).load(url).placeholder(placeholder).into(view)
    }

    /** Cropped to a circle. */
    fun loadAvatar(context: Context, url: String?, view: ImageView) {
        Glide.with(context).load(url).circleCrop().into(view)
    }

    /** Centre-cropped with corners of [radius] dp. */
    @JvmOverloads
    fun loadRounded(context: Context, url: String?, view: ImageView, radius: Float = 6f, placeholder: Int = 0) {
        // Corners are converted from dp to pixels and truncated, so 6 dp at a density of 2.75 is
        // 16.5, drawn as 16 px. Cropping first makes the corners fit the view's frame.
        Glide.with(context).load(url).transform(CenterCrop(), RoundedCorners((radius * context.resources.displayMetrics.density).toInt()))
            .placeholder(placeholder).into(view)
    }

    /** An animated image played [loopCount] times. */
    fun loadAnimatedDrawee(context: Context, url: String?, view: ImageView, loopCount: Int) {
        Glide.with(context).load(url).into(object : DrawableImageViewTarget(view) {
            // The loop count is set before super.setResource because the target starts the
            // animation right after it. A loopCount of -1 loops forever, and 0 keeps the file's
            // own count. Drawables that are not GIFs show unchanged.
            override fun setResource(resource: Drawable?) {
                (resource as? GifDrawable)?.setLoopCount(loopCount)
                super.setResource(resource)
            }
        })
    }
}
