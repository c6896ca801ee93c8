/*
 * Holds the display data for one upcoming program in a home-screen collection, built either field
 * by field or from a network VideoItem. The secondary constructor maps the VideoItem onto the
 * primary constructor and then sets the inherited collectionItemMetadata. Most fields are
 * forwarded to CollectionItem. Season, episode, rating, duration, the auth and VOD flags, and the
 * source VideoItem stay on this class only.
 */
package com.privoza.delta.modeladaptation.home.model

import com.privoza.delta.modeladaptation.home.adapter.INVALID_START_DATE
import com.privoza.delta.network.adapter.ItemAltTexts
import com.privoza.delta.network.adapter.ItemImages
import com.privoza.delta.network.adapter.getItemAltTexts
import com.privoza.delta.network.adapter.getItemImages
import com.privoza.delta.network.model.shared.TrackingData
import com.privoza.delta.network.model.shared.item.VideoItem
import java.util.Date

/**
 * Because this is a data class, equals, hashCode and copy use only these primary-constructor
 * properties. So collectionItemMetadata plays no part in equality, and copy() does not carry it
 * over. startDate defaults to the INVALID_START_DATE constant rather than null, while most text
 * fields default to an empty string.
 */
data class UpcomingProgramCollectionItem(override val refId: String? = "",
                                         override val refType: String? = "",
                                         override val videoType: String? = "",
                                         override val itemImages: ItemImages? = ItemImages(),
                                         override val itemAltTexts: ItemAltTexts? = ItemAltTexts(),
                                         override val title: String? = "",
                                         override val networkLogoUrl: String? = "",
                                         override val network: String? = "",
                                         override val startDate: Date? = INVALID_START_DATE,
                                         override val description: String? = "",
                                         override val detailScreenUrl: String? = "",
                                         override val seriesName: String = "",
                                         val seasonNumber: Int? = 0,
                                         val episodeNumber: Int? = 0,
                                         override val seriesType: String? = "",
                                         val rating: CharSequence? = "",
                                         val durationInSeconds: CharSequence? = "",
                                         val isMvpdAuthenticated: Boolean? = false,
                                         val displaySeasonEpisodeMetaData: Boolean? = false,
                                         override var categoryType: String? = "",
                                         override val showCode: String? = "",
                                         override val uId: String? = "",
                                         override val guId: String? = "",
                                         override val recommendationId: String? = "",
                                         override val startDateOffsetMillis:Long? = 0L,
                                         val isVodAvailable:Boolean = false,
                                         val videoItem: VideoItem = VideoItem()) :
        CollectionItem(refId = refId, refType = refType, seriesType = seriesType, videoType = videoType, itemImages = itemImages, itemAltTexts = itemAltTexts, networkLogoUrl = networkLogoUrl, detailScreenUrl = detailScreenUrl,title =  title,startDate = startDate,description = description,categoryType = categoryType,showCode = showCode,seriesName = seriesName,uId = uId,guId= guId,recommendationId = recommendationId,startDateOffsetMillis = startDateOffsetMillis ) {

    // Text fields fall back to an empty string when the VideoItem value is null. For example, a
    // null name gives title "". refId, refType, videoType, network, startDate, seasonNumber and
    // episodeNumber are passed as they are, so they can still be null. Some fields are renamed on
    // the way: title comes from name and detailScreenUrl from seriesScreenUrl. A null
    // startDateOffsetMillis becomes 0L. isMvpdAuthenticated is not mapped, so it keeps its false
    // default. The whole VideoItem is also kept in videoItem.
    constructor(abstractItem: VideoItem = VideoItem(),
                collectionItemMetadata: CollectionItemMetadata? = CollectionItemMetadata(),
                startDateOffsetMillis: Long? = 0L) : this(
            refId = abstractItem.refId,
            refType = abstractItem.refType,
            videoType = abstractItem.videoType,
            itemImages = getItemImages(abstractItem),
            itemAltTexts = abstractItem.getItemAltTexts(),
            title = abstractItem.name ?: "",
            networkLogoUrl = abstractItem.getAffiliateLogoNetworkFallback(),
            network = abstractItem.network,
            startDate = abstractItem.startDate,
            description = abstractItem.description ?: "",
            detailScreenUrl = abstractItem.seriesScreenUrl ?: "",
            seriesName = abstractItem.seriesName ?: "",
            seasonNumber = abstractItem.seasonNumber,
            episodeNumber = abstractItem.episodeNumber,
            seriesType = abstractItem.seriesType ?: "",
            rating = abstractItem.getRating(),
            durationInSeconds = abstractItem.getRoundedDuration(),
            displaySeasonEpisodeMetaData = abstractItem.showSeasonEpisodeMetaData,
            categoryType = abstractItem.categoryType ?: "",
            showCode = abstractItem.showCode ?: "",
            uId = abstractItem.uID ?: "",
            guId = abstractItem.guid ?: "",
            recommendationId = TrackingData.getRecommendedIdForVideo(abstractItem.trackingData),
            startDateOffsetMillis = startDateOffsetMillis ?: 0L,
            isVodAvailable = abstractItem.isVodAvailable,
            videoItem = abstractItem) {

        // collectionItemMetadata is not a constructor parameter, so it can only be set here, after
        // the primary constructor has run. A null argument is stored as null. Items built directly
        // through the primary constructor never get it assigned by this class.
        this.collectionItemMetadata = collectionItemMetadata
    }
}
