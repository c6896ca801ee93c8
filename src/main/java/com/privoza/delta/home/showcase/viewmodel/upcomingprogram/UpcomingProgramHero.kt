/*
 * Builds a vignette-style hero for an upcoming program once, at construction. The image depends on
 * whether the item counts as an episode. Episodes prefer their auto-play still and other items the
 * series list image, and both fall back to the video list image.
 */
package com.privoza.delta.home.showcase.viewmodel.upcomingprogram

import com.privoza.delta.home.showcase.viewmodel.Hero
import com.privoza.delta.home.showcase.viewmodel.HeroDelegate
import com.privoza.delta.home.showcase.viewmodel.createImageUri
import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.modeladaptation.home.model.CollectionItemType.SeriesType
import com.privoza.delta.modeladaptation.home.model.CollectionItemType.VideoType

class UpcomingProgramHero(item: CollectionItem, targetWidthPx: Int): HeroDelegate {

    override val hero: Hero

    init {
        val heroImageUrl = getHeroImageUrl(item)
        val uri = heroImageUrl.createImageUri(targetWidthPx)
        hero = Hero(uri, Hero.Style.Vignette)
    }

    private fun getHeroImageUrl(item: CollectionItem): String = with(item) {
        val itemImages = itemImages
        // A blank preferred image falls through to videoList, but a blank videoList is used as is.
        // A null result, or missing images, becomes an empty string.
        val url = when {
            isEpisode(item) -> {
                itemImages?.autoPlayStill?.takeIf { it.isNotBlank() } ?: itemImages?.videoList
            }
            else -> {
                itemImages?.seriesList?.takeIf { it.isNotBlank() } ?: itemImages?.videoList
            }
        }
        url
    } ?: ""

    // An episode needs a known series type that is not a sporting event
    private fun isEpisode(item: CollectionItem): Boolean {
        // A missing videoType is matched as an empty string.
        val matchEpisode = VideoType.EPISODE == VideoType.from(item.videoType.orEmpty())
        val isNotSportingEvent = item.seriesType?.let { SeriesType.SPORTING_EVENT != SeriesType.from(it) } ?: false
        return matchEpisode && isNotSportingEvent
    }
}
