package com.privoza.delta.common.constants

/**
 * Shared rules for showing a video's watch progress.
 */
object VideoConstants {
    /**
     * A video shows its progress bar while this share of it, in percent, has been watched: the
     * same 5-90 range in which playback resumes from the bookmark.
     */
    @JvmField
    val VIDEO_PERCENT_WATCHED_SHOW_PROGRESS_RANGE = 5..90
}
