/*
 * Buffering settings mapped by Gson: an optional segment download-time limit, plus idle seconds
 * between playlist loads that default to 2.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

data class Buffering(
    @SerializedName("limitHlsMpegTsSegmentDownloadTimes")
    val limit: LimitHlsMpegTsSegmentDownloadTimes?,

    @SerializedName("allottedIdleTimeBetweenPlaylistLoadsInSeconds")
    val allottedIdleTimeBetweenPlaylistLoadsInSeconds: Int? = 2) {

    companion object {
        /**
         * Exposed as a static field so Java code can read it directly.
         */
        @JvmField
        val empty = Buffering(LimitHlsMpegTsSegmentDownloadTimes())
    }
}
