package com.privoza.delta.home.showcase.view

import android.view.View
import android.widget.TextView

interface KickerBinder {
    fun bind(kicker: String?)
}

/** The line above a showcase's headline; hidden when the item has none. */
class DefaultKickerBinder(private val kickerView: TextView) : KickerBinder {
    override fun bind(kicker: String?) {
        kickerView.text = kicker
        kickerView.visibility = if (kicker.isNullOrBlank()) View.GONE else View.VISIBLE
    }
}
