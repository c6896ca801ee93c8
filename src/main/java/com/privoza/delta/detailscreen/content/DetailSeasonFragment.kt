package com.privoza.delta.detailscreen.content

import android.widget.Toast
import com.privoza.delta.common.StringProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.SeasonItem
import javax.inject.Inject

/**
 * The "Episodes" page of a series: the episodes of the season chosen in the tab's selector.
 */
class DetailSeasonFragment : DetailItemsFragment() {

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var featureFlagReader: FeatureFlagReader

    override fun injectMembers() {
        getAppComponent(requireContext()).inject(this)
    }

    override fun loadItems() {
        val season = arguments?.getParcelable<AbstractItem>(ARG_SELECTOR_OPTION) as? SeasonItem
            ?: arguments?.getParcelable<AbstractItem>(ARG_TAB_ITEM) as? SeasonItem
        showPanel(season?.episodes)
    }

    override fun shouldApplyBookmarks(): Boolean = featureFlagReader.isFeatureEnabled(FeatureFlagKey.BOOKMARKS_ENABLED)

    /** A season without episodes says so, rather than showing the generic error. */
    override fun onItemsUnavailable() {
        if (isAdded) {
            Toast.makeText(requireContext(), stringProvider.getString(R.string.detail_season_no_episodes), Toast.LENGTH_SHORT).show()
        }
        onContentLoaded()
    }

    companion object {
        /**
         * @param tabItem the season that made the tab.
         * @param selectorOption the season chosen in the tab's selector, whose episodes show.
         * @param detailItemRefId ref id of the detail screen's item.
         * @param collectionTitle the page's title, reported with the video taps.
         */
        @JvmStatic
        fun newInstance(tabItem: AbstractItem, selectorOption: AbstractItem, detailItemRefId: String, collectionTitle: String) =
            DetailSeasonFragment().apply { arguments = pageArguments(tabItem, selectorOption, detailItemRefId, collectionTitle) }
    }
}
