package com.privoza.delta.home.showcase.experiment.binders.implementations

import android.content.Context
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import com.privoza.delta.home.showcase.view.DefaultPipIndicatorSpaceBinder
import com.privoza.delta.home.showcase.view.PipIndicatorSpaceBinder

/**
 * The redesigned showcase keeps room for the carousel's pip indicator as the original does; its
 * space lies directly in the showcase's own constraint layout.
 */
class RedesignPipIndicatorSpaceBinder(
    context: Context,
    space: Space,
    inCarousel: Boolean
) : PipIndicatorSpaceBinder by DefaultPipIndicatorSpaceBinder(context, space.parent as ConstraintLayout, space, inCarousel)
