/*
 * Holds the display and playback values of one video shown in a special collection, as a subtype
 * of VideoCollectionItem. The primary constructor takes every value directly, with empty, zero or
 * false defaults, and passes most of them on to the superclass. The secondary constructor derives
 * those values from a network VideoItem. It asks a PlayabilityStateSelector for the playability
 * state and TrackingData for the recommendation id, then stores the given metadata once delegation
 * has finished. The source VideoItem itself is kept as videoItem.
 */
package com.privoza.delta.modeladaptation.home.model

import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.network.adapter.ItemAltTexts
import com.privoza.delta.network.adapter.ItemImages
import com.privoza.delta.network.adapter.getItemImages
import com.privoza.delta.network.model.shared.AutoPlay
import com.privoza.delta.network.model.shared.TrackingData
import com.privoza.delta.network.model.shared.item.VideoItem

/**
 * Twelve arguments go to VideoCollectionItem by position and the rest by name. playerScreenUrl,
 * watched, description and releaseYear are not passed up, and releaseYear is the only property
 * declared here without override. Without arguments, playabilityState starts as NonPlayable and
 * autoPlayVideo as null. seriesType and durationInSeconds are var, so they can change after
 * construction. Because this is a data class, equals, hashCode and copy use only these parameters.
 * copy builds through this constructor, so a collectionItemMetadata value set afterwards is not
 * carried over and never affects equality.
 */
data class SpecialCollectionItem(override val refId: String? = "",
                            override val refType: String? = "",
                            override var seriesType: String? = "",
                            override val videoType: String? = "",
                            override val itemImages: ItemImages? = ItemImages(),
                            override val itemAltTexts: ItemAltTexts? = ItemAltTexts(),
                            override val network: String? = "",
                            override val networkLogoUrl: String? = "",
                            override val contentBadgeLabel: String? = "",
                            override val collectionType: String? = "",
                            override val detailScreenUrl: String? = "",
                            override val title: String? = "",
                            override val isUserAuthEntitled: Boolean? = false,
                            override val playerScreenUrl: String? = "",
                            override val watched: Boolean? = false,
                            override var durationInSeconds: Double? = 0.0,
                            override val percentWatched: Int? = 0,
                            override val description: String? = "",
                            override val isMvpdAuthenticated: Boolean? = false,
                            override val bookmarkInSecond: Long? = 0L,
                            override val autoPlayContent: Boolean = false,
                            override val autoPlayVideo: AutoPlay? = null,
                            override val playabilityState: PlayabilityState? = PlayabilityState.NonPlayable,
                            override val showCode: String? = "",
                            override val seriesName: String? = "",
                            override val uId: String? = "",
                            override val guId: String? = "",
                            override val recommendationId: String? = "",
                            val releaseYear: String? = "",
                            override val audioOnly: Boolean = false,
                            override val id: String? = "",
                            override val videoItem: VideoItem = VideoItem(),
                            override val isContinueWatching: Boolean = false) : VideoCollectionItem(refId,
        refType,
        seriesType,
        videoType,
        itemImages,
        itemAltTexts,
        network,
        networkLogoUrl,
        contentBadgeLabel,
        collectionType,
        detailScreenUrl,
        title,
        isUserAuthEntitled = isUserAuthEntitled,
        durationInSeconds = durationInSeconds,
        percentWatched = percentWatched,
        isMvpdAuthenticated = isMvpdAuthenticated,
        bookmarkInSecond = bookmarkInSecond,
        autoPlayContent = autoPlayContent,
        autoPlayVideo = autoPlayVideo,
        playabilityState = playabilityState,
        showCode = showCode,
        seriesName = seriesName,
        uId = uId,
        guId = guId,
        recommendationId = recommendationId,
        audioOnly = audioOnly,
        id = id,
        videoItem = videoItem,
        isContinueWatching = isContinueWatching) {

    // Builds the item from a video item, replacing missing text values with empty strings.
    constructor(
            item: VideoItem = VideoItem(),
            detailScreenUrl: String? = "",
            collectionType: String? = "",
            percentWatched: Int? = 0,
            bookmarkInSecond: Long? = 0L,
            isMvpdAuthenticated: Boolean? = false,
            collectionItemMetadata: CollectionItemMetadata? = CollectionItemMetadata(),
            releaseYear: String? = "",
            playabilityStateSelector: PlayabilityStateSelector,
            isContinueWatching: Boolean = false)
            : this(refId = item.refId,
            refType = item.refType,
            seriesType = item.seriesType ?: "",
            videoType = item.videoType,
            itemImages = item.getItemImages(),
            network = item.network ?: "",
            networkLogoUrl = item.networkLogo ?: "",
            contentBadgeLabel = item.contentFlags?.firstOrNull() ?: "",
            collectionType = collectionType ?: "",
            detailScreenUrl = detailScreenUrl ?: "",
            title = item.name ?: "",
            isUserAuthEntitled = item.isUserAuthEntitled(),
            playerScreenUrl = item.playerScreenUrl ?: "",
            watched = item.watched,
            durationInSeconds = item.durationInSeconds,
            percentWatched = percentWatched,
            description = item.description ?: "",
            isMvpdAuthenticated = isMvpdAuthenticated,
            bookmarkInSecond = bookmarkInSecond,
            autoPlayContent = item.autoPlayContent,
            autoPlayVideo = item.autoPlayVideo,
            playabilityState = playabilityStateSelector.selectCollectionItemPlayabilityState(
                    item.isUserAuthEntitled(),
                    item.playerScreenUrl ?: ""),
            showCode = item.showCode ?: "",
            seriesName = item.seriesName ?: "",
            uId = item.uID ?: "",
            guId = item.guid ?: "",
            recommendationId = TrackingData.getRecommendedIdForVideo(item.trackingData),
            releaseYear = releaseYear,
            audioOnly = item.isAudioOnly,
            id = item.id,
            videoItem = item,
            isContinueWatching = isContinueWatching
    ) {
        // Assigned in the body because the primary constructor has no parameter for it, so this
        // runs after every delegated value is set. In the delegation above, contentFlags of
        // ["New", "HD"] give a badge of "New", while a null or empty list gives "". The selector
        // receives the entitlement check and the player URL, with a null URL sent as "". refId,
        // refType, videoType and id are copied without the empty-string fallback, so they can stay
        // null. itemAltTexts is not passed there and keeps its default ItemAltTexts().
        this.collectionItemMetadata = collectionItemMetadata
    }
}
