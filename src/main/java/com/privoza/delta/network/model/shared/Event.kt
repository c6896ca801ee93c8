package com.privoza.delta.network.model.shared

import com.privoza.delta.network.adapter.ItemImages
import com.google.gson.annotations.SerializedName

/**
 * The '@' sign of the JSON keys is dropped in the property names.  Example:
 *   From Server: @id = houses-v1
 *   To client:   refId = houses-v1
 */
data class Event (
        @SerializedName("@id") val refId: String? = null,
        @SerializedName("@type") val event: String? = null,
        val id: String? = null,
        val houseId: String? = null,
        val name: String? = null,
        val description: String? = null,
        val type: String? = null,
        val hasCountdown: Boolean = true,
        val keyArt: ItemImages? = null,
        val startTime: String? = null,
        val endTime: String? = null,
        val added: String? = null,
        val lastModified: String? = null
)
