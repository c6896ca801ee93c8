/*
 * Runs a Retrofit response through a caller-supplied mapper, applied to the success body or the
 * error body, and falls back to a handler that receives the whole response when that body is null.
 */
package com.privoza.delta.acdcauth.util

import okhttp3.ResponseBody
import retrofit2.Response

fun <T : Any> Response<ResponseBody>.evaluateResponse(
    evaluator: (ResponseBody) -> T,
    onEmptyResponseBody: (Response<ResponseBody>) -> T
): T {
    return body()?.let(evaluator) ?: onEmptyResponseBody(this)
}

fun <T : Any> Response<ResponseBody>.evaluateError(
    evaluator: (ResponseBody) -> T,
    onEmptyResponseBody: (Response<ResponseBody>) -> T
): T {
    return errorBody()?.let(evaluator) ?: onEmptyResponseBody(this)
}
