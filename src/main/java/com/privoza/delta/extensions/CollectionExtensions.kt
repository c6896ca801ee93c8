/*
 * Walks a list by index and tells the callback whether each item is first or last; a one-item list
 * sets both flags.
 */
package com.privoza.delta.extensions

public fun <T> List<T>.forEachIterate(action: (isFirst: Boolean, isLast: Boolean, index: Int, item: T) -> Unit) {
    val last = size - 1
    for (i in 0 until size) {
        action(i == 0, i == last, i, get(i))
    }
}
