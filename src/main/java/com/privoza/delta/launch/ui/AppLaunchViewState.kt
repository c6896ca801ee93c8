package com.privoza.delta.launch.ui

/**
 * Carried in Status.Success; loading and errors use Status's own cases.
 */
sealed class AppLaunchViewState {

    /**
     * Show the splash screen fragment
     */
    object SplashScreen : AppLaunchViewState()

    /**
     * App launch has completed
     */
    object Finish : AppLaunchViewState()
}
