package com.privoza.delta.epg

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Handler
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.analytics.EpgVideoInstrumentation
import com.privoza.delta.analytics.HomeAnalytics
import com.privoza.delta.analytics.ImageLoadInstrumentation
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade
import com.privoza.delta.authentication.concurrency.ACMConflictDialogFragment
import com.privoza.delta.authentication.concurrency.AdobeConcurrencyMonitoringFragment
import com.privoza.delta.authentication.previewpass.PreviewPassFacade
import com.privoza.delta.common.DiscoveryFullscreenInteractor
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.util.IntentUtils
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.dcgdelta.databinding.FragmentEpgScreenBinding
import com.privoza.delta.epg.contentoverlay.ContentOverlayFragment
import com.privoza.delta.epg.viewmodel.EpgViewModel
import com.privoza.delta.eventhandler.LiveEpgScreenEventHandler
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.videoplayer.DeltaPlayer
import com.privoza.delta.videoplayer.PlayerUIState
import com.privoza.delta.videoplayer.PlayerUiStateProvider
import com.privoza.delta.videoplayer.VidUiState
import com.privoza.delta.videoplayer.error.ErrorClickDelegate
import com.privoza.delta.videoplayer.error.ErrorDelegateParent
import com.privoza.delta.videoplayer.error.ErrorDisplayDelegate
import com.privoza.delta.videoplayer.googlecast.view.CastEnabledComponent
import com.privoza.delta.videoplayer.googlecast.viewmodel.CastViewModel
import com.privoza.delta.videoplayer.live.liveplayercontent.LivePlayerContentModelAdapter
import com.privoza.delta.videoplayer.mpf.FoxPlayerEventSource
import com.privoza.delta.videoplayer.mpf.StreamMediaAdapter
import com.privoza.delta.videoplayer.previewpass.PreviewPassViewModel
import com.privoza.delta.videoplayer.view.VideoPlayerLayout
import com.privoza.delta.videoplayer.vizbeecast.config.BelsarioFeatureFlag
import com.privoza.delta.videoplayer.vizbeecast.wrapper.BelsarioWrapper
import com.trello.rxlifecycle3.components.support.RxFragment
import dagger.Lazy
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.EnumSet
import javax.inject.Inject
import javax.inject.Provider
import kotlin.LazyThreadSafetyMode
import tv.belsario.api.session.VideoClient

@FragmentScope
class EpgFragment @Inject constructor(
    deltaPlayerProvider: Provider<DeltaPlayer>,
    @ForFragment private val lifecycleObservers: Provider<Set<@JvmSuppressWildcards LifecycleObserver>>,
    private val dcgConfigRepository: Lazy<DcgConfigRepository>,
    private val schedulerProvider: SchedulerProvider,
    private val streamMediaAdapter: StreamMediaAdapter,
    private val mpfVideoMetricsFacade: Provider<MpfVideoMetricsFacade>,
    private val liveEpgScreenEventHandler: LiveEpgScreenEventHandler,
    private val errorDisplayDelegate: Provider<ErrorDisplayDelegate>,
    private val errorDelegateParent: ErrorDelegateParent,
    private val discoveryFullscreenInteractor: DiscoveryFullscreenInteractor,
    private val featureFlagReader: FeatureFlagReader,
    private val epgViewModelFactory: EpgViewModel.Factory,
    private val epgVideoInstrumentation: EpgVideoInstrumentation,
    private val homeAnalytics: HomeAnalytics,
    private val imageLoadInstrumentation: ImageLoadInstrumentation
) : RxFragment(),
    VideoPlayerLayout.InsetListener,
    PlayerUIState,
    ContentOverlayFragment.OverlayStreamSelectedListener,
    AdobeConcurrencyMonitoringFragment.ACMListener,
    ACMConflictDialogFragment.ACMDialogFragmentListener,
    CompoundButton.OnCheckedChangeListener,
    CastEnabledComponent,
    PlayerUiStateProvider,
    VideoClient.VideoStatusListener {

    private lateinit var bindings: FragmentEpgScreenBinding

    override var castViewModel: CastViewModel? = null
    private lateinit var epgViewModel: EpgViewModel

    /**
     * This flag drives the back arrow's visibility in setupBackArrow.
     */
    private var isFullScreenStateExplicit: Boolean = false

    @Inject lateinit var previewPassFacade: PreviewPassFacade
    private lateinit var previewPassViewModel: PreviewPassViewModel

    /**
     * This holds every subscription made in onAttach.
     */
    private val attachedDisposable = CompositeDisposable()
    private val castDisposable = CompositeDisposable()

    /**
     * The player is created on first use, not when the fragment is constructed. NONE skips
     * locking, so this must only be read from one thread.
     */
    private val deltaPlayer by lazy(LazyThreadSafetyMode.NONE) {
        deltaPlayerProvider.get()
    }

    private val animInterpolator = FastOutLinearInInterpolator()
    private val constraintSet = ConstraintSet()

    private val expandHandler = Handler()
    private val hideHandler = Handler()

    private val portraitUiEnumSet: EnumSet<VidUiState> =
        EnumSet.of(
            VidUiState.MULTI_WINDOW_MODE_OFF,
            VidUiState.FULL_SCREEN,
            VidUiState.ORIENTATION_LANDSCAPE,
            VidUiState.SCREEN_LAYOUT_SIZE_NORMAL_OR_LESS
        )

    private val landscapeUiEnumSet: EnumSet<VidUiState> =
        EnumSet.of(
            VidUiState.MULTI_WINDOW_MODE_OFF,
            VidUiState.PARTIAL_SCREEN,
            VidUiState.ORIENTATION_PORTRAIT,
            VidUiState.SCREEN_LAYOUT_SIZE_NORMAL_OR_LESS
        )

    private val expandUiEnumSet: EnumSet<VidUiState> =
        EnumSet.of(
            VidUiState.PARTIAL_SCREEN,
            VidUiState.SCREEN_LAYOUT_SIZE_LARGE_OR_XLARGE
        )

    private val expandNormalUiEnumSet: EnumSet<VidUiState> =
        EnumSet.of(
            VidUiState.PARTIAL_SCREEN,
            VidUiState.SCREEN_LAYOUT_SIZE_NORMAL_OR_LESS,
            VidUiState.MULTI_WINDOW_MODE_ON
        )

    private val contractUiEnumSet: EnumSet<VidUiState> =
        EnumSet.of(
            VidUiState.FULL_SCREEN,
            VidUiState.SCREEN_LAYOUT_SIZE_LARGE_OR_XLARGE
        )

    private val contractNormalUiEnumSet: EnumSet<VidUiState> =
        EnumSet.of(
            VidUiState.FULL_SCREEN,
            VidUiState.SCREEN_LAYOUT_SIZE_NORMAL_OR_LESS,
            VidUiState.MULTI_WINDOW_MODE_ON
        )

    private val errorClickDelegate = object : ErrorClickDelegate {
        // Exiting is only offered from full screen, and exitScreen is a no-op otherwise.
        override fun canExitScreen(): Boolean = isFullScreenState()

        override fun exitScreen() {
            if (isFullScreenState()) {
                toggleFullscreen()
            }
        }

        // The retry path depends on ENABLE_EPG_V2. In the other branch, if no request was ever
        // recorded, a retry does nothing.
        override fun retryPlayback() {
            if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_EPG_V2)) {
                epgViewModel.retryPlayback()
            } else {
                // replay the last requested stream, resuming its position
                epgViewModel.onEpgVideoPlaybackUpdated().value?.peekContent()?.let { request ->
                    startEpgVideoPlayback(request, true)
                }
            }
        }

        override fun performSignIn() {
            val intent = Intent("com.privoza.delta.login")
                .putExtra("SourceScreen", PageSource.LOCKED_CONTENT.sourceName)
            // Sign-in starts only if a launchable intent comes back. Otherwise the tap is silently
            // ignored.
            IntentUtils.getSafeToLaunchIntent(requireActivity(), intent)?.let { safeIntent ->
                startActivityForResult(safeIntent, 19393)
            }
        }
    }

    private val mHidePart2Runnable = Runnable { hidePart2() }
    private val mShowPart2Runnable = Runnable { showPart2() }

    /**
     * Despite its name, this always hides the switch. It also drops the listener, so
     * onCheckedChanged gets no further calls from it.
     */
    private fun setAudioSwitchVisibility() {
        bindings.audioSwitch.apply {
            visibility = View.GONE
            setOnCheckedChangeListener(null)
        }
    }

    /**
     * This is a no-op before the view exists. The back button only appears when full screen was
     * set explicitly.
     */
    fun setupBackArrow() {
        view?.findViewById<ImageView>(R.id.player_back_button)?.apply {
            visibility = if (isFullScreenStateExplicit) View.VISIBLE else View.GONE
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // UNSPECIFIED lets the system choose orientation again, undoing any lock the activity
        // still holds.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        // Observers are added on every attach, using whatever set the provider returns at that
        // moment.
        lifecycleObservers.get().forEach { lifecycle.addObserver(it) }
        // The host must implement FoxPlayerEventSource, or attaching throws here before any
        // subscription is made.
        val playerEventSource = context as? FoxPlayerEventSource
            ?: throw RuntimeException("EpgFragment must be attached to a FoxPlayerEventSource")

        // Each loaded playback is paired with the current config. Both are adapted on the io
        // scheduler, and the content fragment is only created on the ui scheduler.
        playerEventSource.onPlaybackLoaded()
            .flatMapSingle { playerEvent ->
                dcgConfigRepository.get().config.map { playerEvent.streamMedia to it }
            }
            .map { (streamMedia, config) ->
                streamMedia?.let { LivePlayerContentModelAdapter.adapt(it, config) }
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe { contentModel -> createContentFragment(contentModel!!) }
            .addTo(attachedDisposable)

        // Both callbacks read the lateinit epgViewModel, so they must not fire before it is
        // assigned.
        previewPassViewModel = PreviewPassViewModel(
            requireContext(),
            schedulerProvider,
            {
                // On expiry the login slate is shown first, and only then is the view model told
                // that the pass ran out.
                showLoginSlateNoMVPD()
                epgViewModel.previewPassPlaybackExpired()
            },
            { epgViewModel.retryPlayback() },
            previewPassFacade
        )

        previewPassViewModel
            .attach(playerEventSource)
            .addTo(attachedDisposable)

        // The metrics subscription lives in attachedDisposable, so it is cleared along with the
        // other attach-time streams.
        attachedDisposable.add(
            mpfVideoMetricsFacade.get().subscribeToEventSources(
                playerEventSource.onPlaybackLoaded(),
                playerEventSource.onDroppedFrames()
            )
        )

        // Load errors and playback errors share one handler. Non-fatal events are dropped without
        // any UI.
        Observable.merge(playerEventSource.onPlaybackLoadError(), playerEventSource.onPlaybackError())
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe { errorEvent ->
                if (errorEvent.isFatal) {
                    errorDisplayDelegate.get().showError(errorEvent.errorCode.toInt())
                }
            }
            .addTo(attachedDisposable)

        // The listener is registered only if Belsario is already connected at attach time. A session
        // that connects later is not picked up here.
        if (BelsarioFeatureFlag.isBelsarioEnabled(context) && BelsarioWrapper.isConnected) {
            BelsarioWrapper.addVideoStatusListener(this)
        }
    }
}
