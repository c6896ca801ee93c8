package com.privoza.delta.datamanager

/**
 * How a profile registration ended; a failure carries the service's status code (0 when there was
 * no answer) and body.
 */
sealed class RegisterProfileStatus {
    object Success : RegisterProfileStatus()

    data class Error(val statusCode: Int, val responseBody: String) : RegisterProfileStatus()
}
