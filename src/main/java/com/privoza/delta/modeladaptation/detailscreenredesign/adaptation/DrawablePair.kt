/*
 * Pairs a default drawable resource with its selected-state drawable resource.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.adaptation

import androidx.annotation.DrawableRes

data class DrawablePair(
        @DrawableRes val default: Int,
        @DrawableRes val selected: Int
)
