package com.privoza.delta.common.extension

import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.rx2.await

/**
 * Subscribes in [scope] and gives the single's value, or its error, to whoever awaits it.
 */
fun <T : Any> Single<T>.toDeferred(scope: CoroutineScope): Deferred<T> = scope.async { await() }
