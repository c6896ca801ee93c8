/*
 * Folds a collection of tray entries into one ActionTrayModel of enabled flags and display titles.
 * adapt walks the entries once and dispatches on each id into local variables, then builds the
 * model from those variables. Entries with unknown ids are skipped. The availability arguments and
 * the trailer URL gate some flags on top of the per-entry sheet-title check.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.model

class ActionTrayAdapter {

    fun adapt(
        actionTrayItems: ActionTrayItems,
        trailerUrl: String?,
        isDownloadingAvailable: Boolean,
        isRemindersAvailable: Boolean = true
    ): ActionTrayModel {
        // An item counts as enabled when it has a sheet title
        fun checkIfTrayItemIsEnabled(@Suppress("UNUSED_PARAMETER") id: String, sheetTitle: String?): Boolean {
            // Only the sheet title decides the result; the id argument has no effect on it.
            return sheetTitle != null
        }

        // Every flag starts false and every title starts null. The model gets these values for any
        // id missing from the input, and for all ids when the input is empty.
        var isFavoritesEnabled = false
        var isFavoritesCircleEnabled = false
        // Both the favorites and favoritesCircle branches write these. When both ids appear, the
        // titles come from whichever entry is iterated last, while the two enabled flags stay
        // separate.
        var favoritesUnselectedTrayTitle: String? = null
        var favoritesSelectedTrayTitle: String? = null

        var isRemindersEnabled = false
        var isRemindersCircleEnabled = false
        // Reminders and remindersCircle share these titles in the same way, so the later entry's
        // titles win.
        var remindersUnselectedTrayTitle: String? = null
        var remindersSelectedTrayTitle: String? = null

        var isDownloadsEnabled = false
        var downloadsUnselectedTrayTitle: String? = null
        var downloadsSelectedTrayTitle: String? = null

        var isShareEnabled = false
        var shareTrayTitle: String? = null

        var isWatchListEnabled = false
        var watchlistUnselectedTrayTitle: String? = null
        var watchlistSelectedTrayTitle: String? = null

        var isTrailerEnabled = false
        var trailerTrayTitle: String? = null

        // Entries are handled in iteration order and each match overwrites earlier values, so a
        // duplicate id later in the input wins. For example, a second share entry with a null
        // sheet title sets isShareEnabled back to false.
        actionTrayItems.forEach { actionTrayItem ->
            when (actionTrayItem.id) {
                "favoritesCircle" -> {
                    favoritesUnselectedTrayTitle = actionTrayItem.unselectedTrayTitle
                    favoritesSelectedTrayTitle = actionTrayItem.selectedTrayTitle
                    isFavoritesCircleEnabled =
                        checkIfTrayItemIsEnabled(
                            "favoritesCircle",
                            actionTrayItem.unselectedSheetTitle
                        )
                }
                "favorites" -> {
                    favoritesUnselectedTrayTitle = actionTrayItem.unselectedTrayTitle
                    favoritesSelectedTrayTitle = actionTrayItem.selectedTrayTitle
                    isFavoritesEnabled =
                        checkIfTrayItemIsEnabled("favorites", actionTrayItem.unselectedSheetTitle)
                }
                "trailer" -> {
                    // Trailer and share keep only the unselected tray title, because the model has
                    // no selected display name for them.
                    trailerTrayTitle = actionTrayItem.unselectedTrayTitle
                    // The trailer needs both a usable URL and a sheet title. A trailerUrl that is
                    // null, empty or only spaces disables it even when the entry has a sheet
                    // title.
                    isTrailerEnabled = !trailerUrl.isNullOrBlank() && checkIfTrayItemIsEnabled("trailer", actionTrayItem.unselectedSheetTitle)
                }
                "watchlist" -> {
                    watchlistUnselectedTrayTitle = actionTrayItem.unselectedTrayTitle
                    watchlistSelectedTrayTitle = actionTrayItem.selectedTrayTitle
                    isWatchListEnabled =
                        checkIfTrayItemIsEnabled("watchlist", actionTrayItem.unselectedSheetTitle)
                }
                "share" -> {
                    shareTrayTitle = actionTrayItem.unselectedTrayTitle
                    isShareEnabled =
                        checkIfTrayItemIsEnabled("share", actionTrayItem.unselectedSheetTitle)
                }
                "remindersCircle" -> {
                    remindersUnselectedTrayTitle = actionTrayItem.unselectedTrayTitle
                    remindersSelectedTrayTitle = actionTrayItem.selectedTrayTitle
                    // isRemindersAvailable defaults to true, so callers that omit it let the sheet
                    // title alone decide. Passing false keeps both reminders flags false, while
                    // their titles are still recorded.
                    isRemindersCircleEnabled =
                        isRemindersAvailable && checkIfTrayItemIsEnabled(
                            "remindersCircle",
                            actionTrayItem.unselectedSheetTitle
                        )
                }
                "reminders" -> {
                    remindersUnselectedTrayTitle = actionTrayItem.unselectedTrayTitle
                    remindersSelectedTrayTitle = actionTrayItem.selectedTrayTitle
                    isRemindersEnabled =
                        isRemindersAvailable && checkIfTrayItemIsEnabled(
                            "reminders",
                            actionTrayItem.unselectedSheetTitle
                        )
                }
                "downloads" -> {
                    downloadsUnselectedTrayTitle = actionTrayItem.unselectedTrayTitle
                    downloadsSelectedTrayTitle = actionTrayItem.selectedTrayTitle
                    // Downloads stay disabled whenever isDownloadingAvailable is false, whatever
                    // the sheet title, though the titles are still kept.
                    isDownloadsEnabled =
                        isDownloadingAvailable && checkIfTrayItemIsEnabled("downloads", actionTrayItem.unselectedSheetTitle)
                }
            }
        }

        // trailerUrl is passed through unchanged, even when it is blank and the trailer flag is
        // therefore false.
        return ActionTrayModel(
            isFavoritesEnabled = isFavoritesEnabled,
            isFavoritesCircleEnabled = isFavoritesCircleEnabled,
            isRemindersEnabled = isRemindersEnabled,
            isRemindersCircleEnabled = isRemindersCircleEnabled,
            isDownloadsEnabled = isDownloadsEnabled,
            isShareEnabled = isShareEnabled,
            isWatchlistEnabled = isWatchListEnabled,
            isTrailerEnabled = isTrailerEnabled,
            trailerUrl = trailerUrl,
            favoritesDefaultDisplayName = favoritesUnselectedTrayTitle,
            favoritesSelectedDisplayName = favoritesSelectedTrayTitle,
            remindersDefaultDisplayName = remindersUnselectedTrayTitle,
            remindersSelectedDisplayName = remindersSelectedTrayTitle,
            downloadDefaultDisplayName = downloadsUnselectedTrayTitle,
            downloadSelectedDisplayName = downloadsSelectedTrayTitle,
            shareDefaultDisplayName = shareTrayTitle,
            watchlistDefaultDisplayName = watchlistUnselectedTrayTitle,
            watchlistSelectedDisplayName = watchlistSelectedTrayTitle,
            trailerDefaultDisplayName = trailerTrayTitle
        )
    }
}
