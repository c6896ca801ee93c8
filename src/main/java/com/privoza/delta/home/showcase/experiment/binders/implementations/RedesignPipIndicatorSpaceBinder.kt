package com.privoza.delta.home.showcase.experiment.binders.implementations

import android.content.Context
import android.view.View
import android.widget.Space
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.showcase.view.PipIndicatorSpaceBinder

/**
 * The redesigned showcase keeps room at its bottom for the carousel's pip indicator only when it
 * is a page of a carousel; alone, the space takes no room.
 */
class RedesignPipIndicatorSpaceBinder(
    private val context: Context,
    private val space: Space,
    private val inCarousel: Boolean
) : PipIndicatorSpaceBinder {
    override fun bind() {
        space.layoutParams = space.layoutParams.apply {
            height = if (inCarousel) context.resources.getDimensionPixelSize(R.dimen.showcase_pip_indicator_space) else 0
        }
        space.visibility = if (inCarousel) View.INVISIBLE else View.GONE
    }
}
