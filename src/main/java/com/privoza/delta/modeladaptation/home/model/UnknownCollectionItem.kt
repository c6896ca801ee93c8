/*
 * Models a collection entry that carries only a reference id, a reference type, images and alt
 * texts, all passed on to CollectionItem.
 */
package com.privoza.delta.modeladaptation.home.model

import com.privoza.delta.network.adapter.ItemAltTexts
import com.privoza.delta.network.adapter.ItemImages

/**
 * As a data class, its equality, hashing and copy cover only these four properties.
 */
data class UnknownCollectionItem(
    override val refId: String? = "",
    override val refType: String? = "",
    override val itemImages: ItemImages? = ItemImages(),
    override val itemAltTexts: ItemAltTexts? = ItemAltTexts()
) : CollectionItem(
    refId,
    refType,
    itemImages = itemImages,
    itemAltTexts = itemAltTexts
)
