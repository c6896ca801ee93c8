package com.privoza.delta.videoplayer.utilities

import android.graphics.Bitmap
import android.graphics.Color
import com.squareup.picasso.Transformation

/**
 * Crops a logo to its visible pixels, so transparent margins don't shrink it when it is laid out.
 * A fully transparent image is left as it is.
 */
class TransparentPixelStripTransform : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        var left = source.width
        var top = source.height
        var right = -1
        var bottom = -1
        for (y in 0 until source.height) {
            for (x in 0 until source.width) {
                if (Color.alpha(source.getPixel(x, y)) != 0) {
                    if (x < left) left = x
                    if (x > right) right = x
                    if (y < top) top = y
                    if (y > bottom) bottom = y
                }
            }
        }
        if (right < 0 || (left == 0 && top == 0 && right == source.width - 1 && bottom == source.height - 1)) {
            return source
        }
        val cropped = Bitmap.createBitmap(source, left, top, right - left + 1, bottom - top + 1)
        source.recycle()
        return cropped
    }

    override fun key(): String = "TransparentPixelStripTransform"
}
