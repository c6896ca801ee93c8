/*
 * Holds one event's reference id, name, optional start and end times, artwork URLs, house id and
 * countdown flag.
 */
package com.privoza.delta.modeladaptation.events

import java.util.Date

data class EventItem(
    val refId: String?,
    val name: String?,
    val startTime: Date?,
    val endTime: Date?,
    val logoUrl: String?,
    val logoCenterUrl: String?,
    val backgroundUrl: String?,
    val houseId: String?,
    val hasCountdown: Boolean,
)
