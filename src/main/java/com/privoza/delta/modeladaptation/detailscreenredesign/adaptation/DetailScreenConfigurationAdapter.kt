/*
 * Builds a DetailScreenConfiguration for one template from a raw DetailScreenConfig and a screen
 * type string. The type is lowercased with Locale.ROOT and used as the key into the config's
 * templates map. Each lookup for that template falls back to false or an empty list when the
 * template or field is missing. Action bar and tray items start from the template's id lists, are
 * matched against the shared actionableItems map, keep the template's order, and get titles
 * resolved through StringProvider. getFavoriteActionItem reuses the tray path to pick out a single
 * entry.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.adaptation

import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.util.safeLet
import com.privoza.delta.configuration.models.ActionableItem
import com.privoza.delta.configuration.models.DetailScreenConfig
import com.privoza.delta.modeladaptation.detailscreenredesign.model.ActionItem
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DEFAULT_TOAST_DURATION_IN_MILLISECONDS
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailScreenConfiguration
import com.privoza.delta.modeladaptation.detailscreenredesign.model.toActionBarItems
import com.privoza.delta.modeladaptation.detailscreenredesign.model.toActionTrayItems
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class DetailScreenConfigurationAdapter @Inject constructor(private val stringProvider: StringProvider) {

    /**
     * Lowercasing lets "Movie" and "movie" reach the same template key. enabled is true only for
     * an explicit true, so a null flag disables the screen.
     */
    fun adapt(detailScreenConfig: DetailScreenConfig, detailScreenType: String) =
        detailScreenType.lowercase(Locale.ROOT).let {
            DetailScreenConfiguration(
                templateName = it,
                actionBarItems = itemsForActionBar(detailScreenConfig, it),
                actionTrayItems = itemsForActionTray(detailScreenConfig, it),
                enabled = detailScreenConfig.enabled == true,
                toastDurationInMilliseconds = normalizeToastDuration(detailScreenConfig.toastDurationInSeconds),
                contentEnabled = isContentEnabled(detailScreenConfig, it),
                showcaseEnabled = isShowcaseEnabled(detailScreenConfig, it)
            )
        }

    /**
     * Returns the first tray item with id "watchlist" or "favorites", or null if neither is in the
     * tray; action bar items are not searched.
     */
    fun getFavoriteActionItem(detailScreenConfig: DetailScreenConfig, detailScreenType: String) =
        detailScreenType.lowercase(Locale.ROOT).let { itemsForActionTray(detailScreenConfig, it) }
                .find { it.id == "watchlist" || it.id == "favorites" }

    // Negative durations turn into zero, a missing one into the default
    private fun normalizeToastDuration(value: Long?) = value?.let {
        // E.g. 3 seconds becomes 3000 ms.
        if (value >= 0) TimeUnit.SECONDS.toMillis(value)
        else 0L
    } ?: DEFAULT_TOAST_DURATION_IN_MILLISECONDS

    private fun isShowcaseEnabled(detailScreenConfig: DetailScreenConfig, templateName: String) =
        detailScreenConfig.templates?.get(templateName)?.showcase
            ?: false

    private fun isContentEnabled(detailScreenConfig: DetailScreenConfig, templateName: String) =
        detailScreenConfig.templates?.get(templateName)?.content ?: false

    /**
     * A missing template or a null actionTray list ends up as an empty list, so callers never see
     * null.
     */
    private fun itemsForActionTray(detailScreenConfig: DetailScreenConfig, templateName: String) =
        detailScreenConfig.templates?.get(templateName)?.actionTray
                .let { itemsFromTemplate(it, detailScreenConfig.actionableItems) }
                .toActionTrayItems()

    private fun itemsForActionBar(detailScreenConfig: DetailScreenConfig, templateName: String) =
        detailScreenConfig.templates?.get(templateName)?.actionBar
                .let { itemsFromTemplate(it, detailScreenConfig.actionableItems) }
                .toActionBarItems()

    // Keeps only the items named by the template, in the template's order
    private fun itemsFromTemplate(
        enabledIds: List<String>?,
        actionableItems: Map<String, ActionableItem>?
    ): List<ActionItem> {

        // If the block gives no result, the elvis below turns it into an empty list.
        val actionItems = safeLet(enabledIds, actionableItems) { template, items ->
            items
                .filterKeys { template.contains(it) }
                .toSortedMap(compareBy { template.indexOf(it) })
                .mapNotNull { adaptActionableItem(it.key, it.value) }
        }
        return actionItems ?: emptyList()
    }

    /**
     * Returns null when either argument is null, and mapNotNull in itemsFromTemplate then drops
     * it.
     */
    private fun adaptActionableItem(id: String?, input: ActionableItem?) =
        if (id != null && input != null) {
            // When states or a display name is missing, that title becomes "" rather than null.
            input.states.let {
                ActionItem(
                    id = id,
                    unselectedTrayTitle = getTitleForKey(it?.default?.trayDisplayName),
                    selectedTrayTitle = getTitleForKey(it?.selected?.trayDisplayName),
                    unselectedSheetTitle = getTitleForKey(it?.default?.sheetDisplayName),
                    selectedSheetTitle = getTitleForKey(it?.selected?.sheetDisplayName)
                )
            }
        } else null

    /**
     * The config holds string keys, not display text; a null key yields "" without asking the
     * provider.
     */
    private fun getTitleForKey(key: String?): String =
        key?.let { stringProvider.getString(it) } ?: ""
}
