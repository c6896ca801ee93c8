/*
 * Drives the ExoPlayer inside a PlayerView for autoplay: bind either subscribes to the delegate's
 * configuration stream or pauses and hides the views. Each configuration that arrives is turned
 * into an HLS or progressive media source and prepared. The last configuration prepared is kept in
 * current and also sent out through a subject. As a lifecycle observer, it releases the player on
 * pause, stop and destroy, and on destroy it also drops the subscription.
 */
package com.privoza.delta.home.foundation.view.viewholder.autoplay

import android.net.Uri
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.privoza.delta.home.AutoPlayConfiguration
import com.privoza.delta.home.AutoPlayDelegate
import com.privoza.delta.network.UserAgentProvider
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * [com.privoza.delta.home.foundation.view.viewholder.autoplay.AutoPlayBinder] implementation with some basic behavior.
 *
 * Active configuration changes can be observed
 */
class DefaultAutoPlayBinder(
    private val userAgentProvider: UserAgentProvider,
    private val playerView: PlayerView,
    private val muteView: View,
    private val loadingIndicator: View?,
    private val areClosedCaptionsOn: Boolean) : AutoPlayBinder, LifecycleObserver {

    /**
     * Holds the active configuration subscription; bind clears it before subscribing again, so
     * only one stream feeds the player.
     */
    private val disposable = CompositeDisposable()
    /**
     * A PublishSubject emits only configurations that arrive after subscribing, so a late observer
     * must read current to get the last one.
     */
    private val currentSubject: Subject<AutoPlayConfiguration> = PublishSubject.create<AutoPlayConfiguration>()
    /**
     * Read again from the view on every access and cast, so a SimpleExoPlayer must be attached to
     * the view before any member that uses it runs.
     */
    private val player: SimpleExoPlayer
        get() = playerView.player as SimpleExoPlayer

    override var current: AutoPlayConfiguration? = null

    override fun activeConfigurationChanged(): Observable<AutoPlayConfiguration> = currentSubject

    /**
     * Only a volume of exactly 0 counts as muted; any other level, however low, does not.
     */
    override fun isPlayerMuted() = player.volume == 0f

    override fun areClosedCaptionsOn() = areClosedCaptionsOn

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        releasePlayer()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        releasePlayer()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposable.clear()
        releasePlayer()
    }

    /**
     * Called on each of pause, stop and destroy, so one lifecycle can reach it up to three times.
     */
    private fun releasePlayer() {
        player.playWhenReady = false
        player.stop()
        player.release()
    }

    override fun bind(delegate: AutoPlayDelegate, isActive: Boolean) {
        if (isActive) {
            // Shown when activation starts; in this class, only a stream error hides it again.
            loadingIndicator?.visibility = View.VISIBLE
            // Unsubscribe from any existing playback flows
            disposable.clear()

            delegate.autoPlayConfiguration
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Each emission sets play-when-ready before initPlayback decides whether the
                    // source must change.
                    player.playWhenReady = true
                    initPlayback(it)
                }, {
                    loadingIndicator?.visibility = View.GONE
                }).addTo(disposable)
        } else {
            // Deactivating pauses the player without releasing it and hides the player, mute and
            // loading views.
            player.playWhenReady = false
            disposable.clear()
            playerView.visibility = View.GONE
            muteView.visibility = View.GONE
            loadingIndicator?.visibility = View.GONE
        }
    }

    private fun initPlayback(autoPlayConfiguration: AutoPlayConfiguration) {
        val current = current
        player.repeatMode = if (autoPlayConfiguration.shouldLoopMedia) {
            Player.REPEAT_MODE_ALL
        } else {
            Player.REPEAT_MODE_OFF
        }

        val newUrl = autoPlayConfiguration.mediaUrl
        // If the current has the same media URL, and player is ready or already playing, don't reset the player
        if (current?.mediaUrl == newUrl &&
            (player.playbackState == Player.STATE_READY || player.playbackState == Player.STATE_BUFFERING)) {
            return
        }

        // current is updated and published only when a new source is about to be prepared.
        this.current = autoPlayConfiguration
        currentSubject.onNext(autoPlayConfiguration)

        val contentUrl = Uri.parse(newUrl)
        // The type is inferred from the last path segment alone, so query strings do not affect
        // it: a segment ending in .m3u8 picks HLS, and a missing segment becomes an empty string
        // and falls to the progressive branch.
        val type = Util.inferContentType(contentUrl.lastPathSegment ?: "")
        val userAgent = userAgentProvider.userAgent

        val mediaSource = when (type) {
            C.TYPE_HLS -> {
                HlsMediaSource.Factory(DefaultHttpDataSourceFactory(userAgent))
                    .createMediaSource(MediaItem.fromUri(contentUrl))
            }
            // OTHER is assumed to be Progressive
            else -> {
                ProgressiveMediaSource.Factory(
                    DefaultHttpDataSourceFactory(userAgent),
                    DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(contentUrl))
            }
        }

        // prepare must follow setMediaSource so the new source starts loading; playback begins
        // once it is ready, because bind already set playWhenReady.
        player.setMediaSource(mediaSource)
        player.prepare()
    }


}
