package com.valroto.android.foxkit.core.response

/**
 * A response model that can say whether it carries any data. Each model compares itself with its
 * own EMPTY instance, which callers get back when a response has no body.
 */
interface EmptyStateInfo {
    fun isEmpty(): Boolean
}
