/*
 * Wraps a result as Success, Loading or Error, and lets callers transform it, chain it into a
 * Single, or combine two results, while Error and Loading pass through unchanged.
 */
package com.privoza.delta.common.model

import com.privoza.delta.common.error.InvalidResponseException
import io.reactivex.Single
import retrofit2.HttpException

sealed class Status<out T> {

    data class Success<T>(val model: T) : Status<T>() {
        override fun toString(): String {
            return "Success: $model"
        }
    }

    object Loading : Status<Nothing>() {
        override fun toString(): String {
            return "Loading"
        }
    }

    data class Error(val error: Throwable) : Status<Nothing>() {
        /**
         * Takes the code from an InvalidResponseException or HttpException, and 0 for any other
         * throwable.
         */
        val errorResponseCode: Int
            get() {
                return when (error) {
                    is InvalidResponseException -> error.responseCode
                    is HttpException -> error.code()
                    else -> DEFAULT_ERROR_CODE
                }
            }

        override fun toString(): String {
            return "Error: errorResponseCode($errorResponseCode), ${getErrorMessageOrName(error)}"
        }

        private fun getErrorMessageOrName(t: Throwable): String {
            val message = t.localizedMessage ?: t.javaClass.name
            // Recurses through the causes, so an outer error whose cause has the message "timeout"
            // gives "<outer> -> Caused by timeout"; a null message falls back to the class name.
            return t.cause?.let { "$message -> Caused by ${getErrorMessageOrName(it)}" } ?: message
        }
    }

    fun <D> map(transform: (T) -> D): Status<D> {
        return when (this) {
            is Success -> Success(transform(model))
            is Error -> this
            is Loading -> this
        }
    }

    fun <D> flatMapSingle(transform: (T) -> Single<D>): Single<Status<D>> {
        // Errors from the transformed Single become Error values, so the returned Single does not
        // fail.
        return when (this) {
            is Success -> transform(model).map<Status<D>> { Success(it) }.onErrorReturn { Error(it) }
            is Error -> Single.just(this)
            is Loading -> Single.just(this)
        }
    }


    companion object {

        private const val DEFAULT_ERROR_CODE = 0

        fun <T1, T2> combine(first: Status<T1>, second: Status<T2>): Status<Pair<T1, T2>> {
            // Error wins over Loading, and the first argument's error is kept when both fail; e.g.
            // Loading with Error gives Error, and Loading with Success gives Loading.
            return when {
                first is Error -> Error(first.error)
                second is Error -> Error(second.error)
                first is Loading || second is Loading -> Loading
                first is Success && second is Success -> Success(Pair(first.model, second.model))
                else -> throw AssertionError("Impossible branch")
            }
        }
    }

}

/** Wraps the value in a successful status. */
fun <T> T.toSuccess(): Status<T> = Status.Success(this)
