/*
 * ClipCollectionItem describes one video entry in a home collection and hands every overridden
 * display, playback and auth field straight to its VideoCollectionItem parent. It can be built
 * directly with defaults, or from a network VideoItem through the secondary constructor. That
 * constructor copies most fields, derives images with getItemImages, and asks a
 * PlayabilityStateSelector for the playability state. It also pulls the recommendation id out of
 * the item's tracking data. A few values live in the class body instead of the constructor, so
 * they are set after construction and sit outside the data class's generated equals, hashCode,
 * toString and copy.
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
import java.util.Date

/**
 * Nearly every parameter overrides a parent property and is repeated in the super call;
 * originalAirDate and headline belong only to this class. autoPlayContent, autoPlayVideo and
 * videoItem have no defaults, so every caller must supply them.
 */
data class ClipCollectionItem(
        override val refId: String? = "",
        override val refType: String? = "",
        override var seriesType: String? = "",
        override var videoType: String? = "",
        override val itemImages: ItemImages? = ItemImages(),
        override val itemAltTexts: ItemAltTexts? = ItemAltTexts(),
        override val network: String? = "",
        override var networkLogoUrl: String? = "",
        override val collectionType: String? = "",
        override val detailScreenUrl: String? = "",
        override val title: String? = "",
        override val isUserAuthEntitled: Boolean? = false,
        override val playerScreenUrl: String? = "",
        override val durationInSeconds: Double = 0.0,
        override val description: String? = "",
        override val isMvpdAuthenticated: Boolean? = false,
        override val bookmarkInSecond: Long? = 0L,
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
        val originalAirDate: Date?= null,
        val headline: String? = "",
        override val videoItem: VideoItem,
        override val isContinueWatching: Boolean = false

) : VideoCollectionItem(  refId = refId,
        refType = refType,
        seriesType = seriesType,
        videoType = videoType,
        itemImages = itemImages,
        itemAltTexts = itemAltTexts,
        network =network,
        networkLogoUrl = networkLogoUrl,
        collectionType=collectionType,
        detailScreenUrl=detailScreenUrl,
        title=title,
        isUserAuthEntitled = isUserAuthEntitled,
        playerScreenUrl =playerScreenUrl,
        durationInSeconds = durationInSeconds,
        isMvpdAuthenticated = isMvpdAuthenticated,
        bookmarkInSecond =bookmarkInSecond,
        autoPlayVideo =autoPlayVideo,
        autoPlayContent = autoPlayContent,
        playabilityState = playabilityState,
        showCode=showCode,
        seriesName=seriesName,
        uId=uId,
        guId=guId,
        recommendationId=recommendationId,
        audioOnly=audioOnly,
        id=id,
        videoItem =videoItem,
        isContinueWatching =isContinueWatching)
{
    // The secondary constructor does not fill this, so it stays null unless a caller assigns it
    // later.
    var duration: String? = null

    // These body properties are not part of the data-class identity, so two items that differ only
    // here compare equal, and copy() resets them to their defaults.
    var autoPlayStill: AutoPlay? = null
    var trackingData: TrackingData? = null
    // Stays 0 for items built through the primary constructor.
    var fullEpisodeCount: Int =0
    var endDate: Date? = null

    // Converts a VideoItem into a collection item. itemAltTexts is not passed, so it takes the
    // default ItemAltTexts(). Playability comes from the selector using only entitlement, player
    // URL and video type, so the isMvpdAuthenticated argument is stored but does not affect that
    // state.
    constructor(member: VideoItem, detailScreenUrl: String?, collectionType: String?, isMvpdAuthenticated: Boolean, collectionItemMetadata: CollectionItemMetadata,
                playabilityStateSelector: PlayabilityStateSelector,
                isContinueWatching: Boolean = false)
            : this(
            refId = member.refId,
            refType = member.refType,
            seriesType = member.seriesType,
            videoType = member.videoType,
            itemImages = getItemImages(member),
            network = member.network,
            networkLogoUrl = member.networkLogo,
            collectionType=collectionType ,
            detailScreenUrl=detailScreenUrl,
            title=member.name,
            isUserAuthEntitled = member.isUserAuthEntitled(),
            playerScreenUrl =member.playerScreenUrl,
            durationInSeconds = member.durationInSeconds,
            description = member.description,
            isMvpdAuthenticated = isMvpdAuthenticated,
            bookmarkInSecond =member.getBookmarkPosition(),
            autoPlayVideo =member.autoPlayVideo,
            autoPlayContent = member.autoPlayContent,
            playabilityState = playabilityStateSelector.selectCollectionItemPlayabilityState(
                    member.isUserAuthEntitled(),
                    member.playerScreenUrl,
                    member.videoType
            ),
            showCode=member.showCode,
            seriesName=member.seriesName,
            uId=member.uID,
            guId=member.guid,
            recommendationId=TrackingData.getRecommendedIdForVideo(member.trackingData),
            audioOnly=member.isAudioOnly,
            id=member.id,
            originalAirDate= member.originalAirDate,
            headline= member.headline,
            videoItem =member,
        isContinueWatching = isContinueWatching
    )
    {
        // This block runs after the primary constructor and the parent initialisation, copying
        // values the primary constructor has no parameters for.
        autoPlayStill = member.autoPlayStill
        trackingData = member.trackingData
        fullEpisodeCount = member.fullEpisodeCount
        endDate = member.endDate
        // categoryType and collectionItemMetadata are inherited members set here rather than
        // through the super call; collectionItemMetadata is the caller's argument, not a field of
        // member.
        categoryType = member.categoryType
        this.collectionItemMetadata = collectionItemMetadata
    }

}
