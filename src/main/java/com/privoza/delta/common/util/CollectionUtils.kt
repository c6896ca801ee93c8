package com.privoza.delta.common.util

/** The entries whose value is not null. */
@Suppress("UNCHECKED_CAST")
fun <K, V : Any> Map<K, V?>.filterNonNullValues(): Map<K, V> = filterValues { it != null } as Map<K, V>
