/*
 * Declares a suspending fetch; the raw-response variant defaults to pairing getData's result with
 * null.
 */
package com.privoza.delta.common.source

interface NetworkSource<T> {
    suspend fun getData(): T?
    suspend fun getDataAndRawResponse(): Pair<T?, String?>? = getData() to null
}
