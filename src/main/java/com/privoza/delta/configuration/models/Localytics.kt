/*
 * Gson reads the section's enabled flag, which stays false when the document omits it.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class Localytics(
    @SerializedName("enabled") val enabled: Boolean = false
)
