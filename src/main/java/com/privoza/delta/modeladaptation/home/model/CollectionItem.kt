/*
 * Base model for items shown in home collections, where every field is nullable with an empty or
 * fixed default so sparsely filled items still construct. Subclasses override the properties they
 * carry, and because the properties are open, getCollectionItemType classifies using those
 * overriding values.
 */
package com.privoza.delta.modeladaptation.home.model

import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.network.adapter.ItemAltTexts
import com.privoza.delta.network.adapter.ItemImages
import com.privoza.delta.network.model.shared.HouseIDLinked
import java.util.Date

abstract class CollectionItem(
    open val refId: String? = "",
    open val refType: String? = "",
    open val seriesType: String? = "",
    open val videoType: String? = "",
    open val promoType: String? = "",
    open val itemImages: ItemImages? = ItemImages(),
    open val itemAltTexts: ItemAltTexts? = ItemAltTexts(),
    open val network: String? = "",
    open val networkLogoUrl: String? = "",
    open val contentBadgeLabel: String? = "",
    open val collectionType: String? = "",
    open val detailScreenUrl: String? = "",
    open val title: String? = "",
    open val startDate: Date? = Date(), // defaults to now
    open val description: String? = "",
    open val playabilityState: PlayabilityState? = PlayabilityState.NonPlayable,
    open var categoryType: String? = "",
    open val showCode: String? = "",
    open val seriesName: String? = "",
    open val uId: String? = "",
    open val guId: String? = "",
    open val recommendationId: String? = "",
    open val startDateOffsetMillis: Long? = 0L,
    open val audioOnly: Boolean = false,
    open val id: String? = "",
    open val houseIDLinked: List<HouseIDLinked>? = null,
    open val showcaseSquare: String? = null
) {
    /**
     * Starts as a fresh CollectionItemMetadata; only this class and its subclasses can replace it.
     */
    var collectionItemMetadata: CollectionItemMetadata? = CollectionItemMetadata()
        protected set

    /**
     * Null strings become "" and a null offset becomes 0L, while startDate and houseIDLinked pass
     * through as they are; for a CategoryCollectionItem, seriesType, videoType, promoType and
     * collectionType stay "".
     */
    fun getCollectionItemType(): CollectionItemType = CollectionItemType.getCollectionItemType(
        this.refType ?: "",
        this.seriesType ?: "",
        this.videoType ?: "",
        this.promoType ?: "",
        this.collectionType ?: "",
        this.startDate,
        this.startDateOffsetMillis ?: 0L,
        this.houseIDLinked
    )
}
