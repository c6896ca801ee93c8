/*
 * A view model for a carousel of item view models, identified by its refId.
 */
package com.privoza.delta.home.showcase.viewmodel

import androidx.lifecycle.ViewModel
import com.privoza.delta.home.foundation.viewmodel.ViewModelDiffable

class ShowcaseCarouselViewModel(val refId: String, val items: List<ViewModel>) : ViewModel(), ViewModelDiffable {

    override val contentId: String get() = refId

    /**
     * Two carousels match when they have equal size and each diffable item matches its partner at
     * the same index, while non-diffable items always count as matching. A single-item carousel
     * compares its only item directly against a non-carousel other. Any other case returns false.
     */
    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean {
        if (other is ShowcaseCarouselViewModel) {

            if (items.size != other.items.size) return false
            return items.withIndex().all { (i, item) ->
                item !is ViewModelDiffable || item.areVisualRepresentationsTheSame(other.items[i])
            }

        } else if (items.size == 1) {
            val item = items.first()
            return item is ViewModelDiffable && item.areVisualRepresentationsTheSame(other)
        }
        return false
    }
}
