package com.privoza.delta.home.showcase.experiment.binders.implementations

import android.view.View
import android.widget.TextView
import com.privoza.delta.commonuilib.extension.getIntFromStyle
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.showcase.view.SubscriptBinder

/**
 * The redesigned showcase's subscript. Each bind puts back the plain subscript style, since the
 * clock binder gives a recycled view the countdown style when its item counts down.
 */
class RedesignedSubscriptBinder(private val subscriptView: TextView) : SubscriptBinder {
    override fun bind(subscript: String?) {
        subscriptView.setTextAppearance(R.style.HSRShowcaseSubTextRedesign)
        subscriptView.maxLines = subscriptView.context.getIntFromStyle(
            R.style.HSRShowcaseSubTextRedesign, android.R.attr.maxLines, RedesignedClockBinder.DEFAULT_MAX_LINES
        )
        subscriptView.text = subscript
        subscriptView.visibility = if (subscript.isNullOrBlank()) View.GONE else View.VISIBLE
    }
}
