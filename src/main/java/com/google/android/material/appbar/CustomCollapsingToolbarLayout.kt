/*
 * Subclasses the Material collapsing toolbar so that, when the parent leaves height unbounded,
 * measurement runs with no stored window insets, while any bounded height mode measures exactly as
 * the base class.
 */
package com.google.android.material.appbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.WindowInsetsCompat

class CustomCollapsingToolbarLayout
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0
) : CollapsingToolbarLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)

        if (heightMode != View.MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        // Measure without insets when the height is unconstrained, then restore them
        val insets: WindowInsetsCompat? = lastInsets
        // The insets are cleared only for the duration of super.onMeasure; restoring them
        // afterwards keeps them available for later layout.
        this.lastInsets = null
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        this.lastInsets = insets
    }
}
