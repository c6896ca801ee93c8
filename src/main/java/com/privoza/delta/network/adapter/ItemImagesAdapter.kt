package com.privoza.delta.network.adapter

import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.BurntInItem
import com.privoza.delta.network.model.shared.item.CategoryItem
import com.privoza.delta.network.model.shared.item.CountdownItem
import com.privoza.delta.network.model.shared.item.Images
import com.privoza.delta.network.model.shared.item.PromoItem
import com.privoza.delta.network.model.shared.item.SeasonItem
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.VideoItem

/**
 * The images of an item by kind, read from the item's image map under the JSON keys that
 * ItemImages names. Promos that carry their images already in that form hand them over as they
 * are; an item without images gives an empty ItemImages.
 */
val AbstractItem.itemImages: ItemImages
    get() = when (this) {
        is CountdownItem -> images ?: ItemImages()
        is BurntInItem -> images ?: ItemImages()
        else -> imagesOf(this)?.let { images ->
            val urls = IMAGE_KEYS.map { images.getImage(it) }
            ItemImages(
                urls[0], urls[1], urls[2], urls[3], urls[4], urls[5], urls[6], urls[7], urls[8],
                urls[9], urls[10], urls[11], urls[12], urls[13], urls[14], urls[15], urls[16],
                urls[17], urls[18], urls[19], urls[20], urls[21], urls[22], urls[23], urls[24],
                urls[25]
            )
        } ?: ItemImages()
    }

/**
 * The alt texts of an item's images, under the same keys as [itemImages]; promos whose images are
 * plain URLs have none.
 */
val AbstractItem.itemAltTexts: ItemAltTexts
    get() = imagesOf(this)?.let { images ->
        val texts = IMAGE_KEYS.map { images.getAltText(it) }
        ItemAltTexts(
            texts[0], texts[1], texts[2], texts[3], texts[4], texts[5], texts[6], texts[7], texts[8],
            texts[9], texts[10], texts[11], texts[12], texts[13], texts[14], texts[15], texts[16],
            texts[17], texts[18], texts[19], texts[20], texts[21], texts[24]
        )
    } ?: ItemAltTexts()

/** [itemImages] for callers that pass the item. */
@JvmName("itemImagesOf")
fun getItemImages(item: AbstractItem): ItemImages = item.itemImages

/** [itemImages] in call form. */
@JvmName("itemImagesOfReceiver")
fun AbstractItem.getItemImages(): ItemImages = itemImages

/** [itemAltTexts] in call form. */
@JvmName("itemAltTextsOfReceiver")
fun AbstractItem.getItemAltTexts(): ItemAltTexts = itemAltTexts

private fun imagesOf(item: AbstractItem): Images? = when (item) {
    is VideoItem -> item.images
    is ShowItem -> item.images
    is SeasonItem -> item.images
    is CategoryItem -> item.images
    is PromoItem -> item.images
    else -> null
}

/** The JSON keys of the ItemImages fields, in their order. */
private val IMAGE_KEYS = listOf(
    "autoPlayStill", "autoPlayStillPortraitHandset", "autoPlayStillPortraitTablet", "seriesList",
    "videoList", "header", "headerImageNoText", "still", "seriesDetail", "logo", "logoCenter",
    "keyArtTabletPortrait", "imageSet", "mainImage", "seriesStill", "markPoster", "videoPoster",
    "promoImage", "seriesSquare", "promo-burntIn-mobile", "promo-burntIn-portrait",
    "promo-burntIn-landscape", "desktop-promo", "mobile-promo", "videoDetail", "showcaseSquare"
)
