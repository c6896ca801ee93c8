/*
 * Models a countdown entry in a home collection: a video collection item that also carries its
 * events, a callsign and an end date. The primary constructor takes every field and hands most of
 * them up to VideoCollectionItem. The secondary constructor builds the same item from a network
 * VideoItem, then attaches collection metadata once delegation has finished.
 */
package com.privoza.delta.modeladaptation.home.model

import com.privoza.delta.modeladaptation.events.EventItem
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.network.adapter.ItemAltTexts
import com.privoza.delta.network.adapter.ItemImages
import com.privoza.delta.network.adapter.getItemAltTexts
import com.privoza.delta.network.adapter.getItemImages
import com.privoza.delta.network.model.shared.HouseIDLinked
import com.privoza.delta.network.model.shared.TrackingData
import com.privoza.delta.network.model.shared.item.VideoItem
import java.util.Date

/**
 * startDate, endDate and events have no defaults, so every caller must supply them. The other
 * fields fall back to empty strings, a fresh ItemImages and ItemAltTexts, NonPlayable and false.
 * As a data class, equals, hashCode and copy use only the properties declared in this primary
 * constructor.
 */
data class CountdownCollectionItem constructor(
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
    override val startDate: Date,
    override val description: String? = "",
    override val playabilityState: PlayabilityState? = PlayabilityState.NonPlayable,
    override var categoryType: String? = "",
    override val showCode: String? = "",
    override val seriesName: String? = "",
    override val uId: String? = "",
    override val guId: String? = "",
    override val recommendationId: String? = "",
    override val startDateOffsetMillis: Long? = 0L,
    override val audioOnly: Boolean = false,
    override val id: String? = "",
    override val houseIDLinked: List<HouseIDLinked>? = null,
    val events: List<EventItem>,
    val callsign: String? = "",
    val endDate: Date) : VideoCollectionItem(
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
    startDate = startDate,
    playabilityState = playabilityState,
    showCode = showCode,
    seriesName = seriesName,
    uId = uId,
    guId = guId,
    recommendationId = recommendationId,
    startDateOffsetMillis = startDateOffsetMillis,
    audioOnly = audioOnly,
    id = id,
    houseIDLinked = houseIDLinked
) {

    // Several fields are renamed while mapping: name becomes title, seriesScreenUrl becomes
    // detailScreenUrl and callSign becomes callsign, while the logo comes from
    // getAffiliateLogoNetworkFallback(). A null offset is stored as 0, so passing null behaves the
    // same as passing 0L. promoType, contentBadgeLabel, collectionType, playabilityState and
    // audioOnly are not mapped and keep their defaults; for example, playabilityState stays
    // NonPlayable.
    constructor(
        abstractItem: VideoItem = VideoItem(),
        startDateOffsetMillis: Long? = 0L,
        events: List<EventItem>,
        collectionItemMetadata: CollectionItemMetadata
    ) : this(
        refId = abstractItem.refId,
        refType = abstractItem.refType,
        seriesType = abstractItem.seriesType,
        videoType = abstractItem.videoType,
        itemImages = abstractItem.getItemImages(),
        itemAltTexts = abstractItem.getItemAltTexts(),
        network = abstractItem.network,
        networkLogoUrl = abstractItem.getAffiliateLogoNetworkFallback(),
        detailScreenUrl = abstractItem.seriesScreenUrl,
        title = abstractItem.name,
        startDate = abstractItem.startDate,
        description = abstractItem.description,
        categoryType = abstractItem.categoryType,
        showCode = abstractItem.showCode,
        seriesName = abstractItem.seriesName,
        uId = abstractItem.uID,
        guId = abstractItem.guid,
        recommendationId = TrackingData.getRecommendedIdForVideo(abstractItem.trackingData),
        startDateOffsetMillis = startDateOffsetMillis ?: 0,
        id = abstractItem.id,
        houseIDLinked = abstractItem.houseIDLinked,
        events = events,
        callsign = abstractItem.callSign,
        endDate = abstractItem.endDate
    ) {
        // This is set after delegation because the primary constructor has no metadata parameter.
        // Since copy() goes through the primary constructor, it does not carry this value over,
        // and the value takes no part in equals.
        this.collectionItemMetadata = collectionItemMetadata
    }

}
