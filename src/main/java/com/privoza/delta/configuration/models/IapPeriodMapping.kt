/*
 * Maps the JSON keys M, Y, D and W to month, year, day and week period text.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class IapPeriodMapping(
        @SerializedName("M")
        val month: IapPeriodMap?,
        @SerializedName("Y")
        val year: IapPeriodMap?,
        @SerializedName("D")
        val day: IapPeriodMap?,
        @SerializedName("W")
        val week: IapPeriodMap?
)
