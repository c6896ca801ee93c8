package com.privoza.delta.common

/**
 * Binds a value of type [T] onto a [component] (a group of views) that it was made for.
 */
abstract class Binder<C, T>(protected val component: C) {
    abstract fun bind(what: T)
}
