/*
 * Builds the Adobe media object for a session start event. It first creates the core object from
 * the name, id, duration and stream type returned by the private mediaObject lookup. It then
 * attaches extra keys with setValue, among them a StandardVideoMetadata built from the same Data.
 * Missing or empty fields fall back to placeholders, so the casts in buildMediaInfo receive the
 * types they expect.
 */
package com.privoza.delta.analytics.metrics.adobe.heartbeat.meta

import com.adobe.primetime.va.simple.MediaHeartbeat
import com.adobe.primetime.va.simple.MediaObject
import com.privoza.delta.analytics.metrics.adobe.heartbeat.interfaces.Data
import com.valroto.playbacktypemodels.PLAY_ACTION_LIVE

/**
 * [SessionStartMediaInfo] Milestone heartbeat metadata object wrapper for SESSION START events
 */

class SessionStartMediaInfo(val data: Data) {
    fun buildMediaInfo(): MediaObject {
        val mediaObject = MediaHeartbeat.createMediaObject(
            mediaObject("name") as String,
            mediaObject("media id") as String,
            mediaObject("duration") as Double,
            mediaObject("stream type") as String
        )
        addToMetadata("adId", mediaObject)
        addToMetadata("playhead", mediaObject)
        addToMetadata("position", mediaObject)
        addToMetadata("resumed", mediaObject)
        addToMetadata("media_standard_content_metadata", mediaObject)
        return mediaObject
    }

    private fun mediaObject(key: String): Any? {
        var retVal: Any? = null
        // A null or empty name or id becomes "no name" or "no id"; a null, zero or negative
        // duration becomes 60 * 60.0 = 3600.0.
        when (key) {
            "name" -> retVal = if (data.videoItemName == null || data.videoItemName!!.isEmpty()) {
                "no name"
            } else {
                if (data.videoItemName == null) "no name" else data.videoItemName
            }
            "media id" -> retVal =
                    if (data.videoItemId == null || data.videoItemId!!.isEmpty()) "no id" else if (data.videoItemId == null) "no id" else data.videoItemId
            "duration" -> retVal =
                    if (data.videoItemDurationInSeconds == null || !(data.videoItemDurationInSeconds!! > 0)) 60 * 60.0 else data.videoItemDurationInSeconds

            "stream type" -> retVal =
                    if (data.playAction == null) "no stream type" else if (data.playAction == PLAY_ACTION_LIVE) "live" else "vod"

        }
        return retVal
    }

    private fun addToMetadata(key: String, mediaInfo: MediaObject): MediaObject {
        // adId is always set to 0, and playhead and position both take data.playHead.
        when (key) {
            "adId" -> mediaInfo.setValue("adId", 0)
            "playhead" -> mediaInfo.setValue("playhead", data.playHead)
            "position" -> mediaInfo.setValue("position", data.playHead)
            "resumed" -> {
                // When positionInMs is 0 or less, resumed is left unset rather than set to false.
                if (data.positionInMs > 0) mediaInfo.setValue("resumed", true)
            }
            "media_standard_content_metadata" -> mediaInfo.setValue(
                    "media_standard_content_metadata",
                    StandardVideoMetadata(data)
            )
        }
        return mediaInfo
    }

}
