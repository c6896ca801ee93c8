package com.privoza.delta.network.model.shared.item

/**
 * A showcase promo ("showcaseVideoPromo" or "showcaseEditorialPromo"): its texts, its images and
 * the videos it promotes, of which the showcase plays the first. As a data class, equality uses
 * these fields, not refId.
 */
data class PromoItem(
    val promoType: String?,
    val headline: String?,
    val alternativeHeadline: String?,
    val description: String?,
    val images: Images?,
    val videos: List<VideoItem>?
) : AbstractItem()
