/*
 * Builds the linear gradients that the vignette transformations combine with images. It uses axis
 * ratios and colors that are read once from resources at construction. Both vertical gradients run
 * from the bottom edge to height times yAxisRatio. The horizontal gradient runs from the left edge
 * to width divided by xAxisRatio.
 */
package com.privoza.delta.commonuilib.imageutil

import android.content.res.Resources
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader

import androidx.core.content.res.ResourcesCompat

import com.privoza.delta.commonuilib.R
import com.privoza.delta.commonuilib.extension.getFloatDimen

class GridItemVignetteShaderProvider(res: Resources) : CommonVignetteShaderProvider {

    private val xAxisRatio = res.getFloatDimen(R.dimen.x_axis_ratio)
    private val yAxisRatio = res.getFloatDimen(R.dimen.y_axis_ratio)

    private val black85 = ResourcesCompat.getColor(res, R.color.black0p85, null)
    private val black37 = ResourcesCompat.getColor(res, R.color.black0p37, null)
    private val showcaseBlack =
        ResourcesCompat.getColor(res, R.color.fallback_showcase_gradient_starting_color, null)

    // grid items vignette
    override fun getCollectionItemLinearGradientY(height: Int): LinearGradient {
        val startY = height.toFloat()
        // With height 400 and a yAxisRatio of 0.5, the gradient goes from black85 at y=400 to
        // transparent at y=200. CLAMP keeps everything beyond y=200 transparent.
        val endY: Float = height.toFloat() * yAxisRatio
        return LinearGradient(0f, startY, 0f, endY, black85, Color.TRANSPARENT, Shader.TileMode.CLAMP)
    }

    override fun getLinearGradientY(height: Int): LinearGradient {
        val startY = height.toFloat()
        val endY: Float = height.toFloat() * yAxisRatio
        return LinearGradient(
            0f,
            startY,
            0f,
            endY,
            showcaseBlack,
            Color.TRANSPARENT,
            Shader.TileMode.CLAMP
        )
    }

    override fun getLinearGradientX(width: Int): LinearGradient {
        val startX = 0F
        // Here the ratio divides instead of multiplying: width 300 with an xAxisRatio of 3 ends
        // the fade at x=100.
        val endX = width / xAxisRatio
        return LinearGradient(
            startX,
            0f,
            endX,
            0f,
            showcaseBlack,
            Color.TRANSPARENT,
            Shader.TileMode.CLAMP
        )
    }

}
