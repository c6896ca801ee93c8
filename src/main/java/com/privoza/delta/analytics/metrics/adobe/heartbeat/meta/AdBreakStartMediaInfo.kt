/*
 * Builds the Adobe ad-break object for an ad break start event from the current Data values. The
 * name, position and start time each come from the private addToMetadata lookup, which corrects or
 * replaces them before the call to createAdBreakObject.
 */
package com.privoza.delta.analytics.metrics.adobe.heartbeat.meta

import com.adobe.primetime.va.simple.MediaHeartbeat
import com.adobe.primetime.va.simple.MediaObject
import com.privoza.delta.analytics.metrics.adobe.heartbeat.interfaces.Data

/**
 * [AdBreakStartMediaInfo] Milestone heartbeat metadata object wrapper specifically for AD BREAK START HEARTBEAT events
 */

class AdBreakStartMediaInfo(val data: Data) {
    fun buildMediaInfo(): MediaObject {
        // Each cast matches the type that the branch for its key produces.
        return MediaHeartbeat.createAdBreakObject(
            addToMetadata("name") as String,
            addToMetadata("position") as Long,
            addToMetadata("start time") as Double
        )
    }

    /**
     * Returns null for any key that has no branch.
     */
    private fun addToMetadata(key: String): Any? {
        var retVal: Any? = null
        when (key) {
            "name" -> {
                val name = data.adBreakName
                retVal = if (name == null || name.isEmpty()) {
                    "no name"
                } else {
                    // A break named "midroll" with adPosition 2 becomes "midroll_2"; a null or
                    // empty name gives "no name" with no position added.
                    String.format("%s_%s", name, data.adPosition)
                }
            }
            "position" -> retVal = (if (data.adPosition >= 1) data.adPosition else 1L)
            "start time" -> retVal = (if (data.adBreakStartTime < 0) 0.0 else data.adBreakStartTime)
        }
        return retVal
    }
}
