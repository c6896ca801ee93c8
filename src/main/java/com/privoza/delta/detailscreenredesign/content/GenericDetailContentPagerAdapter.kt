/*
 * Builds the tabs and tab pages of a detail screen from the panels of a GenericDetailsModel.
 * updateAdapterData must run first: it rebuilds tabItems from every panel after the first, with
 * one tab per refType. On a first load it also fills selectorOptions, the season-number map and
 * the all-seasons flag, then notifies the pager. createItem, getPageTitle, shouldShowDownArrow and
 * onTabReselected then read tabItems, selectorOptions and the second panel's items by position.
 * pagerAtTop and pagerAwayFromTop re-apply titles to an existing TabLayout, with or without a
 * typeface span.
 */
package com.privoza.delta.detailscreenredesign.content

import android.content.res.Resources
import android.graphics.Typeface
import android.text.SpannableString

import androidx.collection.SparseArrayCompat
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.privoza.delta.dcgdelta.R
import com.privoza.delta.detailscreen.content.DetailClipFragment
import com.privoza.delta.detailscreen.content.DetailMovieFragment
import com.privoza.delta.detailscreen.content.DetailSeasonFragment
import com.privoza.delta.detailscreen.content.categoryselector.DetailCategorySelectionFragment
import com.privoza.delta.detailscreen.content.special.DetailSpecialClipFragment
import com.privoza.delta.detailscreen.content.special.DetailSpecialFragment
import com.privoza.delta.modeladaptation.detailscreenredesign.model.GenericDetailsModel
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.Season
import com.privoza.delta.network.model.shared.item.SeasonItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.network.model.shared.item.VideoListItem
import com.google.android.material.tabs.TabLayout

import io.github.inflationx.calligraphy3.CalligraphyUtils
import io.github.inflationx.calligraphy3.TypefaceUtils

/**
 * The tabTypeface default is loaded from the assets once, at construction, and is used only for
 * the styled titles that pagerAtTop applies.
 */
@StabilityInferred(parameters = 0)
class GenericDetailContentPagerAdapter(
    fragmentManager: FragmentManager,
    videoItemRefId: String,
    contentLoadedListener: DetailContentPagerAdapter.DetailContentLoadedListener? = null,
    resources: Resources,
    private val tabTypeface: Typeface = TypefaceUtils.load(resources.assets, "fonts/Graphik-Regular.otf"),
) : DetailContentPagerAdapter(fragmentManager, videoItemRefId, contentLoadedListener, resources) {

    // True when every selector option is a Season
    private var hasAllSelectorOptionsSeasons: Boolean = false
    /**
     * Maps season numbers to Season items from first loads; a later Season with the same number
     * replaces the earlier entry.
     */
    private var seasonItemMap = SparseArrayCompat<AbstractItem>()

    override fun createItem(position: Int): Fragment {
        val fragment: Fragment
        val pageTitle = getPageTitle(position).toString()


        // Both the tab item at this position and the selector option at this position are read
        // unchecked, so position must be below the size of tabItems.
        val currentItem = tabItems[position] as AbstractItem
        // Special, clip and movie pages draw their content from the second panel of the screen.
        val specialsPanelItems = panels?.members?.get(1)

        if (currentItem is SeasonItem) {
            // The current selector option at this position is passed twice, in place of the tab
            // item.
            fragment = DetailSeasonFragment.newInstance(
                selectorOptions[position] as AbstractItem,
                selectorOptions[position] as AbstractItem,
                videoItemRefId,
                pageTitle
            )
        } else if (currentItem is VideoListItem) {
            fragment = DetailClipFragment.newInstance(
                currentItem,
                selectorOptions[position] as AbstractItem,
                videoItemRefId,
                pageTitle
            )
        } else if ((currentItem is VideoListItem && specialsPanelItems != null) ||
            (currentItem is VideoItem && currentItem.isVideoTypeClip() && specialsPanelItems != null)
        ) {
            // A clip VideoItem is matched here before the movie branch, so it gets the special
            // clip page even though it is not a full episode.
            fragment = DetailSpecialClipFragment.newInstance(
                specialsPanelItems.items, selectorOptions[position] as AbstractItem, videoItemRefId, pageTitle
            )
        } else if (specialsPanelItems != null && currentItem is VideoItem && !currentItem.isVideoTypeFullEpisode()) {
            // A missing panel id is passed as an empty string.
            fragment = DetailMovieFragment.newInstance(specialsPanelItems.id ?: "", videoItemRefId, specialsPanelItems.refId, pageTitle)
        } else if (specialsPanelItems != null && currentItem is VideoItem && currentItem.isVideoTypeFullEpisode()) {
            fragment = DetailSpecialFragment.newInstance(
                specialsPanelItems.items, selectorOptions[position] as AbstractItem, videoItemRefId, pageTitle
            )
        } else {
            // Tab items of any other type, or VideoItems when there is no second panel, get an
            // empty Fragment.
            fragment = Fragment() // placeholder
        }

        return fragment
    }

    override fun onTabReselected(position: Int) {
        if (hasSelectorOptions()) {
            // The same option and tab counts feed shouldShowDownArrow, so the arrow and the dialog
            // normally appear together.
            val flagSelectorCanBeShown: Boolean = selectorOptions.size() > 1
            val flagHasOneTab: Boolean = count == 1
            val flagHasMoreThanTwoOptions: Boolean = selectorOptions.size() > 2
            val flagHasMoreThanOneTab: Boolean = count > 1
            val currentSelectorOption = getCurrentSelectorOption(position)

            // `&&` binds tighter than `||`. For example, two Season options across two tabs pass
            // through the third clause. Two mixed options across two tabs fail all three clauses,
            // and nothing opens.
            if (currentSelectorOption !is VideoItem &&
                (flagSelectorCanBeShown && flagHasOneTab || flagHasMoreThanTwoOptions && flagHasMoreThanOneTab || flagSelectorCanBeShown && hasAllSelectorOptionsSeasons && flagHasMoreThanOneTab)
            ) {
                var categoryTitle = ""
                // This local list shadows the selectorOptions field and holds only the choices for
                // the dialog.
                val selectorOptions = ArrayList<AbstractItem>()

                when (currentSelectorOption) {
                    is SeasonItem -> {
                        categoryTitle = getSeasonTitleFromHeadline(currentSelectorOption.headline, currentSelectorOption.seasonNumber)
                        val specialsPanelItems = panels?.members?.getOrNull(1)?.items
                        for (i in 0 until (specialsPanelItems?.members?.size ?: 0)) {
                            // Only second-panel members whose refType is exactly "Season" become
                            // choices.
                            if ("Season" == specialsPanelItems?.members?.get(i)?.refType && specialsPanelItems?.members?.get(i) != null) {
                                selectorOptions.add(specialsPanelItems?.members?.get(i)!!)
                            }
                        }
                    }
                    is VideoListItem -> {
                        categoryTitle = currentSelectorOption.name
                        val specialsPanelItems = panels?.members?.getOrNull(1)?.items
                        for (i in 0 until (specialsPanelItems?.members?.size ?: 0)) {
                            // Only VideoListItem members become choices; every other member type
                            // is skipped.
                            when (val item = specialsPanelItems?.members?.get(i)) {
                                is VideoListItem -> selectorOptions.add(item)
                            }
                        }
                    }
                }

                val fragment = DetailCategorySelectionFragment.newInstance(
                    selectorOptions, categoryTitle
                )
                // The selection fragment is shown as a dialog under the tag "CATEGORIES".
                fragment.show(fragmentManager, "CATEGORIES")
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        // The identity treatment yields the plain string, with no span.
        return getPageTitle(position) { title -> title }
    }

    fun getPageTitle(position: Int, treatment: (String) -> CharSequence): CharSequence {
        // Titles come from the selector option when it has text, with the tab type's generic label
        // as the fallback.
        val currentTab = tabItems[position] as AbstractItem
        val selectorOption = getCurrentSelectorOption(position)

        // Text of the current selector option; preferred over the tab title when not blank
        var textToDisplay = ""
        val tabTitle: String

        when (currentTab) {
            is SeasonItem -> {
                tabTitle = resources.getString(R.string.detail_title_episodes)
                (selectorOption as SeasonItem?)?.let {
                    if (it.headline.isNullOrBlank()) {
                        // With a blank headline, the formatted season label is used. For example,
                        // seasonNumber 3 fills the format string with 3.
                        textToDisplay += resources.getString(R.string.detail_title_season_fmt, it.seasonNumber)
                    } else {
                        textToDisplay += it.headline
                    }
                }
            }
            is VideoListItem -> {
                tabTitle = resources.getString(R.string.detail_title_clips)
                (selectorOption as? VideoListItem)?.let {
                    if (it.name.isNotBlank()) {
                        textToDisplay += it.name
                    }
                }
            }
            is VideoItem -> {
                // Both early returns in this branch skip treatment, so these titles never get the
                // top-page typeface.
                if (currentTab.isSeriesTypeSpecial() || currentTab.isVideoTypeMovie() || currentTab.isSeriesTypeSport()) {
                    val panels = panels?.members
                    if (panels != null && panels.size > 1) {
                        // The panel following the tab's position supplies the headline
                        return panels.getOrNull(position + 1)?.headline ?: textToDisplay
                    }
                } else {
                    return resources.getString(R.string.detail_title_episodes)
                }
                tabTitle = ""
            }
            else -> {
                tabTitle = ""
            }
        }

        // The option text wins over the tab label whenever it is not blank.
        return if (textToDisplay.isNotBlank()) {
            treatment(textToDisplay)
        } else {
            treatment(tabTitle)
        }
    }

    override fun shouldShowDownArrow(position: Int): Boolean {
        val currentTab = tabItems[position] as AbstractItem

        val flagSelectorCanBeShown = selectorOptions.size() > 1
        val flagHasOneTab = count == 1
        val flagHasMoreThanOneTab = count > 1
        val flagHasMoreThanTwoOptions = selectorOptions.size() > 2
        // Unlike onTabReselected, the second clause here also requires that the tab is not a
        // VideoListItem, while the option type plays no part.
        return (flagSelectorCanBeShown &&
            flagHasOneTab ||
            flagHasMoreThanOneTab && flagHasMoreThanTwoOptions &&
            currentTab !is VideoListItem ||
            flagHasMoreThanOneTab && flagSelectorCanBeShown && hasAllSelectorOptionsSeasons)
    }

    fun updateAdapterData(seriesDetailUri: String, screenModel: GenericDetailsModel?, excludedScreenPanelTypes: Set<String>, seasonNumber: Int) {
        this.seriesDetailUri = seriesDetailUri
        // Both fields are set before any early return, so they reflect the latest call even when
        // the model has no panels.
        this.screen = screenModel

        // Assume that the tabItems is now stale -- clear it first
        tabItems.clear()

        // Selector options already present mean the selection was changed through the dropdown
        val isSelectionChange = selectorOptions.size() > 0

        // Check the panels after the first one for selector items and rebuild the tabs from them.
        val panels = screenModel?.panels?.members ?: run {
            // The pager is refreshed with no tabs when the model or its panels are null.
            notifyDataSetChanged()
            return
        }

        // Starts true for each first load and is cleared by any non-Season option; selection
        // changes keep the value from the first load.
        if (!isSelectionChange) {
            // The flag is reset only on a first load.
            hasAllSelectorOptionsSeasons = true
        }
        val tabsSeenSoFarInSelectors: MutableSet<String?> = HashSet()

        val panelMembers = screenModel.panels?.members ?: emptyList()
        // The first panel is skipped; tabs and selector options come only from the panels after
        // it.
        for (panelIndex in 1 until panelMembers.size) {
            val panel = panelMembers[panelIndex]
            if (isSupportedScreenPanel(panel.panelType, excludedScreenPanelTypes)) {
                if (panel.items != null) {
                    (panel.items?.members ?: emptyList()).forEachIndexed { index, selectorItem ->
                        if (isValidSelectorItem(selectorItem)) {
                            // Only add one tab per ref type
                            val seenTab = tabsSeenSoFarInSelectors.contains(selectorItem.refType)
                            // The first item of each refType becomes the tab. Later items of the
                            // same refType are still processed as selector options.
                            if (!seenTab) {
                                tabsSeenSoFarInSelectors.add(selectorItem.refType)
                                tabItems.add(selectorItem)
                            }

                            // Only allow the current selectOptions to be set by new data when not a selection change
                            if (!isSelectionChange) {
                                // The key is whatever index tabItems.indexOf reports for this
                                // item.
                                selectorOptions.put(tabItems.indexOf(selectorItem), selectorItem)

                                if (selectorItem is Season) {
                                    seasonItemMap.put(selectorItem.seasonNumber, selectorItem)
                                } else {
                                    // A single non-Season option clears the flag for the whole
                                    // load.
                                    hasAllSelectorOptionsSeasons = false
                                }
                            }

                            // Select the season matching the requested season number
                            if (selectorItem is Season && seasonNumber != 0) {
                                // A seasonNumber of 0 selects nothing. A match selects the Season
                                // using its index within its own panel's members.
                                if (seasonNumber == selectorItem.seasonNumber) {
                                    setCurrentSelectorOption(selectorItem, index)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Once data is loaded, inform that we have finished loading to enable UI elements
        this.notifyDataSetChanged()
    }

    fun getSeasonItem(seasonNumber: Int): AbstractItem? {
        // Returns null for a season number that no first load recorded.
        return seasonItemMap[seasonNumber]
    }

    private fun buildTopPageTitle(filter: String): CharSequence {
        val string = SpannableString(filter)
        // The typeface span covers the whole string.
        CalligraphyUtils.applyTypefaceSpan(
            string,
            tabTypeface
        )
        return string
    }

    /**
     * An empty exclusion set accepts every panel, even one with a null type. A non-empty set
     * rejects blank or null types and any case-insensitive match; for example, an exclusion of
     * "promo" rejects "PROMO".
     */
    private fun isSupportedScreenPanel(screenPanelType: String?, unsupportedScreenPanelTypes: Set<String>): Boolean {
        if (unsupportedScreenPanelTypes.isNotEmpty()) {
            if (screenPanelType.isNullOrBlank()) {
                return false
            } else {
                unsupportedScreenPanelTypes.forEach { unsupportedPanelType ->
                    if (screenPanelType.equals(unsupportedPanelType, ignoreCase = true)) {
                        return false
                    }
                }
            }
        }

        return true
    }

    private fun isValidSelectorItem(selectorItem: AbstractItem): Boolean {
        // Any item outside these three classes is ignored; it neither forms a tab nor becomes a
        // selector option.
        return selectorItem is SeasonItem || selectorItem is VideoItem || selectorItem is VideoListItem
    }

    override fun pagerAtTop(tabs: TabLayout) {
        super.pagerAtTop(tabs)

        // Retitle every tab with the top page typeface
        for (i in 0 until tabItems.size) {
            val text = getPageTitle(i) { title -> buildTopPageTitle(title) }
            // Positions with no matching tab in the layout are skipped, so a shorter TabLayout is
            // tolerated.
            val tab = tabs.getTabAt(i) ?: continue
            tab.text = text
        }
    }

    override fun pagerAwayFromTop(tabs: TabLayout) {
        super.pagerAwayFromTop(tabs)
        for (i in 0 until tabItems.size) {
            // The plain titles replace any styled text set by pagerAtTop.
            val text = getPageTitle(i)
            val tab = tabs.getTabAt(i) ?: continue
            tab.text = text
        }
    }
}
