/*
 * Draws a horizontal step indicator, with one circular marker for each step and bar segments
 * joining them. onLayout takes the marker size from the view height and computes each step's
 * centre x in offsets. onDraw then walks offsets and draws each step as past (filled, primary
 * colour), current (outlined, primary) or future (outlined, secondary). Colours, bar thickness,
 * step count and position come from styled attributes. Changing steps clears offsets and requests
 * layout, so the offsets are recomputed.
 */
package com.privoza.delta.d2c.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.privoza.delta.d2c.R

class IapProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal
) : View(context, attrs, defStyleAttr) {

    /**
     * Fills past markers and the bars that lead up to the current step.
     */
    private val paint = Paint()
    private val inactivePaint = Paint()
    private val activeMarkerPaint = Paint()
    private val inactiveMarkerPaint = Paint()
    /**
     * Half of the bar thickness; fields ending in 2 hold half of the matching size.
     */
    private var barSize2: Float = 0F
    private var markerSize: Float = 0F
    private var markerSize2: Float = 0F
    private val stroke = resources.getDimension(R.dimen.iap_progressbar_stroke_width)
    private var vcenter: Float = 0F

    /**
     * The centre x of each step, filled by calcOffsets; it stays empty until a layout with more
     * than one step and a non-zero width.
     */
    val offsets: MutableList<Float> = arrayListOf()

    /**
     * A count below 2 is stored as 0, which leaves offsets empty and disables drawing.
     */
    var steps: Int = 0
        set(steps) {
            offsets.clear()
            if (position >= field) position = field - 1
            field = if (steps < 2) 0 else steps
            requestLayout()
        }

    /**
     * A value outside 0 until steps is ignored, so every value is ignored while steps is 0.
     */
    var position: Int = 0
        set(value) {
            if ((value in 0..(steps - 1))) field = value
        }

    /**
     * Half the stroke width, used to inset outlined circles so the stroke stays inside the marker.
     */
    private val stroke2 = stroke / 2

    init {
        applyAttributes(attrs, defStyleAttr)
    }

    private fun applyAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val array = context.theme.obtainStyledAttributes(
            attrs, R.styleable.IapProgressBar, defStyleAttr, 0
        )
        // Resource colours serve as fallbacks when the layout sets no colour attribute.
        val primaryColor = ResourcesCompat.getColor(resources, R.color.iap_progress_primary, context.theme)
        val secondaryColor = ResourcesCompat.getColor(resources, R.color.iap_progress_secondary, context.theme)
        paint.apply {
            color = array.getColor(R.styleable.IapProgressBar_color, primaryColor)
            flags = Paint.ANTI_ALIAS_FLAG
        }
        activeMarkerPaint.apply {
            color = paint.color
            strokeWidth = stroke
            style = Paint.Style.STROKE
            flags = Paint.ANTI_ALIAS_FLAG
        }

        inactivePaint.apply {
            color = array.getColor(R.styleable.IapProgressBar_secondarycolor, secondaryColor)
        }

        inactiveMarkerPaint.apply {
            color = inactivePaint.color
            strokeWidth = stroke
            style = Paint.Style.STROKE
            flags = Paint.ANTI_ALIAS_FLAG
        }

        barSize2 = array.getDimensionPixelSize(
            R.styleable.IapProgressBar_barSize, resources.getDimensionPixelSize(R.dimen.iap_progressbar_size)
        ) / 2F
        // Steps is assigned through its setter before position, so position's range check sees the
        // new count.
        steps = array.getInt(R.styleable.IapProgressBar_steps, 0)
        position = array.getInt(R.styleable.IapProgressBar_position, 0)
        array.recycle()
    }

    /**
     * calculate the center points of the steps (drawn objects in the progress control)
     */
    private fun calcOffsets() {
        // Example: width 300, height 20 and 3 steps give markerSize2 10, gap 150 and offsets [10,
        // 150, 290]; the end markers are inset by their radius.
        offsets.clear()
        offsets.add(0, markerSize2)
        // Gap is measured over the full width, not the inset span, so inner markers sit at i times
        // gap.
        val gap = width / (steps - 1F)
        val count = steps - 1
        (1 until count).forEach { i ->
            offsets.add(i, i * gap)
        }
        offsets.add((steps - 1), width - markerSize2)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Integer division, so a height of 21 gives a centre of 10.
        vcenter = (height / 2).toFloat()
        markerSize = height.toFloat()
        markerSize2 = markerSize / 2
        // Offsets are recomputed only when there are at least 2 steps and some width, and they are
        // either missing or the layout changed.
        if (steps > 1 && (width > 0 && (offsets.isEmpty() || changed))) calcOffsets()
    }

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn until calcOffsets has run.
        if (offsets.isNotEmpty()) {
            for (idx in 0 until offsets.size) {
                when {
                    idx < position -> drawPastStep(canvas, idx)
                    idx == position -> drawCurrentStep(canvas, idx)
                    idx > position -> drawFutureStep(canvas, idx)
                }
            }
        }
    }

    /**
     * The bar runs from the previous marker's edge to this marker's edge, extended by delta on
     * each side so it overlaps both circles.
     */
    private fun drawPastStep(canvas: Canvas, idx: Int) {
        val offset = offsets[idx]
        val delta = 1F
        if (idx > 0) {
            canvas.drawRect(
                offsets[idx - 1] + markerSize2 - delta,
                vcenter - barSize2,
                offset - markerSize2 + delta,
                vcenter + barSize2,
                paint
            )
        }
        canvas.drawCircle(offset, vcenter, markerSize / 2, paint)
    }

    private fun drawCurrentStep(canvas: Canvas, idx: Int) {
        val offset = offsets[idx]
        val delta = 1F
        if (idx > 0) {
            canvas.drawRect(
                offsets[idx - 1] + markerSize2 - delta,
                vcenter - barSize2,
                offset - markerSize2 + delta,
                vcenter + barSize2,
                paint
            )
        }
        // The radius is reduced by half the stroke, so with height 20 and stroke 4 the outline
        // spans radius 6 to 10 and matches a filled marker's edge.
        canvas.drawCircle(offset, vcenter, markerSize2 - stroke2, activeMarkerPaint)
    }

    private fun drawFutureStep(canvas: Canvas, idx: Int) {
        val offset = offsets[idx]
        val delta = 1F
        if (idx > 0) {
            canvas.drawRect(
                offsets[idx - 1] + markerSize2 - delta,
                vcenter - barSize2,
                offset - markerSize2 + delta,
                vcenter + barSize2,
                inactivePaint
            )
        }
        // Uses the same geometry as the current step, but draws the bar and outline in the
        // secondary colour.
        canvas.drawCircle(offset, vcenter, markerSize2 - stroke2, inactiveMarkerPaint)
    }
}
