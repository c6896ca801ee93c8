/*
 * Nullable error type, message and code read from an error response.
 */
package com.privoza.delta.acdcauth.authentication

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorBody(
    val errorType: String? = null,
    val errorMessage: String? = null,
    val errorCode: String? = null
)
