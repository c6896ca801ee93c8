/*
 * Converts the rules-engine's simplified screens-live response into the public FoxKit EPG model
 * tree. adapt walks the EPG data, then each network, then each listing, creating a fresh FoxKit
 * object at every level and filling it through the matching populateWith overload. The
 * populateWith functions only copy from the source onto their receiver; the child lists
 * epgNetworks and epgListings are built and assigned by adapt after each loop. Nested objects are
 * rebuilt as FoxKit types rather than passed through, with specific rules about which of them end
 * up null.
 */
package com.valroto.android.foxkit.epg.api.client.internal.adapter

import com.valroto.android.foxkit.epg.api.responses.FoxKitGetScreensLiveResponse
import com.valroto.android.foxkit.epg.api.rulesengine.models.FoxKitAnalyticsData
import com.valroto.android.foxkit.epg.api.rulesengine.models.FoxKitCatchUpClip
import com.valroto.android.foxkit.epg.api.rulesengine.models.FoxKitChannel
import com.valroto.android.foxkit.epg.api.rulesengine.models.FoxKitContentSkus
import com.valroto.android.foxkit.epg.api.rulesengine.models.FoxKitCta
import com.valroto.android.foxkit.epg.api.rulesengine.models.FoxKitEpgData
import com.valroto.android.foxkit.epg.api.rulesengine.models.FoxKitEpgListing
import com.valroto.android.foxkit.epg.api.rulesengine.models.FoxKitEpgNetwork
import com.valroto.android.foxkit.epg.api.rulesengine.models.FoxKitFavoritableItem
import com.valroto.android.foxkit.epg.api.rulesengine.models.FoxKitGracenote
import com.valroto.android.foxkit.epg.api.rulesengine.models.FoxKitHouseIdLinked
import com.valroto.android.foxkit.epg.api.rulesengine.models.FoxKitImages
import com.valroto.android.foxkit.epg.api.rulesengine.models.FoxKitLink
import com.valroto.android.foxkit.epg.api.rulesengine.models.FoxKitMetadata
import com.valroto.android.foxkit.epg.api.rulesengine.models.FoxKitPreviewBackground
import com.valroto.android.foxkit.epg.api.rulesengine.models.FoxKitRatingStringData
import com.valroto.android.foxkit.epg.api.rulesengine.models.FoxKitRequiredEntitlements
import com.valroto.android.foxkit.epg.api.rulesengine.models.FoxKitVideoTitleData
import com.valroto.android.foxkit.rulesengine.responses.SimplifiedGetScreensLiveResponse
import com.valroto.android.foxkit.rulesengine.responses.simplified.epg.EpgData
import com.valroto.android.foxkit.rulesengine.responses.simplified.epg.EpgListing
import com.valroto.android.foxkit.rulesengine.responses.simplified.epg.EpgNetwork

/**
 * Inside the apply blocks the receiver is the FoxKit object, so the source response has to be
 * reached through this@adapt.
 */
internal fun SimplifiedGetScreensLiveResponse.adapt() = FoxKitGetScreensLiveResponse(
    FoxKitEpgData().apply {
        // This copies only _id and type; the network list is built by the loop below and assigned
        // after it.
        this.populateWith(this@adapt.epgData)
        val networks: MutableList<FoxKitEpgNetwork> = ArrayList()
        // The index loop keeps networks in source order, and an empty source list leaves networks
        // empty rather than null.
        for (index in 0 until this@adapt.epgData.epgNetworks.size) {
            val currentEpgNetwork = this@adapt.epgData.epgNetworks[index]
            networks.add(
                FoxKitEpgNetwork().apply {
                    // The network overload does not set epgListings; they are assigned from the
                    // inner loop once it finishes.
                    populateWith(currentEpgNetwork)
                    val listings: MutableList<FoxKitEpgListing> = ArrayList()
                    for (listingsIndex in 0 until currentEpgNetwork.epgListings.size) {
                        val currentEpgListing = currentEpgNetwork.epgListings[listingsIndex]
                        // Each listing gets its own new FoxKitEpgListing, so listings stay in the
                        // same order as in the source network.
                        listings.add(FoxKitEpgListing().apply { populateWith(currentEpgListing) })
                    }
                    epgListings = listings
                }
            )
        }
        // The network list is assigned only after every network and its listings are built,
        // replacing whatever value FoxKitEpgData started with.
        epgNetworks = networks
    }
)

internal fun FoxKitEpgData.populateWith(epgData: EpgData) {
    _id = epgData._id
    type = epgData.type
}

internal fun FoxKitEpgNetwork.populateWith(epgNetwork: EpgNetwork) {
    _id = epgNetwork._id
    type = epgNetwork.type
    callSign = epgNetwork.callSign
    dateCreated = epgNetwork.dateCreated
    dateModified = epgNetwork.dateModified
    headline = epgNetwork.headline
    id = epgNetwork.id
    itemsPerPage = epgNetwork.itemsPerPage
    name = epgNetwork.name
    network = epgNetwork.network
    panelType = epgNetwork.panelType
    validFor = epgNetwork.validFor
    // A missing gracenote stays null; otherwise only stationId and stationType are copied into a
    // new FoxKitGracenote.
    gracenote = epgNetwork.gracenote?.let {
        FoxKitGracenote(
            stationId = it.stationId,
            stationType = it.stationType
        )
    }
}

/**
 * Nested objects are built first and assigned together at the end. images, previewBackground,
 * videoTitleData, analyticsData, requiredEntitlements, channel, catchUpClip and contentSkus are
 * always non-null, holding null fields when the source part is absent. favoritableItems becomes an
 * empty list when the source is null, while ctas, houseIdLinked and link stay null.
 */
@Suppress("CyclomaticComplexMethod")
internal fun FoxKitEpgListing.populateWith(epgListing: EpgListing) {
    val favoritableItems: MutableList<FoxKitFavoritableItem> = mutableListOf()
    val images = FoxKitImages(
        centerAlignedBackground = epgListing.images?.centerAlignedBackground,
        centerAlignedShowLogo = epgListing.images?.centerAlignedShowLogo,
        episodeThumb = epgListing.images?.episodeThumb,
        listThumb = epgListing.images?.listThumb,
        portraitThumb = epgListing.images?.portraitThumb,
        rightAlignedBackground = epgListing.images?.rightAlignedBackground,
        showLogo = epgListing.images?.showLogo
    )
    (epgListing.favoritableItems ?: emptyList()).forEach { favoritableItems.add(FoxKitFavoritableItem(type = it.type, id = it.id)) }
    // Even with no source preview background this yields an object whose image and video are both
    // null.
    val previewBackground = FoxKitPreviewBackground(image = epgListing.previewBackground?.image, video = epgListing.previewBackground?.video)
    // Rating data is dropped when both the rating and the sub-ratings are missing
    val ratingStringData = FoxKitRatingStringData(
        rating = epgListing.ratingStringData?.rating,
        subRating = epgListing.ratingStringData?.subRating
    ).takeIf {
        // An empty value counts as missing here too. With rating "" and subRating null, both sides
        // evaluate to false and the result is null. With rating "TV-14" and subRating null, the
        // object is kept with a null subRating.
        epgListing.ratingStringData?.rating?.isNullOrEmpty() == false || epgListing.ratingStringData?.subRating?.isNullOrEmpty() == false
    }
    // Unlike rating data, these objects are kept even when every field is null.
    val videoTitleData = FoxKitVideoTitleData(
        totalEpisodes = epgListing.videoTitleData?.totalEpisodes,
        episodeNumber = epgListing.videoTitleData?.episodeNumber,
        seasonNumber = epgListing.videoTitleData?.seasonNumber,
        title = epgListing.videoTitleData?.title
    )
    val analyticsData = FoxKitAnalyticsData(
        uid = epgListing.analyticsData?.uid,
        freewheelSiteSection = epgListing.analyticsData?.freewheelSiteSection,
        affiliateWindow = epgListing.analyticsData?.affiliateWindow,
        dma = epgListing.analyticsData?.dma,
        network = epgListing.analyticsData?.network,
        programType = epgListing.analyticsData?.programType,
        title = epgListing.analyticsData?.title,
        metadata = FoxKitMetadata(
            configurationId = epgListing.analyticsData?.metadata?.configurationId,
            resultSetId = epgListing.analyticsData?.metadata?.resultSetId,
            sourceId = epgListing.analyticsData?.metadata?.sourceId
        ).takeIf {
            // metadata is kept if any one of the three ids is non-empty; for example, with only
            // sourceId set, the object keeps null configurationId and resultSetId. analyticsData
            // itself is never null.
            epgListing.analyticsData?.metadata?.configurationId?.isNullOrEmpty() == false ||
                epgListing.analyticsData?.metadata?.resultSetId?.isNullOrEmpty() == false ||
                epgListing.analyticsData?.metadata?.sourceId?.isNullOrEmpty() == false
        }
    )
    val requiredEntitlements = FoxKitRequiredEntitlements(
        vod = epgListing.requiredEntitlements?.vod,
        live = epgListing.requiredEntitlements?.live
    )
    val channel = FoxKitChannel(
        type = epgListing.channel?.type,
        description = epgListing.channel?.description
    )
    val catchUpClip = FoxKitCatchUpClip(id = epgListing.catchUpClip?.id)
    val contentSkus = FoxKitContentSkus(baseIds = epgListing.contentSkus?.baseIds)
    // The CTA type is stored as its enum ordinal, so the number depends on the declaration order
    // of that enum. A null type gives null.
    val ctas: List<FoxKitCta>? = epgListing.ctas?.map {
        FoxKitCta(
            example = it.example,
            type = it.type?.ordinal,
            url = it.url,
            userCanPlayVideo = it.userCanPlayVideo
        )
    }
    // A null source list stays null and an empty one gives an empty mutable list, unlike
    // favoritableItems, which never ends up null.
    val houseIdLinked: MutableList<FoxKitHouseIdLinked>? = epgListing.houseIdLinked?.let { list ->
        val result: MutableList<FoxKitHouseIdLinked> = mutableListOf()
        list.forEach {
            result.add(
                FoxKitHouseIdLinked(
                    _id = it._id,
                    type = it.type,
                    id = it.id
                )
            )
        }
        result
    }
    // This follows the same null-versus-empty rule as houseIdLinked, copying only the two
    // destination fields of each link.
    val link: MutableList<FoxKitLink>? = epgListing.link?.let { list ->
        val result: MutableList<FoxKitLink> = mutableListOf()
        list.forEach {
            result.add(
                FoxKitLink(
                    destinationPanelId = it.destinationPanelId,
                    destinationFilterName = it.destinationFilterName
                )
            )
        }
        result
    }

    // The scalar fields are copied as they are, with no defaults applied to nulls.
    id = epgListing.id
    type = epgListing.type
    startDate = epgListing.startDate
    endDate = epgListing.endDate
    airDate = epgListing.airDate
    description = epgListing.description
    displayBrand = epgListing.displayBrand
    callSign = epgListing.callSign
    nameOfProgram = epgListing.nameOfProgram
    showCode = epgListing.showCode
    seriesType = epgListing.seriesType
    sportTag = epgListing.sportTag
    releaseYear = epgListing.releaseYear
    seriesScreenUrl = epgListing.seriesScreenUrl
    sportEventUri = epgListing.sportEventUri
    eventShowType = epgListing.eventShowType
    sportsdataEventId = epgListing.sportsdataEventId
    durationInSeconds = epgListing.durationInSeconds
    evergreen = epgListing.evergreen
    requiresMvpdAuth = epgListing.requiresMvpdAuth
    isSeriesDetailAvailable = epgListing.isSeriesDetailAvailable
    hasBonusFeeds = epgListing.hasBonusFeeds
    // The this qualifier is needed because the local vals above share these property names and
    // would otherwise shadow the receiver's properties.
    this.images = images
    streamTypes = epgListing.streamTypes
    this.houseIdLinked = houseIdLinked
    this.link = link
    this.favoritableItems = favoritableItems
    this.previewBackground = previewBackground
    this.ratingStringData = ratingStringData
    this.channel = channel
    this.catchUpClip = catchUpClip
    this.contentSkus = contentSkus
    this.videoTitleData = videoTitleData
    this.analyticsData = analyticsData
    this.requiredEntitlements = requiredEntitlements
    this.ctas = ctas
}
