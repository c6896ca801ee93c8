/*
 * Builds the hero for a series detail showcase once, at construction: it picks an image URL from
 * the item's images and turns it into an image URI, using the target width, for a vignette-style
 * hero.
 */
package com.privoza.delta.home.showcase.viewmodel.series

import com.privoza.delta.home.showcase.viewmodel.Hero
import com.privoza.delta.home.showcase.viewmodel.HeroDelegate
import com.privoza.delta.home.showcase.viewmodel.createImageUri
import com.privoza.delta.modeladaptation.home.model.CollectionItem

class SeriesDetailHero(item: CollectionItem, targetWidthPx: Int) : HeroDelegate {

    override val hero: Hero

    init {
        val heroImageUrl = getHeroImageUrl(item)
        val uri = heroImageUrl.createImageUri(targetWidthPx)
        hero = Hero(uri, Hero.Style.Vignette)
    }

    /**
     * Uses a non-blank autoPlayStill, otherwise seriesDetail unchecked; if the item has no images
     * or seriesDetail is null, the URL is an empty string.
     */
    private fun getHeroImageUrl(item: CollectionItem): String = with(item) {
        itemImages?.run {
            autoPlayStill?.takeIf { it.isNotBlank() } ?: seriesDetail
        }
    } ?: ""
}
