/*
 * Records an HTTP error: a required status code, plus an optional message, response time and URL
 * parts that default to null.
 */
package com.valroto.android.foxkit.core.http.error

import com.valroto.android.foxkit.core.http.HttpStatusCode

data class ErrorItem(
    val httpStatusCode: HttpStatusCode,
    val httpMessage: String? = null,
    val responseTimeInMillis: Long? = null,
    val baseUrl: String? = null,
    val urlPath: String? = null,
    val fullUrl: String? = null
)
