package com.privoza.delta.common

import java.util.Date

/**
 * Where a viewer stopped in a video: the position in seconds, the share watched and when it was
 * saved. Readers know the fields as id, timeInSecs and dateModified as well.
 */
data class VideoBookmark(
    val uid: String,
    val bookmark: Long,
    val percentWatched: Int,
    val updated: Date
) {
    val id: String
        get() = uid

    val timeInSecs: Long
        get() = bookmark

    val dateModified: Date
        get() = updated

    companion object {
        /** No bookmark: position 0, nothing watched, saved at the epoch. */
        @JvmField
        val EMPTY = VideoBookmark("", 0L, 0, Date(0))
    }
}
