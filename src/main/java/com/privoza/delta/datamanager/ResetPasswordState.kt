package com.privoza.delta.datamanager

/**
 * A password reset request: sent, failed with the message to show, or under way.
 */
sealed class ResetPasswordState {
    object Loading : ResetPasswordState()

    object Success : ResetPasswordState()

    data class Error(val errorMessage: String) : ResetPasswordState()
}
