package com.privoza.delta.acdcauth.authentication

/**
 * Adding a store subscription to the user: done, or the failure with its HTTP code and the
 * service's error body when it sent one.
 */
sealed class AddSubStatus {
    object Success : AddSubStatus()

    data class Error(
        val throwable: Throwable,
        val responseCode: Int = 0,
        val errorBody: ErrorBody? = null
    ) : AddSubStatus()
}
