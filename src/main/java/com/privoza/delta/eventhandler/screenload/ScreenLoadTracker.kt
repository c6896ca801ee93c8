package com.privoza.delta.eventhandler.screenload

/**
 * Measures how long the main screen's tabs take to show their first content. A tab reports the end
 * of its load once, as a completion or a failure; [hasContent] says whether anything was shown.
 */
interface ScreenLoadTracker {

    enum class SelectedScreen(val screenName: String) {
        WATCH("watch")
    }

    fun onTrackedScreenComplete(screen: SelectedScreen, hasContent: Boolean)

    fun onTrackedScreenFailure(screen: SelectedScreen, hasContent: Boolean)
}
