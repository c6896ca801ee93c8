/*
 * Builds the movie header's info line from the showcase model only and never reads the selected
 * item.
 */
package com.privoza.delta.detailscreenredesign.header

import com.privoza.delta.dcgdelta.R
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.ShowcaseModel
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.ShowcaseType
import com.privoza.delta.network.model.shared.item.AbstractItem

/**
 * The header of a movie: its line names the cast.
 */
class MovieDetailHeaderFragment : DetailHeaderFragment() {

    /**
     * Null unless the showcase is a movie showcase with non-blank actors text; that text then
     * fills the starring format string.
     */
    override fun infoLine(model: ShowcaseModel, selectedItem: AbstractItem?): CharSequence? =
        (model.showcaseType as? ShowcaseType.MovieShowcase)?.actors
            ?.takeIf { it.isNotBlank() }
            ?.let { getString(R.string.detail_header_starring_fmt, it) }

    companion object {
        @JvmStatic
        fun newInstance() = MovieDetailHeaderFragment()
    }
}
