/*
 * Drawable that fills its bounds with a shader built by a settable factory. The shader is rebuilt
 * from the current width and height whenever the factory or the bounds change, so the paint
 * follows the latest size.
 */
package com.privoza.delta.commonuilib.view

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable

class ShaderDrawable : Drawable() {

    private val paint = Paint().apply { isAntiAlias = true }
    /**
     * The default factory returns null, so the bounds are filled with the paint's plain default
     * color.
     */
    var shaderFactory: (width: Int, height: Int) -> Shader? = { _, _ -> null }
        set(value) {
            field = value
            paint.shader = field(bounds.width(), bounds.height())
            invalidateSelf()
        }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun onBoundsChange(bounds: Rect?) {
        bounds?.let {
            paint.shader = shaderFactory(it.width(), it.height())
            invalidateSelf()
        }
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
