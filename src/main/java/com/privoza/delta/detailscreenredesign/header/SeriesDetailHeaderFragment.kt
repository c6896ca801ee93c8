/*
 * Derives the series header's info line from the selected season and ignores the showcase model.
 */
package com.privoza.delta.detailscreenredesign.header

import com.privoza.delta.dcgdelta.R
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.ShowcaseModel
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.SeasonItem

/**
 * The header of a series: its line names the season the episodes page shows.
 */
class SeriesDetailHeaderFragment : DetailHeaderFragment() {

    /**
     * Null unless the selected item is a SeasonItem. Its non-blank headline wins; otherwise the
     * season number, say 2, fills the season format string.
     */
    override fun infoLine(model: ShowcaseModel, selectedItem: AbstractItem?): CharSequence? =
        (selectedItem as? SeasonItem)?.let { season ->
            season.headline?.takeIf { it.isNotBlank() } ?: getString(R.string.detail_title_season_fmt, season.seasonNumber)
        }

    companion object {
        @JvmStatic
        fun newInstance() = SeriesDetailHeaderFragment()
    }
}
