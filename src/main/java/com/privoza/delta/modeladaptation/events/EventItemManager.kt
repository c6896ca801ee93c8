/*
 * Contract for looking up an EventItem by reference id; the result may be null.
 */
package com.privoza.delta.modeladaptation.events

interface EventItemManager {
    fun getEventItem(refId: String): EventItem?
}
