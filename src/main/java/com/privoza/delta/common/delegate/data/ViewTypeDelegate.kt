package com.privoza.delta.common.delegate.data

import androidx.annotation.LayoutRes

/**
 * Tells what kind of view shows a model: models of one view type are shown alike.
 */
fun interface ViewTypeDelegate {
    fun viewType(): Any
}

/** A model shown by the layout it names. */
class LayoutViewTypeDelegate(@LayoutRes private val layoutRes: Int) : ViewTypeDelegate {
    override fun viewType(): Any = layoutRes
}

/** A model with no view type of its own: all such models share the default one. */
class DefaultViewTypeDelegate : ViewTypeDelegate {
    override fun viewType(): Any = DEFAULT_VIEW_TYPE

    private companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
