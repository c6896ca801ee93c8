/*
 * Classifies playback failures for an exponential-backoff retry and hands recovery of every error
 * to one DefaultErrorResolutionStrategy. isExpectedError treats the listed network-level
 * exceptions as retryable. A PlayerScreenError counts only for live playback, and only when the
 * failure-retry config enables retry and its response codes cover the error's HTTP code.
 */
package com.privoza.delta.videoplayer.playback.exception.handler

import com.privoza.delta.common.exponentialbackoff.handler.ErrorHandler
import com.privoza.delta.common.exponentialbackoff.resolution.DefaultErrorResolutionStrategy
import com.privoza.delta.configuration.models.FailureRetry
import com.privoza.delta.network.model.shared.item.PlayerScreenError
import com.privoza.delta.videoplayer.VideoContentDataSource
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import com.valroto.playbacktypemodels.isLiveType
import com.google.android.exoplayer2.upstream.HttpDataSource
import io.reactivex.Completable
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

class FlakyNetworkOnVideoPlaybackErrorHandler(private val playbackTypeWithData: PlaybackTypeWithData, private val failureRetry: FailureRetry) : ErrorHandler {

    override fun resolve(error: Throwable): Completable {
        return resolutionStrategy.resolve(error)
    }

    /**
     * The cast relies on isScreenError being checked first with short-circuit &&; swapping the
     * operands would throw ClassCastException for any other error type.
     */
    override fun isExpectedError(error: Throwable) =
            error.isConnectionError() || (error.isScreenError() && hasNoFailureConfig(error as PlayerScreenError))

    // True when live retry is enabled and the error's code is covered (no codes listed covers all)
    private fun hasNoFailureConfig(error: PlayerScreenError): Boolean {
        // The nullable config fields default in opposite ways: a null retryEnabled means no retry,
        // while a null responseCodes matches every code. For example, codes [500] with an error
        // code of 503 gives false.
        return playbackTypeWithData.isLiveType()
                && failureRetry.retryEnabled ?: false
                && failureRetry.responseCodes?.contains(error.httpErrorCode) ?: true
    }

    /**
     * It is created once per handler, so all resolve calls share this instance; although declared
     * after the methods, it is initialised during construction, before any method can run.
     */
    private val resolutionStrategy = DefaultErrorResolutionStrategy()

    private fun Throwable.isConnectionError(): Boolean {
        return this is UnknownHostException
                || this is HttpException
                || this is SocketTimeoutException
                || this is HttpDataSource.HttpDataSourceException
                || this is VideoContentDataSource.VideoDataSourceException
    }

    private fun Throwable.isScreenError(): Boolean = this is PlayerScreenError

}
