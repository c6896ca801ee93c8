/*
 * Adapts a network VideoItem into an immutable home-screen collection entry. The secondary
 * constructor copies the item's fields, asks a PlayabilityStateSelector for the playability state
 * and derives a recommendation id from the tracking data. It then fills the mutable body fields,
 * which the superclass VideoCollectionItem does not receive through its constructor. Equality,
 * hashing and string output are written out by hand and cover only the primary constructor
 * properties. So two items that differ only in body fields such as trackingData or endDate compare
 * equal.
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
import java.util.Date

/**
 * Every property has a default: strings default to "", playerScreenUrl to null and
 * playabilityState to NonPlayable, so a bare PreviewsCollectionItem() is valid. The same videoItem
 * is also passed up to VideoCollectionItem.
 */
data class PreviewsCollectionItem constructor(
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
    override val description: String? = "",
    override val playabilityState: PlayabilityState? = PlayabilityState.NonPlayable,
    override val showCode: String? = "",
    override val seriesName: String? = "",
    override val uId: String? = "",
    override val guId: String? = "",
    override val recommendationId: String? = "",
    override val audioOnly: Boolean = false,
    override val id: String? = "",
    override val playerScreenUrl: String? = null,
    override val videoItem: VideoItem = VideoItem(),
    override val isContinueWatching: Boolean = false
) : VideoCollectionItem(videoItem = videoItem) {

    /**
     * These body properties are outside the primary constructor, so copy() does not carry them
     * over and equals and hashCode ignore them. Only the secondary constructor fills them (except
     * duration), so they must be set by hand on items built any other way.
     */
    var duration: String? = null
    var autoPlayStill: AutoPlay? = null
    var trackingData: TrackingData? = null
    var originalAirDate: Date? = null
    var fullEpisodeCount: Int = 0
    var endDate: Date? = null

    /**
     * The main way to build an item from a fetched VideoItem. Playability is not copied from the
     * member: the selector decides it from the user's auth entitlement together with
     * playerScreenUrl. recommendationId comes from the member's trackingData rather than from a
     * field of its own. networkLogo and name are renamed to networkLogoUrl and title.
     */
    constructor(
        member: VideoItem,
        detailScreenUrl: String?,
        collectionType: String?,
        collectionItemMetadata: CollectionItemMetadata,
        playabilityStateSelector : PlayabilityStateSelector,
        isContinueWatching: Boolean = false
    ) : this(
        refId = member.refId,
        refType = member.refType,
        seriesType = member.seriesType,
        videoType = member.videoType,
        itemImages = member.getItemImages(),
        itemAltTexts = member.getItemAltTexts(),
        network = member.network,
        networkLogoUrl = member.networkLogo,
        collectionType = collectionType,
        detailScreenUrl = detailScreenUrl,
        title = member.name,
        description = member.description,
        playabilityState = playabilityStateSelector.selectCollectionItemPlayabilityState(
            member.isUserAuthEntitled(),
            member.playerScreenUrl
        ),
        showCode = member.showCode,
        seriesName = member.seriesName,
        uId = member.uID,
        guId = member.guid,
        recommendationId = TrackingData.getRecommendedIdForVideo(member.trackingData),
        audioOnly = member.isAudioOnly,
        id = member.id,
        playerScreenUrl = member.playerScreenUrl,
        videoItem = member,
        isContinueWatching = isContinueWatching
    ) {
        // The body runs after the primary constructor, so these assignments overwrite the
        // defaults. They take values that have no primary constructor parameter.
        this.autoPlayStill = member.autoPlayStill
        this.trackingData = member.trackingData
        this.originalAirDate = member.originalAirDate
        this.fullEpisodeCount = member.fullEpisodeCount
        this.endDate = member.endDate
        // categoryType and collectionItemMetadata are not declared in this class, so they are
        // inherited fields. collectionItemMetadata is the only constructor argument stored this
        // way rather than passed to this().
        this.categoryType = member.categoryType
        this.collectionItemMetadata = collectionItemMetadata
    }

    /**
     * Lists the primary constructor properties in declaration order. The body fields are left out,
     * so two logged items that print alike may still differ in trackingData or dates.
     */
    override fun toString(): String {
        return "PreviewsCollectionItem(refId=$refId, refType=$refType, seriesType=$seriesType, videoType=$videoType, itemImages=$itemImages, itemAltTexts=$itemAltTexts, network=$network, networkLogoUrl=$networkLogoUrl, collectionType=$collectionType, detailScreenUrl=$detailScreenUrl, title=$title, description=$description, playabilityState=$playabilityState, showCode=$showCode, seriesName=$seriesName, uId=$uId, guId=$guId, recommendationId=$recommendationId, audioOnly=$audioOnly, id=$id, playerScreenUrl=$playerScreenUrl, videoItem=$videoItem, isContinueWatching=$isContinueWatching)"
    }

    /**
     * Compares the same twenty-three primary properties as toString, field by field, and returns
     * false at the first mismatch. super.equals is not consulted.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A data class is final, so this check accepts only another PreviewsCollectionItem and
        // never a subclass.
        if (other !is PreviewsCollectionItem) return false
        if (refId != other.refId) return false
        if (refType != other.refType) return false
        if (seriesType != other.seriesType) return false
        if (videoType != other.videoType) return false
        if (itemImages != other.itemImages) return false
        if (itemAltTexts != other.itemAltTexts) return false
        if (network != other.network) return false
        if (networkLogoUrl != other.networkLogoUrl) return false
        if (collectionType != other.collectionType) return false
        if (detailScreenUrl != other.detailScreenUrl) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (playabilityState != other.playabilityState) return false
        if (showCode != other.showCode) return false
        if (seriesName != other.seriesName) return false
        if (uId != other.uId) return false
        if (guId != other.guId) return false
        if (recommendationId != other.recommendationId) return false
        if (audioOnly != other.audioOnly) return false
        if (id != other.id) return false
        if (playerScreenUrl != other.playerScreenUrl) return false
        if (videoItem != other.videoItem) return false
        if (isContinueWatching != other.isContinueWatching) return false
        return true
    }

    /**
     * Mixes the same fields as equals so that equal items hash equally. Each step multiplies the
     * running value by 31 and adds the next field's hash. A null field adds 0, so a null refType
     * and a refType equal to a string whose hash is 0 contribute the same.
     */
    override fun hashCode(): Int {
        var result = refId?.hashCode() ?: 0
        result = 31 * result + (refType?.hashCode() ?: 0)
        result = 31 * result + (seriesType?.hashCode() ?: 0)
        result = 31 * result + (videoType?.hashCode() ?: 0)
        result = 31 * result + (itemImages?.hashCode() ?: 0)
        result = 31 * result + (itemAltTexts?.hashCode() ?: 0)
        result = 31 * result + (network?.hashCode() ?: 0)
        result = 31 * result + (networkLogoUrl?.hashCode() ?: 0)
        result = 31 * result + (collectionType?.hashCode() ?: 0)
        result = 31 * result + (detailScreenUrl?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (playabilityState?.hashCode() ?: 0)
        result = 31 * result + (showCode?.hashCode() ?: 0)
        result = 31 * result + (seriesName?.hashCode() ?: 0)
        result = 31 * result + (uId?.hashCode() ?: 0)
        result = 31 * result + (guId?.hashCode() ?: 0)
        result = 31 * result + (recommendationId?.hashCode() ?: 0)
        // Booleans count as 1 or 0. For example, a running value of 10 becomes 311 when audioOnly
        // is true and 310 when it is false.
        result = 31 * result + (if (audioOnly) 1 else 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (playerScreenUrl?.hashCode() ?: 0)
        // videoItem is non-nullable, so its hash is taken directly with no null fallback.
        result = 31 * result + (videoItem.hashCode() )
        result = 31 * result + (if (isContinueWatching) 1 else 0)
        return result
    }
}
