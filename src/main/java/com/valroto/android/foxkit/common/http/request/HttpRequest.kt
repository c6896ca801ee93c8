package com.valroto.android.foxkit.common.http.request

/**
 * One HTTP call for an HttpRequestExecutor. A null or empty url fails the call without a network
 * request.
 */
data class HttpRequest(
    val url: String?,
    val method: HttpMethod,
    val headers: Map<String, String> = emptyMap(),
    val payload: RequestPayload = RequestPayload.EmptyRequestPayload
)
