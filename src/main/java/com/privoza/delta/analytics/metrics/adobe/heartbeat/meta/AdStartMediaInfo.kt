/*
 * Builds the Adobe ad object for an ad start event from Data. Placeholders replace missing values,
 * so createAdObject always receives a non-null name and id, a position of at least 1 and a
 * positive length.
 */
package com.privoza.delta.analytics.metrics.adobe.heartbeat.meta

import com.adobe.primetime.va.simple.MediaHeartbeat
import com.adobe.primetime.va.simple.MediaObject
import com.privoza.delta.analytics.metrics.adobe.heartbeat.interfaces.Data

/**
 * [AdStartMediaInfo] Milestone heartbeat metadata object wrapper specifically for AD START HEATBEAT events
 */

class AdStartMediaInfo(val data: Data) {
    fun buildMediaInfo(): MediaObject {
        // A null or an empty ad name both end up as "no name".
        var name = if (data.adName == null || data.adName!!.isEmpty()) {
            null
        } else {
            data.adName
        }
        name = name ?: "no name"
        val id: String?
        if (data.adBreakHasTrueX) {
            id = "TrueX Ad"
        } else {
            id = if (data.adCreative == null || data.adCreative!!.isEmpty()) {
                "no id"
            } else {
                data.adCreative ?: "no id"
            }
        }
        // For example, adPosition 0 and adLength 0.0 are sent as position 1 and length 30.0.
        return MediaHeartbeat.createAdObject(
                name,
                id,
                if (data.adPosition >= 1) data.adPosition else 1,
                if (data.adLength > 0) data.adLength else 30.0
        )
    }
}
