package com.privoza.delta.home.showcase.view

import android.view.View
import android.widget.TextView

interface TuneInKickerBinder {
    fun bind(tuneInKicker: String?)
}

/** When to tune in; shown only on a local station's showcase, and only when the item has one. */
class DefaultTuneInKickerBinder(
    private val tuneInKickerView: TextView,
    private val isLocalStation: Boolean
) : TuneInKickerBinder {
    override fun bind(tuneInKicker: String?) {
        tuneInKickerView.text = tuneInKicker
        tuneInKickerView.visibility = if (isLocalStation && !tuneInKicker.isNullOrBlank()) View.VISIBLE else View.GONE
    }
}
