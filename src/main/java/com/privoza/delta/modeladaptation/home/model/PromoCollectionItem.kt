/*
 * Holds a promotional home-screen tile that pairs promo copy (headline, alternative headline,
 * description, image) with a playable video and its display variant. The secondary constructor is
 * the usual entry point: it takes a VideoItem and fills most inherited VideoCollectionItem fields
 * from it. It also asks a PlayabilityStateSelector for the play state and then sets category and
 * metadata on the new object. The two variant checks let callers branch on video versus editorial
 * layout without matching the variant type themselves.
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
 * Every field passed to the primary constructor defaults to an empty string, zero, false, empty
 * image holders or NonPlayable except the promo copy, variant, autoPlay fields, videoItem and
 * showcaseSquare. Building an item here directly therefore leaves the rest blank unless the caller
 * fills them in, and it does not set categoryType or collectionItemMetadata.
 */
data class PromoCollectionItem(
    val headline: String?,
    val alternativeHeadline: String?,
    val promoDescription: String?,
    val promoImageUrl: String?,
    val episodeName: String? = "",
    val seasonNumber: Int? = 0,
    val episodeNumber: Int? = 0,
    val variant: CollectionItemType.PromoVariant,
    override val refId: String? = "",
    override val refType: String? = "",
    override val seriesType: String? = "",
    override val videoType: String? = "",
    override val promoType: String? = "",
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
    override val description: String? = "",
    override val isMvpdAuthenticated: Boolean? = false,
    override val bookmarkInSecond: Long? = 0,
    override val autoPlayContent: Boolean,
    override val autoPlayVideo: AutoPlay?,
    override val playabilityState: PlayabilityState? = PlayabilityState.NonPlayable,
    override val showCode: String? = "",
    override val seriesName: String? = "",
    override val uId: String? = "",
    override val guId: String? = "",
    override val recommendationId: String? = "",
    override val audioOnly: Boolean = false,
    override val id: String? = "",
    override val videoItem: VideoItem,
    override val isContinueWatching: Boolean = false,
    override val showcaseSquare: String?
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
    isContinueWatching = isContinueWatching,
    showcaseSquare = showcaseSquare
) {

    // Derives episode, series, network, image, tracking and playback fields from videoItem, so
    // callers pass only the promo copy and the collection context. itemAltTexts is not forwarded
    // and keeps the primary default ItemAltTexts(). episodeName is made non-null with orEmpty, but
    // title receives videoItem.name unchanged and may be null. contentBadgeLabel takes the first
    // content flag, so flags ["New", "Live"] give "New", and a null or empty list gives "". The
    // play state comes from the selector, based on whether the user is entitled and on the player
    // URL.
    constructor(
        headline: String?,
        alternativeHeadline: String?,
        promoDescription: String?,
        promoImageUrl: String?,
        refId: String,
        refType: String,
        promoType: String?,
        videoItem: VideoItem,
        autoPlayContent: Boolean,
        autoPlayVideo: AutoPlay?,
        variant: CollectionItemType.PromoVariant,
        detailScreenUrl: String?,
        collectionType: String?,
        percentWatched: Int = 0,
        bookmarkInSecond: Long = 0,
        isMvpdAuthenticated: Boolean,
        collectionItemMetadata: CollectionItemMetadata,
        playabilityStateSelector: PlayabilityStateSelector,
        isContinueWatching: Boolean = false,
        showcaseSquare: String?
    ) : this(
        headline = headline,
        alternativeHeadline = alternativeHeadline,
        promoDescription = promoDescription,
        promoImageUrl = promoImageUrl,
        episodeName = videoItem.name.orEmpty(),
        seasonNumber = videoItem.seasonNumber,
        episodeNumber = videoItem.episodeNumber,
        variant = variant,
        refId = refId,
        refType = refType,
        seriesType = videoItem.seriesType,
        videoType = videoItem.videoType,
        promoType = promoType,
        itemImages = getItemImages(videoItem),
        network = videoItem.network,
        networkLogoUrl = videoItem.networkLogo,
        contentBadgeLabel = videoItem.contentFlags?.firstOrNull().orEmpty(),
        collectionType = collectionType,
        detailScreenUrl = detailScreenUrl,
        title = videoItem.name,
        isUserAuthEntitled = videoItem.isUserAuthEntitled(),
        playerScreenUrl = videoItem.playerScreenUrl,
        watched = videoItem.watched,
        durationInSeconds = videoItem.durationInSeconds,
        percentWatched = percentWatched,
        description = videoItem.description,
        isMvpdAuthenticated = isMvpdAuthenticated,
        bookmarkInSecond = bookmarkInSecond,
        autoPlayContent = autoPlayContent,
        autoPlayVideo = autoPlayVideo,
        playabilityState = playabilityStateSelector.selectCollectionItemPlayabilityState(
            isUserAuthEntitled = videoItem.isUserAuthEntitled(),
            playerUrl = videoItem.playerScreenUrl
        ),
        showCode = videoItem.showCode,
        seriesName = videoItem.seriesName,
        uId = videoItem.uID,
        guId = videoItem.guid,
        recommendationId = TrackingData.getRecommendedIdForVideo(videoItem.trackingData),
        id = videoItem.id,
        videoItem = videoItem,
        audioOnly = videoItem.isAudioOnly,
        isContinueWatching = isContinueWatching,
        showcaseSquare = showcaseSquare
    ) {
        // These assignments run in the body, after the superclass and primary constructor have
        // finished. Properties set here are not primary-constructor parameters, so they take no
        // part in the data class's equals, hashCode or copy.
        categoryType = videoItem.categoryType
        // this. is needed because the constructor parameter has the same name as the inherited
        // property; without it the parameter would be assigned to itself.
        this.collectionItemMetadata = collectionItemMetadata
    }

    // Uses an is check, so a subclass of PromoVariant.Video also counts as a video variant.
    fun isVideoVariant(): Boolean {
        return variant is CollectionItemType.PromoVariant.Video
    }

    // This is independent of isVideoVariant: a variant that is neither Video nor Editorial makes
    // both checks return false.
    fun isEditorialVariant(): Boolean {
        return variant is CollectionItemType.PromoVariant.Editorial
    }
}
