package com.privoza.delta.fragment

import com.privoza.delta.analytics.reporter.find.SearchCompletedData
import com.privoza.delta.eventhandler.SearchScreenEventHandler
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.util.concurrent.TimeUnit

/**
 * Tells analytics when a search starts and when it is done. A typed (predictive) query counts as
 * done once no newer query came for [completionDelaySeconds], with the last results received; a
 * query the user sends, or a result the user picks, closes the pending one at once.
 */
class SearchTracker @JvmOverloads constructor(
    private val searchResponseProvider: SearchResponseProvider,
    private val timerScheduler: Scheduler,
    private val resultScheduler: Scheduler,
    private val searchScreenEventHandler: SearchScreenEventHandler,
    private val completionDelaySeconds: Long = 5
) {
    private var pendingCompletion: Disposable = Disposables.disposed()
    private var searchStarted = false
    private var lastResult: Pair<String, Int>? = null

    /** A query the user sent: the pending one (for [previousQuery]) is done, and a new search starts. */
    fun startUserInitiatedSearch(previousQuery: String) {
        forcePredictiveSearchCompleted(previousQuery, searchResponseProvider.getNumberOfSearchResults())
        searchScreenEventHandler.trackOnSearchStart()
        searchStarted = true
    }

    /** A typed query: the search starts with the first, and is done when the typing pauses. */
    fun startSearchCompletedTimer(previousQuery: String) {
        if (!searchStarted) {
            searchScreenEventHandler.trackOnSearchStart()
            searchStarted = true
        }
        pendingCompletion.dispose()
        pendingCompletion = Observable.timer(completionDelaySeconds, TimeUnit.SECONDS, timerScheduler)
            .observeOn(resultScheduler)
            .subscribe {
                val (query, count) = lastResult ?: (previousQuery to searchResponseProvider.getNumberOfSearchResults())
                trackCompleted(query, count)
            }
    }

    fun searchResultReceived(result: Pair<String, Int>) {
        lastResult = result
    }

    /** Closes a pending typed search now, with [query] and [numberOfResults]; nothing when none is pending. */
    fun forcePredictiveSearchCompleted(query: String, numberOfResults: Int) {
        if (pendingCompletion.isDisposed) return
        pendingCompletion.dispose()
        trackCompleted(query, numberOfResults)
    }

    private fun trackCompleted(query: String, numberOfResults: Int) {
        searchStarted = false
        lastResult = null
        searchScreenEventHandler.trackOnSearchCompleted(SearchCompletedData(query, numberOfResults))
    }
}
