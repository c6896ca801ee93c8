package com.privoza.delta.videoplayer.playback.repository

import android.content.Context
import com.google.gson.GsonBuilder
import com.privoza.delta.common.inject.getCommonComponent
import com.privoza.delta.datamanager.inject.DataManagerComponent
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.videoplayer.model.vdms.PreplayResponse
import com.privoza.delta.videoplayer.playback.model.PlaybackInitData
import com.privoza.delta.videoplayer.playback.model.PlaybackInitResult
import com.privoza.delta.videoplayer.playback.model.PreplayResult
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.Request
import java.io.IOException

/**
 * Resolves a playback request outside the player (a preview's or a showcase's autoplay): the
 * player screen's video, then its stream from the preplay service. Requests go without a sign-in
 * token, so they resolve what plays without one.
 */
class PlaybackInitDataLoader(context: Context) {

    private val appContext: Context = context.applicationContext ?: context

    private val gson by lazy {
        GsonBuilder().registerTypeAdapter(PreplayResponse::class.java, PreplayResponse.PreplayResponseConverter()).create()
    }

    /** Emits the request's success, or its failure (it never errors). */
    fun load(playbackTypeWithData: PlaybackTypeWithData): Single<PlaybackInitResult> =
        (appContext as DataManagerComponent.Owner).dataManagerComponent.videoDataRepository
            .getPlayerScreenUrl(playbackTypeWithData)
            .flatMap { video -> preplay(video).map { PlaybackInitData(video, it) } }
            .map<PlaybackInitResult> { PlaybackInitResult.Success(playbackTypeWithData, it) }
            .onErrorReturn { PlaybackInitResult.Failure(playbackTypeWithData, it) }

    private fun preplay(video: VideoItem): Single<PreplayResult> = Single.fromCallable {
        val preplayUrl = video.buildVideoUrl(null, NO_TOKEN, NO_TOKEN)
        if (preplayUrl.isEmpty()) throw IOException("The video ${video.uID} has no preplay address")
        getCommonComponent(appContext).okHttpClient.newCall(Request.Builder().url(preplayUrl).build()).execute().use { response ->
            val body = response.body?.string()
            if (!response.isSuccessful || body == null) throw IOException("Preplay answered ${response.code}")
            PreplayResult(preplayUrl, gson.fromJson(body, PreplayResponse::class.java))
        }
    }.subscribeOn(Schedulers.io())

    private companion object {
        const val NO_TOKEN = ""
    }
}
