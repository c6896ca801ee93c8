package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The config's "primetime" section: when prime time starts (Gson reads ISO 8601 dates).
 */
data class PrimetimeData(
    @SerializedName("primeTime") val primeTime: Date? = null
)
