package com.privoza.delta.analytics.model

/**
 * A change the user made to one favorite during onboarding, keyed by the favorite's id.
 */
enum class FavoriteEvent {
    ADDED,
    REMOVED
}
