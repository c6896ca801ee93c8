package com.privoza.delta.watch.ui.app.mpf

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.privoza.delta.videoplayer.mpf.FoxPlayerEventSource
import com.privoza.delta.videoplayer.videosession.PlaybackOptions
import com.privoza.delta.videoplayer.videosession.Video
import com.privoza.delta.videoplayer.videosession.VideoSession
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Keeps what the watch screen plays across the end of the app's process: the screen's state
 * holds the video (or downloaded asset) with how it was started and where the viewer was, and
 * after a restore the screen asks for it again from there.
 */
class SavedInstanceStatePolicy @Inject constructor(
    private val viewModel: MpfWatchViewModel,
    private val eventSource: FoxPlayerEventSource
) : LifecycleObserver {

    private val disposables = CompositeDisposable()
    private var hasConfiguration = false
    private var positionSeconds: Long? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        disposables.addAll(
            // Once the view model has emitted a state, it holds a configuration to save.
            viewModel.mpfState.take(1).subscribe { hasConfiguration = true },
            eventSource.onContentTick().subscribe { positionSeconds = getContentPosition(it) / 1000 }
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        disposables.clear()
    }

    fun onSaveInstanceState(outState: Bundle) {
        if (!hasConfiguration) return
        val configuration = viewModel.getCurrentWatchConfig()
        val options = PlaybackOptions(
            configuration.navigationOrigin,
            configuration.isAutoPlay,
            configuration.isFoxLocalChannelContent,
            positionSeconds ?: 0L
        )
        outState.putParcelable(KEY_OPTIONS, options)
        when (configuration) {
            is WatchConfiguration.Video -> outState.putParcelable(KEY_VIDEO, configuration.video)
            is WatchConfiguration.Playback -> outState.putParcelable(KEY_PLAYBACK, configuration.playback)
        }
    }

    /**
     * The session to ask for again after a restore: the saved video from where the viewer was,
     * or the saved downloaded asset; none when the state holds neither.
     */
    fun restoredSession(savedInstanceState: Bundle?): VideoSession? {
        val options = savedInstanceState?.getParcelable<PlaybackOptions>(KEY_OPTIONS) ?: return null
        savedInstanceState.getParcelable<Video>(KEY_VIDEO)?.let { return VideoSession.PlayVideo(it, options) }
        return when (val playback = savedInstanceState.getParcelable<PlaybackTypeWithData>(KEY_PLAYBACK)) {
            is PlaybackTypeWithData.OnDemand.OnDemandResumeDownload -> VideoSession.PlayOfflineVideo(playback.assetId, options)
            is PlaybackTypeWithData.OnDemand.OnDemandWatchDownload -> VideoSession.PlayOfflineVideo(playback.assetId, options)
            else -> null
        }
    }

    private companion object {
        const val KEY_OPTIONS = "MPF_WATCH_PLAYBACK_OPTIONS"
        const val KEY_VIDEO = "MPF_WATCH_VIDEO"
        const val KEY_PLAYBACK = "MPF_WATCH_PLAYBACK"
    }
}
