/*
 * A receiver that takes one value of type T through call.
 */
package com.privoza.delta.common

interface Callback<T> {
    fun call(value: T)
}
