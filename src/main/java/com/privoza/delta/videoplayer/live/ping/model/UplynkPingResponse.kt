package com.privoza.delta.videoplayer.live.ping.model

import com.google.gson.annotations.SerializedName
import com.privoza.delta.videoplayer.model.vdms.AdGroup

/**
 * The answer to a live session ping: when to ping next (seconds of playback) and the ads that
 * have come up since the last ping.
 */
data class UplynkPingResponse(
    @SerializedName("next_time") val nextTime: Double? = null,
    @SerializedName("ads") val ads: AdGroup? = null
)
