/*
 * Fills a ConstraintSet from a layout that is inflated asynchronously.
 */
package com.privoza.delta.commonuilib.extension

import android.content.Context
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

fun ConstraintSet.cloneAsync(
    @LayoutRes layoutResId: Int,
    context: Context,
    parent: ViewGroup? = null,
    onConstraintsCloned: ((Boolean) -> Unit)? = null
) {
    val inflater = AsyncLayoutInflater(context)
    // The set stays unfilled until this callback runs; false means the root was not a
    // ConstraintLayout, so nothing was cloned.
    inflater.inflate(layoutResId, parent) { view, _, _ ->
        if (view is ConstraintLayout) {
            clone(view)
            onConstraintsCloned?.invoke(true)
        } else {
            onConstraintsCloned?.invoke(false)
        }
    }
}
