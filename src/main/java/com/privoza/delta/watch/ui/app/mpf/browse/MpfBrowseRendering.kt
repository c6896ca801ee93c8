package com.privoza.delta.watch.ui.app.mpf.browse

import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseItem
import com.privoza.delta.network.model.upnext.UpNextPanel

/**
 * What the watch screen's browse list shows under the player: nothing, or the up-next videos of
 * the playing stream under the configured playlist title.
 */
sealed class MpfBrowseRendering {

    object Disabled : MpfBrowseRendering()

    data class Enabled(
        val title: String,
        val items: List<BrowseItem>,
        val upNext: UpNextPanel,
        val isLocalChannelCollection: Boolean
    ) : MpfBrowseRendering()
}
