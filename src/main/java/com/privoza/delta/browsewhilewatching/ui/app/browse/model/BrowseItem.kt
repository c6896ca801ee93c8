package com.privoza.delta.browsewhilewatching.ui.app.browse.model

/**
 * An entry of the player's browse list.
 */
abstract class BrowseItem {
    override fun toString(): String = BrowseItem::class.java.simpleName
}
