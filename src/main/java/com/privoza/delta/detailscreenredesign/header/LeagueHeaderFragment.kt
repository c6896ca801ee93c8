package com.privoza.delta.detailscreenredesign.header

import com.privoza.delta.modeladaptation.detailscreen.showcase.model.ShowcaseModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailsScreenPanel
import com.privoza.delta.network.model.shared.item.AbstractItem

/**
 * The header of a league: its line names the panel the content page shows.
 */
class LeagueHeaderFragment : DetailHeaderFragment() {

    override fun infoLine(model: ShowcaseModel, selectedItem: AbstractItem?): CharSequence? =
        (selectedItem as? DetailsScreenPanel)?.let { panel -> panel.headline?.takeIf { it.isNotBlank() } ?: panel.name }

    companion object {
        @JvmStatic
        fun newInstance() = LeagueHeaderFragment()
    }
}
