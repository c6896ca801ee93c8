/*
 * Models an episode tile in a home-screen video collection: the shared VideoCollectionItem
 * properties plus episode name, season and episode numbers, and a flag for showing season/episode
 * metadata. The primary constructor takes every value directly, mostly with empty-string, zero or
 * false defaults. The secondary constructor builds the item from a network VideoItem and screen
 * context, turns nulls into those defaults and asks a PlayabilityStateSelector for the playability
 * state. Only the secondary constructor then sets categoryType and collectionItemMetadata.
 */
package com.privoza.delta.modeladaptation.home.model

import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.network.adapter.ItemAltTexts
import com.privoza.delta.network.adapter.ItemImages
import com.privoza.delta.network.adapter.getItemAltTexts
import com.privoza.delta.network.adapter.getItemImages
import com.privoza.delta.network.model.shared.AutoPlay
import com.privoza.delta.network.model.shared.TrackingData
import com.privoza.delta.network.model.shared.item.VideoItem

/**
 * Most overriding properties are forwarded to VideoCollectionItem, and episodeName goes
 * positionally into the slot after detailScreenUrl. seriesName, description, seasonNumber,
 * episodeNumber and displaySeasonEpisodeMetaData are not forwarded. contentBadgeLabel has no
 * default, so every caller must supply it.
 */
data class EpisodeCollectionItem(
    override val refId: String? = "",
    override val refType: String? = "",
    override val seriesType: String? = "",
    override val videoType: String? = "",
    override val itemImages: ItemImages? = ItemImages(),
    override val itemAltTexts: ItemAltTexts? = ItemAltTexts(),
    override val network: String? = "",
    override val networkLogoUrl: String? = "",
    override val contentBadgeLabel: String?,
    override val collectionType: String? = "",
    override val detailScreenUrl: String? = "",
    override val isUserAuthEntitled: Boolean? = false,
    override val playerScreenUrl: String? = "",
    override val watched: Boolean? = false,
    override val durationInSeconds: Double? = 0.0,
    override val percentWatched: Int? = 0,
    override val seriesName: String? = "",
    val episodeName: String? = "",
    val seasonNumber: Int? = 0,
    val episodeNumber: Int? = 0,
    override val description: String? = "",
    override val isMvpdAuthenticated: Boolean? = false,
    override val bookmarkInSecond: Long? = 0L,
    override val autoPlayContent: Boolean = false,
    override val autoPlayVideo: AutoPlay? = null,
    override val playabilityState: PlayabilityState? = PlayabilityState.NonPlayable,
    val displaySeasonEpisodeMetaData: Boolean? = true,
    override val showCode: String? = "",
    override val uId: String? = "",
    override val guId: String? = "",
    override val recommendationId: String? = "",
    override val audioOnly: Boolean = false,
    override val id: String? = "",
    override val videoItem: VideoItem = VideoItem(),
    override val isContinueWatching: Boolean = false

) : VideoCollectionItem(
    refId,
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
    episodeName,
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
    uId = uId,
    guId = guId,
    recommendationId = recommendationId,
    audioOnly = audioOnly,
    id = id,
    videoItem = videoItem,
    isContinueWatching = isContinueWatching
) {

    // contentBadgeLabel is the first of item.contentFlags, or "" when the list is null or empty;
    // for example, flags ["NEW", "HD"] give "NEW". Nullable item strings fall back to "" and
    // nullable caller arguments to 0, 0L or false. refId, refType, videoType, watched,
    // durationInSeconds, seasonNumber, episodeNumber and id pass through unchanged. The whole item
    // is also kept as videoItem, and recommendationId is read from its trackingData.
    // playabilityStateSelector has no default, so it is always required.
    constructor(
        item: VideoItem = VideoItem(),
        detailScreenUrl: String? = "",
        collectionType: String? = "",
        percentWatched: Int? = 0,
        bookmarkInSecond: Long? = 0,
        isMvpdAuthenticated: Boolean? = false,
        collectionItemMetadata: CollectionItemMetadata? = CollectionItemMetadata(),
        playabilityStateSelector: PlayabilityStateSelector,
        isContinueWatching: Boolean = false

    ) : this(
        item.refId,
        item.refType,
        item.seriesType ?: "",
        item.videoType,
        item.getItemImages(),
        item.getItemAltTexts(),
        item.network ?: "",
        item.networkLogo ?: "",
        item.contentFlags?.firstOrNull() ?: "",
        collectionType ?: "",
        detailScreenUrl ?: "",
        item.isUserAuthEntitled(),
        item.playerScreenUrl ?: "",
        item.watched,
        item.durationInSeconds,
        percentWatched ?: 0,
        item.seriesName ?: "",
        item.name ?: "",
        item.seasonNumber,
        item.episodeNumber,
        item.description ?: "",
        isMvpdAuthenticated ?: false,
        bookmarkInSecond ?: 0L,
        item.autoPlayContent,
        item.autoPlayVideo,
        playabilityStateSelector.selectCollectionItemPlayabilityState(
            item.isUserAuthEntitled(),
            item.playerScreenUrl
        ),
        item.showSeasonEpisodeMetaData,
        item.showCode ?: "",
        item.uID ?: "",
        item.guid ?: "",
        TrackingData.getRecommendedIdForVideo(item.trackingData),
        item.isAudioOnly,
        item.id,
        item,
        isContinueWatching
    ) {
        // These two assignments run only after delegation to the primary constructor. A data-class
        // copy() goes through the primary constructor, so it does not repeat them.
        this.categoryType = item.categoryType
        // This value can be null if the caller passes null; otherwise it defaults to a fresh
        // CollectionItemMetadata. Like categoryType, it is outside the primary constructor, so it
        // does not affect the generated equals or hashCode.
        this.collectionItemMetadata = collectionItemMetadata
    }
}
