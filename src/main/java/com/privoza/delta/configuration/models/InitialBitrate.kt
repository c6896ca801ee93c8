package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName
import java.util.SortedMap

/**
 * Rays query parameter configuration
 *
 * @property queryParamKey name of the request query parameter, for example rays
 * @property bitrateToRays resource bitrate value to rays value
 */
data class InitialBitrate(
    @SerializedName("enabled") val enabled: Boolean? = true,
    @SerializedName("queryParamKey") val queryParamKey: String? = "rays",
    @SerializedName("bitrateToRays") private val bitrateToRays: SortedMap<Long, String>? = DEFAULT_RAYS,
) {
    /**
     * @param bitrate resource bitrate
     * @return rays value or null
     */
    fun getRayForBitrate(bitrate: Long): String? {
        if (enabled == false) return null
        // Keys iterate in ascending order, so the smallest key at or above the bitrate wins. For
        // example, keys 500 and 1000 with bitrate 700 give the 1000 entry.
        bitrateToRays?.forEach { entry ->
            if (entry.key >= bitrate) {
                return entry.value
            }
        }
        // A bitrate above every key, or a null map, gives null.
        return null
    }

    /**
     * Query param for rays
     *
     * @param bitrate resource bitrate
     * @return rays query parameter or null
     */
    fun getRaysQueryParamPairForBitrate(bitrate: Long) = if (queryParamKey != null &&
        enabled != false
    ) {
        getRayForBitrate(bitrate)?.let { queryParamKey to it }
    } else {
        null
    }
}
