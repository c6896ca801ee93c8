package com.privoza.delta.common.model

import io.reactivex.Observable
import io.reactivex.Single

/** Maps the model of each successful status; loading and error statuses pass on as they are. */
fun <T, R> Observable<Status<T>>.mapStatus(transform: (T) -> R): Observable<Status<R>> =
    map { it.map(transform) }

/**
 * Runs [transform] on the model of each successful status and emits its result as a status; a
 * failing Single becomes an error status, loading and error statuses pass on as they are.
 */
fun <T, R> Observable<Status<T>>.flatMapSingleStatus(transform: (T) -> Single<R>): Observable<Status<R>> =
    flatMapSingle { it.flatMapSingle(transform) }
