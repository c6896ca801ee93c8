/*
 * Holds one movie entry of a home collection as a VideoCollectionItem that also carries a release
 * year and MPAA rating. The primary constructor passes every overridden field straight to the
 * parent; only releaseYear and mpaaRating stay in this class. The secondary constructor builds an
 * item from a network VideoItem. It copies most fields from that item, takes watch progress, auth
 * state and metadata from the caller, and asks a PlayabilityStateSelector for the playability
 * state. After that it sets two more parent properties that the primary constructor does not
 * accept.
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
 * Each parameter has a default, mostly an empty string, false, zero or
 * PlayabilityState.NonPlayable, so an item can be built with named arguments only; mpaaRating
 * alone defaults to null. As a data class, equals, hashCode, toString and copy are generated from
 * these parameters only.
 */
data class MovieCollectionItem(
    override val refId: String? = "",
    override val refType: String? = "",
    override val seriesType: String? = "",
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
    override val durationInSeconds: Double? = 0.0,
    override val percentWatched: Int? = 0,
    var releaseYear: String? = "",
    val mpaaRating: String? = null,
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
    override val audioOnly: Boolean = false,
    override val id: String? = "",
    override val videoItem: VideoItem = VideoItem(),
    override val isContinueWatching: Boolean = false
) : VideoCollectionItem(
    refId = refId,
    refType = refType,
    seriesType = seriesType,
    videoType = videoType,
    itemImages = itemImages,
    itemAltTexts = itemAltTexts,
    network = network,
    networkLogoUrl = networkLogoUrl,
    contentBadgeLabel = contentBadgeLabel,
    collectionType = collectionType,
    detailScreenUrl = detailScreenUrl,
    title = title,
    isUserAuthEntitled = isUserAuthEntitled,
    playerScreenUrl = playerScreenUrl,
    watched = watched,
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
    isContinueWatching = isContinueWatching
) {

    // percentWatched and bookmarkInSecond come from the caller rather than from videoItem, and
    // both default to zero. itemAltTexts always starts empty. contentBadgeLabel is the first entry
    // of contentFlags, so ["NEW", "4K"] gives "NEW", and a null or empty list gives "". The
    // playability state depends only on the item's entitlement and its playerScreenUrl.
    // recommendationId is read from the item's tracking data.
    constructor(
        videoItem: VideoItem,
        detailScreenUrl: String?,
        collectionType: String?,
        percentWatched: Int = 0,
        bookmarkInSecond: Long = 0L,
        isMvpdAuthenticated: Boolean,
        collectionItemMetadata: CollectionItemMetadata,
        playabilityStateSelector: PlayabilityStateSelector,
        isContinueWatching: Boolean = false
    ) : this(
        refId = videoItem.refId,
        refType = videoItem.refType,
        seriesType = videoItem.seriesType,
        videoType = videoItem.videoType,
        itemImages = videoItem.getItemImages(),
        itemAltTexts = ItemAltTexts(),
        network = videoItem.network,
        networkLogoUrl = videoItem.networkLogo,
        contentBadgeLabel = videoItem.contentFlags?.firstOrNull() ?: "",
        collectionType = collectionType,
        detailScreenUrl = detailScreenUrl,
        title = videoItem.name,
        isUserAuthEntitled = videoItem.isUserAuthEntitled(),
        playerScreenUrl = videoItem.playerScreenUrl,
        watched = videoItem.watched,
        durationInSeconds = videoItem.durationInSeconds,
        percentWatched = percentWatched,
        releaseYear = videoItem.releaseYear,
        mpaaRating = videoItem.mpaaRating,
        description = videoItem.description,
        isMvpdAuthenticated = isMvpdAuthenticated,
        bookmarkInSecond = bookmarkInSecond,
        autoPlayContent = videoItem.autoPlayContent,
        autoPlayVideo = videoItem.autoPlayVideo,
        playabilityState = playabilityStateSelector.selectCollectionItemPlayabilityState(
            videoItem.isUserAuthEntitled(),
            videoItem.playerScreenUrl
        ),
        showCode = videoItem.showCode,
        seriesName = videoItem.seriesName,
        uId = videoItem.uID,
        guId = videoItem.guid,
        recommendationId = TrackingData.getRecommendedIdForVideo(videoItem.trackingData),
        audioOnly = videoItem.isAudioOnly,
        id = videoItem.id,
        videoItem = videoItem,
        isContinueWatching = isContinueWatching
    ) {
        // categoryType is assigned after construction because the primary constructor has no such
        // parameter. For the same reason, copy() and equals do not see this value.
        this.categoryType = videoItem.categoryType
        // Like categoryType, the metadata is not a primary-constructor property. A copy() of this
        // item therefore does not carry it, so it must be set again on the copy if needed.
        this.collectionItemMetadata = collectionItemMetadata
    }
}
