/*
 * Success holds the first and last names, each possibly null; Error holds the failure.
 */
package com.privoza.delta.datamanager

/**
 * The signed-in profile's name.
 */
sealed class ProfileNameState {
    data class Success(val firstName: String?, val lastName: String?) : ProfileNameState()

    data class Error(val error: Throwable) : ProfileNameState()
}
