/*
 * Supplies three prebuilt VignetteTransformation instances. Each one pairs the bitmap with a
 * gradient from the shader provider in a ComposeShader. The gradient is sized from the bitmap
 * passed to the lambda, so one instance serves images of any size. Every getter ignores its type
 * argument and returns the same shared instance each time.
 */
package com.privoza.delta.commonuilib.imageutil

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.PorterDuff
import android.graphics.Shader

import com.squareup.picasso.Transformation

class GridItemVignetteTransformationProvider(commonVignetteShaderProvider: CommonVignetteShaderProvider) :
    CommonVignetteTransformationProvider {

    /**
     * DARKEN keeps the darker value per pixel, so the image is shaded toward black85 at the
     * bottom. Where the gradient is transparent, the image is left as it is.
     */
    private val collectionItemVignette = VignetteTransformation { bitmap ->
        getVignetteShader(
            bitmap,
            commonVignetteShaderProvider.getCollectionItemLinearGradientY(bitmap.height),
            PorterDuff.Mode.DARKEN
        )
    }

    /**
     * DST_OUT erases the image where the gradient is opaque, so the image fades to transparency
     * instead of darkening; the horizontal variant does the same from the left edge.
     */
    private val yAxisVignette = VignetteTransformation { bitmap ->
        getVignetteShader(
            bitmap,
            commonVignetteShaderProvider.getLinearGradientY(bitmap.height),
            PorterDuff.Mode.DST_OUT
        )
    }

    private val xAxisVignette = VignetteTransformation { bitmap ->
        getVignetteShader(
            bitmap,
            commonVignetteShaderProvider.getLinearGradientX(bitmap.width),
            PorterDuff.Mode.DST_OUT
        )
    }

    override fun getVignetteTransformation(type: Any): Transformation {
        return xAxisVignette
    }

    override fun getVignetteTransformationForViewType(type: Any): VignetteTransformation? {
        return yAxisVignette
    }

    override fun getVignetteTransformationForCollectionItemType(type: Any): VignetteTransformation? {
        return collectionItemVignette
    }

    private fun getVignetteShader(
        source: Bitmap,
        linearGradient: LinearGradient,
        mode: PorterDuff.Mode
    ): ComposeShader {
        val bitmapShader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        return ComposeShader(bitmapShader, linearGradient, mode)
    }
}
