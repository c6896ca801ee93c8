/*
 * Classifies a playback Throwable and turns it into a response code, a video error code string and
 * a display message. isKnownError checks the type of the thrown error itself. The code and message
 * getters work from its root cause, computed once at construction with getRootCause.
 * PlayerScreenError roots go to PlayerScreenErrorCodeResolutionStrategy, and other roots go to
 * DefaultErrorCodeResolutionStrategy after a warning log. The video code is the exception:
 * unknown-host and connection failures map directly to a fixed code.
 */
package com.privoza.delta.videoplayer.utilities

import androidx.annotation.VisibleForTesting

import com.privoza.delta.common.util.getRootCause
import com.privoza.delta.network.blackoutdma.exception.VideoBlackoutError
import com.privoza.delta.network.model.shared.item.PlayerScreenError
import com.privoza.delta.network.onscreenerror.strategy.resolution.video.DefaultErrorCodeResolutionStrategy
import com.privoza.delta.network.onscreenerror.strategy.resolution.video.PlayerScreenErrorCodeResolutionStrategy
import com.privoza.delta.videoplayer.VideoContentDataSource
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.MalformedJsonException

import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import retrofit2.HttpException

import timber.log.Timber

class VideoErrorFacade(private val throwable: Throwable) {

    data class VideoErrorMetadata(
        val responseErrorCode: Int,
        val videoErrorCode: String,
        val errorMessage: String
    )

    /**
     * Computed once at construction and shared by every getter below.
     */
    private val rootError = throwable.getRootCause()

    fun isKnownError(): Boolean {
        /**
         * Only the outer throwable's type is checked, so a listed error wrapped in another
         * exception counts as unknown here even though the getters still map its root.
         */
        return  throwable is HttpException ||
                throwable is ConnectException ||
                throwable is UnknownHostException ||
                throwable is PlayerScreenError ||
                throwable is JsonSyntaxException ||
                throwable is SocketTimeoutException ||
                throwable is NullPointerException ||
                throwable is VideoBlackoutError ||
                throwable is VideoContentDataSource.VideoDataSourceException
    }

    fun getVideoErrorMetadata(): VideoErrorMetadata {
        return VideoErrorMetadata(
            getResponseErrorCode(),
            getVideoErrorCode(),
            getPlayerScreenErrorMessage()
        )
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun getResponseErrorCode() =
        when {
            rootError is HttpException -> rootError.code()
            rootError is PlayerScreenError -> rootError.httpErrorCode
            // Example: a MalformedJsonException root gives HTTP_OK (200), while an IOException
            // root falls to 0.
            rootError is MalformedJsonException || rootError is NullPointerException -> HttpURLConnection.HTTP_OK
            else -> 0
        }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun getVideoErrorCode(): String =
        when {
            rootError is PlayerScreenError -> PlayerScreenErrorCodeResolutionStrategy().resolve(rootError)
            // This branch tests the outer throwable, not the root, so an UnknownHostException
            // wrapped in another exception reaches the default strategy instead of "G002".
            throwable is UnknownHostException || throwable is ConnectException -> "G002"
            else -> {
                Timber.w("Unknown error: $rootError while mapping error code for video")
                DefaultErrorCodeResolutionStrategy().resolve(rootError)
            }
        }

    private fun getPlayerScreenErrorMessage(): String =
        when {
            // Mirrors getVideoErrorCode: both resolve PlayerScreenError roots through a fresh
            // PlayerScreenErrorCodeResolutionStrategy on each call.
            rootError is PlayerScreenError -> PlayerScreenErrorCodeResolutionStrategy().getErrorMessage(rootError)
            else -> {
                Timber.w("Unknown error: $rootError while mapping error code for video")
                // For unmatched errors, the message is the default strategy's message (empty).
                DefaultErrorCodeResolutionStrategy().getErrorMessage(rootError)
            }
        }
}
