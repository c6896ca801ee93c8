package com.privoza.delta.extensions

/**
 * Use with caution.
 */
public fun <T> Any.cast(): T {
    // T is erased, so a wrong T fails where the value is later used, not here.
    @Suppress("UNCHECKED_CAST")
    return this as T
}

/**
 * Use with even more caution.
 */
public fun <T> Any?.tryCast(): T? {
    @Suppress("UNCHECKED_CAST")
    return this as? T
}
