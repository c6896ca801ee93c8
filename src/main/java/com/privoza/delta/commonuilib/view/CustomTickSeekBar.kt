package com.privoza.delta.commonuilib.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * SeekBar that draws its own tick marks from tickMarkFixed, leaving out the tick at the current
 * progress.
 */
class CustomTickSeekBar(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.seekBarStyle
) :
    AppCompatSeekBar(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.seekBarStyle)

    var tickMarkDrawable: Drawable? = null

    init {
        applyAttributes(attrs, defStyleAttr)
    }

    private fun applyAttributes(rawAttrs: AttributeSet?, defStyleAttr: Int) {
        val attrs = context.theme.obtainStyledAttributes(
            rawAttrs, com.privoza.delta.commonuilib.R.styleable.CustomTickSeekBar, defStyleAttr, 0
        )

        tickMarkDrawable = attrs.getDrawable(com.privoza.delta.commonuilib.R.styleable.CustomTickSeekBar_tickMarkFixed)

        // A TypedArray must be recycled once read.
        attrs.recycle()
    }

    override fun draw(canvas: Canvas) {
        // Ticks are drawn after super so they sit above the track and thumb.
        super.draw(canvas)
        drawTick(canvas)
    }

    private fun drawTick(canvas: Canvas) {
        if (tickMarkDrawable != null) {
            val max = max
            // No ticks unless max > 1; this also keeps spacing from dividing by zero.
            if (max > 1) {
                val tickMarkWidth = tickMarkDrawable?.intrinsicWidth
                val tickMarkHeight = tickMarkDrawable?.intrinsicHeight
                val thumbHalfWidth = thumb.intrinsicWidth / 2
                val tickMarkHalfWidth = tickMarkWidth?.div(2) ?: 1
                val tickMarkHalfHeight = tickMarkHeight?.div(2) ?: 1
                // Center the tick mark on the origin
                tickMarkDrawable?.setBounds(
                    0 - tickMarkHalfWidth, 0 - tickMarkHalfHeight,
                    0 + tickMarkHalfWidth, 0 + tickMarkHalfHeight
                )
                // Span between the thumb centre's two extremes: the padded width, plus the
                // thumbOffset overhang on each side, minus one thumb width.
                val available = (width - paddingLeft - paddingRight + thumbOffset * 2) -
                        (thumbHalfWidth * 2)
                // The division is integer before toFloat. Available 305 with max 10 gives spacing
                // 30.0, so the last tick lands at 300.
                val spacing = (available / max).toFloat()
                val saveCount = canvas.save()
                // The origin moves to the leftmost thumb-centre position, vertically centred.
                canvas.translate((paddingLeft - thumbOffset + thumbHalfWidth).toFloat(), (height / 2).toFloat())
                // Draws max + 1 positions, one for each step including both ends.
                for (i in 0..max) {
                    if (i != progress) {
                        tickMarkDrawable?.draw(canvas)
                    }
                    canvas.translate(spacing, 0f)
                }
                canvas.restoreToCount(saveCount)
            }
        }
    }
}
