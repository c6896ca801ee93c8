package com.privoza.delta.home.foundation.model

/** The calls to action a collection row hands to its items (the see-more tile). */
enum class CollectionCtaType {
    /** Plays the row's first video. */
    PlayAll
}
