/*
 * Picasso transformation that draws a new bitmap of the source's size and config, filled with a
 * shader built from the source, then recycles the source.
 */
package com.privoza.delta.commonuilib.imageutil

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader

import com.squareup.picasso.Transformation

/**
 * Vignette transformation for Picasso
 */
class VignetteTransformation(private val shader: (Bitmap) -> Shader) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val bitmap = Bitmap.createBitmap(source.width, source.height, source.config)
        val canvas = Canvas(bitmap)
        val paint = Paint().apply {
            shader = shader(source)
            isAntiAlias = true
        }
        canvas.drawPaint(paint)
        // Picasso expects the input bitmap to be recycled whenever a different bitmap is returned.
        source.recycle()
        return bitmap
    }

    override fun key() = VIGNETTE_TRANSFORMATION_KEY

}

private const val VIGNETTE_TRANSFORMATION_KEY = "VignetteTransformation"
