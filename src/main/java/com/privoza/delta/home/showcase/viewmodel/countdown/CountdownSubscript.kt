/*
 * Returns the first event's name as subtitle text, or an empty string when there are no events or
 * no name.
 */
package com.privoza.delta.home.showcase.viewmodel.countdown

import com.privoza.delta.home.showcase.viewmodel.SubscriptDelegate
import com.privoza.delta.modeladaptation.home.model.CountdownCollectionItem

class CountdownSubscript(private val item: CountdownCollectionItem) : SubscriptDelegate {

    /**
     * The tablet flag has no effect.
     */
    override fun getSubscript(isTablet: Boolean): String = item.events.firstOrNull()?.name ?: ""
}
