package com.privoza.delta.analytics.model

/**
 * What the user did on a page that led to the next event.
 */
enum class PageActionType {
    WATCH,
    EXPAND,
    UP_NEXT,
    OPEN_INTERSTITIAL
}
