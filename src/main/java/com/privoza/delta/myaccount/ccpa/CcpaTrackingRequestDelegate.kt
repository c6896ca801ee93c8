package com.privoza.delta.myaccount.ccpa

/**
 * Sends the CCPA tracking pixel that tells the partner the user's opt-out choice.
 */
interface CcpaTrackingRequestDelegate {

    suspend fun performRequest(url: String, hasOptedOut: Boolean): TrackingRequestResult

    sealed class TrackingRequestResult {
        data class Success(val statusCode: Int) : TrackingRequestResult()

        /** [statusCode] is null when no response came back. */
        data class Failure(val statusCode: Int? = null, val message: String) : TrackingRequestResult()
    }
}
