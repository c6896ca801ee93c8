package com.privoza.delta.browsewhilewatching.ui.app.browse

import com.privoza.delta.common.StringProvider

/**
 * What every row of the player's browse list shares: the thumbnail width asked of the image
 * service, and the strings of its badges.
 */
class BrowseItemConfig(
    val thumbnailWidthPx: Int,
    val stringProvider: StringProvider
)
