/*
 * Image view that clips its drawing to a rectangle whose corners have a fixed radius of 6 pixels.
 */
package com.privoza.delta.commonuilib.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView

class RoundRectCornerImageView : ImageView {

    private val radius = 6.0f
    private val path: Path = Path()
    private val rect: RectF = RectF()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * The path is rebuilt from the current size on every draw, so a resize needs no extra work.
     * Clipping before super.onDraw keeps the image inside the rounded shape.
     */
    override fun onDraw(canvas: Canvas) {
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        path.reset()
        path.addRoundRect(rect, radius, radius, Path.Direction.CW)
        canvas.clipPath(path)
        super.onDraw(canvas)
    }
}
