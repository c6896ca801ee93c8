package com.privoza.delta.googlechannel

import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.modeladaptation.home.model.EpisodeCollectionItem
import com.privoza.delta.modeladaptation.home.model.VideoCollectionItem

fun CollectionItem.toGooglePreviewChannelMetadata(): GoogleChannelMetadata {
    val type = getCollectionItemType().toVideoContractType()
    val channelMetadata = GoogleChannelMetadata(
        type = type,
        id = id ?: "",
        title = seriesName ?: "",
        description = description ?: "",
        image = getImage(),
        date = startDate
    )
    // 3 is the episode content type
    if (type == 3 &&
        this is EpisodeCollectionItem) {
        // Episode numbers that are missing become 0.
        channelMetadata.episodeMetadata = EpisodeMetadata(
            title = title ?: "",
            episodeNumber = episodeNumber ?: 0,
            seasonNumber = seasonNumber ?: 0)
    }
    return channelMetadata
}

fun CollectionItem.toGoogleWatchNextMetadata(): WatchNextMetadata {
    val type = getCollectionItemType().toVideoContractType()
    // Only video items carry a bookmark and a duration. All other items get zero for both.
    val (bookmark, duration) = when (this) {
        is VideoCollectionItem -> bookmarkInSecond to durationInSeconds
        else -> 0L to 0.0
    }
    val channelMetadata = WatchNextMetadata(
        type = type,
        id = id ?: "",
        bookMarkTime = bookmark ?: 0,
        duration = duration ?: 0.0,
        title = seriesName ?: "",
        description = description ?: "",
        image = getImage(),
        date = startDate?.let { DateFormatter.ISO_8601.format(it) } ?: ""
    )
    // 3 is the episode content type
    if (type == 3 &&
        this is EpisodeCollectionItem) {
        channelMetadata.episodeMetadata = EpisodeMetadata(
            title = title ?: "",
            episodeNumber = episodeNumber ?: 0,
            seasonNumber = seasonNumber ?: 0)
    }
    return channelMetadata
}

/**
 * Types not listed here map to -1, so such items still convert instead of failing.
 */
private fun CollectionItemType.toVideoContractType(): Int {
    return when (this) {
        is CollectionItemType.Series -> 1
        is CollectionItemType.Episode -> 3
        is CollectionItemType.Season -> 2
        is CollectionItemType.Special -> 5
        is CollectionItemType.Movie -> 0
        else -> -1
    }
}

/**
 * The first non-null image wins: series detail, then series list, video list, poster. Empty when
 * there are no images at all.
 */
private fun CollectionItem.getImage(): String {
    return itemImages?.run {
        seriesDetail ?: seriesList ?: videoList ?: videoPoster
    } ?: ""
}
