/*
 * Lists maximum resolution choices whose toString() returns the request string, such as "720p" or
 * "UHD/HDR".
 */
package com.valroto.android.foxkit.metadata.api.requests.enums

enum class MaxResolutionValues(private val value: String) {
    MAX_RESOLUTION_720P("720p"),
    MAX_RESOLUTION_UHD_HDR("UHD/HDR"),
    MAX_RESOLUTION_UHD_SDR("UHD/SDR");

    override fun toString(): String {
        return this.value
    }
}
