/*
 * Gson-mapped layout description made of two string lists and two flags.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and missing JSON keys
 * keep these defaults, while an explicit JSON null still gives null.
 */
data class Template(
        @SerializedName("actionBar")
        val actionBar: List<String>? = listOf(),
        @SerializedName("actionTray")
        val actionTray: List<String>? = listOf(),
        @SerializedName("content")
        val content: Boolean? = false,
        @SerializedName("showcase")
        val showcase: Boolean? = false
)
