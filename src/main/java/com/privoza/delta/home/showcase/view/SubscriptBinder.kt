package com.privoza.delta.home.showcase.view

import android.view.View
import android.widget.TextView

interface SubscriptBinder {
    fun bind(subscript: String?)
}

/** The line below a showcase's headline; hidden when the item has none. */
class DefaultSubscriptBinder(private val subscriptView: TextView) : SubscriptBinder {
    override fun bind(subscript: String?) {
        subscriptView.text = subscript
        subscriptView.visibility = if (subscript.isNullOrBlank()) View.GONE else View.VISIBLE
    }
}
