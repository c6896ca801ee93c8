/*
 * Bundles optional visible, title, drawable resource and enabled values, each defaulting to null.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.adaptation

import androidx.annotation.DrawableRes

data class Mutations(
        val visible: Boolean? = null,
        val title: CharSequence? = null,
        @DrawableRes val drawable: Int? = null,
        val enabled: Boolean? = null
)
