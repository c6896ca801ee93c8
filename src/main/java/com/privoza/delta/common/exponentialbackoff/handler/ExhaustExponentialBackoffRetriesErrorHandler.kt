/*
 * Retries every error and adds no work after each delay.
 */
package com.privoza.delta.common.exponentialbackoff.handler

import io.reactivex.Completable

class ExhaustExponentialBackoffRetriesErrorHandler : ErrorHandler {
    override fun resolve(error: Throwable): Completable = Completable.complete()
}
