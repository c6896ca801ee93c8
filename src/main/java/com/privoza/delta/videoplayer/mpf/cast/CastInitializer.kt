/*
 * Hands the injected playback, resume and filmstrip loaders, plus one event relay, to the shared
 * expanded-controls singleton when the observed lifecycle reaches ON_CREATE. Nothing is registered
 * until this object is added as an observer to a lifecycle.
 */
package com.privoza.delta.videoplayer.mpf.cast

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.valroto.android.video.player.args.ParcelableFilmStripLoader
import com.valroto.android.video.player.ext.cast.ExpandedControlsUtility
import com.valroto.android.video.player.ext.cast.args.ParcelableCastPlaybackLoader
import com.valroto.android.video.player.ext.cast.args.ParcelableCastResumeLoader
import javax.inject.Inject

class CastInitializer @Inject constructor(
    private val castPlaybackLoader: ParcelableCastPlaybackLoader,
    private val castResumeLoader: ParcelableCastResumeLoader,
    private val filmstripLoader: ParcelableFilmStripLoader,
    private val castEventSource: RelayingCastEventSource
) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        with(ExpandedControlsUtility.getInstance()) {
            setCastLoader(castPlaybackLoader)
            setResumeLoader(castResumeLoader)
            setFilmStripLoader(filmstripLoader)
            // The same castEventSource is passed for all five callback kinds, so remote-client,
            // cast-state, session, progress and message events all reach that one relay.
            setRemoteMediaClientCallback(castEventSource)
            setCastStateListener(castEventSource)
            setCastSessionManagerListener(castEventSource)
            setRemoteMediaClientProgressListener(castEventSource)
            setMessageReceivedCallback(castEventSource)
        }
    }
}
