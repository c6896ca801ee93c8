/*
 * Builds, for each item view, an auto-play video binder that owns a new ExoPlayer attached to the
 * item's player view and starts muted. A mute click flips volume and the mute view together and
 * publishes the choice to a mute-state delegate that all binders from this factory share, so other
 * items can follow it. Player state and error streams drive the visibility of the player, loading
 * spinner and mute control. Every subscription goes into the injected CompositeDisposable, so the
 * owner ends them all at once.
 */
package com.privoza.delta.viewholder

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Lifecycle
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.foundation.view.viewholder.autoplay.AutoPlayBinder
import com.privoza.delta.home.foundation.view.viewholder.autoplay.AutoPlayMuteView
import com.privoza.delta.home.foundation.view.viewholder.autoplay.DefaultAutoPlayBinder
import com.privoza.delta.network.UserAgentProvider
import com.privoza.delta.videoplayer.onPlayerError
import com.privoza.delta.videoplayer.onPlayerStateChanged
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.withLatestFrom
import java.util.concurrent.TimeUnit

class AutoPlayBinderFactoryImpl(
    private val disposable: CompositeDisposable,
    private val userAgentProvider: UserAgentProvider,
    private val lifecycle: Lifecycle,
    private val fadeOutMuteButton: Boolean,
    shareMuteState: Boolean
) : AutoPlayBinderFactory {

    /**
     * Created once per factory, so with sharing on, every binder made here reads and writes the
     * same SharedMuteStateImpl, constructed with true.
     */
    private val sharedMuteState: SharedMuteStateDelegate =
        if (shareMuteState) SharedMuteStateImpl(true) else NoSharedMuteState

    override fun createAutoPlayBinder(itemView: View): AutoPlayBinder {
        val context = itemView.context
        val playerView = itemView.findViewById<PlayerView>(R.id.autoPlayer)
        val mute = itemView.findViewById<AutoPlayMuteView>(R.id.mute)
        val loadingView = itemView.findViewById<ProgressBar>(R.id.autoPlayLoading)
        val defaultRenderersFactory = DefaultRenderersFactory(context)
        val exoPlayer = SimpleExoPlayer.Builder(context, defaultRenderersFactory)
            .build()
        val binder = DefaultAutoPlayBinder(
            userAgentProvider,
            playerView,
            mute,
            loadingView,
            false
        )
        lifecycle.addObserver(binder)
        playerView.player = exoPlayer
        // Volume and mute.muted are kept in step at every point below.
        exoPlayer.volume = 0F
        mute.muted = true
        mute.setOnClickListener {
            // The current volume, not mute.muted, decides the toggle; e.g. at volume 1F a click
            // sets 0F, marks the view muted and publishes true.
            if (exoPlayer.volume > 0F) {
                exoPlayer.volume = 0F
                mute.muted = true
                sharedMuteState.updateSharedMuteState(true)
            } else {
                exoPlayer.volume = 1F
                mute.muted = false
                sharedMuteState.updateSharedMuteState(false)
            }
        }

        // On a shared change, each item reads the shared value, passing its own current flag as
        // the argument, and applies the result to both volume and view.
        sharedMuteState.addListener {
            val isMuted = sharedMuteState.getSharedMuteState(mute.muted)
            if (isMuted) {
                exoPlayer.volume = 0F
                mute.muted = true
            } else {
                exoPlayer.volume = 1F
                mute.muted = false
            }
        }

        // The player is revealed and the spinner hidden only once playback is both requested and
        // ready.
        exoPlayer.onPlayerStateChanged()
            .filter {
                it.playWhenReady && it.playbackState == Player.STATE_READY
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                playerView.setVisibility(View.VISIBLE)
                loadingView?.setVisibility(View.GONE)
            }.addTo(disposable)

        // The layout may lack a loading view, so buffering is watched only when one was found.
        loadingView?.let {
            exoPlayer.onPlayerStateChanged()
                .filter {
                    it.playbackState == Player.STATE_BUFFERING
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    loadingView.setVisibility(View.VISIBLE)
                }.addTo(disposable)
        }

        exoPlayer.onPlayerStateChanged()
            .filter {
                it.playbackState == Player.STATE_ENDED
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                playerView.setVisibility(View.GONE)
                mute.setVisibility(View.GONE)
                // Resetting alpha to 0 makes a later mute fade start from invisible.
                mute.setAlpha(0F)
                loadingView?.setVisibility(View.GONE)
            }.addTo(disposable)

        exoPlayer.onPlayerError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                playerView.setVisibility(View.GONE)
                mute.setVisibility(View.GONE)
                mute.setAlpha(0F)
                loadingView?.setVisibility(View.GONE)
            }.addTo(disposable)

        // Ready-and-playing events, reused below to time the mute control.
        val isReadyFlowable = exoPlayer.onPlayerStateChanged()
            .filter { it.playWhenReady && it.playbackState == Player.STATE_READY }

        // Shows the mute control while playing; when fading is enabled it hides again after a minute
        isReadyFlowable.withLatestFrom(binder.activeConfigurationChanged())
            .map { (_, configuration) -> configuration.shouldShowMuteControl }
            .switchMap {
                // withLatestFrom drops ready events until the binder has emitted a configuration.
                // switchMap drops a pending fade when playback becomes ready again; e.g. with
                // fading on, the button shows at 1F and drops to 0F one minute later.
                when {
                    !it -> Observable.just(0F)
                    !fadeOutMuteButton -> Observable.just(1F)
                    else -> Observable.just(0F).delay(1, TimeUnit.MINUTES)
                        .startWith(1F)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The end action sets GONE once alpha reaches 0, so a faded button takes no
                // clicks.
                mute.animate()
                    .alpha(it)
                    .withStartAction { mute.setVisibility(View.VISIBLE) }
                    .withEndAction { mute.setVisibility(if (it > 0) View.VISIBLE else View.GONE) }.start()
            }
            .addTo(disposable)
        return binder
    }

}
