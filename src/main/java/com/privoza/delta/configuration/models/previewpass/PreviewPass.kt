package com.privoza.delta.configuration.models.previewpass

import com.google.gson.annotations.SerializedName

/**
 * Model is responsible for obtaining data about Preview Pass
 *
 * @param isEnabled true to enable, false to disable feature.
 * @param oneTime one time pass data.
 * @param daily daily pass data.
 */
data class PreviewPass(
        @SerializedName("isEnabled") val isEnabled: Boolean = false,
        @SerializedName("oneTime") val oneTime: PassExpirationInfo = PassExpirationInfo.EMPTY,
        @SerializedName("daily") val daily: PassExpirationInfo = PassExpirationInfo.EMPTY)
{

    /**
     * Each pass is tagged by the slot it fills, because PassExpirationInfo takes no frequency in
     * its constructor.
     */
    init {
        oneTime.frequency = Frequency.OneTime
        daily.frequency = Frequency.Daily
    }
}
