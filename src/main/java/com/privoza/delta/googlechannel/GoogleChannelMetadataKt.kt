/*
 * Converts a CollectionItem into metadata for preview-channel and watch-next entries. Both
 * converters map the item's type to a TvContract preview-program constant, replace null text with
 * empty strings, and pick a single image. Episode details are added after construction, only when
 * the mapped type is an episode and the item is an EpisodeCollectionItem.
 */
package com.privoza.delta.googlechannel

import android.media.tv.TvContract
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
    if (type == TvContract.PreviewPrograms.TYPE_TV_EPISODE &&
        this is EpisodeCollectionItem) {
        channelMetadata.episodeMetadata = EpisodeMetadata(
            title = title ?: "",
            episodeNumber = episodeNumber ?: 0,
            seasonNumber = seasonNumber ?: 0)
    }
    return channelMetadata
}

fun CollectionItem.toGoogleWatchNextMetadata(): WatchNextMetadata {
    val type = getCollectionItemType().toVideoContractType()
    // Only a VideoCollectionItem supplies bookmark and duration. Any other item gets 0 and 0.0,
    // and null values from a video item also become 0 below.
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
    if (type == TvContract.PreviewPrograms.TYPE_TV_EPISODE &&
        this is EpisodeCollectionItem) {
        channelMetadata.episodeMetadata = EpisodeMetadata(
            title = title ?: "",
            episodeNumber = episodeNumber ?: 0,
            seasonNumber = seasonNumber ?: 0)
    }
    return channelMetadata
}

private fun CollectionItemType.toVideoContractType(): Int {
    return when (this) {
        is CollectionItemType.Series -> TvContract.PreviewPrograms.TYPE_TV_SERIES
        is CollectionItemType.Episode -> TvContract.PreviewPrograms.TYPE_TV_EPISODE
        is CollectionItemType.Season -> TvContract.PreviewPrograms.TYPE_TV_SEASON
        is CollectionItemType.Special -> TvContract.PreviewPrograms.TYPE_EVENT
        is CollectionItemType.Movie -> TvContract.PreviewPrograms.TYPE_MOVIE
        else -> -1
    }
}

private fun CollectionItem.getImage(): String {
    return itemImages?.run {
        // Takes the first non-null image in this order: series detail, series list, video list,
        // poster. No images at all gives an empty string.
        seriesDetail ?: seriesList ?: videoList ?: videoPoster
    } ?: ""
}
