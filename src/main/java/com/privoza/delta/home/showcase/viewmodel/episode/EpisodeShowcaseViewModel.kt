/*
 * Exposes an episode collection item to the showcase layout as a content id, visibility flags, a
 * player URL, a season and episode label, a network logo, a playback type and deep-link text. Each
 * property reads the item or a provider on every access. Missing fields fall back to empty strings
 * or View.GONE.
 */
package com.privoza.delta.home.showcase.viewmodel.episode

import android.net.Uri
import android.view.View
import androidx.lifecycle.ViewModel
import com.privoza.delta.common.StringProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.PlaybackTypeWithDataProvider
import com.privoza.delta.home.showcase.foundation.BaseShowcaseViewModel
import com.privoza.delta.modeladaptation.home.model.EpisodeCollectionItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

class EpisodeShowcaseViewModel(
    override val item: EpisodeCollectionItem,
    private val stringProvider: StringProvider,
    private val playbackTypeWithDataProvider: PlaybackTypeWithDataProvider
) : BaseShowcaseViewModel(item, stringProvider) {

    override val contentId
        get() = item.refId.orEmpty()

    /**
     * Two view models show the same thing when their items are equal, and any other view model
     * type gives false.
     */
    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean {
        return (other as? EpisodeShowcaseViewModel)?.item == item
    }

    /**
     * Without a playability state, both the lock icon and the limited-access message stay hidden.
     */
    fun lockedIconVisibility(): Int {
        return item.playabilityState?.lockedIconVisibility() ?: View.GONE
    }

    fun limitedAccessMessageVisibility(): Int {
        return item.playabilityState?.limitedAccessMessageVisibility() ?: View.GONE
    }

    val playerScreenUrl: Uri
        get() = Uri.parse(item.playerScreenUrl.orEmpty())

    val metadata: String
        get() {
            val metadataBuilder = buildString {
                // Zero, negative or missing numbers are left out. For example, season 2, episode 5
                // and name Pilot give "S2 E5 Pilot", while no numbers give just the name.
                if ((item.seasonNumber ?: 0) > 0) {
                    append("S${item.seasonNumber} ")
                }
                if ((item.episodeNumber ?: 0) > 0) {
                    append("E${item.episodeNumber} ")
                }
                append(item.episodeName)
            }

            return metadataBuilder
        }

    val networkLogoUrl: String
        get() {
            return item.networkLogoUrl.orEmpty()
        }

    val playbackTypeWithData: PlaybackTypeWithData
        get() = playbackTypeWithDataProvider.playbackTypeWithData

    val deepLinkText: String
        get() = stringProvider.getString(R.string.global_seriesDeepLinkButton)
}
