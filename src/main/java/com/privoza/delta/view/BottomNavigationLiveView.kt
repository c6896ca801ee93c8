/*
 * Inflates the Live tab layout into this frame and keeps a reference to its dot badge image. The
 * two shorter constructors chain into the three-argument one, which does the inflation, so every
 * construction path gets the same child views.
 */
package com.privoza.delta.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.privoza.delta.dcgdelta.R

/**
 * Custom view for the 'Live' tab.
 */
class BottomNavigationLiveView : FrameLayout {
    private val badge: ImageView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.view_live_nav, this)

        badge = findViewById(R.id.ic_live_tv_dot)

        requestLayout()
        invalidate()
    }

    fun setIconAlpha(alpha: Float) {} // Intentionally empty
}
