/*
 * Holds a countdown banner for a home collection, built either field by field or from a network
 * CountdownItem through the secondary constructor. It passes its reference, images, title, screen
 * URL and id up to CollectionItem. It keeps the countdown target, link and promo image strings
 * itself.
 */
package com.privoza.delta.modeladaptation.home.model

import com.privoza.delta.network.adapter.ItemAltTexts
import com.privoza.delta.network.adapter.ItemImages
import com.privoza.delta.network.adapter.getItemAltTexts
import com.privoza.delta.network.model.shared.item.CountdownItem
import java.util.Date

data class CountdownBannerCollectionItem(override val refId: String?,
                                         override val refType: String?,
                                         override val promoType: String = CollectionItemType.PromoType.COUNTDOWN.value,
                                         override val itemImages: ItemImages?,
                                         override val itemAltTexts: ItemAltTexts?,
                                         override val title: String?,
                                         override val detailScreenUrl: String?,
                                         override val id: String?,
                                         val url: String?,
                                         val countdownTo: Date?,
                                         val desktopPromo: String?,
                                         val mobilePromo: String?) : CollectionItem(
        refId,
        refType,
        itemImages = itemImages,
        title = title,
        detailScreenUrl = detailScreenUrl,
        id = id
) {
    constructor(item: CountdownItem) : this(
            item.refId,
            item.refType,
            itemImages = item.images,
            itemAltTexts = item.getItemAltTexts(),
            title = item.name,
            detailScreenUrl = item.series.first().screenUrl,
            id = item.id,
            url = item.url,
            countdownTo = item.countdownTo,
            desktopPromo = item.images?.desktopPromo,
            mobilePromo = item.images?.mobilePromo
    )
}
