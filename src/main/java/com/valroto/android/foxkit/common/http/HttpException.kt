/*
 * Carries an HTTP error response body as both a property and the exception message.
 */
package com.valroto.android.foxkit.common.http

data class HttpException(val responseBody: String?) : Exception(responseBody)
