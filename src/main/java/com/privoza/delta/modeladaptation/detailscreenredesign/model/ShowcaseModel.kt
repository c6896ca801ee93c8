/*
 * Abstract base for showcase header fields, each defaulting to an empty string or false.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.model

abstract class ShowcaseModel(
    open val heroImageUrl: String? = "",
    open val showLogoUrl: String? = "",
    open val showTitle: String? = "",
    open val shouldShowPersonalizedShowCase: Boolean = false,
)
