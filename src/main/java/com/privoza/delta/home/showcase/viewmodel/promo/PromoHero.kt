package com.privoza.delta.home.showcase.viewmodel.promo

import androidx.compose.runtime.internal.StabilityInferred
import com.privoza.delta.home.showcase.viewmodel.Hero
import com.privoza.delta.home.showcase.viewmodel.HeroDelegate
import com.privoza.delta.home.showcase.viewmodel.createImageUri
import com.privoza.delta.modeladaptation.home.model.PromoCollectionItem

@StabilityInferred(parameters = 0)
class PromoHero(
    item: PromoCollectionItem,
    targetWidthPx: Int
) : HeroDelegate {

    /**
     * Both URIs are built once at construction. A null showcaseSquare becomes an empty string
     * before conversion rather than skipping the secondary image.
     */
    override val hero = Hero(
        uri = item.getHeroImageUrl().createImageUri(targetWidthPx),
        style = Hero.Style.Vignette,
        squareImage = (item.showcaseSquare ?: "").createImageUri(targetWidthPx)
    )

    /**
     * This method returns an image url based on the order of priority:
     * 1. Promo image url, if not blank
     * 2. Auto play still from item images, if not blank
     * 3. Video list from item images
     */
    private fun PromoCollectionItem.getHeroImageUrl(): String {
        // Blank strings are skipped for the first two sources; the video list only needs to be
        // non-empty.
        val promoImageOrVideoListOrAutoPlayStill = when {
            !promoImageUrl.isNullOrBlank() -> promoImageUrl
            itemImages?.autoPlayStill.isNullOrBlank().not() -> itemImages?.autoPlayStill
            !itemImages?.videoList.isNullOrEmpty() -> itemImages?.videoList
            else -> null
        }

        return promoImageOrVideoListOrAutoPlayStill ?: ""
    }

}
