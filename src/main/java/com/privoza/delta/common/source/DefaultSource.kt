package com.privoza.delta.common.source

/**
 * The data bundled with the app, used while nothing has been fetched yet.
 */
interface DefaultSource<T> {
    suspend fun getData(): T?
}
