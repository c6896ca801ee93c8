/*
 * Subscribes the hosted player's event streams in onStart and drops them all in onStop, so events
 * reach their consumers only between start and stop, and each start builds a new set. Each
 * consumer takes a stream and returns a disposable, which the presenter collects.
 */
package com.privoza.delta.watch.ui.app.mpf

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade
import com.privoza.delta.videoplayer.mpf.RelayingFoxPlayerEventSource
import com.privoza.delta.videoplayer.previewpass.PreviewPassViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * While the watch screen is started, passes the hosted player's events on to what follows them:
 * the view model (loading, loaded, errors, ticks, the credit cue point, the end, play and pause),
 * the preview pass, the video reporters and the client properties (audio only).
 */
class EventSourcePresenter @Inject constructor(
    private val eventSource: RelayingFoxPlayerEventSource,
    private val viewModel: MpfWatchViewModel,
    private val previewPassViewModel: PreviewPassViewModel,
    private val foxClientProperties: MpfFoxClientProperties,
    private val metricsFacade: MpfVideoMetricsFacade
) : LifecycleObserver {

    /**
     * Holds every subscription made in onStart. clear empties it but leaves it usable, so the next
     * start can add to it again.
     */
    private val disposables = CompositeDisposable()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // The tick stream is subscribed twice: once for every tick, once filtered for the credit
        // cue point. The end and click streams are mapped to Unit because their consumers need
        // only the fact of the event.
        disposables.addAll(
            viewModel.onPlaybackLoading(eventSource.onPlaybackLoading()),
            viewModel.onPlaybackLoaded(eventSource.onPlaybackLoaded()),
            viewModel.onPlaybackLoadError(eventSource.onPlaybackLoadError()),
            viewModel.onPlaybackError(eventSource.onPlaybackError()),
            viewModel.onPlayerContentTick(eventSource.onContentTick()),
            viewModel.onCuePointReached(eventSource.onContentTick().filter { event ->
                val cuePoint = event.streamMedia?.creditCuePoint
                // A null or zero cue point never passes. The position is divided by 1000 to match
                // the cue point's unit: 126000 gives 126, which reaches a cue point of 125. Every
                // later tick passes too, not only the first.
                cuePoint != null && cuePoint > 0 && getContentPosition(event) / 1000 >= cuePoint
            }),
            viewModel.onVideoEnded(eventSource.onVideoEnded().map { }),
            viewModel.onPlayClicked(eventSource.onPlayClicked().map { }),
            viewModel.onPausedClicked(eventSource.onPauseClicked().map { }),
            previewPassViewModel.attach(eventSource),
            metricsFacade.subscribeToEventSources(eventSource.onPlaybackLoaded(), eventSource.onDroppedFrames()),
            foxClientProperties.subscribeAudioOnlyToggleEnabled(eventSource.onAudioOnlyChanged())
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // Disposes all of this start's subscriptions; the next onStart subscribes anew.
        disposables.clear()
    }
}
