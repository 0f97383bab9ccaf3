/*
 * Draws expanding circles, each tracked only by its start time. startWave runs a self-reposting
 * runnable that adds a start time every speed ms and requests a redraw. onDraw drops circles older
 * than duration, draws the rest by age, and keeps redrawing every frame while any remain. stopWave
 * cancels the runnable and clears the list. init turns on anti-aliasing and the fill style.
 */
package com.quararen.base.weigdt

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

/**
 * Ripples: while started, a circle appears every [setSpeed] ms at the initial radius and grows to
 * the view's edge in [setDuration] ms, fading out unless [setAlpha] false.
 */
class WaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint()
    /**
     * Holds the uptime milliseconds of each live circle, oldest first; both spawning and drawing
     * touch it on the view's thread.
     */
    private val starts = ArrayList<Long>()
    private var duration = 2000L
    private var speed = 500
    private var fade = true
    private var initialRadius = 0f
    private var interpolator: Interpolator = LinearInterpolator()
    private var running = false
    private val spawn = object : Runnable {
        override fun run() {
            starts.add(SystemClock.uptimeMillis())
            invalidate()
            // Reschedules itself, and only removeCallbacks in stopWave breaks the chain.
            postDelayed(this, speed.toLong())
        }
    }

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    fun setSpeed(speed: Int) {
        this.speed = speed
    }

    fun setColor(color: Int) {
        paint.color = color
    }

    /** Sets the paint up: smooth, filled circles. */
    fun init() {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
    }

    fun setAlpha(fade: Boolean) {
        this.fade = fade
    }

    fun setInterpolator(interpolator: Interpolator) {
        this.interpolator = interpolator
    }

    fun setInitialRadius(radius: Float) {
        initialRadius = radius
    }

    fun startWave() {
        // Prevents a second chain of spawns, which would double the rate.
        if (running) return
        running = true
        spawn.run()
    }

    fun stopWave() {
        running = false
        removeCallbacks(spawn)
        starts.clear()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val now = SystemClock.uptimeMillis()
        val maxRadius = minOf(width, height) / 2f
        // Expired circles are removed before drawing, so the fraction below stays between 0 and 1.
        starts.removeAll { now - it > duration }
        for (start in starts) {
            // Age is taken as a fraction of duration. With duration 2000, a circle 500ms old is at
            // 0.25, so with the linear interpolator and fade on it draws at alpha 191, a quarter
            // of the way from the initial to the maximum radius.
            val f = interpolator.getInterpolation((now - start) / duration.toFloat())
            paint.alpha = if (fade) ((1 - f) * 255).toInt() else 255
            canvas.drawCircle(width / 2f, height / 2f, initialRadius + (maxRadius - initialRadius) * f, paint)
        }
        // Keeps animating only while circles exist, so redraws stop once all expire until the next
        // spawn.
        if (starts.isNotEmpty()) postInvalidateOnAnimation()
    }
}
