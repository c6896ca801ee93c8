package com.valroto.android.foxkit.common.http.okhttp

import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

const val CALL_TIMEOUT_SECONDS = 15L
const val TAG = "OkHttpRequestExecutor"
const val ERROR_MESSAGE_NULL_EMPTY_URL = "Url cannot be null or empty"

val EMPTY_BYTE_ARRAY = byteArrayOf()
/**
 * A zero-length body with no media type, for requests that need a body.
 */
val EMPTY_REQUEST: RequestBody = EMPTY_BYTE_ARRAY.toRequestBody(null, 0, 0)
