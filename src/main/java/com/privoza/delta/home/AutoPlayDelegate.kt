package com.privoza.delta.home

import io.reactivex.Maybe

/**
 * Supplies the media an item autoplays, or nothing when it has none.
 */
interface AutoPlayDelegate {
    val autoPlayConfiguration: Maybe<AutoPlayConfiguration>

    companion object {
        val DISABLED: AutoPlayDelegate = object : AutoPlayDelegate {
            override val autoPlayConfiguration: Maybe<AutoPlayConfiguration>
                get() = Maybe.empty()
        }
    }
}
