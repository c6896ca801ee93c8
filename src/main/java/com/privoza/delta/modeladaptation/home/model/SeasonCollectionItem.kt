/*
 * Holds one season tile for a home collection, built either field by field or from a network
 * SeasonItem plus values the caller supplies. The secondary constructor maps the SeasonItem onto
 * the primary one and then sets collectionItemMetadata on the base object. Equality, hashing and
 * text output are written by hand over the same seventeen constructor properties, so they agree
 * with each other. Because collectionItemMetadata is not a constructor property, it plays no part
 * in any of them.
 */
package com.privoza.delta.modeladaptation.home.model

import com.privoza.delta.network.adapter.ItemAltTexts
import com.privoza.delta.network.adapter.ItemImages
import com.privoza.delta.network.adapter.getItemImages
import com.privoza.delta.network.model.shared.item.SeasonItem

/**
 * Season tile built from a SeasonItem. Its type is the parent's refType. Headline, seasonCount, isMvpdAuthenticated and
 * detailScreenUrl stay here and are not passed to CollectionItem.
 */
data class SeasonCollectionItem(
        override val id: String? = "",
        val type: String? = "",
        override val title: String? = "",
        override var collectionType: String? = "",
        val seasonCount: Int? = 0,
        override val itemImages: ItemImages? = ItemImages(),
        override val itemAltTexts: ItemAltTexts? = ItemAltTexts(),
        override val showCode: String? = "",
        val headline: String? = "",
        override val detailScreenUrl: String? = "",
        override val networkLogoUrl: String? = "",
        val isMvpdAuthenticated: Boolean? = false,
        override val videoType: String? = "",
        override val seriesName: String?= "",
        override val uId: String? = "",
        override val guId: String? = "",
        override val recommendationId: String? = ""
) : CollectionItem(
        id = id,
        refType = type,
        itemImages = itemImages,
        itemAltTexts = itemAltTexts,
        collectionType = collectionType,
        title = title,
        showCode = showCode,
        seriesName = seriesName,
        uId = uId,
        guId = guId,
        recommendationId = recommendationId,
        videoType = videoType,
        networkLogoUrl = networkLogoUrl
) {
    /**
     * Maps SeasonItem's name to title and seasonNumber to seasonCount; a null headline becomes an
     * empty string. itemAltTexts, videoType, uId, guId and recommendationId are not taken from the
     * SeasonItem, so they keep their defaults.
     */
    constructor(
            seasonItem: SeasonItem,
            collectionType: String?,
            headline: String?,
            seasonDeepLinkUrl: String?,
            networkLogoUrl: String?,
            isMvpdAuthenticated: Boolean,
            collectionItemMetadata: CollectionItemMetadata
    ) : this(
            id = seasonItem.id,
            type = seasonItem.refType,
            title = seasonItem.name,
            collectionType = collectionType,
            seasonCount = seasonItem.seasonNumber,
            itemImages = seasonItem.getItemImages(),
            showCode = seasonItem.showCode,
            headline = headline.orEmpty(),
            detailScreenUrl = seasonDeepLinkUrl,
            networkLogoUrl = networkLogoUrl,
            isMvpdAuthenticated = isMvpdAuthenticated,
            seriesName = seasonItem.seriesName
    ) {
        // Metadata can only be set here, after delegation, because it is not a primary-constructor
        // parameter; it stays outside equals, hashCode and toString.
        this.collectionItemMetadata = collectionItemMetadata
    }

    /**
     * Two items are equal only when all seventeen constructor properties match, including those
     * not passed to CollectionItem. Two items that differ only in collectionItemMetadata still
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeasonCollectionItem) return false

        if (this.id != other.id) return false
        if (this.type != other.type) return false
        if (this.title != other.title) return false
        if (this.collectionType != other.collectionType) return false
        if (this.seasonCount != other.seasonCount) return false
        if (this.itemImages != other.itemImages) return false
        if (this.itemAltTexts != other.itemAltTexts) return false
        if (this.showCode != other.showCode) return false
        if (this.headline != other.headline) return false
        if (this.detailScreenUrl != other.detailScreenUrl) return false
        if (this.networkLogoUrl != other.networkLogoUrl) return false
        if (this.isMvpdAuthenticated != other.isMvpdAuthenticated) return false
        if (this.videoType != other.videoType) return false
        if (this.seriesName != other.seriesName ) return false
        if (this.uId != other.uId) return  false
        if (this.guId != other.guId) return false
        if (this.recommendationId != other.recommendationId) return false

        return true
    }

    /**
     * Folds the same properties as equals, in the same order, multiplying by 31 at each step and
     * using 0 for null, so equal items always hash alike. For example, if every property is null
     * the result stays 0.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (collectionType?.hashCode() ?: 0)
        result = 31 * result + (seasonCount?.hashCode() ?: 0)
        result = 31 * result + (itemImages?.hashCode() ?: 0)
        result = 31 * result + (itemAltTexts?.hashCode() ?: 0)
        result = 31 * result + (showCode?.hashCode() ?: 0)
        result = 31 * result + (headline?.hashCode() ?: 0)
        result = 31 * result + (detailScreenUrl?.hashCode() ?: 0)
        result = 31 * result + (networkLogoUrl?.hashCode() ?: 0)
        result = 31 * result + (isMvpdAuthenticated?.hashCode() ?: 0)
        result = 31 * result + (videoType?.hashCode()?: 0)
        result = 31 * result + (seriesName?.hashCode()?: 0)
        result = 31 * result + (uId?.hashCode() ?: 0)
        result = 31 * result + (guId?.hashCode() ?: 0)
        result = 31 * result + (recommendationId?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints the same properties that equals compares, in the same order; collectionItemMetadata
     * does not appear.
     */
    override fun toString(): String {
        return "SeasonCollectionItem(id=$id, " +
                "type=$type, " +
                "title=$title, " +
                "collectionType=$collectionType, " +
                "seasonCount=$seasonCount, " +
                "itemImages=$itemImages, " +
                "itemAltTexts=$itemAltTexts, " +
                "showCode=$showCode, " +
                "headline=$headline, " +
                "detailScreenUrl=$detailScreenUrl, " +
                "networkLogoUrl=$networkLogoUrl, " +
                "isMvpdAuthenticated=$isMvpdAuthenticated, " +
                "videoType=$videoType, " +
                "seriesName=$seriesName, " +
                "uId=$uId, " +
                "guId=$guId, " +
                "recommendationId=$recommendationId)"
    }
}
