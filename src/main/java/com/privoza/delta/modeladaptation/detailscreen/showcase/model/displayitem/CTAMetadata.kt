/*
 * Pairs a primary and secondary call-to-action type; both default to NONE, matching NO_CTA.
 */
package com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem

data class CTAMetadata(
    val primaryCTA: CTAType = CTAType.NONE,
    val secondaryCTA: CTAType = CTAType.NONE
) {
    companion object {
        val NO_CTA = CTAMetadata(primaryCTA = CTAType.NONE, secondaryCTA = CTAType.NONE)
    }
}
