package com.privoza.delta.browsewhilewatching.ui.app.browse.viewmodel

/**
 * What a row of the player's browse list shows.
 */
abstract class BrowseItemViewModel
