/*
 * Wraps a CollectionItem and turns its fields into display values for showcase views, with a
 * fallback for each missing field. Subclasses can override the hero URL and the action text.
 */
package com.privoza.delta.home.showcase.foundation

import androidx.lifecycle.ViewModel
import com.privoza.delta.authentication.entitlement.TvNetworkId
import com.privoza.delta.common.StringProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.foundation.viewmodel.ViewModelDiffable
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.modeladaptation.home.model.CollectionItem

abstract class BaseShowcaseViewModel(open val item: CollectionItem,
                                     private val stringProvider: StringProvider) : ViewModel(), ViewModelDiffable {

    open fun getHeroImageUrl(): String {
        // The fallbacks run autoPlayStill, then seriesList, then videoList, and blank counts as
        // missing only for the first two. If videoList is also null, the result is an empty
        // string.
        return (when {
            !item.itemImages?.autoPlayStill.isNullOrBlank() -> item.itemImages?.autoPlayStill
            item.itemImages?.seriesList.isNullOrBlank().not() -> item.itemImages?.seriesList
            else -> item.itemImages?.videoList
        }) ?: ""
    }

    /**
     * Returns null when the item has no series name, so callers must handle a missing description.
     */
    fun getInfoIconContentDescription() = item.seriesName?.let { seriesName ->
        String.format(stringProvider.getString(R.string.accessibility_infoIconCTA), seriesName)
    }

    fun getDescription() = item.description.orEmpty()

    open fun getActionText(): CharSequence {
        return stringProvider.getString(R.string.global_watchNowButton)
    }

    /**
     * An item with no playability state is treated as not playable.
     */
    fun onPlaybackRequested(): PlayabilityState = item.playabilityState ?: PlayabilityState.NonPlayable

    fun getTvNetworkIdType(): TvNetworkId = TvNetworkId.getByValue(item.network)

}
