/*
 * Carries one browse playlist's optional display name, read from JSON.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class BrowsePlaylist(
    @SerializedName("displayName") val displayName: String? = null
)
