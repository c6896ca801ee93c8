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
 * [cast] in call form; unchecked, so a mismatch (or a null) surfaces where the result is used.
 */
@JvmName("castValue")
@Suppress("UNCHECKED_CAST")
fun <T> cast(value: Any?): T = value as T

/**
 * [tryCast] in call form: null when the value is null or of another type (checked, as T is
 * reified).
 */
@JvmName("tryCastValue")
inline fun <reified T> tryCast(value: Any?): T? = value as? T
