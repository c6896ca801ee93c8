/*
 * Background playback settings read through Gson, with a default for every field.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

/**
 * The JSON key blackOpacity maps to opacity and toolTipAutoDismissInSeconds maps to
 * tooltipDurationInSeconds; the feature is off by default.
 */
data class BackgroundPlay(
    @SerializedName("backgroundPlayThumbnail")
    val backgroundPlayThumbnail: String? = null,
    @SerializedName("blackOpacity")
    val opacity: Float = 0F,
    @SerializedName("enabled")
    val enabled: Boolean = false,
    @SerializedName("toolTipAutoDismissInSeconds")
    val tooltipDurationInSeconds: Int = 0,
)
