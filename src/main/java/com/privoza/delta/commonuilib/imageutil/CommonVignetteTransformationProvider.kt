/*
 * Contract for looking up vignette transformations by an untyped type argument. fromResources
 * builds the grid-item implementation, backed by a shader provider that reads its ratios and
 * colors from the given resources.
 */
package com.privoza.delta.commonuilib.imageutil

import android.content.res.Resources

import com.squareup.picasso.Transformation

interface CommonVignetteTransformationProvider {

    fun getVignetteTransformation(type: Any): Transformation

    fun getVignetteTransformationForCollectionItemType(type: Any): VignetteTransformation?

    fun getVignetteTransformationForViewType(type: Any): VignetteTransformation?

    companion object {
        fun fromResources(resources: Resources): CommonVignetteTransformationProvider {
            return GridItemVignetteTransformationProvider(GridItemVignetteShaderProvider(resources))
        }
    }
}
