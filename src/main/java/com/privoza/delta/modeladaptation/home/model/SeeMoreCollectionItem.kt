/*
 * Holds a "see more" tile that closes a collection, usually built from a CollectionCTA. It always
 * passes an empty id and the SEE_MORE ref type to CollectionItem. The fields that say where the
 * tile leads stay on this class. isValidSeeMore lets a caller check a CTA before turning it into a
 * tile.
 */
package com.privoza.delta.modeladaptation.home.model

import com.privoza.delta.network.adapter.ItemAltTexts
import com.privoza.delta.network.model.shared.CollectionCTA

data class SeeMoreCollectionItem(
        override val title: String? = "",
        val panelId: String? = "",
        val filterName: String? = "",
        val ctaUrl: String? = "",
        val collectionItemsType: CollectionItemsType = CollectionItemsType.UNKNOWN,
        override val itemAltTexts: ItemAltTexts? = ItemAltTexts(),
        ) : CollectionItem(
        id = "",
        refType = CollectionItemType.RefType.SEE_MORE.value,
        title = title,
        itemAltTexts = itemAltTexts
) {
    /**
     * Takes the label as title, the URL as ctaUrl, and panelId and filterName from the CTA's
     * destination, which may be null. itemAltTexts keeps its default.
     */
    constructor(cta: CollectionCTA, collectionItemsType: CollectionItemsType) : this(
            title = cta.label,
            panelId = cta.destination?.panelId,
            filterName = cta.destination?.filterName,
            collectionItemsType = collectionItemsType,
            ctaUrl = cta.url
    )

    /**
     * Compares only the six constructor properties; id and refType are fixed for every instance,
     * so comparing them would add nothing.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeeMoreCollectionItem) return false

        if (this.title != other.title) return false
        if (this.panelId != other.panelId) return false
        if (this.filterName != other.filterName) return false
        if (this.ctaUrl != other.ctaUrl) return false
        if (this.collectionItemsType != other.collectionItemsType) return false
        if (this.itemAltTexts != other.itemAltTexts) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (panelId?.hashCode() ?: 0)
        result = 31 * result + (filterName?.hashCode() ?: 0)
        result = 31 * result + (ctaUrl?.hashCode() ?: 0)
        // collectionItemsType is non-null, so it is hashed without a null fallback.
        result = 31 * result + collectionItemsType.hashCode()
        result = 31 * result + (itemAltTexts?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SeeMoreCollectionItem(title=$title, " +
                "panelId=$panelId, " +
                "filterName=$filterName, " +
                "ctaUrl=$ctaUrl, " +
                "collectionItemsType=$collectionItemsType, " +
                "itemAltTexts=$itemAltTexts)"
    }

    companion object {
        /**
         * For LOCAL_CLIPS, a CTA is valid when it has a non-empty panelId, or when it has a
         * non-blank label and a blank URL. For example, panelId null, label "All" and url "" give
         * true, while the same CTA with url "x" gives false. For every other type, only a
         * non-empty panelId counts. A panelId of a single space is not empty, so it passes.
         */
        fun isValidSeeMore(item: CollectionCTA, collectionItemsType: CollectionItemsType): Boolean {
           return when (collectionItemsType) {
                CollectionItemsType.LOCAL_CLIPS ->
                   (!item.destination?.panelId.isNullOrEmpty()
                           || (!item.label.isNullOrBlank() && item.url.isNullOrBlank()))
                else -> !item.destination?.panelId.isNullOrEmpty()
            }
        }
    }
}
