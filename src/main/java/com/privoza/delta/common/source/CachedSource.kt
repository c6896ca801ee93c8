package com.privoza.delta.common.source

/**
 * Keeps the last data fetched from the network, with the raw response it was parsed from.
 */
interface CachedSource<T> {
    suspend fun getData(): T?
    suspend fun saveData(data: T?, rawResponse: String?)
}
