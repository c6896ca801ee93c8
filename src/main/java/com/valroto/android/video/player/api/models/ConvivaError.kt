/*
 * Turns an `AFPHttpException` into a short text for error reporting. `toString` picks a message
 * handler by `apiType` and prefixes the result with the type and the HTTP status code. The preplay
 * handler strips HTML from the response body. The watch and selector handlers read one field from
 * a JSON body and fall back to the HTTP status message.
 */
package com.valroto.android.video.player.api.models

import android.util.Log
import com.valroto.android.video.player.api.exceptions.AFPHttpException
import com.squareup.moshi.Moshi
import org.jsoup.Jsoup

/**
 * Error built from an [AFPHttpException]; [toString] renders the API type, the status code and a message.
 *
 * @property apiType enum that represents the call that resulted in the error.
 * @property afpHttpException the server http error.
 */
@Suppress("unused")
class ConvivaError internal constructor(
    private val apiType: APIType,
    private val afpHttpException: AFPHttpException,
) {
    /**
     * Copied once from the exception when the object is built.
     */
    private var code: Int = afpHttpException.statusCode
    private val moshi: Moshi = Moshi.Builder().build()

    enum class APIType {
        WAT,
        SEL,
        PRE,
        M3U
    }

    /**
     * For example, a SEL error with status 404 whose body is `{"title":"Not found"}` renders as
     * "SEL 404 Not found". An M3U error renders as the type and code followed by a trailing space.
     */
    override fun toString(): String {
        val error = when (this@ConvivaError.apiType) {
            APIType.PRE -> handlePreplayError()
            APIType.WAT -> handleWatchError()
            APIType.SEL -> handleSelectorServiceError()
            APIType.M3U -> handleM3UError()
        }
        return "$apiType $code $error"
    }


    @Suppress("TooGenericExceptionCaught")
    private fun handlePreplayError(description: String = afpHttpException.responseBody): String? {
        return try {
            // Returns only the visible text of the HTML body, so
            // `<html><body><h1>Bad</h1></body></html>` gives "Bad".
            Jsoup.parse(description).body().text()
        } catch (e: Exception) {
            Log.e("ConvivaError", Log.getStackTraceString(e))
            afpHttpException.statusMessage
        }
    }

    // No message is derived for M3U errors.
    private fun handleM3UError(description: String = afpHttpException.statusMessage): String {
        return ""
    }

    @Suppress("SwallowedException", "TooGenericExceptionCaught")
    private fun handleWatchError(description: String = afpHttpException.responseBody): String? {
        return try {
            // Falls back to the status message in three cases: the body parses to null, the parsed
            // `message` is null, or parsing throws.
            moshi.adapter(WatchErrorBody::class.java)
                .fromJson(description)?.run { this.message ?: this@ConvivaError.afpHttpException.statusMessage }
                ?: this@ConvivaError.afpHttpException.statusMessage
        } catch (e: Exception) {
            this@ConvivaError.afpHttpException.statusMessage
        }
    }

    @Suppress("SwallowedException", "TooGenericExceptionCaught")
    private fun handleSelectorServiceError(description: String = afpHttpException.responseBody): String? {
        return try {
            // Uses the body's `title` field, or the status message when the parse gives null or
            // throws.
            moshi.adapter(SelectorServiceErrorBody::class.java).fromJson(description)?.title
                ?: this@ConvivaError.afpHttpException.statusMessage
        } catch (e: Exception) {
            this@ConvivaError.afpHttpException.statusMessage
        }
    }

    @Suppress("SwallowedException", "TooGenericExceptionCaught")
    private inline fun <reified T> String.fromJsonStringTo(): T? {
        return try {
            moshi.adapter(T::class.java).fromJson(this)
        } catch (e: Exception) {
            null
        }
    }
}
