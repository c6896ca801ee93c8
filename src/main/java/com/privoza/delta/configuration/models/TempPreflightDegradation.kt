/*
 * Gson-mapped enabled flag with a nullable seconds count that JSON may leave out.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class TempPreflightDegradation(

        @SerializedName("enabled")
        val enabled: Boolean,
        @SerializedName("seconds")
        val seconds: Long?
)
