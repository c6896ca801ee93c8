/*
 * Joins the model's category tags into the personality header's info line, ignoring the selected
 * item.
 */
package com.privoza.delta.detailscreenredesign.header

import com.privoza.delta.detailscreenredesign.viewmodel.METADATA_SEPARATOR
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.ShowcaseModel
import com.privoza.delta.network.model.shared.item.AbstractItem

/**
 * The header of a personality: its line lists the personality's tags.
 */
class PersonalityDetailHeaderFragment : DetailHeaderFragment() {

    /**
     * Blank tags are dropped before joining, so tags a, " ", b give a, separator, b. Null tags
     * give null, and a list with no non-blank tag gives an empty string.
     */
    override fun infoLine(model: ShowcaseModel, selectedItem: AbstractItem?): CharSequence? =
        model.categoryTags?.filter { it.isNotBlank() }?.joinToString(METADATA_SEPARATOR)

    companion object {
        @JvmStatic
        fun newInstance() = PersonalityDetailHeaderFragment()
    }
}
