/*
 * Ties the watch screen's sub-presenters and the view model's streams to the fragment's lifecycle.
 * ON_CREATE registers five part observers on the fragment's lifecycle, and ON_DESTROY removes
 * them. ON_START refreshes the privacy values in the player configuration and subscribes to three
 * streams, which ON_STOP clears. Emitted states go to render, which swaps the child fragment in
 * the player container between a loading view and a player, or shows an error.
 */
package com.privoza.delta.watch.ui.app.mpf

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.ccpa.CcpaRepository
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.videoplayer.error.ErrorDisplayDelegate
import com.privoza.delta.videoplayer.fragment.LoadingStateFragment
import com.privoza.delta.videoplayer.mpf.MpfConfiguration
import com.privoza.delta.videoplayer.videosession.PlaybackOptions
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor
import com.privoza.delta.videoplayer.vizbeecast.config.BelsarioFeatureFlag
import com.privoza.delta.watch.R
import com.privoza.delta.watch.ui.app.mpf.browse.MpfBrowsePresenter
import com.privoza.delta.watch.ui.app.mpf.endcard.MpfEndCardPresenter
import com.privoza.delta.watch.ui.app.mpf.info.VideoInfoPresenter
import com.privoza.delta.watch.ui.app.mpf.pip.MpfPiPPresenter
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity
import com.valroto.android.video.playback.player.ext.mobile.FoxPlayerFragment
import com.valroto.android.video.player.DefaultPlayerFragmentParameters
import com.valroto.android.video.player.analytics.FoxVideoAnalyticsListener
import com.valroto.android.video.player.ext.cast.BelsarioCastLoadingActivity
import com.valroto.android.video.player.ext.cast.FoxExpandedControlsActivity
import dagger.Lazy
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Runs the watch screen: its parts (browse list, video info, end card, player events,
 * picture-in-picture) follow the screen's lifecycle; while it is started the player plays what
 * the view model's parameters say, an error takes the player's place, and at a video's end the
 * next one plays, or the session ends.
 */
class MpfWatchPresenter @Inject constructor(
    private val fragment: Fragment,
    private val schedulers: SchedulerProvider,
    private val viewModel: MpfWatchViewModel,
    private val browsePresenter: MpfBrowsePresenter,
    private val videoInfoPresenter: VideoInfoPresenter,
    private val endCardPresenter: MpfEndCardPresenter,
    private val eventSourcePresenter: EventSourcePresenter,
    private val pipPresenter: MpfPiPPresenter,
    private val ccpaRepository: CcpaRepository,
    private val mpfConfiguration: MpfConfiguration,
    private val errorDisplayDelegate: ErrorDisplayDelegate,
    private val videoSessionInteractor: VideoSessionInteractor,
    private val telemetryProvider: Lazy<TelemetryProvider>
) : LifecycleObserver {

    /**
     * A getter, so each access builds a new list, but always from the same five
     * constructor-injected presenters; onCreate and onDestroy therefore add and remove the same
     * objects.
     */
    private val parts: List<LifecycleObserver>
        get() = listOf(browsePresenter, videoInfoPresenter, endCardPresenter, eventSourcePresenter, pipPresenter)

    private val disposables = CompositeDisposable()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // A lifecycle registry replays missed events to an observer added after INITIALIZED, so
        // each part still gets its own ON_CREATE even though it is added during this one.
        parts.forEach { fragment.lifecycle.addObserver(it) }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // The viewer's privacy choice may have changed while the screen was stopped.
        mpfConfiguration.iabusPrivacyString = ccpaRepository.ccpaSettingsValue
        // Skipped entirely when the client configuration has no privacy object; both values are
        // read again at every start.
        mpfConfiguration.clientConfiguration.privacy?.lat = AnalyticsHelper.isAdvertisingTrackEnabled()
        // Both view-model streams are observed on the UI scheduler because render commits fragment
        // transactions. The preview-pass disposable is added as well, so ON_STOP tears it down
        // with the others.
        disposables.addAll(
            viewModel.mpfState
                .observeOn(schedulers.ui())
                .subscribe(::render),
            viewModel.chainPlay
                .observeOn(schedulers.ui())
                .subscribe { next ->
                    when (next) {
                        is MpfWatchViewModel.ChainNext.Video ->
                            videoSessionInteractor.requestPlayback(next.video, PlaybackOptions(isAutoPlay = true))
                        // When the chain has nothing left to play, the active video session is
                        // cancelled.
                        MpfWatchViewModel.ChainNext.Complete -> videoSessionInteractor.cancelActiveVideoSession()
                    }
                },
            viewModel.setupPreviewPassListener()
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // clear() leaves the container usable for the next onStart, whereas dispose() would make
        // it dispose at once anything added later.
        disposables.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        parts.forEach { fragment.lifecycle.removeObserver(it) }
    }

    private fun render(state: Status<DefaultPlayerFragmentParameters>) {
        // A transaction committed after the state is saved throws IllegalStateException, so such
        // states are dropped, not queued; the next state emitted after that is rendered.
        if (!fragment.isAdded || fragment.childFragmentManager.isStateSaved) return
        val fragmentManager = fragment.childFragmentManager
        when (state) {
            // Loading replaces the container only when it holds no player, so a reload while a
            // video plays keeps that player on screen.
            Status.Loading -> if (fragmentManager.findFragmentById(R.id.mpf_player_container) !is FoxPlayerFragment) {
                fragmentManager.beginTransaction().replace(R.id.mpf_player_container, LoadingStateFragment()).commit()
            }
            is Status.Success -> {
                // Any null along the chain gives an empty id; a stream with no media, for example,
                // yields "", which fails the check below, so a new player is always created.
                val streamId = state.model.playItemParameters?.streamMedia?.id.orEmpty()
                val playing = fragmentManager.findFragmentById(R.id.mpf_player_container) as? FoxPlayerFragment
                // The player already playing this stream (kept across a recreation) goes on.
                if (playing != null && streamId.isNotEmpty() && playing.tag == streamId) return
                // The first get() builds the telemetry provider, and later renders reuse that
                // instance.
                telemetryProvider.get().trackEvent(FoxKitVerbosity.VERBOSE, "app", "WATCH_PLAYER_STARTED", mapOf("stream_id" to streamId))
                val player = FoxPlayerFragment.newInstance(state.model).apply {
                    // Null when the fragment doesn't implement FoxVideoAnalyticsListener.
                    setFoxVideoAnalyticsListener(fragment as? FoxVideoAnalyticsListener)
                    // The player's back button leaves the watch screen.
                    setBackButtonClickedListener { videoSessionInteractor.cancelActiveVideoSession() }
                    setExpandedController(
                        if (BelsarioFeatureFlag.isBelsarioEnabled(fragment.context)) {
                            BelsarioCastLoadingActivity::class.java
                        } else {
                            FoxExpandedControlsActivity::class.java
                        }
                    )
                }
                // The stream id becomes the fragment tag, which the check above compares on the
                // next Success to keep the running player.
                fragmentManager.beginTransaction().replace(R.id.mpf_player_container, player, streamId).commit()
            }
            is Status.Error -> errorDisplayDelegate.showError(state.errorResponseCode)
        }
    }
}
