/*
 * View that draws a ShaderDrawable covering the whole view. onSizeChanged resets the drawable's
 * bounds, which rebuilds its shader, and onDraw paints it. The factory property forwards to the
 * drawable and then redraws the view.
 */
package com.privoza.delta.commonuilib.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.view.View
import kotlin.jvm.JvmOverloads

class ShaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val shaderDrawable = ShaderDrawable()

    var shaderFactory: (width: Int, height: Int) -> Shader?
        get() = shaderDrawable.shaderFactory
        set(value) {
            shaderDrawable.shaderFactory = value
            invalidate()
        }

    init {
        // Below API 28 the shader is drawn in a software layer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }
    }

    override fun onDraw(canvas: Canvas) {
        shaderDrawable.draw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Drawable bounds start empty, so a factory set before the first size change is called
        // with a width and height of 0.
        shaderDrawable.setBounds(0, 0, w, h)
    }
}
