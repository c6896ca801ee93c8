package com.privoza.delta.common.extension

/**
 * The first element that satisfies [predicate], or [default] when none does.
 */
fun <T> Iterable<T>.findFirstOrDefault(default: T, predicate: (T) -> Boolean): T =
    firstOrNull(predicate) ?: default
