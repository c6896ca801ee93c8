/*
 * Clips its children to a circle. After the children draw, it paints a thick transparent ring with
 * the CLEAR blend mode, which erases everything outside the inscribed circle. The hardware layer
 * set in init gives the erase its own buffer to work on.
 */
package com.privoza.delta.commonuilib.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class CircleFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val paintStroke = Paint().apply {
        color = Color.TRANSPARENT
        isAntiAlias = true
        style = Paint.Style.STROKE
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    init {
        // CLEAR only removes this view's own pixels when the view draws into its own layer.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        val width = this.width //get total width, not just usable width
        val height = this.height //get total height, not just usable height

        // Example: for a 100x100 view, radius and stroke are both 100. The stroke is centred on
        // the circle, so it clears from 50 to 150 px out from the centre. That keeps a 100 px disc
        // and covers the corners, which are about 71 px out.
        val radius = (if (width < height) width else height).toFloat() //get smaller value

        paintStroke.strokeWidth = radius
        canvas.drawCircle(width / 2f, height / 2f, radius, paintStroke)
    }
}
