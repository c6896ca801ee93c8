package com.privoza.delta.epg.listingsfeed.viewholders

/**
 * Something that closes the dialog it belongs to.
 */
interface Dismissable {
    fun onDismissDialog()
}
