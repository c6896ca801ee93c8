package com.privoza.delta.home.foundation.viewmodel

/**
 * The home screen's tabs as HomeFragment renders them: a first load, a refresh after the sign-in
 * changed, or an error that may keep the tabs shown before it.
 */
sealed class NavHeadersState {
    object Loading : NavHeadersState()

    data class Success(val navHeaders: List<NavHeader>) : NavHeadersState()

    object Refreshing : NavHeadersState()

    data class Refreshed(val navHeaders: List<NavHeader>) : NavHeadersState()

    /** [navHeaders]: the tabs shown before the error, null when none were. */
    data class Error(val navHeaders: List<NavHeader>?) : NavHeadersState()
}
