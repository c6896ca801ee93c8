package com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem

/**
 * The call to action a showcase button offers.
 */
enum class CTAType {
    NONE,
    WATCH_NOW,
    CONTINUE_WATCHING,
    PREVIEW,
    TRAILER,
    SHARE,
    SHOWCASE_CTA
}
