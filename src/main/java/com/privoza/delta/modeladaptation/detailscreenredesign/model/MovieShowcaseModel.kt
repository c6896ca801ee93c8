/*
 * Passes a movie's hero image URL, logo URL and title to ShowcaseModel, overriding its properties.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.model

data class MovieShowcaseModel(
    override val heroImageUrl: String? = "",
    override val showLogoUrl: String? = "",
    override val showTitle: String? = ""
) : ShowcaseModel(heroImageUrl, showLogoUrl, showTitle)
