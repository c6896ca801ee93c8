/*
 * Builds the special header's info line from the showcase model only and never reads the selected
 * item.
 */
package com.privoza.delta.detailscreenredesign.header

import com.privoza.delta.dcgdelta.R
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.ShowcaseModel
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.ShowcaseType
import com.privoza.delta.network.model.shared.item.AbstractItem

/**
 * The header of a special: its line names who appears in it.
 */
class SpecialDetailHeaderFragment : DetailHeaderFragment() {

    /**
     * Null unless the showcase is a special showcase with non-blank actors text, which then fills
     * the featuring format string. A movie showcase therefore gives null here.
     */
    override fun infoLine(model: ShowcaseModel, selectedItem: AbstractItem?): CharSequence? =
        (model.showcaseType as? ShowcaseType.SpecialShowcase)?.actors
            ?.takeIf { it.isNotBlank() }
            ?.let { getString(R.string.detail_header_featuring_fmt, it) }

    companion object {
        @JvmStatic
        fun newInstance() = SpecialDetailHeaderFragment()
    }
}
