package com.valroto.android.foxkit.common.http.listeners

import com.valroto.android.foxkit.common.http.response.ResponseItem
import com.valroto.android.foxkit.core.http.error.FoxKitErrorItem

/**
 * Interface for receiving HTTP responses
 */
interface HttpResponseCallback {
    /**
     * Called when the https call fails, with the error details.
     */
    fun onFailure(httpErrorItem: FoxKitErrorItem)

    /**
     * Called when the https call is successful.
     */
    fun onSuccess(response: ResponseItem)

    /**
     * Called when the https call is cancelled.
     */
    fun onCancelled()
}
