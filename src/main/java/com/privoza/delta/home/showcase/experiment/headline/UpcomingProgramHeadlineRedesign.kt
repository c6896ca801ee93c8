/*
 * Builds the headline for an upcoming program: a redesigned image headline carrying both logo URIs
 * plus a text title when the logo pair passes isNotEmpty, otherwise a plain text headline. The
 * title is the series name with season and episode suffixes for episodes, or the item title
 * otherwise.
 */
package com.privoza.delta.home.showcase.experiment.headline

import com.privoza.delta.common.extension.isNotEmpty
import com.privoza.delta.home.showcase.experiment.TitleLogoProviderRedesigned
import com.privoza.delta.home.showcase.viewmodel.Headline
import com.privoza.delta.home.showcase.viewmodel.HeadlineDelegate
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.modeladaptation.home.model.UpcomingProgramCollectionItem

class UpcomingProgramHeadlineRedesign(
        private val item: UpcomingProgramCollectionItem,
        private val logoTargetWidthPx: Int) : HeadlineDelegate {

    private val titleLogoProviderRedesigned = TitleLogoProviderRedesigned()

    override fun getHeadline(isTablet: Boolean): Headline {
        val images = titleLogoProviderRedesigned.getTitleLogo(item, logoTargetWidthPx)
        val title = getTitle()
        return when {
            images.isNotEmpty() -> Headline.RedesignedImage(images.first, images.second, title)
            else -> Headline.Text(title)
        }
    }

    private fun getTitle(): String = StringBuilder().apply {
        if (isEpisode()) {
            append(item.seriesName)

            // Zero or null numbers are skipped: season 2, episode 5 gives "Name S2 E5", while a
            // null season gives "Name E5".
            if ((item.seasonNumber ?: 0) > 0)
                append(" S${item.seasonNumber}")

            if ((item.episodeNumber ?: 0) > 0)
                append(" E${item.episodeNumber}")
        } else {
            append(item.title)
        }
    }.toString()


    private fun isEpisode(): Boolean {
        // An item counts as an episode only if its video type maps to EPISODE and it has a series
        // type that is not a sporting event; a null series type fails the check.
        return CollectionItemType.VideoType.EPISODE == CollectionItemType.VideoType.from(item.videoType
                ?: "")
                && (item.seriesType?.let { CollectionItemType.SeriesType.from(it) != CollectionItemType.SeriesType.SPORTING_EVENT } == true)
    }
}
