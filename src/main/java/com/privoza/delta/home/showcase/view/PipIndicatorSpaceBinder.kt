package com.privoza.delta.home.showcase.view

import android.content.Context
import android.view.View
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import com.privoza.delta.dcgdelta.R

interface PipIndicatorSpaceBinder {
    fun bind()
}

/**
 * In a carousel the pages' pip indicator lies over the bottom of each showcase: the space keeps
 * the showcase's content clear of it. Outside a carousel the space takes no room.
 */
class DefaultPipIndicatorSpaceBinder(
    private val context: Context,
    private val constraintLayout: ConstraintLayout,
    private val space: Space,
    private val inCarousel: Boolean
) : PipIndicatorSpaceBinder {
    override fun bind() {
        space.layoutParams = space.layoutParams.apply {
            height = if (inCarousel) context.resources.getDimensionPixelSize(R.dimen.showcase_pip_indicator_space) else 0
        }
        space.visibility = if (inCarousel) View.INVISIBLE else View.GONE
        constraintLayout.requestLayout()
    }
}
