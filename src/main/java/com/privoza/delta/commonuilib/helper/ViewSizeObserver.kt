package com.privoza.delta.commonuilib.helper

import android.view.View
import android.view.ViewTreeObserver

/**
 * Observes the changes of a [View] size (width/height).
 * Use ViewSizeObserver(view, onSizeChange) to start it. Don't forget to call cancel() after use it to release resources!
 */
class ViewSizeObserver(private val view: View, private val onSizeChange: (ViewSizeObserver) -> Unit) {

    data class Dimen(var width: Int = 0, var height: Int = 0)

    /**
     * Mutated in place on every layout. Copy it to keep a snapshot.
     */
    val dimension = Dimen()

    /**
     * Runs on every global layout pass, not only on size changes, so onSizeChange can receive the
     * same size repeatedly.
     */
    val listener = ViewTreeObserver.OnGlobalLayoutListener {
        dimension.apply {
            width = view.measuredWidth
            height = view.measuredHeight
            onSizeChange.invoke(this@ViewSizeObserver)
        }
    }

    /**
     * Observation starts at construction and lasts until cancel() is called.
     */
    init {
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    fun cancel() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
