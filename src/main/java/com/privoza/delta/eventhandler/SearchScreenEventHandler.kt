/*
 * Declares the search screen's analytics calls and a hook for a visibility listener. Because it is
 * a LifecycleObserver, an implementation can be registered with a lifecycle.
 */
package com.privoza.delta.eventhandler

import androidx.lifecycle.LifecycleObserver

import com.privoza.delta.analytics.reporter.find.SearchCompletedData

interface SearchScreenEventHandler: LifecycleObserver {
    fun trackOnSearchStart()
    fun trackOnSearchCompleted(searchCompletedData: SearchCompletedData)
    fun trackOnSearchResultSelected(searchTerm: String?, numOfResults: Int?, itemTitle: String?, categoryTitle: String?)
    fun addScreenVisibleListener(listener: ScreenVisibleListener)
}
