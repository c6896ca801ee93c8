/*
 * Holds one live-now entry of a home collection: its display text, images, logos, live and restart
 * player links, entitlement and playability state, and season and episode numbers. The primary
 * constructor takes every field, and the shared ones are passed up to VideoCollectionItem. The
 * secondary constructor builds the item from a network VideoItem, deriving several fields through
 * helper calls and a PlayabilityStateSelector. It then stores the CollectionItemMetadata after
 * construction.
 */
package com.privoza.delta.modeladaptation.home.model

import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.modeladaptation.videoauthorization.VideoItemAuthorizationMetadata
import com.privoza.delta.network.NetworkManagerImpl
import com.privoza.delta.network.adapter.ItemAltTexts
import com.privoza.delta.network.adapter.ItemImages
import com.privoza.delta.network.adapter.getItemImages
import com.privoza.delta.network.model.shared.AutoPlay
import com.privoza.delta.network.model.shared.TrackingData
import com.privoza.delta.network.model.shared.item.VideoItem
import java.util.Date

/**
 * Most parameters default to an empty string, false, zero or null, but the last four
 * (showSeasonEpisodeMetaData, fullEpisodeCount, season and episode) have no default, so every
 * caller must supply them. Parameters marked override are also sent to the VideoCollectionItem
 * constructor: the first five by position and the rest by name. Parameters without override, such
 * as callSign, the live and restart player URLs, sportTag and isVodAvailable, exist only on this
 * class. Because this is a data class, equals, hashCode and copy cover every parameter listed
 * here.
 */
data class LiveNowCollectionItem(
    override val refId: String? = "",
    override val refType: String? = "",
    override var seriesType: String? = "",
    override var videoType: String? = "",
    override val itemImages: ItemImages? = ItemImages(),
    override val itemAltTexts: ItemAltTexts? = ItemAltTexts(),
    override val network: String? = "",
    override val networkLogoUrl: String? = "",

    val affiliateLogoUrl: String? = "",
    override val contentBadgeLabel: String? = "",
    override var title: String? = "",
    override val startDate: Date? = NetworkManagerImpl.DEFAULT_DATE,
    override val isUserAuthEntitled: Boolean? = false,
    override var durationInSeconds: Double? = 0.0,
    val callSign: String? = "",
    override val description: String? = "",
    override val isMvpdAuthenticated: Boolean? = false,
    override val autoPlayContent: Boolean = false,
    override val autoPlayVideo: AutoPlay? = null,
    override val percentWatched: Int? = 0,
    override val playabilityState: PlayabilityState? = PlayabilityState.NonPlayable,
    override val showCode: String? = "",

    override val seriesName: String? = "",
    override val uId: String? = "",
    override val guId: String? = "",
    override val recommendationId: String? = "",
    override val startDateOffsetMillis: Long? = 0L,
    val livePlayerScreenUrl: String? = null,
    val isLiveRestartPossible: Boolean = false,
    val restartPlayerScreenUrl: String? = null,
    val restartIsTimeShiftedLiveStream: Boolean = false,
    val sportTag: String? = null,
    val displaySubtext: CharSequence? = null,
    val actorsList: String? = null,
    val metadata: CharSequence? = null,
    override val detailScreenUrl: String? = "",
    val isDetailScreenAvailable: Boolean = false,
    override val audioOnly: Boolean = false,
    val isVodAvailable: Boolean = false,
    val isUserInMarket: Boolean = false,
    val videoItemAuthorizationMetadata: VideoItemAuthorizationMetadata? = null,
    val isPlayerBanner: Boolean = false,
    override val id: String? = "",
    override val videoItem: VideoItem = VideoItem(),
    override val isContinueWatching: Boolean = false,
    val showSeasonEpisodeMetaData: Boolean,
    val fullEpisodeCount: Int,
    val season: Int,
    val episode: Int
) : VideoCollectionItem(
    refId, refType, seriesType, videoType, itemImages,
    network = network, networkLogoUrl = networkLogoUrl, contentBadgeLabel = contentBadgeLabel,
    detailScreenUrl = detailScreenUrl, title = title, startDate = startDate, isUserAuthEntitled = isUserAuthEntitled,
    durationInSeconds = durationInSeconds, percentWatched = percentWatched, isMvpdAuthenticated = isMvpdAuthenticated,
    autoPlayContent = autoPlayContent, autoPlayVideo = autoPlayVideo, playabilityState = playabilityState,
    showCode = showCode, seriesName = seriesName, uId = uId, guId = guId, recommendationId = recommendationId,
    startDateOffsetMillis = startDateOffsetMillis, audioOnly = audioOnly,
    id = id, videoItem = videoItem, isContinueWatching = isContinueWatching
) {

    // Maps a VideoItem field by field, and keeps the VideoItem itself as videoItem.
    // member.isUserAuthEntitledLive() feeds three values: isUserAuthEntitled, the playability
    // state, and the third argument of VideoItemAuthorizationMetadata. The selector picks the
    // playability state from that entitlement together with member.livePlayerScreenUrl.
    // contentBadgeLabel is the first content flag: contentFlags ["LIVE", "NEW"] gives "LIVE",
    // while a null or empty list gives "". A null detailScreenUrl is stored as "".
    // restartPlayerScreenUrl comes from member.playerScreenUrl, not from the live URL, and
    // recommendationId is read from member.trackingData. The caller supplies percentWatched,
    // isMvpdAuthenticated, startDateOffsetMillis, isPlayerBanner and isContinueWatching, since
    // they are not taken from member.
    constructor(
        member: VideoItem, percentWatched: Int = 0, isMvpdAuthenticated: Boolean, collectionItemMetadata: CollectionItemMetadata,
        startDateOffsetMillis: Long = 0L, detailScreenUrl: String? = "", playabilityStateSelector: PlayabilityStateSelector,
        isPlayerBanner: Boolean = false, isContinueWatching: Boolean = false
    ) :
        this(
            refId = member.refId,
            refType = member.refType,
            seriesType = member.seriesType,
            videoType = member.videoType,
            itemImages = member.getItemImages(),
            network = member.network,
            networkLogoUrl = member.getAffiliateLogoNetworkFallback(),
            affiliateLogoUrl = member.affiliateLogoStacked,
            contentBadgeLabel = member.contentFlags?.firstOrNull() ?: "",
            title = member.name,
            startDate = member.startDate,
            isUserAuthEntitled = member.isUserAuthEntitledLive(),
            durationInSeconds = member.durationInSeconds,
            callSign = member.callSign,
            description = member.description,
            isMvpdAuthenticated = isMvpdAuthenticated,
            autoPlayContent = member.autoPlayContent,
            autoPlayVideo = member.autoPlayVideo,
            percentWatched = percentWatched,
            playabilityState = playabilityStateSelector.selectCollectionItemPlayabilityState(
                member.isUserAuthEntitledLive(),
                member.livePlayerScreenUrl
            ),
            showCode = member.showCode,
            seriesName = member.seriesName,
            uId = member.uID,
            guId = member.guid,
            recommendationId = TrackingData.getRecommendedIdForVideo(member.trackingData),
            startDateOffsetMillis = startDateOffsetMillis,
            livePlayerScreenUrl = member.livePlayerScreenUrl,
            isLiveRestartPossible = member.isLiveRestartPossible(),
            restartPlayerScreenUrl = member.playerScreenUrl,
            restartIsTimeShiftedLiveStream = member.timeShiftedLiveRestart,
            sportTag = member.sportTag,
            displaySubtext = member.getDisplaySubtext(),
            actorsList = member.getActorsList(),
            metadata = member.getMetadata(),
            detailScreenUrl = detailScreenUrl ?: "",
            isDetailScreenAvailable = member.isDetailScreenAvailable(),
            audioOnly = member.isAudioOnly,
            isVodAvailable = member.isVodAvailable,
            isUserInMarket = member.isUserInMarket(),
            videoItemAuthorizationMetadata = VideoItemAuthorizationMetadata(member.isUnauthorizedError, member.isRestrictedContent(), member.isUserAuthEntitledLive()),
            isPlayerBanner = isPlayerBanner,
            id = member.id,
            videoItem = member,
            isContinueWatching = isContinueWatching,
            showSeasonEpisodeMetaData = member.showSeasonEpisodeMetaData,
            fullEpisodeCount = member.fullEpisodeCount,
            season = member.seasonNumber,
            episode = member.episodeNumber
        ) {
            // collectionItemMetadata is not a primary constructor parameter, so it is set here
            // after the delegated constructor has run. For that reason the data-class equals and
            // hashCode ignore it, and copy() does not pass this value on to the new instance.
            this.collectionItemMetadata = collectionItemMetadata
        }

}
