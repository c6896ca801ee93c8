/*
 * Models a series tile in a home collection. It can be built from explicit values or, through the
 * secondary constructor, from a ShowItem, whose show fields and oldest-episode fields are
 * flattened into this class's properties. A PlayabilityStateSelector computes the playability
 * state once, at build time. Part of the values go up to CollectionItem; the rest live only here.
 * The isMovieVariant and isSpecialVariant flags are derived from the variant on each read.
 */
package com.privoza.delta.modeladaptation.home.model

import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.network.adapter.ItemAltTexts
import com.privoza.delta.network.adapter.ItemImages
import com.privoza.delta.network.model.shared.Season
import com.privoza.delta.network.model.shared.TrackingData
import com.privoza.delta.network.model.shared.item.ShowItem

/**
 * Every parameter except detailScreenUrl has a default, so detailScreenUrl must always be passed.
 * The type value is handed to the parent as refType.
 */
data class SeriesCollectionItem(
    override val id: String? = "",
    val type: String? = "",
    override val title: String? = "",
    val episodeCount: Int? = 0,
    val seasonCount: Int? = 0,
    val networkId: String? = "",
    val thumbnailUrl: String? = "",
    val oldestEpisodeSeasonNumber: Int? = 0,
    val oldestEpisodeEpisodeNumber: Int? = 0,
    val currentSeason: Season? = null,
    val releaseYear: Int? = 0,
    val variant: CollectionItemType.SeriesVariant? = null,
    override val networkLogoUrl: String? = "",
    override val contentBadgeLabel: String? = "",
    override var seriesType: String? = "",
    override var collectionType: String? = "",
    override val detailScreenUrl: String?,
    override val itemImages: ItemImages? = ItemImages(),
    override val itemAltTexts: ItemAltTexts? = ItemAltTexts(),
    override val description: String? = "",
    // Derived from oldestEpisode.
    val isUserAuthEntitled: Boolean? = false,
    val percentWatched: Int? = 0,
    val playerScreenUrl: String? = "",
    val isMvpdAuthenticated: Boolean? = false,
    val bookmarkInSecond: Long? = 0,
    val durationInSeconds: Double? = 0.0,
    val displaySeasonEpisodeMetaData: Boolean? = true,
    override val playabilityState: PlayabilityState? = PlayabilityState.NonPlayable,
    override val showCode: String? = "",
    override val seriesName: String? = "",
    override val uId: String? = "",
    override val guId: String? = "",
    override val recommendationId: String? = "",
    override val audioOnly: Boolean = false,
    val showItem: ShowItem = ShowItem.EMPTY
) : CollectionItem(
        id = id,
        refType = type,
        seriesType = seriesType,
        title = title,
        itemAltTexts = itemAltTexts,
        networkLogoUrl = networkLogoUrl,
        collectionType = collectionType,
        detailScreenUrl = detailScreenUrl,
        showCode = showCode,
        seriesName = seriesName,
        uId = uId,
        guId = guId,
        recommendationId = recommendationId,
        audioOnly = audioOnly
    ) {
    // Each value read from oldestEpisode has a fallback for when the show has no oldest episode:
    // season and episode numbers become 0, entitlement false, playerScreenUrl "", bookmark 0 and
    // audioOnly false. The selector, however, receives a null player URL in that case rather than
    // "". contentBadgeLabel takes the first content flag, so flags ["New", "Exclusive"] give
    // "New", while a null or empty list gives "". thumbnailUrl comes from the image argument, not
    // from showItem. uId is always "", and seriesName keeps its default.
    constructor(
        showItem: ShowItem,
        variant: CollectionItemType.SeriesVariant?,
        image: String?,
        detailScreenUrl: String?,
        collectionType: String?,
        itemImages: ItemImages?,
        itemAltTexts: ItemAltTexts?,
        isMvpdAuthenticated: Boolean?,
        collectionItemMetadata: CollectionItemMetadata?,
        playabilityStateSelector: PlayabilityStateSelector
    ) : this(
        id = showItem.id,
        type = showItem.refType,
        title = showItem.name,
        episodeCount = showItem.fullEpisodeCount,
        seasonCount = showItem.seasonCount,
        networkId = showItem.network,
        thumbnailUrl = image,
        oldestEpisodeSeasonNumber = showItem.oldestEpisode?.seasonNumber ?: 0,
        oldestEpisodeEpisodeNumber = showItem.oldestEpisode?.episodeNumber ?: 0,
        currentSeason = showItem.currentSeason,
        releaseYear = showItem.releaseYear,
        variant = variant,
        networkLogoUrl = showItem.networkLogo,
        contentBadgeLabel = showItem.contentFlags?.firstOrNull() ?: "",
        seriesType = showItem.seriesType,
        collectionType = collectionType,
        detailScreenUrl = detailScreenUrl,
        itemImages = itemImages,
        itemAltTexts = itemAltTexts,
        description = showItem.description,
        isUserAuthEntitled = showItem.oldestEpisode?.isUserAuthEntitled() ?: false,
        percentWatched = showItem.percentWatched,
        playerScreenUrl = showItem.oldestEpisode?.playerScreenUrl ?: "",
        isMvpdAuthenticated = isMvpdAuthenticated,
        bookmarkInSecond = showItem.oldestEpisode?.getBookmarkPosition() ?: 0,
        durationInSeconds = showItem.durationInSeconds,
        displaySeasonEpisodeMetaData = showItem.displaySeasonAndEpisodeCounts(),
        playabilityState = playabilityStateSelector
            .selectCollectionItemPlayabilityState(
                showItem.oldestEpisode?.isUserAuthEntitled() ?: false,
                showItem.oldestEpisode?.playerScreenUrl
            ),
        showCode = showItem.showCode,
        uId = "",
        guId = showItem.guid,
        recommendationId = TrackingData.getRecommendedIdForVideo(showItem.trackingData),
        audioOnly = showItem.oldestEpisode?.isAudioOnly ?: false,
        showItem = showItem
    ) {
        // collectionItemMetadata is not a primary-constructor parameter, so it can only be set in
        // this body, after delegation. As a result, the generated equals() ignores it, and copy()
        // does not carry it over.
        this.collectionItemMetadata = collectionItemMetadata
    }

    // Evaluated on each access; false when variant is null.
    val isMovieVariant: Boolean
        get() = variant is CollectionItemType.SeriesVariant.Movie

    // Evaluated on each access; false when variant is null or is any other variant.
    val isSpecialVariant: Boolean
        get() = variant is CollectionItemType.SeriesVariant.Special
}
