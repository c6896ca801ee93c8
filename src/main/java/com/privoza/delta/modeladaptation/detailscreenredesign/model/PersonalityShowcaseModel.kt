/*
 * Joins the shared showcase fields with an optional personalized showcase video for a personality
 * screen.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.model

/**
 * Overrides the four showcase properties and forwards the same values to the ShowcaseModel
 * constructor, so both levels see identical values.
 */
data class PersonalityShowcaseModel(
        override val heroImageUrl: String? = "",
        override val showLogoUrl: String? = "",
        override val showTitle: String? = "",
        override val shouldShowPersonalizedShowCase: Boolean = false,
        val personalizedShowCaseVideoModel: PersonalizedShowcaseVideoModel?
) : ShowcaseModel(
        heroImageUrl,
        showLogoUrl,
        showTitle,
        shouldShowPersonalizedShowCase
)
