package com.privoza.delta.common.launch

/**
 * The state of one app launch step, or of the launch as a whole.
 */
sealed class LaunchState {
    object Loading : LaunchState()
    object Success : LaunchState()
    data class Error(val error: Throwable) : LaunchState()
}
