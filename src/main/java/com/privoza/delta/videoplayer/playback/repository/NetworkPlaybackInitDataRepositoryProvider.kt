package com.privoza.delta.videoplayer.playback.repository

import android.content.Context
import com.privoza.delta.videoplayer.playback.model.PlaybackInitResult
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor

/**
 * Hands out playback init repositories, each with its own request and result, over the loader of
 * the process (set up at process start, as the network graph's other providers are).
 */
object NetworkPlaybackInitDataRepositoryProvider {

    @Volatile
    private var loader: PlaybackInitDataLoader? = null

    @JvmStatic
    fun init(context: Context) {
        loader = PlaybackInitDataLoader(context)
    }

    @JvmStatic
    fun getRepo(): NetworkPlaybackInitDataRepository =
        NetworkPlaybackInitDataRepository(checkNotNull(loader) { "NetworkPlaybackInitDataRepositoryProvider.init was not called" })
}

/** One playback request resolved online; its latest result is replayed to late subscribers. */
class NetworkPlaybackInitDataRepository(private val loader: PlaybackInitDataLoader) {

    private val results = BehaviorProcessor.create<PlaybackInitResult>()

    val playbackResultFlowable: Flowable<PlaybackInitResult> = results

    fun startOnlineVideoRequest(playbackTypeWithData: PlaybackTypeWithData) {
        loader.load(playbackTypeWithData).subscribe(results::onNext)
    }
}
