/*
 * Runs one playback-start request at a time and publishes its state through a BehaviorProcessor.
 * startOnlineVideoRequest cancels the previous request, emits Loading, then zips two loads into
 * Success or Error. The first load fetches the video item from the playback's player screen URL.
 * The second adapts the playback to StreamMedia and runs the player's playback loader for the
 * preplay result.
 */
package com.privoza.delta.videoplayer.playback.repository

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.videoplayer.model.vdms.PreplayResponse
import com.privoza.delta.videoplayer.mpf.StreamMediaAdapter
import com.privoza.delta.videoplayer.playback.model.PlaybackInitData
import com.privoza.delta.videoplayer.playback.model.PlaybackInitResult
import com.privoza.delta.videoplayer.playback.model.PreplayResult
import com.valroto.android.video.player.args.ParcelableMediaPlaybackLoader
import com.valroto.android.video.player.args.StreamAds
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.args.StreamTrackingData
import com.valroto.android.video.player.loaders.MediaPlaybackLoader
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers

/**
 * Starts a video outside the player (a collection's preview): it fetches the video's item from
 * its player screen and the stream's preplay answer (the URL to play) from the player's loaders,
 * and publishes where that stands. A new request replaces the one running.
 */
class NetworkPlaybackInitDataRepository(
    private val context: Context,
    private val networkManager: Single<NetworkManager>,
    private val streamMediaAdapter: StreamMediaAdapter,
    private val playbackLoader: ParcelableMediaPlaybackLoader
) {
    /**
     * Keeps the last state, so a subscriber arriving after the request has finished still gets its
     * Success or Error.
     */
    private val results = BehaviorProcessor.create<PlaybackInitResult>()
    /**
     * Starts disposed, so the first call's dispose() does nothing.
     */
    private var request: Disposable = Disposables.disposed()

    /** The latest state of the current request, then every change. */
    val playbackResultFlowable: Flowable<PlaybackInitResult> = results.onBackpressureLatest()

    fun startOnlineVideoRequest(playback: PlaybackTypeWithData) {
        // Disposing first stops the old request's late result from overwriting the new request's
        // Loading or outcome.
        request.dispose()
        results.onNext(PlaybackInitResult.Loading)
        // zip waits for both Singles; if either fails, the other is disposed and one Error is
        // published.
        request = Single.zip(videoItem(playback), preplay(playback)) { item, preplay -> PlaybackInitData(item, preplay) }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { results.onNext(PlaybackInitResult.Success(it)) },
                { results.onNext(PlaybackInitResult.Error(it)) }
            )
    }

    /**
     * defer reads the URL only on subscription, so a missing URL fails the Single instead of
     * throwing out of startOnlineVideoRequest.
     */
    private fun videoItem(playback: PlaybackTypeWithData) = Single.defer {
        val url = playback.preferredPlayerScreenUrl
        if (url.isNullOrEmpty()) throw IllegalArgumentException("The playback names no player screen: $playback")
        // A response with no body fails with its HTTP code in the message, e.g. "(HTTP 404)".
        networkManager.flatMap { it.getVideoFromPSUV2(url) }
            .map { response -> response.body() ?: throw IllegalStateException("No video at $url (HTTP ${response.code()})") }
    }

    private fun preplay(playback: PlaybackTypeWithData): Single<PreplayResult> =
        streamMediaAdapter.adapt(playback).flatMap { streamMedia ->
            Single.create { emitter ->
                playbackLoader.loadMediaPlayback(context, streamMedia, false, object : MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener {
                    override fun onMediaPlaybackLoadSuccess(
                        streamMedia: StreamMedia,
                        trackingData: StreamTrackingData?,
                        prefix: String?,
                        manifestUrl: String,
                        sid: String?,
                        streamAds: StreamAds?,
                        redirectUrl: String?,
                        fromRestart: Boolean
                    ) {
                        emitter.onSuccess(PreplayResult(streamMedia.id.orEmpty(), preplayResponse(prefix, manifestUrl, sid)))
                    }

                    override fun onMediaPlaybackLoadFailure(errorCode: Int, error: String, isFatal: Boolean, throwable: Throwable?) {
                        // tryOnError drops the failure when the Single is already disposed,
                        // instead of passing it to RxJava's global error handler.
                        emitter.tryOnError(throwable ?: IllegalStateException("Preplay failed ($errorCode): $error"))
                    }
                })
            }
        }

    /** The preplay answer as the service words it. */
    private fun preplayResponse(prefix: String?, playUrl: String, sid: String?): PreplayResponse =
        Gson().fromJson(JsonObject().apply {
            // A null prefix or sid is added as JSON null, which leaves the matching field of the
            // response null.
            addProperty("prefix", prefix)
            addProperty("playURL", playUrl)
            addProperty("sid", sid)
        }, PreplayResponse::class.java)
}
