/*
 * Gson model of download limits: battery threshold percentage, storage headroom in megabytes and
 * maximum bitrate, each nullable.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class DownloadConfig(
        @SerializedName("batteryThresholdPercent") val batteryThresholdPercent: Int?,
        @SerializedName("headroomMB") val headRoomMb: Long?,
        @SerializedName("maxBitrate") val maxBitrate: Int?
)
