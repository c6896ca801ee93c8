/*
 * Builds a Vignette-style Hero for a collection item from a main image URL and a square showcase
 * URL. Each URL goes through uriTransformation with targetWidthPx as the width and 0 as the
 * height, and the default transformation only parses the string into a Uri.
 */
package com.privoza.delta.home.showcase.viewmodel

import android.net.Uri
import com.privoza.delta.modeladaptation.home.model.CollectionItem

class VideoListHero(
    item: CollectionItem,
    targetWidthPx: Int,
    uriTransformation: (String, Int, Int) -> Uri = { url, _, _ -> Uri.parse(url) },
) : HeroDelegate {

    override val hero: Hero

    init {
        val heroStyle = Hero.Style.Vignette
        // The main hero image falls back through the detail images; the square showcase image is passed alongside it
        val squareImageUrl = item.itemImages?.showcaseSquare ?: ""
        val heroImageUrl = getHeroImageUrl(item)
        val squareImageUri = uriTransformation(squareImageUrl, targetWidthPx, 0)
        hero = Hero(
            uriTransformation(heroImageUrl, targetWidthPx, 0),
            heroStyle,
            squareImageUri
        )
    }

    private fun getHeroImageUrl(item: CollectionItem): String {
        val images = item.itemImages ?: return ""

        // Returns the first non-blank value of autoPlayStill, seriesDetail and videoDetail. If all
        // three are blank, videoList is returned as it is, and a null result becomes "". Example:
        // autoPlayStill " ", seriesDetail null and videoDetail "v" give "v".
        return when {
            images.autoPlayStill.isNullOrBlank().not() -> {
                images.autoPlayStill
            }
            images.seriesDetail.isNullOrBlank().not() -> {
                images.seriesDetail
            }
            images.videoDetail.isNullOrBlank().not() -> {
                images.videoDetail
            }
            else -> images.videoList
        } ?: ""
    }
}
