/*
 * Whether an empty slot should be added, and its span; none adds nothing.
 */
package com.privoza.delta.modeladaptation.epg.model

data class GapFillerMetadata(
    val shouldAddEmptySlot: Boolean,
    val span: Int
) {
    companion object {
        val none = GapFillerMetadata(shouldAddEmptySlot = false, span = 0)
    }
}
