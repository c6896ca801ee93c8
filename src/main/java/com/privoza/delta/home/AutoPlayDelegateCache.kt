package com.privoza.delta.home

import io.reactivex.Maybe

/**
 * The same autoplay, asked for once: the media is looked up when first subscribed to, and every
 * later subscriber gets that answer instead of a new request.
 */
fun AutoPlayDelegate.withCache(): AutoPlayDelegate {
    val source = this
    return object : AutoPlayDelegate {
        override val autoPlayConfiguration: Maybe<AutoPlayConfiguration> =
            Maybe.defer { source.autoPlayConfiguration }.cache()
    }
}
