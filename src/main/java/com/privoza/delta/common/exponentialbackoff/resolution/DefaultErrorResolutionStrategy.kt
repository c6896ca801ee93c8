package com.privoza.delta.common.exponentialbackoff.resolution

import io.reactivex.Completable

/**
 * Resolves an expected error by letting the next retry go ahead, with nothing to do in between.
 */
class DefaultErrorResolutionStrategy {
    fun resolve(error: Throwable): Completable = Completable.complete()
}
