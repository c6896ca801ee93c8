/*
 * Holds the cache defaults, the response-to-error mapping for player screen calls and the
 * repository contract. valueOrError emits the body of a successful response, and otherwise builds
 * an error from the error body. An empty body with a code of 400 or above becomes an HTTP
 * exception. Any other body is parsed as a PlayerScreenError JSON object and tagged with the
 * response code. When parsing fails or yields nothing on a 400-or-above code, it falls back to an
 * HTTP exception that carries the raw text.
 */
package com.privoza.delta.datamanager.repository

import com.privoza.delta.common.util.getString
import com.privoza.delta.network.buildHttpException
import com.privoza.delta.network.model.shared.item.PlayerScreenError
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.network.model.upnext.UpNextPanel
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import io.reactivex.Single
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import retrofit2.Response

private const val MAX_CACHE_AGE_IN_SECONDS = 30L

/**
 * Converts 30 seconds to 30000 milliseconds.
 */
val defaultCacheMaxAgeMillis = TimeUnit.MILLISECONDS.convert(MAX_CACHE_AGE_IN_SECONDS, TimeUnit.SECONDS)

fun defaultCacheRules() = setOf<VideoCacheRule>(
    LiveUpdNextRule()
)

fun Single<Response<PlayerScreenVideoItem>>.valueOrError(): Single<PlayerScreenVideoItem> {
    return flatMap { response ->
        when {
            // Success alone is not enough: a successful response with no body becomes a
            // NullPointerException error.
            response.isSuccessful && response.body() != null -> Single.just(response.body())
            response.isSuccessful && response.body() == null -> Single.error(
                NullPointerException("PlayerScreenVideoItem is null")
            )

            else -> {
                //try to get the error and json body
                val errorString = response.errorBody()?.charStream()?.buffered()?.getString() ?: ""
                // Example: a 500 response with an empty body becomes buildHttpException(500, "").
                // An empty body with a code below 400 still goes on to JSON parsing.
                if (errorString.isEmpty() && response.code() >= HttpURLConnection.HTTP_BAD_REQUEST) {
                    Single.error(buildHttpException(response.code(), errorString))
                } else {
                    val parsingError = tryErrorFromJsonBody(response, errorString)
                    Single.error(parsingError)
                }

            }
        }
    }
}

private fun tryErrorFromJsonBody(response: Response<PlayerScreenVideoItem>, errorString: String) = try {
    getErrorFromJsonBody(response, errorString)
} catch (se: JsonSyntaxException) {
    // Malformed JSON becomes an HTTP exception only for codes of 400 or above. Otherwise the
    // result is null.
    if (response.code() >= HttpURLConnection.HTTP_BAD_REQUEST) {
        buildHttpException(response.code(), errorString)
    } else {
        null
    }
}

private fun getErrorFromJsonBody(response: Response<PlayerScreenVideoItem>, errorString: String): Exception? {
    //if there is a parsing error try to parse an error from it
    //parse json
    val gson = Gson()
    // Gson returns null for empty input, so an empty body reaches the null branch below.
    var error: Exception? = gson.fromJson(errorString, PlayerScreenError::class.java)
    //if parsing was not successful but we have an http error code
    if (error == null && response.code() >= HttpURLConnection.HTTP_BAD_REQUEST) {
        error = buildHttpException(response.code(), errorString)
    } else if (error != null) {
        val playerError = error as PlayerScreenError
        // Copies the response status onto the parsed error so that callers can read both the
        // server message and the HTTP code.
        playerError.httpErrorCode = response.code()
        error = playerError
    }
    return error
}

/**
 * A video's player screen (what plays and how) and what comes up next after it.
 */
interface VideoDataRepository {
    fun getPlayerScreenUrl(playbackType: PlaybackTypeWithData?): Single<PlayerScreenVideoItem>

    fun getPlayerScreenUrl(url: String?): Single<PlayerScreenVideoItem>

    fun getUpNext(url: String, playbackType: PlaybackTypeWithData): Single<UpNextPanel>
}
