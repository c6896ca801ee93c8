package com.privoza.delta.common.util

/**
 * Unchecked cast; a mismatch may only surface where the result is used.
 */
fun <T> Any.cast() = this as T

/**
 * A null receiver always yields null.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Any?.tryCast(): T? = this as? T

/**
 * [cast] in call form, for a value that may be null; null stays null.
 */
@JvmName("castValue")
@Suppress("UNCHECKED_CAST")
fun <T> cast(value: Any?): T? = value as T?
