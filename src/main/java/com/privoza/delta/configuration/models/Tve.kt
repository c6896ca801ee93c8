/*
 * Gson-mapped single enabled flag, which defaults to false when not supplied.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class Tve(
    @SerializedName("enabled")
    val enabled: Boolean = false
)
