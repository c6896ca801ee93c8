/*
 * Parses a detailScreen config document with configGson and feeds it through the configuration,
 * action tray and action bar menu adapters. Labels in the document are string keys, resolved by
 * StringProviderImpl from the SharedPreferences file the test fills. Properties and init run in
 * declaration order, so the strings are written before the document is parsed, and each test gets
 * fresh instances.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign

import android.content.Context
import android.view.View
import android.widget.PopupMenu
import com.privoza.delta.common.StringProviderImpl
import com.privoza.delta.configuration.configGson
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.modeladaptation.detailscreenredesign.adaptation.ActionBarMenuAdapter
import com.privoza.delta.modeladaptation.detailscreenredesign.adaptation.DetailScreenConfigurationAdapter
import com.privoza.delta.modeladaptation.detailscreenredesign.model.ActionBarModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.ActionItem
import com.privoza.delta.modeladaptation.detailscreenredesign.model.ActionItemState
import com.privoza.delta.modeladaptation.detailscreenredesign.model.ActionTrayAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The detail screen's actions: from the config document to the action bar and tray. */
@RunWith(RobolectricTestRunner::class)
class DetailScreenActionsTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The same preferences file the string provider reads through its lambda, so the test's writes
     * here are seen by the provider.
     */
    private val downloadedStrings = context.getSharedPreferences(".externalStrings", Context.MODE_PRIVATE)
    private val adapter = DetailScreenConfigurationAdapter(StringProviderImpl(context, { downloadedStrings }, context.resources))

    init {
        // The served strings hold each label the document names (a missing one is empty).
        downloadedStrings.edit().apply {
            // Each key is stored as its own value, so a resolved label equals its key. fav_sheet
            // is not among them, and the first test supplies its own text for it.
            listOf("fav_tray", "fav_tray_on", "fav_sheet_on", "watch_tray", "watch_sheet", "share_tray", "trailer_tray", "trailer_sheet", "dl_tray", "dl_sheet")
                .forEach { putString(it, it) }
        }.commit()
    }

    /**
     * Five actionable items and a single template, series. Its tray names "unknown", which has no
     * actionable item.
     */
    private val detailScreen = configGson().fromJson(
        """{"detailScreen": {
             "enabled": true,
             "toastDurationInSeconds": 3,
             "actionableItems": {
               "favorites": {"states": {"default": {"trayDisplayName": "fav_tray", "sheetDisplayName": "fav_sheet"},
                                        "selected": {"trayDisplayName": "fav_tray_on", "sheetDisplayName": "fav_sheet_on"}}},
               "watchlist": {"states": {"default": {"trayDisplayName": "watch_tray", "sheetDisplayName": "watch_sheet"}}},
               "share": {"states": {"default": {"trayDisplayName": "share_tray"}}},
               "trailer": {"states": {"default": {"trayDisplayName": "trailer_tray", "sheetDisplayName": "trailer_sheet"}}},
               "downloads": {"states": {"default": {"trayDisplayName": "dl_tray", "sheetDisplayName": "dl_sheet"}}}
             },
             "templates": {
               "series": {"actionBar": ["share", "favorites"], "actionTray": ["watchlist", "unknown", "share", "trailer", "downloads"],
                          "content": true, "showcase": false}
             }
           }}""",
        DcgConfig::class.java
    ).detailScreen

    @Test
    fun aTemplateGivesItsItemsInItsOwnOrderWithTheirStrings() {
        downloadedStrings.edit().putString("fav_sheet", "Add to My List").commit()

        // "Series" still finds the "series" template, as templateName shows, so the lookup ignores
        // case.
        val configuration = adapter.adapt(detailScreen, "Series")

        assertEquals("series", configuration.templateName)
        assertEquals(listOf("share", "favorites"), configuration.actionBarItems.map { it.id })
        // The tray keeps the template's order and drops "unknown".
        assertEquals(listOf("watchlist", "share", "trailer", "downloads"), configuration.actionTrayItems.map { it.id })
        // The item's labels are, in order: sheet default, sheet selected, tray default, tray
        // selected. "Add to My List" is the text just written for fav_sheet.
        assertEquals(ActionItem("favorites", "Add to My List", "fav_sheet_on", "fav_tray", "fav_tray_on"), configuration.actionBarItems[1])
        // A state the document leaves out gives empty labels.
        assertEquals(ActionItem("share", "", "", "share_tray", ""), configuration.actionBarItems[0])
        assertTrue(configuration.enabled)
        // Three seconds in the document becomes 3000 milliseconds.
        assertEquals(3000L, configuration.toastDurationInMilliseconds)
        assertTrue(configuration.contentEnabled)
        assertFalse(configuration.showcaseEnabled)
    }

    @Test
    fun anUnknownTemplateHasNoItemsAndTheToastDurationIsNormalised() {
        // "movie" matches no template, so both item lists are empty and content and showcase are
        // off. A negative duration of -2 becomes 0 ms, while a missing one gives the 4000 ms
        // default.
        val configuration = adapter.adapt(detailScreen.copy(toastDurationInSeconds = -2), "movie")

        assertTrue(configuration.actionBarItems.isEmpty() && configuration.actionTrayItems.isEmpty())
        assertFalse(configuration.contentEnabled || configuration.showcaseEnabled)
        assertEquals(0L, configuration.toastDurationInMilliseconds)
        assertEquals(4000L, adapter.adapt(detailScreen.copy(toastDurationInSeconds = null), "movie").toastDurationInMilliseconds)
    }

    @Test
    fun theFavoriteItemIsLookedForInTheTrayOnly() {
        // The series tray yields watchlist as the favorite item.
        assertEquals("watchlist", adapter.getFavoriteActionItem(detailScreen, "series")?.id)

        // When the tray holds only share, no favorite item is found, even though the action bar
        // still lists favorites.
        val favoritesInTheBarOnly = detailScreen.copy(templates = mapOf("series" to detailScreen.templates!!.getValue("series").copy(actionTray = listOf("share"))))
        assertNull(adapter.getFavoriteActionItem(favoritesInTheBarOnly, "series"))
    }

    @Test
    fun theTrayEnablesItemsWithASheetLabelThatTheScreenCanOffer() {
        val trayItems = adapter.adapt(detailScreen, "series").actionTrayItems

        // A non-blank trailer URL and available downloads turn on the trailer and downloads
        // entries. Watchlist and share are on because the template's tray names them.
        val tray = ActionTrayAdapter().adapt(trayItems, trailerUrl = "http://127.0.0.1/trailer.m3u8", isDownloadingAvailable = true)
        assertTrue(tray.isWatchlistEnabled && tray.isShareEnabled && tray.isTrailerEnabled && tray.isDownloadsEnabled)
        assertEquals("share_tray", tray.shareDefaultDisplayName)
        assertEquals("watch_tray", tray.watchlistDefaultDisplayName)
        // Items the template leaves out of the tray stay off.
        assertFalse(tray.isFavoritesEnabled || tray.isRemindersEnabled)

        // A trailer URL of only whitespace counts as no trailer.
        val noTrailerNoDownloads = ActionTrayAdapter().adapt(trayItems, trailerUrl = " ", isDownloadingAvailable = false)
        // Without a trailer or downloads the two stay off, though their labels are passed on.
        assertFalse(noTrailerNoDownloads.isTrailerEnabled || noTrailerNoDownloads.isDownloadsEnabled)
        assertEquals("dl_tray", noTrailerNoDownloads.downloadDefaultDisplayName)
    }

    @Test
    fun theActionBarShowsTheModelsActionsAndHidesTheRestOfItsGroup() {
        // Items 10 and 11 belong to group 1, which the model controls. Item 20 belongs to group 2,
        // which it does not touch.
        val menu = PopupMenu(context, View(context)).menu
        menu.add(1, 10, 0, "favorites")
        menu.add(1, 11, 1, "share")
        menu.add(2, 20, 2, "cast")
        val favorites = ActionItem("favorites", "Add", "Remove", "", "")
        // The favorites item in its selected state, tied to menu item 10, with a star icon.
        val selected = ActionItemState.Stateful.Selected(favorites, 10, android.R.drawable.star_on)

        // The selected state shows the sheet's selected label, "Remove", and sets the icon. Item
        // 11 has no action, so it is hidden and disabled. Group 2's item keeps its title and
        // visibility.
        ActionBarMenuAdapter().adapt(ActionBarModel(listOf(selected), groupId = 1, groupIsVisible = true), menu)

        assertEquals("Remove", menu.findItem(10).title)
        assertTrue(menu.findItem(10).isVisible && menu.findItem(10).isEnabled)
        assertTrue(menu.findItem(10).icon != null)
        assertFalse(menu.findItem(11).isVisible || menu.findItem(11).isEnabled)
        assertEquals("cast", menu.findItem(20).title)
        assertTrue(menu.findItem(20).isVisible)

        // A hidden group hides and disables even the items it has actions for.
        ActionBarMenuAdapter().adapt(ActionBarModel(listOf(ActionItemState.Stateless(favorites, 10)), groupId = 1, groupIsVisible = false), menu)
        // A stateless action shows the default sheet label, "Add".
        assertEquals("Add", menu.findItem(10).title)
        assertFalse(menu.findItem(10).isVisible || menu.findItem(10).isEnabled)
    }
}
