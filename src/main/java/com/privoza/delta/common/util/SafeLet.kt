package com.privoza.delta.common.util

/**
 * Runs block with both values when neither is null; otherwise gives null and runs nothing.
 */
inline fun <T1 : Any, T2 : Any, R> safeLet(first: T1?, second: T2?, block: (T1, T2) -> R): R? =
    if (first != null && second != null) block(first, second) else null

/**
 * The receiver form of [safeLet]: `a.safeLet(b) { a, b -> ... }`.
 */
@JvmName("safeLetReceiver")
inline fun <T1 : Any, T2 : Any, R> T1?.safeLet(second: T2?, block: (T1, T2) -> R): R? =
    safeLet(this, second, block)
