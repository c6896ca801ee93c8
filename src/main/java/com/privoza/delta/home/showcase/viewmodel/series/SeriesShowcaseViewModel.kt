/*
 * Presents a series showcase entry. It exposes the item's ids and network logo and builds
 * call-to-action text from the oldest episode's season and episode numbers. It also decides the
 * locked icon's visibility and packs playback and analytics data into a Bundle. Playback data is
 * read from the injected provider on each access.
 */
package com.privoza.delta.home.showcase.viewmodel.series

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import com.privoza.delta.common.StringProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.AnalyticBundleProvider
import com.privoza.delta.home.PlaybackTypeWithDataProvider
import com.privoza.delta.home.showcase.foundation.BaseShowcaseViewModel
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.modeladaptation.home.model.SeriesCollectionItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

class SeriesShowcaseViewModel(
    override val item: SeriesCollectionItem,
    private val stringProvider: StringProvider,
    private val analyticBundleProvider: AnalyticBundleProvider,
    private val playbackTypeWithDataProvider: PlaybackTypeWithDataProvider
) : BaseShowcaseViewModel(item, stringProvider) {

    override val contentId: String get() = item.refId.orEmpty()

    val networkLogoUrl: String get() = item.networkLogoUrl ?: ""
    val playbackTypeWithData: PlaybackTypeWithData get() = playbackTypeWithDataProvider.playbackTypeWithData

    /**
     * Null, zero or negative numbers are left out. For example, season 2 with episode 0 gives the
     * playback text followed by " S2".
     */
    override fun getActionText(): CharSequence = buildString {
            append(stringProvider.getString(R.string.showcaseCTA_playback))
            if ((item.oldestEpisodeSeasonNumber ?: 0) > 0) {
                append(" S${item.oldestEpisodeSeasonNumber}")
            }
            if ((item.oldestEpisodeEpisodeNumber ?: 0) > 0) {
                append(" E${item.oldestEpisodeEpisodeNumber}")
            }
        }

    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean {
        // A view model of any other type compares as different; two of this type match when their
        // items are equal.
        return (other as? SeriesShowcaseViewModel)?.item == item
    }

    /**
     * Without a playability state, the icon is hidden.
     */
    fun lockedIconVisibility(): Int = item.playabilityState?.lockedIconVisibility() ?: View.GONE

    fun getPlaybackBundle(): Bundle {
        // page_video_uid falls back to showCode when uId is null.
        val bundle = bundleOf(
            "EXTRA_PLAYBACK_TYPE_WITH_DATA" to playbackTypeWithData,
            "page_video_uid" to (item.uId ?: item.showCode),
            "collection_type" to CollectionItemsType.SHOWCASE.type
        )
        // The provider is called only after the three entries are in place, so it receives them.
        analyticBundleProvider.getAnalyticBundle(bundle)
        return bundle
    }
}
