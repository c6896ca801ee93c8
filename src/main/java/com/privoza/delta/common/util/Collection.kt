package com.privoza.delta.common.util

/**
 * True for a null or empty collection.
 */
fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()
