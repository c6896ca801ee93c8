package com.privoza.delta.epg.channels

/**
 * One half-hour column of the channels grid's time bar: its start time, and the current time when
 * now falls within it. The span scales the column's width against the programme rows.
 */
data class EpgChannelsTimeItem(
    val listingStartTimeDisplayString: String,
    val currentTimeDisplayString: String,
    val shouldDisplayCurrentTime: Boolean,
    val programSpanScalar: Float = 1f
)
