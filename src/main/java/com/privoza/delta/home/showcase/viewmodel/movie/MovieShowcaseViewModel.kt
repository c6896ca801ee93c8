/*
 * MovieShowcaseViewModel adapts a MovieCollectionItem for a showcase entry. It exposes the network
 * logo, a metadata line of release year, rating and duration, and the locked icon visibility. It
 * also builds a small playback Bundle that is passed to analyticBundleProvider before being
 * returned.
 */
package com.privoza.delta.home.showcase.viewmodel.movie

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.formatter.TimeFormatter
import com.privoza.delta.home.AnalyticBundleProvider
import com.privoza.delta.home.PlaybackTypeWithDataProvider
import com.privoza.delta.home.showcase.foundation.BaseShowcaseViewModel
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.modeladaptation.home.model.MovieCollectionItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

class MovieShowcaseViewModel(
    override val item: MovieCollectionItem,
    private val stringProvider: StringProvider,
    private val analyticBundleProvider: AnalyticBundleProvider,
    private val playbackTypeWithDataProvider: PlaybackTypeWithDataProvider
) : BaseShowcaseViewModel(item, stringProvider) {

    val networkLogoUrl: String
        get() = item.networkLogoUrl.orEmpty()

    val metadata: String
        get() = StringBuilder().run {
            // The year and the rating each add their own trailing separator, and only when
            // non-empty, so the duration always ends the line. For example, year "2020" with no
            // rating gives "2020 • " followed by the duration.
            item.releaseYear?.takeIf(String::isNotEmpty)?.let { releaseYear ->
                append(releaseYear).append(" \u2022 ")
            }
            item.mpaaRating?.takeIf(String::isNotEmpty)?.let { mpaaRating ->
                append(mpaaRating).append(" \u2022 ")
            }
            append(TimeFormatter.formatDuration(item.durationInSeconds ?: 0.0))
            toString()
        }

    override val contentId: String
        get() = item.refId.orEmpty()

    /**
     * A different view model type never matches, because the safe cast yields null.
     */
    override fun areVisualRepresentationsTheSame(other: ViewModel) = (other as? MovieShowcaseViewModel)?.item == item

    fun lockedIconVisibility(): Int =
        item.playabilityState?.lockedIconVisibility() ?: View.GONE

    fun getPlaybackTypeWithData(): PlaybackTypeWithData = playbackTypeWithDataProvider.playbackTypeWithData

    /**
     * page_video_uid prefers uId and falls back to showCode when uId is null.
     */
    fun getPlaybackBundle(): Bundle = bundleOf(
        "EXTRA_PLAYBACK_TYPE_WITH_DATA" to getPlaybackTypeWithData(),
        "page_video_uid" to (item.uId ?: item.showCode),
        "collection_type" to CollectionItemsType.SHOWCASE.type
    ).also(analyticBundleProvider::getAnalyticBundle)
}
