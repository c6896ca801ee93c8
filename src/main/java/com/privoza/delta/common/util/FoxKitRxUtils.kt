package com.privoza.delta.common.util

import com.valroto.android.foxkit.core.http.error.FoxKitErrorItem
import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.valroto.android.foxkit.core.response.FoxKitResponse
import com.valroto.android.foxkit.core.response.FoxKitResponseCallback
import io.reactivex.Single
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import retrofit2.Response

/**
 * A FoxKit SDK call as a Single: it emits the success as the SDK gave it, and fails with
 * [toThrowable] of the SDK's failure.
 */
fun <T : EmptyStateInfo> foxKitCall(call: (FoxKitResponseCallback<T>) -> Unit): Single<FoxKitResponse.Success<T>> =
    Single.create { emitter ->
        call(object : FoxKitResponseCallback<T> {
            override fun onSuccess(foxKitResponse: FoxKitResponse.Success<T>) {
                emitter.onSuccess(foxKitResponse)
            }

            override fun onFailure(foxKitFailure: FoxKitResponse.Failure<T>) {
                emitter.tryOnError(foxKitFailure.exception.toThrowable())
            }
        })
    }

/**
 * An HTTP error status becomes an [HttpException] with that code and message, as the callers'
 * error handling reads it; any other failure is the SDK's own exception.
 */
fun FoxKitErrorItem.toThrowable(): Throwable {
    val error = (this as? FoxKitErrorItem.HttpErrorItem)?.errorItem
    if (error == null || error.httpStatusCode.code < 400) return exception
    val body = (error.httpMessage ?: error.httpStatusCode.message).toResponseBody(null)
    return HttpException(Response.error<Any>(error.httpStatusCode.code, body)).apply { initCause(exception) }
}
