package com.valroto.android.foxkit.common.http.response

import com.valroto.android.foxkit.core.http.HttpStatusCode

/**
 * A successful HTTP response: its status and headers, with the body when there is one.
 */
sealed class ResponseItem(val statusCode: HttpStatusCode, val headers: Map<String, String>) {

    class StringResponseItem(
        responseCode: HttpStatusCode,
        val response: String,
        headers: Map<String, String> = emptyMap()
    ) : ResponseItem(responseCode, headers)

    class EmptyResponseItem(
        statusCode: HttpStatusCode,
        headers: Map<String, String> = emptyMap()
    ) : ResponseItem(statusCode, headers)
}
