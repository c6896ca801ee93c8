/*
 * Models the outcome of a call as either Success, holding the status code and a typed body, or
 * Failure, holding a FoxKitErrorItem, and each may carry an optional identifier.
 */
package com.valroto.android.foxkit.core.response

import com.valroto.android.foxkit.core.http.HttpStatusCode
import com.valroto.android.foxkit.core.http.error.FoxKitErrorItem

sealed class FoxKitResponse<T : EmptyStateInfo> {

    data class Success<T : EmptyStateInfo>(
        val httpStatusCode: HttpStatusCode,
        val response: T,
        val identifier: String? = null
    ) : FoxKitResponse<T>()

    data class Failure<T : EmptyStateInfo>(
        val exception: FoxKitErrorItem,
        val identifier: String? = null
    ) : FoxKitResponse<T>()

}
