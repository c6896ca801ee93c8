package com.privoza.delta.launch

/**
 * Where AppLaunchActivity goes once launch has completed, named by
 * [com.privoza.delta.launch.ui.AppLaunchActivity.EXTRA_FINISH_DESTINATION].
 */
enum class AppLaunchFinishDestination {

    /** Finish AppLaunchActivity, returning to the screen that was started before launch ended. */
    DEFAULT
}
