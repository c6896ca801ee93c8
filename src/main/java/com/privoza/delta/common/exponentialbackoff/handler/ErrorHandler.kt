/*
 * Lets callers choose which errors are retried and add work after each backoff delay.
 */
package com.privoza.delta.common.exponentialbackoff.handler

import io.reactivex.Completable

interface ErrorHandler {
    fun isExpectedError(error: Throwable): Boolean = true
    fun resolve(error: Throwable): Completable
}
