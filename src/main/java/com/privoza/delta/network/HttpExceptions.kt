package com.privoza.delta.network

import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import retrofit2.Response

/**
 * The HttpException a Retrofit call fails with when the server answers [code] with [errorBody].
 */
fun buildHttpException(code: Int, errorBody: String): HttpException =
    HttpException(Response.error<Any>(code, errorBody.toResponseBody(null)))
