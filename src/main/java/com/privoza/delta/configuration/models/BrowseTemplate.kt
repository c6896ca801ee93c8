/*
 * Holds a template's playlistCompilation strings, defaulting to an empty list.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class BrowseTemplate(
    @SerializedName("playlistCompilation") val playlistCompilation: List<String>? = listOf()
)
