/*
 * Holds one category entry of a home collection, taking a handful of fields and handing all but
 * categoryType up to CollectionItem; every other base field keeps its default.
 */
package com.privoza.delta.modeladaptation.home.model

import com.privoza.delta.network.adapter.ItemAltTexts
import com.privoza.delta.network.adapter.ItemImages

/**
 * showcaseSquare has no default, so every caller must pass it, even as null; categoryType is
 * overridden, so reads and writes use this class's own value.
 */
data class CategoryCollectionItem(
    override val refId: String? = "",
    override val refType: String? = "",
    override val itemImages: ItemImages? = ItemImages(),
    override val itemAltTexts: ItemAltTexts? = ItemAltTexts(),
    override val detailScreenUrl: String? = "",
    override val title: String? = "",
    override var categoryType: String? = "",
    override val showcaseSquare: String?
) : CollectionItem(
    refId = refId,
    refType = refType,
    itemImages = itemImages,
    itemAltTexts = itemAltTexts,
    detailScreenUrl = detailScreenUrl,
    title = title,
    showcaseSquare = showcaseSquare
)
