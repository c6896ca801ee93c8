package com.privoza.delta.watch.ui.app.mpf

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.privoza.delta.common.model.Status
import com.privoza.delta.videoplayer.mpf.FoxPlayerEventSource
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Keeps the player across a recreation of the watch screen: it notes which stream the player
 * loaded, saves it with the screen's state, and after a restore tells the screen that the player
 * fragment the system brought back already plays that stream, so it isn't started over.
 */
class SavedInstanceStatePolicy @Inject constructor(
    private val viewModel: MpfWatchViewModel,
    private val eventSource: FoxPlayerEventSource
) : LifecycleObserver {

    private val disposables = CompositeDisposable()
    private var requestedStreamId: String? = null
    private var loadedStreamId: String? = null
    private var restoredStreamId: String? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        disposables.addAll(
            viewModel.mpfState.subscribe { state ->
                if (state is Status.Success) requestedStreamId = state.model.playItemParameters?.streamMedia?.id
            },
            eventSource.onPlaybackLoaded().subscribe { loadedStreamId = it.streamMedia?.id }
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        disposables.clear()
    }

    /** Saves the stream only when the player loaded the one the screen asked for. */
    fun onSaveInstanceState(outState: Bundle) {
        loadedStreamId?.takeIf { it == requestedStreamId }?.let { outState.putString(KEY_LOADED_STREAM_ID, it) }
    }

    fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        restoredStreamId = savedInstanceState?.getString(KEY_LOADED_STREAM_ID)
    }

    /**
     * Whether the restored player already plays [streamId]. Answers true once: a later request
     * for the same stream (a retry) starts the player again.
     */
    fun isRestoredPlayerOf(streamId: String?): Boolean {
        val restored = restoredStreamId
        restoredStreamId = null
        return restored != null && restored == streamId
    }

    private companion object {
        const val KEY_LOADED_STREAM_ID = "MPF_WATCH_LOADED_STREAM_ID"
    }
}
