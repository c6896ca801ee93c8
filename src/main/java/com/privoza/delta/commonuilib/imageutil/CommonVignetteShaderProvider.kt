package com.privoza.delta.commonuilib.imageutil

import android.graphics.LinearGradient

/**
 * Gives the gradients that the vignette transformations lay over an image of the given size.
 */
interface CommonVignetteShaderProvider {

    /** The vertical gradient that darkens the bottom of a collection item. */
    fun getCollectionItemLinearGradientY(height: Int): LinearGradient

    /** The vertical gradient that fades the bottom of an image. */
    fun getLinearGradientY(height: Int): LinearGradient

    /** The horizontal gradient that fades the start of an image. */
    fun getLinearGradientX(width: Int): LinearGradient
}
