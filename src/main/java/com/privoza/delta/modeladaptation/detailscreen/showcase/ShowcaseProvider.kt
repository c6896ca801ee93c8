/*
 * Builds the showcase model for a detail screen by picking its branding content and handing it to
 * the showcase adapter. createShowcaseModel stores the authentication flag in a field, then
 * dispatches on the screen kind; the private helpers read that field, so they rely on being called
 * through it. Generic screens look up the panel typed showBranding and take its first show item,
 * returning ShowcaseModel.none when no such panel exists. League and personality screens use the
 * latest video item, falling back to VideoItem.EMPTY.
 */
package com.privoza.delta.modeladaptation.detailscreen.showcase

import androidx.annotation.VisibleForTesting
import com.privoza.delta.modeladaptation.detailscreen.model.DetailScreenType
import com.privoza.delta.modeladaptation.detailscreen.showcase.adapter.ShowcaseModelAdapter
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.LeagueShowcaseModel
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.PersonalityShowcaseModel
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.ShowcaseModel
import com.privoza.delta.network.model.detail.DetailScreen
import com.privoza.delta.network.model.shared.CategoryDetailsScreen
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.VideoItem

class ShowcaseProvider(
    private val showcaseAdapter: ShowcaseModelAdapter
) : ShowcaseFactory {

    /**
     * Overwritten on every createShowcaseModel call before any helper reads it.
     */
    private var isUserAuthenticated = false

    class ShowcaseBuilderInfo(val formattedProgramExpiry: String = "")

    override fun createShowcaseModel(
        screenMetadata: DetailScreenType,
        isUserAuthenticated: Boolean
    ): ShowcaseModel {
        this.isUserAuthenticated = isUserAuthenticated
        /**
         * The when is exhaustive over the sealed DetailScreenType, so no else branch is needed.
         */
        return when (screenMetadata) {
            is DetailScreenType.GenericDetailScreen -> {
                getShowcaseModelFromDetailScreen(screenMetadata)
            }
            is DetailScreenType.PersonalityScreen -> getShowcaseModelFromPersonalityScreen(screenMetadata)
            is DetailScreenType.LeagueScreen -> getShowcaseModelFromLeagueScreen(screenMetadata)
        }
    }

    @VisibleForTesting
    private fun getShowcaseModelFromPersonalityScreen(personalityScreen: DetailScreenType.PersonalityScreen): PersonalityShowcaseModel {
        val panel = getPersonalityShowBrandingPanel(personalityScreen.model)
        // Even an empty latest video still goes to the adapter, unlike the generic path, which can
        // stop early.
        return showcaseAdapter.adapt(panel, personalityScreen, isUserAuthenticated)
    }

    @VisibleForTesting
    private fun getShowcaseModelFromLeagueScreen(leagueScreen: DetailScreenType.LeagueScreen): LeagueShowcaseModel {
        val panel = getLeagueShowBrandingPanel(leagueScreen.model)
        return showcaseAdapter.adapt(panel, leagueScreen, isUserAuthenticated)
    }

    @VisibleForTesting
    private fun getShowcaseModelFromDetailScreen(
        screenMetadata: DetailScreenType.GenericDetailScreen
    ): ShowcaseModel {
        val showBrandingPanel = getShowBrandingPanel(screenMetadata.model)
        // Compares against the shared empty panel, so a missing showBranding panel short-circuits
        // here before the adapter is reached.
        if (showBrandingPanel == ScreenPanel.empty) return ShowcaseModel.none
        val brandingShowItem = getBrandingShowItem(showBrandingPanel)
        return showcaseAdapter.adapt(
            brandingShowItem,
            screenMetadata,
            screenMetadata.isUpcomingCollection,
            isUserAuthenticated
        )
    }

    @VisibleForTesting
    private fun getShowBrandingPanel(detailScreen: DetailScreen): ScreenPanel {
        // Only the first panel with that type is used; if there is none, the result is
        // ScreenPanel.empty.
        return detailScreen.panels.members.find { it.panelType == "showBranding" } ?: ScreenPanel.empty
    }

    @VisibleForTesting
    private fun getPersonalityShowBrandingPanel(categoryDetailsScreen: CategoryDetailsScreen): VideoItem =
        categoryDetailsScreen.latestVideoItem ?: VideoItem.EMPTY

    @VisibleForTesting
    private fun getLeagueShowBrandingPanel(categoryDetailsScreen: CategoryDetailsScreen): VideoItem =
        categoryDetailsScreen.latestVideoItem ?: VideoItem.EMPTY

    @VisibleForTesting
    private fun getBrandingShowItem(showBrandingPanel: ScreenPanel): ShowItem {
        // Members that are not a ShowItem are dropped, so a panel holding only other item kinds
        // yields ShowItem.EMPTY below.
        val showItems: List<ShowItem> = showBrandingPanel.items.members.mapNotNull {
            it as? ShowItem
        }
        return showItems.firstOrNull() ?: ShowItem.EMPTY
    }
}
