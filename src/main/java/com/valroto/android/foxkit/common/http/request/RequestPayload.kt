package com.valroto.android.foxkit.common.http.request

/**
 * What a request carries: a body of the given MIME type, query parameters appended to the url
 * (for any method), or nothing.
 */
sealed class RequestPayload {
    data class StringRequestPayload(val mimeType: String, val requestBody: String) : RequestPayload()

    data class UrlQueryParameters(val queryParameters: Map<String, String>) : RequestPayload()

    object EmptyRequestPayload : RequestPayload()
}
