/*
 * Draws a round progress indicator: an outlined circle plus a filled wedge that grows clockwise
 * from the top as the drawable level goes from 0 to 100. onBoundsChange computes the inset oval
 * and onLevelChange computes the sweep angle. draw uses both with one shared Paint, switching its
 * style between stroke and fill. Color, alpha and the color filter all act on that Paint.
 */
package com.privoza.delta.commonuilib

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

/**
 * Progress drawable that provides a pie-shaped progress inside a Border
 */
class PieProgressDrawable(
    private var progressAngle: Float = 0.0F,
    private var borderWidth: Float,
    private var margin: Float
) : Drawable() {

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var bounds = RectF()

    init {
        with(paint) {
            color = Color.WHITE
            strokeWidth = borderWidth
        }
    }

    /**
     * The new width reaches the paint at once, but the inset oval uses it only on the next bounds
     * change.
     */
    fun setBorderWidth(width: Float) {
        this.borderWidth = width
        paint.strokeWidth = width
    }

    /**
     * Takes effect only at the next onBoundsChange, because the oval is inset there.
     */
    fun setMargin(margin: Float) {
        this.margin = margin
    }

    fun setColor(@ColorInt color: Int) {
        paint.color = color
    }

    override fun draw(canvas: Canvas) {
        // rotate
        val saveCount = canvas.save()
        // Rotating by -90 degrees about the center moves angle 0 from three o'clock to twelve
        // o'clock, so the wedge starts at the top.
        canvas.rotate(-90F, bounds.centerX(), bounds.centerY())

        // Outlined circle
        paint.style = Paint.Style.STROKE
        canvas.drawOval(bounds, paint)

        // Filled pie
        paint.style = Paint.Style.FILL
        // useCenter true closes the arc through the center, which turns it into a pie wedge.
        canvas.drawArc(bounds, 0.0F, progressAngle, true, paint)
        canvas.restoreToCount(saveCount)
    }

    // On layout change (initialize, change orientation), get bounds to draw pie in
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        this.bounds = RectF(bounds)
        // Insetting by half the stroke keeps the outline inside the bounds. For example, stroke 4
        // and margin 2 inset each side by 2.5 + 2 = 4.5.
        val shift = (this.paint.strokeWidth / 2f) + 0.5f // offset stroke (avoid stitching)
        this.bounds.inset(shift + this.margin, shift + this.margin)
    }

    // Control the amount of progress pie
    override fun onLevelChange(level: Int): Boolean {
        var progress = level
        if (progress < 0) progress = 0
        else if (progress > 100) progress = 100

        // find out progress angle for as 360 degree circle
        val angle = progress * 360F / 100 + 0
        val changed = angle != progressAngle
        progressAngle = angle
        // Drawable redraws after a level change only when this returns true.
        return changed
    }

    override fun setAlpha(alpha: Int) {
        var currentAlpha = alpha
        if (currentAlpha < 0) currentAlpha = 0
        else if (currentAlpha > 255) currentAlpha = 255

        paint.alpha = currentAlpha
    }

    override fun setColorFilter(cf: ColorFilter?) {
        paint.colorFilter = cf
    }

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
