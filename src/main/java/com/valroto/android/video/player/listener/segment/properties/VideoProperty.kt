package com.valroto.android.video.player.listener.segment.properties

import com.valroto.android.video.player.args.StreamMedia

/**
 * Video types outside both lists give null.
 */
fun StreamMedia.getContentLengthFormat(): String? {
    return when (this.videoType) {
        "movie", "fullEpisode", "live" -> "long-form"
        "clip", "digitalExclusive" -> "short-form"
        else -> null
    }
}

/**
 * For unlisted types, an empty seriesName falls back to name, but a null seriesName gives null.
 */
fun StreamMedia.getProgram(): String? {
    return when (this.videoType) {
        "movie",
        "special",
        "advertisement",
        "news",
        "sportingEvent" -> this.name

        "series",
        "live",
        "fullEpisode",
        "clip" -> this.seriesName

        else -> this.seriesName?.let { if (it.isEmpty()) this.name else it }
    }
}

/**
 * Matching is exact and case-sensitive. An unknown brand gives null.
 */
fun String.toNielsenSubbrand(): String? {
    return when (this) {
        "fox" -> "c01"
        "btn" -> "c13"
        "fnc" -> "c15"
        "fbn" -> "c14"
        "fs1" -> "c08"
        "fs2" -> "c09"
        "foxdep" -> "c10"
        "foxnation" -> "c17"
        "fox-soccer-plus" -> "c16"
        else -> null
    }
}

/**
 * Without trackingData properties the result is null, not "unlocked". Any one auth flag makes it
 * "locked".
 */
fun StreamMedia?.toVideoContentSubscriptionType(): String? {
    if (this == null) return null
    val properties = this.trackingData?.properties ?: return null
    return if (properties.authRequired ||
        this.requiresAuth || this.requiresMVPDAuth
        || this.requiresAuthLive
    ) "locked" else "unlocked"
}
