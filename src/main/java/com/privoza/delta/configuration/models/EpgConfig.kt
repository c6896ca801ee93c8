package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmOverloads

/**
 * Configuration model for EPG (Electronic Program Guide) features.
 *
 * @property nonPlayableEpgListingIds List of EPG listing IDs that should be marked as non-playable.
 */
data class EpgConfig @JvmOverloads constructor(
    @SerializedName("nonPlayableEpgListingIds")
    val nonPlayableEpgListingIds: List<String>? = null
)
