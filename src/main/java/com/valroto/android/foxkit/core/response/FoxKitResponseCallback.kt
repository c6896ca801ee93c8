package com.valroto.android.foxkit.core.response

/**
 * Receives the outcome of one FoxKit request: exactly one of the two methods is called.
 */
interface FoxKitResponseCallback<T : EmptyStateInfo> {
    fun onSuccess(foxKitResponse: FoxKitResponse.Success<T>)

    fun onFailure(foxKitFailure: FoxKitResponse.Failure<T>)
}
