/*
 * Builds the transformations home images are drawn with. Each one wraps the bitmap in a bitmap
 * shader and combines it with a linear gradient sized to that bitmap. DST_OUT cuts the gradient
 * out of the image, so the plain vignette fades the bottom. The double-axis one then cuts the
 * horizontal gradient out of that result too. Collection items are darkened by their own vertical
 * gradient instead. The three are built once per provider and handed out as shared instances.
 */
package com.privoza.delta.home.util

import android.content.res.Resources
import android.graphics.Bitmap
import com.privoza.delta.commonuilib.imageutil.CommonVignetteShaderProvider
import com.privoza.delta.commonuilib.imageutil.GridItemVignetteShaderProvider
import com.privoza.delta.commonuilib.imageutil.VignetteTransformation
import com.privoza.delta.home.foundation.model.CollectionItemsViewType
import com.squareup.picasso.Transformation
import android.graphics.BitmapShader
import android.graphics.ComposeShader
import android.graphics.PorterDuff
import android.graphics.Shader

/**
 * The vignettes home images are drawn with: a bottom fade for heroes, the bottom and left fade for
 * tablet heroes in landscape, and a darkened bottom for collection items.
 */
class VignetteTransformationProvider(private val shaderProvider: CommonVignetteShaderProvider) {

    private val yAxisVignette = VignetteTransformation { bitmap ->
        compose(bitmap, shaderProvider.getLinearGradientY(bitmap.height), PorterDuff.Mode.DST_OUT)
    }

    private val doubleAxisVignette = VignetteTransformation { bitmap ->
        ComposeShader(
            compose(bitmap, shaderProvider.getLinearGradientY(bitmap.height), PorterDuff.Mode.DST_OUT),
            shaderProvider.getLinearGradientX(bitmap.width),
            PorterDuff.Mode.DST_OUT
        )
    }

    private val collectionItemVignette = VignetteTransformation { bitmap ->
        compose(bitmap, shaderProvider.getCollectionItemLinearGradientY(bitmap.height), PorterDuff.Mode.DARKEN)
    }

    fun getVignetteTransformation(): Transformation = yAxisVignette

    fun getDoubleAxisTransformation(): Transformation = doubleAxisVignette

    /**
     * Returns the collection-item vignette whatever the view type is.
     */
    fun getVignetteTransformationForCollectionItemType(collectionItemsViewType: CollectionItemsViewType): Transformation =
        collectionItemVignette

    /**
     * CLAMP repeats edge pixels wherever the shader is drawn past the bitmap's bounds.
     */
    private fun compose(bitmap: Bitmap, gradient: Shader, mode: PorterDuff.Mode): Shader =
        ComposeShader(BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP), gradient, mode)

    companion object {
        fun fromResources(resources: Resources) = VignetteTransformationProvider(GridItemVignetteShaderProvider(resources))
    }
}
