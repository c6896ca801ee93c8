/*
 * Turns a stream of errors into a stream of retry signals, in the shape RxJava's retryWhen takes.
 * Each error is zipped with a count starting at 1. An expected error within the limit waits on an
 * exponentially growing timer and then on the handler's resolve Completable. The last count, or an
 * unexpected error, is rethrown instead.
 */
package com.privoza.delta.common.exponentialbackoff

import androidx.annotation.IntRange
import com.privoza.delta.common.exponentialbackoff.handler.ErrorHandler
import com.privoza.delta.common.exponentialbackoff.handler.ExhaustExponentialBackoffRetriesErrorHandler
import io.reactivex.Flowable
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.Flowables
import java.util.concurrent.TimeUnit
import kotlin.math.pow

class ExponentialBackoff @JvmOverloads constructor(
    @IntRange(from = 1) private val initialDelay: Int = 500,
    @IntRange(from = 1, to = 10) private val retries: Int = 5,
    private val timeUnit: TimeUnit = TimeUnit.MILLISECONDS,
    private val errorHandler: ErrorHandler = ExhaustExponentialBackoffRetriesErrorHandler()
) : Function<Flowable<Throwable>, Flowable<*>> {

    override fun apply(flowable: Flowable<Throwable>): Flowable<*> {
        // These are checked when apply runs, because the IntRange annotations are not enforced at
        // runtime.
        require(initialDelay > 0) { "initialDelay must be greater than 0" }
        require(retries > 0) { "retries must be greater than 0" }
        return Flowables
            .zip(
                flowable,
                Flowable.range(START_VALUE, retries + RANGE_OFFSET)
            ) { error, retryCount ->
                evaluateRetry(error, retryCount)
            }
            .flatMap { (error, retryCount) ->
                delayStream(retryCount)
                    .concatWith(errorHandler.resolve(error))
            }
    }

    @Throws(Throwable::class)
    private fun evaluateRetry(error: Throwable, retryCount: Int): Pair<Throwable, Int> {

        // With 5 retries the range emits 1 to 6, so a sixth error is rethrown here, which fails
        // the zipped stream and stops retrying.
        if (retryCount == retries + RANGE_OFFSET || !errorHandler.isExpectedError(error))
            throw error

        return Pair(error, retryCount)
    }

    private fun delayStream(retryCount: Int): Flowable<Long> =
        Flowable.timer(calculateDelay(retryCount), timeUnit)

    /**
     * The delay doubles per count: with 500 ms, counts 1 to 5 wait 500, 1000, 2000, 4000 and 8000.
     */
    private fun calculateDelay(retryCount: Int) =
        initialDelay.toLong().times(2.0.pow(retryCount.toDouble() - 1).toLong())

    private companion object {
        const val START_VALUE = 1
        const val RANGE_OFFSET = 1
    }
}
