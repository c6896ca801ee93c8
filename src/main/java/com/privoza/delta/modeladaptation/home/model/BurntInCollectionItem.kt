/*
 * Models a burnt-in promo collection item; the secondary constructor builds one from a network
 * BurntInItem, copying its fields and lifting the four promo image URLs out of its images.
 */
package com.privoza.delta.modeladaptation.home.model

import com.privoza.delta.network.adapter.ItemAltTexts
import com.privoza.delta.network.adapter.ItemImages
import com.privoza.delta.network.adapter.itemAltTexts
import com.privoza.delta.network.model.shared.item.BurntInItem

/**
 * Only refId, refType and itemImages go to CollectionItem; promoType defaults to the BURNT_IN
 * value and the secondary constructor never sets it.
 */
data class BurntInCollectionItem(
    override val refId: String?,
    override val refType: String?,
    override val promoType: String = CollectionItemType.PromoType.BURNT_IN.value,
    override val itemImages: ItemImages?,
    override val itemAltTexts: ItemAltTexts?,
    val url: String?,
    val promoImageUrl: String?,
    val promoBurntInPhoneUrl: String?,
    val promoBurntInPortraitUrl:String?,
    val promoBurntInLandscapeUrl: String?
) : CollectionItem(
    refId = refId,
    refType = refType,
    itemImages = itemImages
) {
    /**
     * If item.images is null, all four promo URLs become null.
     */
    constructor(item: BurntInItem) : this(
        refId = item.refId,
        refType = item.refType,
        itemImages = item.images,
        itemAltTexts = item.itemAltTexts,
        url = item.url,
        promoImageUrl = item.images?.promoImage,
        promoBurntInPhoneUrl = item.images?.promoBurntInPhone,
        promoBurntInPortraitUrl = item.images?.promoBurntInPortrait,
        promoBurntInLandscapeUrl = item.images?.promoBurntInLandscape
    )

}
