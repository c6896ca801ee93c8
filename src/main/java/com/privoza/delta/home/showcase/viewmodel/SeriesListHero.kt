/*
 * Builds a vignette-style hero from a collection item, sizing both the main and square image URIs
 * to the target width.
 */
package com.privoza.delta.home.showcase.viewmodel

import com.privoza.delta.modeladaptation.home.model.CollectionItem

class SeriesListHero(item: CollectionItem, targetWidthPx: Int) : HeroDelegate {

    override val hero: Hero = Hero(
        uri = createImageUri(getHeroImageUrl(item), targetWidthPx),
        style = Hero.Style.Vignette,
        squareImage = createImageUri(item.showcaseSquare ?: "", targetWidthPx)
    )

    /**
     * This returns the first non-blank of autoPlayStill and seriesList, and otherwise returns
     * videoList even if it is blank. It returns an empty string when itemImages or videoList is
     * null.
     */
    private fun getHeroImageUrl(item: CollectionItem): String {
        return with(item.itemImages) {
            when {
                !this?.autoPlayStill.isNullOrBlank() -> this?.autoPlayStill
                !this?.seriesList.isNullOrBlank() -> this?.seriesList
                else -> this?.videoList
            } ?: ""
        }
    }
}
