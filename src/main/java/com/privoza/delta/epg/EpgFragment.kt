package com.privoza.delta.epg

import android.animation.ValueAnimator
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.analytics.EpgVideoInstrumentation
import com.privoza.delta.analytics.HomeAnalytics
import com.privoza.delta.analytics.ImageLoadInstrumentation
import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade
import com.privoza.delta.authentication.concurrency.ACMConflictDialogFragment
import com.privoza.delta.authentication.concurrency.AdobeConcurrencyMonitoringFragment
import com.privoza.delta.authentication.previewpass.PreviewPassFacade
import com.privoza.delta.authentication.videoauthorization.VideoAuthorizationState
import com.privoza.delta.collectionscreen.VideoItemClickedEvent
import com.privoza.delta.common.DiscoveryFullscreenInteractor
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.util.isTablet
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment
import com.privoza.delta.commonuilib.view.RightsRestrictionDialogFragment
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.dcgdelta.databinding.FragmentEpgScreenBinding
import com.privoza.delta.epg.channels.EpgChannelsFragment
import com.privoza.delta.epg.contentoverlay.ContentOverlayFragment
import com.privoza.delta.epg.viewmodel.EpgVideoPlaybackRequest
import com.privoza.delta.epg.viewmodel.EpgViewModel
import com.privoza.delta.eventhandler.LiveEpgScreenEventHandler
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.videoplayer.PlayerUIState
import com.privoza.delta.videoplayer.PlayerUiStateProvider
import com.privoza.delta.videoplayer.VidUiState
import com.privoza.delta.videoplayer.error.ErrorDelegateParent
import com.privoza.delta.videoplayer.error.ErrorDisplayDelegate
import com.privoza.delta.videoplayer.googlecast.view.CastEnabledComponent
import com.privoza.delta.videoplayer.googlecast.viewmodel.CastViewModel
import com.privoza.delta.videoplayer.live.liveplayercontent.LivePlayerContentFragment
import com.privoza.delta.videoplayer.mpf.StreamMediaAdapter
import com.privoza.delta.videoplayer.previewpass.PreviewPassViewModel
import com.privoza.delta.videoplayer.view.VideoPlayerLayout
import com.privoza.delta.videoplayer.vizbeecast.config.BelsarioFeatureFlag
import com.trello.rxlifecycle3.components.support.RxFragment
import dagger.Lazy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.EnumSet
import javax.inject.Inject
import javax.inject.Provider
import kotlin.Pair
import timber.log.Timber
import tv.belsario.api.session.VideoClient
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.widget.ImageView
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.util.IntentUtils
import com.privoza.delta.videoplayer.DeltaPlayer
import com.privoza.delta.videoplayer.error.ErrorClickDelegate
import com.privoza.delta.videoplayer.live.liveplayercontent.LivePlayerContentModelAdapter
import com.privoza.delta.videoplayer.mpf.FoxPlayerEventSource
import com.privoza.delta.videoplayer.vizbeecast.wrapper.BelsarioWrapper
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import kotlin.LazyThreadSafetyMode
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.app.MediaRouteButton
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.common.livedata.EventObserver
import com.privoza.delta.common.util.cast
import com.privoza.delta.common.util.isLandscape
import com.privoza.delta.common.util.tryCast
import com.privoza.delta.epg.listingsfeed.ListingsFeedFragment
import com.privoza.delta.epg.listingsfeed.MultiChannelListingsFeedFragment
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.videoplayer.googlecast.model.CastConnectedState
import com.privoza.delta.videoplayer.live.liveplayercontent.LivePlayerContentModel
import com.privoza.delta.videoplayer.videosession.VideoSession
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.content.res.Configuration
import com.privoza.delta.authentication.concurrency.ConcurrencyConfig
import com.privoza.delta.utilities.deeplink.LiveDeepLink
import com.privoza.delta.videoplayer.FullScreenButtonFunction
import androidx.constraintlayout.widget.ConstraintLayout
import com.privoza.delta.common.util.AnimatorUtils
import android.annotation.SuppressLint
import android.os.Looper
import com.privoza.delta.common.model.Status
import com.privoza.delta.datamanager.repository.live.EpgCacheState
import com.privoza.delta.epg.viewmodel.EpgVideoPlaybackSelectionType
import com.privoza.delta.utilities.createPlaybackBundle
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import androidx.transition.TransitionManager
import com.valroto.android.video.player.args.ParcelableStreamMedia
import com.valroto.android.video.player.ext.cast.FoxExpandedControlsActivity
import com.valroto.android.video.player.ext.cast.BelsarioCastLoadingActivity
import io.reactivex.rxkotlin.subscribeBy
import android.graphics.Rect
import android.hardware.SensorManager
import com.privoza.delta.activity.ActivationPromptActivity
import com.privoza.delta.authentication.concurrency.ConcurrencyConflictErrorSlateFragment
import com.privoza.delta.common.util.addFragment
import com.privoza.delta.commonuilib.view.NoAuthDialog
import com.privoza.delta.epg.inject.EpgComponent
import com.privoza.delta.epg.inject.buildWithDefaults
import com.privoza.delta.epg.listingsfeed.SkipAutoPlayListener
import com.privoza.delta.mvpd.MvpdErrorFragment
import com.privoza.delta.videoplayer.view.InsetViewInstructions
import com.privoza.delta.videoplayer.view.InstructionGroup
import tv.belsario.api.session.VideoStatus

/**
 * Every dependency comes in through constructor injection except previewPassFacade. The fragment
 * implements several callback interfaces, so the player layout, overlay, concurrency monitor,
 * audio switch and cast layer all call back into this one object. getPlayerUiState hands out the
 * fragment itself as the PlayerUIState.
 */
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

    companion object {
        const val QUALIFIED_NAME = "com.privoza.delta.epg.EpgFragment"

        /**
         * Argument key for a parcelled VideoItemClickedEvent. onCreate reads it into
         * videoItemClickedEvent, and evaluateEpgVideoPlayback turns it into a playback bundle when
         * no EXTRA_PLAYBACK_TYPE_WITH_DATA entry comes first.
         */
        const val ARG_VIDEO_ITEM_CLICKED_EVENT = "ARG_VIDEO_ITEM_CLICKED_EVENT"

        /**
         * evaluateEpgVideoPlayback checks this argument key first, ahead of the clicked-event key
         * and the call-sign fallback.
         */
        private const val EXTRA_PLAYBACK_TYPE_WITH_DATA = "EXTRA_PLAYBACK_TYPE_WITH_DATA"

        /**
         * saveLastWatched writes both preference keys. getCurrentCallSign reads the network back
         * as its last fallback, and onCreate reads the time back into lastViewedTime.
         */
        private const val PREFS_CURRENT_NETWORK = "PREFS_CURRENT_NETWORK"
        private const val PREFS_LAST_VISIBLE_TIME = "PREFS_LAST_VISIBLE_TIME"

        /**
         * Copies the animator's current float into guidePercent and then reassigns the layout
         * params, because assigning layoutParams makes the view lay out again. Changing the field
         * alone would not move the guideline.
         */
        private fun hideEndCardAnimationUpdate(params: ConstraintLayout.LayoutParams, epgFragment: EpgFragment, animation: ValueAnimator) {
            params.guidePercent = animation.animatedValue as Float

            epgFragment.bindings.playlistGuideline?.layoutParams = params
        }

        /**
         * Makes the content frame visible again. It does the same job as the end action of the
         * fade that hideEndCard starts.
         */
        private fun hideEndCardFinished(epgFragment: EpgFragment) {
            epgFragment.bindings.epgContentFrame?.visibility = View.VISIBLE
        }

        /**
         * Builds the EPG component with its defaults and takes the fragment from it. The deep link
         * is stored under KEY_DEEPLINK_CONFIG, which getCurrentCallSign checks first. A null link
         * still puts the key into the bundle.
         */
        @JvmStatic
        fun newInstance(epgComponentBuilder: EpgComponent.Builder, liveDeepLink: LiveDeepLink?): EpgFragment {
            return epgComponentBuilder.buildWithDefaults().fragment.apply {
                arguments = Bundle().apply {
                    putParcelable("KEY_DEEPLINK_CONFIG", liveDeepLink)
                }
            }
        }

        /**
         * Copies every entry of the playback bundle into fresh arguments. This lets
         * EXTRA_PLAYBACK_TYPE_WITH_DATA, ARG_VIDEO_ITEM_CLICKED_EVENT or call_sign reach
         * evaluateEpgVideoPlayback and getCurrentCallSign.
         */
        @JvmStatic
        fun newInstance(epgComponentBuilder: EpgComponent.Builder, playbackBundle: Bundle): EpgFragment {
            return epgComponentBuilder.buildWithDefaults().fragment.apply {
                arguments = Bundle().apply {
                    putAll(playbackBundle)
                }
            }
        }

        /**
         * Builds the same arguments bundle as the deep-link newInstance, without building a
         * component or a fragment.
         */
        @JvmStatic
        fun getArgs(liveDeepLink: LiveDeepLink?): Bundle {
            return Bundle().apply { putParcelable("KEY_DEEPLINK_CONFIG", liveDeepLink) }
        }

        /**
         * With no arguments, getCurrentCallSign falls back to the saved network preference, and
         * evaluateEpgVideoPlayback ends in startPlaybackForCallSign.
         */
        @JvmStatic
        fun newInstance(epgComponentBuilder: EpgComponent.Builder): EpgFragment {
            return epgComponentBuilder.buildWithDefaults().fragment
        }

    }

    /**
     * One interpolator shared by every view and value animator in the layout changes, so
     * expansion, contraction and end-card transitions all ease the same way.
     */
    private val animInterpolator = FastOutLinearInInterpolator()
    /**
     * A single ConstraintSet reused across layout changes. contractVideoLayout and
     * expandVideoLayout clone the root layout into it before editing. hideEndCard applies it
     * without cloning, so it builds on whatever those methods last left in it.
     */
    private val constraintSet = ConstraintSet()
    /**
     * Handler() with no arguments binds to the looper of the thread that builds the fragment.
     * expandHandler carries the retry in expandVideoLayout, and hideHandler carries the delayed
     * toolbar show and hide runnables.
     */
    private val expandHandler = Handler()
    private val hideHandler = Handler()
    /**
     * getFullScreenButtonFunction checks the six sets below in order, by containment. This one
     * matches a phone (normal or smaller screen) that is landscape and full screen with
     * multi-window off, and it maps to REQUEST_PORTRAIT.
     */
    private val portraitUiEnumSet: EnumSet<VidUiState> =
        EnumSet.of(
            VidUiState.MULTI_WINDOW_MODE_OFF,
            VidUiState.FULL_SCREEN,
            VidUiState.ORIENTATION_LANDSCAPE,
            VidUiState.SCREEN_LAYOUT_SIZE_NORMAL_OR_LESS
        )
    /**
     * Matches a phone in portrait at partial screen with multi-window off, and maps to
     * REQUEST_LANDSCAPE.
     */
    private val landscapeUiEnumSet: EnumSet<VidUiState> =
        EnumSet.of(
            VidUiState.MULTI_WINDOW_MODE_OFF,
            VidUiState.PARTIAL_SCREEN,
            VidUiState.ORIENTATION_PORTRAIT,
            VidUiState.SCREEN_LAYOUT_SIZE_NORMAL_OR_LESS
        )
    /**
     * Matches any large or xlarge screen at partial screen, and maps to EXPAND whatever the
     * orientation or window mode.
     */
    private val expandUiEnumSet: EnumSet<VidUiState> =
        EnumSet.of(
            VidUiState.PARTIAL_SCREEN,
            VidUiState.SCREEN_LAYOUT_SIZE_LARGE_OR_XLARGE
        )
    /**
     * Matches a phone in multi-window mode at partial screen. Rotation is not requested there, so
     * the layout expands instead.
     */
    private val expandNormalUiEnumSet: EnumSet<VidUiState> =
        EnumSet.of(
            VidUiState.PARTIAL_SCREEN,
            VidUiState.SCREEN_LAYOUT_SIZE_NORMAL_OR_LESS,
            VidUiState.MULTI_WINDOW_MODE_ON
        )
    /**
     * Matches a large or xlarge screen already in full screen, and maps to CONTRACT.
     */
    private val contractUiEnumSet: EnumSet<VidUiState> =
        EnumSet.of(
            VidUiState.FULL_SCREEN,
            VidUiState.SCREEN_LAYOUT_SIZE_LARGE_OR_XLARGE
        )
    /**
     * Matches a phone in multi-window mode in full screen, and maps to CONTRACT.
     */
    private val contractNormalUiEnumSet: EnumSet<VidUiState> =
        EnumSet.of(
            VidUiState.FULL_SCREEN,
            VidUiState.SCREEN_LAYOUT_SIZE_NORMAL_OR_LESS,
            VidUiState.MULTI_WINDOW_MODE_ON
        )
    /**
     * Posted on hideHandler by hideToolbar after 100 ms. It reads isFullScreenState when it runs,
     * not when it is posted: in full screen it applies the immersive sticky flag set, otherwise it
     * clears the flags to SYSTEM_UI_FLAG_VISIBLE.
     */
    private val mHidePart2Runnable = Runnable {
        // Skip when the fragment is no longer attached to its activity
        if (!isAdded) return@Runnable

        activity?.window?.decorView?.systemUiVisibility = if (isFullScreenState()) View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY else View.SYSTEM_UI_FLAG_VISIBLE
    }

    /**
     * Posted by showToolbar. The start action makes the toolbar visible at alpha 0, and then alpha
     * animates to 1 over 100 ms. A toolbar hidden as GONE by hideToolbar therefore fades in
     * instead of popping in.
     */
    private val mShowPart2Runnable = Runnable {
        if (!isAdded) return@Runnable

        bindings.toolbar?.animate()?.let { animator ->
            animator.alpha(1F)
            animator.withStartAction {
                bindings.toolbar?.visibility = View.VISIBLE
                bindings.toolbar?.alpha = 0F
            }
            animator.duration = 100
            animator.start()
        }
    }

    /**
     * Field-injected rather than passed to the constructor. It must be set before onAttach, which
     * hands it to the PreviewPassViewModel it builds there.
     */
    @Inject
    lateinit var previewPassFacade: PreviewPassFacade
    /**
     * Holds the subscriptions created in onAttach and showAppLogo. onDetach calls clear rather
     * than dispose, so the composite stays usable if the fragment attaches again.
     */
    private val attachedDisposable = CompositeDisposable()
    /**
     * Holds only the stream-media adaptation from launchCastControls. That method clears it before
     * each new launch, so a pending result from an earlier cast request is dropped.
     */
    private val castDisposable = CompositeDisposable()
    /**
     * The player is taken from the provider on first access, which is lifecycle.addObserver in
     * onCreate. LazyThreadSafetyMode.NONE skips synchronisation, so that first access must not
     * race across threads.
     */
    private val deltaPlayer by lazy(LazyThreadSafetyMode.NONE) {
        deltaPlayerProvider.get()
    }

    /**
     * Taken from the host with tryCast in onCreate. When the host does not implement
     * FullScreenListener it stays null, and setFullScreenState skips that notification.
     */
    private var fullScreenListener: FullScreenListener? = null
    /**
     * Four dimensions at once: orientation, multi-window mode, screen size class and full or
     * partial screen. calculatePlayerUiState rebuilds it, and the button function,
     * contractVideoLayout, expandVideoLayout and shouldShowRightPane read it.
     */
    private var uiStateEnumSet: EnumSet<VidUiState>? = null
    private lateinit var epgViewModel: EpgViewModel
    private lateinit var previewPassViewModel: PreviewPassViewModel
    private lateinit var bindings: FragmentEpgScreenBinding
    // Kept so that later onCreateView calls return the same view
    private var persistenceView: View? = null
    private var listingsFeedFragment: Fragment? = null
    private var expandRunnable: Runnable? = null
    private var epgGridFragment: EpgGridFragment? = null
    private var epgChannelsFragment: EpgChannelsFragment? = null
    private var livePlayerContentFragment: LivePlayerContentFragment? = null
    /**
     * The playing item id paired with the wall-clock millisecond at which the session reported
     * PlayVideo. onEventFired takes the difference at "Video Playback Started" and then resets
     * this to null.
     */
    private var videoStartMeta: Pair<String, Long>? = null
    /**
     * Set true in startPlayer and false in onDestroy.
     */
    private var didCallStartPlayer = false
    /**
     * Holds a Configuration orientation value. requestLandscapeMode and requestPortraitMode set
     * it, and the orientation listener compares it with the current configuration to tell when a
     * requested rotation has finished.
     */
    private var lastOrientationRequested: Int = -1
    /**
     * Makes the first evaluateEpgVideoPlayback call start playback from the arguments or the call
     * sign, and sends every later call to resumeEpgVideoPlayback.
     */
    private var hasAttemptedToAutoPlay = false
    override var castViewModel: CastViewModel? = null
    /**
     * The full-screen flag set by setFullScreenState. isFullScreenState also counts a phone in
     * landscape as full screen even when this flag is false.
     */
    private var isFullScreenStateExplicit: Boolean = false
    private var videoFrameAnimator1: ViewPropertyAnimator? = null
    private var videoFrameAnimator2: ViewPropertyAnimator? = null
    // Layout Animators
    private var epgContentFrameAnimator1:ViewPropertyAnimator? = null
    private var epgContentFrameAnimator2: ViewPropertyAnimator? = null
    private var epgScheduleFrameAnimator1: ViewPropertyAnimator? = null
    private var epgScheduleFrameAnimator2: ViewPropertyAnimator? = null
    private var showEndCardAnimator: ViewPropertyAnimator? = null
    private var hideEndCardAnimator: ViewPropertyAnimator? = null
    private var endCardViewAnimator: ViewPropertyAnimator? = null
    private var castControlsContainerAnimator1: ViewPropertyAnimator? = null
    private var castControlsContainerAnimator2: ViewPropertyAnimator? = null
    /**
     * The last top offset applied to the player. contractVideoLayout sets it to the status bar
     * height, and expandVideoLayout animates the cast controls and calls
     * deltaPlayer.expandVideoLayout only when its new margin differs from this value.
     */
    private var currentPlayerTopMargin = 0
    private lateinit var prefs: SharedPreferences
    private var endcardGuideAnimator1: ValueAnimator? = null
    private var endcardGuideAnimator2: ValueAnimator? = null
    private var endcardGuideAnimator3: ValueAnimator? = null
    /**
     * Created lazily the first time the orientation listener needs to post the delayed return to
     * sensor orientation, then reused for later posts.
     */
    private var requestedOrientationHandler: Handler? = null
    private var videoItemClickedEvent: VideoItemClickedEvent? = null
    private var launchResumeUpsellDisposable: Disposable? = null
    private var orientationEventListener: OrientationEventListener? = null
    /**
     * Set from resources in onCreate and from the new configuration in onConfigurationChanged.
     * isFullScreenState and the top-margin choices in both layout methods read it.
     */
    private var isLandscape = false
    /**
     * Set true when playback is sent to a cast session (from playSelectedVideo or
     * castCurrentStream) and false when it plays locally.
     */
    private var isLiveScreenCast = false
    /**
     * Loaded from preferences in onCreate and passed to EpgGridFragment.newInstance, so the grid
     * can open at the time saveLastWatched stored.
     */
    private var lastViewedTime: Long = 0
    /* Dialogs */
    private var onScreenErrorDialog: ErrorDialogFragment? = null
    private var genericErrorDialog: ErrorDialogFragment? = null
    /**
     * Routes one playback request by its authorization state. The isResumingPlayback flag matters
     * only on the login branch: a resumed request never forces the activation prompt.
     */
    @Deprecated("EPGv1 legacy code")
    private fun startEpgVideoPlayback(
        epgVideoPlaybackRequest: EpgVideoPlaybackRequest,
        isResumingPlayback: Boolean
    ) {
        // The call sign is updated before the authorization check, so the grid highlights the
        // requested channel even when playback is then blocked by login or entitlement.
        updateActiveCallSignForEpgVideoPlayback(epgVideoPlaybackRequest.bundle)

        when (val authorizationState = epgVideoPlaybackRequest.authorizationState) {
            VideoAuthorizationState.PlayVideo -> {
                playSelectedVideo(epgVideoPlaybackRequest)
                // The playing network is published only when playback actually starts. A request
                // without a networkId plays but leaves playingNetwork as it was.
                epgVideoPlaybackRequest.networkId?.let { networkId ->
                    epgViewModel.playingNetwork.accept(networkId)
                }
            }
            VideoAuthorizationState.CanLoginForPreviewPass -> {
                epgViewModel.loginUserToPreviewPass(epgVideoPlaybackRequest.bundle, epgVideoPlaybackRequest.networkId)
            }
            VideoAuthorizationState.LimitedEntitlement, VideoAuthorizationState.NoEntitlement -> {
                showNotEntitledDialog()
            }
            VideoAuthorizationState.RestrictedContent -> {
                // Shows the restriction dialog in the activity's fragment_container, not inside
                // this fragment. The back stack entry is named with the network id, and that name
                // may be null.
                activity?.supportFragmentManager?.beginTransaction()?.let { fragmentTransaction ->
                    fragmentTransaction.replace(R.id.fragment_container, RightsRestrictionDialogFragment(), "RightsRestrictionDialogFragment")
                    fragmentTransaction.addToBackStack(epgVideoPlaybackRequest.networkId)
                    fragmentTransaction.commit()
                }
            }
            VideoAuthorizationState.ShouldPromptUserToLogin -> {
                // The slate gets an empty bundle when the request has none. The activation prompt
                // opens on top only for a user selection that is not a resume.
                showLoginSlate(epgVideoPlaybackRequest.bundle ?: Bundle())
                showLoginPromptIfNecessary(epgVideoPlaybackRequest, isResumingPlayback)
            }
            is VideoAuthorizationState.NotPlayable -> {
                // A not-playable request is only logged. No dialog or slate is shown.
                Timber.e(authorizationState.exception)
            }
        }
    }

    /**
     * Runs once per fragment instance, from the first onCreateView. It needs bindings and
     * epgViewModel, so it must come after onCreate.
     */
    private fun initializeViews(rootView: View) {
        if (activity is AppCompatActivity) {
            (activity as? AppCompatActivity)?.title = ""
        }

        setupInsetInstructions()

        // The inset instructions are registered before the listener is set, so the first inset
        // pass already knows which views to pad.
        bindings.epgRootLayout.setInsetListener(this)

        // Seeds the end-card animator so contractVideoLayout can cancel it and replace it. When
        // this field is null, contractVideoLayout's run block is skipped and the end card is not
        // animated.
        endCardViewAnimator = bindings.endcardView.animate()

        // The listings flag overrides everything else: with it on, loadListingsScreen runs and
        // loadEpgGridFragment (including its EPG v2 choice) is never reached.
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_LIVE_LISTINGS_SCREEN)) {
            loadListingsScreen()
        } else {
            loadEpgGridFragment()
        }

        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.SHOW_APP_LOGO_ON_LIVE_TAB)) {
            bindings.toolbarWithLogo.visibility = View.VISIBLE
            showAppLogo()
        }

        // A tablet that starts in landscape goes straight into the contracted split layout. A
        // phone in landscape is left for onConfigurationChanged or the full-screen button to
        // expand.
        if (isLandscape) {
            if (resources.isTablet()) {
                contractVideoLayout()
            }
        }

        // Runs on every path, so the audio switch starts hidden with no change listener, whatever
        // the background audio flag says.
        hideAudioSwitch()

        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.SHOW_APP_LOGO_ON_LIVE_TAB)) {
            // Cast button setup waits for the first layout pass, then runs once
            rootView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    // The two cast paths never both run: Belsario shows its own container, and only
                    // otherwise is the media route button initialised.
                    if (BelsarioFeatureFlag.isBelsarioEnabled(view.context)) {
                        getBelsarioCastButtonContainer()?.visibility = View.VISIBLE
                    } else {
                        initMediaRouteButton()
                    }
                }
            })
        }
    }

    /**
     * Registered with errorDelegateParent in onResume and removed in onPause, so error slates
     * reach this fragment only while it is resumed.
     */
    private val errorClickDelegate = object : ErrorClickDelegate {
        override fun canExitScreen(): Boolean = isFullScreenState()

        override fun exitScreen() {
            if (isFullScreenState()) {
                toggleFullscreen()
            }
        }

        // EPG v2 lets the view model retry. EPG v1 replays the last published playback request as
        // a resume, so the activation prompt is not forced again. When no request has been
        // published, nothing happens.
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

        // The login activity starts only when getSafeToLaunchIntent returns an intent. Its result
        // comes back through onActivityResult, which forwards the codes to previewPassViewModel.
        override fun performSignIn() {
            val intent = Intent("com.privoza.delta.login")
                .putExtra("SourceScreen", PageSource.LOCKED_CONTENT.sourceName)
            IntentUtils.getSafeToLaunchIntent(requireActivity(), intent)?.let { safeIntent ->
                startActivityForResult(safeIntent, 19393)
            }
        }
    }

    /**
     * This also drops the listener, so onCheckedChanged gets no further calls from it.
     */
    private fun hideAudioSwitch() {
        bindings.audioSwitch.apply {
            visibility = View.GONE
            setOnCheckedChangeListener(null)
        }
    }

    /**
     * Reads view, so before onCreateView or after the view is gone it does nothing. Only the
     * explicit flag counts, not the phone-landscape rule in isFullScreenState.
     */
    fun setupBackArrow() {
        view?.findViewById<ImageView>(R.id.player_back_button)?.apply {
            visibility = if (isFullScreenStateExplicit) View.VISIBLE else View.GONE
        }
    }

    /**
     * Runs before onCreate. Everything set up here lives until onDetach clears attachedDisposable.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Clears any orientation lock, including the portrait lock that onDetach applies to
        // phones, so the screen can follow the sensor again.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        lifecycleObservers.get().forEach { lifecycle.addObserver(it) }
        // The host activity must supply the player event streams. Attaching to any other context
        // fails at once with a RuntimeException.
        val playerEventSource = context as? FoxPlayerEventSource
            ?: throw RuntimeException("EpgFragment must be attached to a FoxPlayerEventSource")

        // Each loaded playback that carries stream media is paired with the current config. Both
        // are adapted on the io scheduler, and the content fragment is only created on the ui
        // scheduler.
        playerEventSource.onPlaybackLoaded()
            .filter { it.streamMedia != null }
            .flatMapSingle { playerEvent ->
                dcgConfigRepository.get().getConfig().map { playerEvent.streamMedia to it }
            }
            .map { (streamMedia, config) ->
                streamMedia?.let { LivePlayerContentModelAdapter.adapt(it, config) }
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe { contentModel -> createContentFragment(contentModel!!) }
            .addTo(attachedDisposable)

        // The two callbacks read epgViewModel only when they are invoked, not here, because
        // epgViewModel is assigned in onCreate after this method. When preview pass time expires,
        // the login slate opens first and then the view model is told.
        previewPassViewModel = PreviewPassViewModel(
            requireContext(),
            schedulerProvider,
            {
                showLoginSlateNoMVPD()
                epgViewModel.previewPassPlaybackExpired()
            },
            { epgViewModel.retryPlayback() },
            previewPassFacade
        )

        previewPassViewModel
            .attach(playerEventSource)
            .addTo(attachedDisposable)

        // The metrics facade's subscription joins the same composite, so onDetach stops metrics
        // together with the other player streams.
        attachedDisposable.add(
            mpfVideoMetricsFacade.get().subscribeToEventSources(
                playerEventSource.onPlaybackLoaded(),
                playerEventSource.onDroppedFrames()
            )
        )

        // Load errors and playback errors share one handler. Only fatal events reach the error
        // display, with the error code converted to Int. Non-fatal events are dropped.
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

    /**
     * Inflates on the first call only. Later calls return the stored view, so initializeViews and
     * the landed analytics event run once per fragment instance, not once per view creation.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (persistenceView != null) {
            return persistenceView
        }
        bindings = FragmentEpgScreenBinding.inflate(inflater, container, false)
        persistenceView = bindings.root
        initializeViews(persistenceView!!)
        liveEpgScreenEventHandler.onScreenLiveTvSectionScheduleLanded()
        return persistenceView
    }

    /**
     * EPG v2 skips both v1 observers, so playback requests and cast transitions are not handled
     * here in that mode.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        if (!featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_EPG_V2)) {
            observeEpgVideoPlayback()
            observeCastState()
        }

        // Each PlayVideo session stamps the start time for onEventFired. A newer session
        // overwrites a stamp that no start event has consumed yet.
        epgViewModel.activeVideoSession.subscribe { session ->
            if (session is VideoSession.PlayVideo) {
                videoStartMeta = session.videoItem.id to System.currentTimeMillis()
            }
        }
    }

    /**
     * The anonymous observer keeps its own previousState, so it reacts to transitions rather than
     * to single states. The first Connected that LiveData delivers, with nothing before it, starts
     * no cast.
     */
    @Deprecated("EPGv1 legacy code")
    private fun observeCastState() {
        castViewModel?.castConnectionState?.observe(
            viewLifecycleOwner,
            object : Observer<CastConnectedState> {
                private var previousState: CastConnectedState? = null
                override fun onChanged(state: CastConnectedState) {
                    // Dropping from Connected to NotConnected or to NoDevicesAvailable counts as a
                    // disconnect. Any other path into those states changes nothing.
                    if (state is CastConnectedState.NotConnected && previousState is CastConnectedState.Connected ||
                        state is CastConnectedState.NoDevicesAvailable && previousState is CastConnectedState.Connected
                    ) {
                        context?.let { context ->
                            if (BelsarioFeatureFlag.isBelsarioEnabled(context)) {
                                BelsarioWrapper.removeVideoStatusListener(this@EpgFragment)
                                updateShouldSkipAutoPlay(false)
                            }
                        }
                        // After a disconnect, local playback is chosen again. With Belsario, the
                        // status listener is removed and auto-play skipping is turned off first.
                        evaluateEpgVideoPlayback()
                    } else if (state is CastConnectedState.Connected && previousState is CastConnectedState.Connecting) {
                        // Only a Connecting to Connected step starts casting. With Belsario,
                        // auto-play skipping is turned on and the stream is not moved. Without it,
                        // the current local stream is handed to the cast session.
                        context?.let { context ->
                            if (BelsarioFeatureFlag.isBelsarioEnabled(context)) {
                                updateShouldSkipAutoPlay(true)
                            } else {
                                castCurrentStream()
                            }
                        }
                    }
                    // Updated after the checks so the next emission compares against this one,
                    // whichever branch ran.
                    previousState = state
                }
            }
        )
    }

    /**
     * Metadata updates reuse createContentFragment, so the content panel is rebuilt from the
     * model. The flags that gate createContentFragment apply here too.
     */
    @Deprecated("EPGv1 legacy code")
    private fun updateCastMetadata(contentModel: LivePlayerContentModel) {
        createContentFragment(contentModel)
    }

    /**
     * ViewModelProvider scoped to this fragment returns the same instance for the fragment's
     * lifetime, built by the injected factory the first time.
     */
    private fun initializeEpgScreenViewModel() {
        epgViewModel = ViewModelProvider(this, epgViewModelFactory).get(EpgViewModel::class.java)
    }

    /**
     * Both branches show their fragment in epgScheduleFrame and pass the current call sign, so the
     * guide opens on the active channel. EPG v2 also collapses the content frame. The v1 grid also
     * gets the saved first-visible time.
     */
    private fun loadEpgGridFragment() {
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_EPG_V2)) {
            hideEpgContentFrame()
            epgChannelsFragment = EpgChannelsFragment.newInstance(epgViewModel.currentCallSign)
            epgChannelsFragment?.let {
                childFragmentManager.beginTransaction()
                    .replace(
                        bindings.epgScheduleFrame.id,
                        it,
                        EpgChannelsFragment::class.java.simpleName
                    ).commit()
            }
        } else {
            epgGridFragment = EpgGridFragment.newInstance(
                lastVisibleTime = lastViewedTime,
                callSign = epgViewModel.currentCallSign
            )
            epgGridFragment?.let {
                childFragmentManager.beginTransaction()
                    .replace(bindings.epgScheduleFrame.id, it, EpgGridFragment.EPG_GRID_FRAGMENT)
                    .commit()
            }
        }
    }

    /**
     * A failed logo fetch becomes an empty string, and blank values are skipped, so any error
     * leaves the logo view empty instead of ending the stream with an error.
     */
    private fun showAppLogo() {
        epgViewModel.appLogo
            .onErrorReturnItem("")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { appLogo ->
                if (appLogo.isNotBlank()) {
                    PicassoProvider.with(requireContext())
                        .load(appLogo)
                        .into(bindings.appLogo)
                }
            }
            .addTo(attachedDisposable)
    }

    /**
     * The schedule frame hosts a listings feed in place of the grid, and the content frame is
     * collapsed first. The multi-channel flag picks the fragment type, and each type gets its own
     * tag.
     */
    private fun loadListingsScreen() {
        hideEpgContentFrame()
        val fragmentTag: String
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.MULTI_CHANNEL_MODE_ENABLED)) {
            listingsFeedFragment = MultiChannelListingsFeedFragment()
            fragmentTag = "multi_channel_listings_feed_fragment"
        } else {
            listingsFeedFragment = ListingsFeedFragment()
            fragmentTag = "listings_feed_fragment"
        }
        val fragment = listingsFeedFragment ?: return
        childFragmentManager.beginTransaction()
            .replace(bindings.epgScheduleFrame.id, fragment, fragmentTag)
            .commit()
    }

    /**
     * Zero minimum height for the content frame and zero top margin for the schedule frame let the
     * schedule take the space the content panel would use.
     */
    private fun hideEpgContentFrame() {
        bindings.epgContentFrame.minimumHeight = 0
        val params = cast<ViewGroup.MarginLayoutParams>(bindings.epgScheduleFrame.layoutParams)
        params.topMargin = 0
        bindings.epgScheduleFrame.layoutParams = params
    }

    // Starts playback for every playback request published by the view model
    private fun observeEpgVideoPlayback() {
        epgViewModel.onEpgVideoPlaybackUpdated().observe(
            viewLifecycleOwner,
            EventObserver { epgVideoPlayback ->
                startEpgVideoPlayback(epgVideoPlayback, false)
            }
        )
    }

    /**
     * Builds the non-view state that initializeViews and the playback methods need later: view
     * model, cast view model, UI state set, preferences, call sign, orientation listener and the
     * player's lifecycle hook.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model is created before super.onCreate and before anything below reads it.
        // Every later use of epgViewModel, including the call sign assignment, depends on this
        // line.
        initializeEpgScreenViewModel()
        super.onCreate(savedInstanceState)
        fullScreenListener = tryCast(host)
        castViewModel = createCastViewModel()
        // Replaced at once by calculatePlayerUiState, which builds a new set from the current
        // configuration.
        uiStateEnumSet = EnumSet.noneOf(VidUiState::class.java)

        /* Determine initial ui state based on configuration */
        val configuration = resources.configuration

        calculatePlayerUiState(configuration)

        // Sets retainInstance to false, so the fragment is not kept across activity recreation. A
        // recreated activity gets a new fragment and a new persistenceView.
        retainInstance = false
        isLandscape = resources.isLandscape()
        // prefs must be set before getCurrentCallSign, whose last fallback reads the saved network
        // from it.
        prefs = PreferenceManager.getDefaultSharedPreferences(context)
        epgViewModel.currentCallSign = getCurrentCallSign()
        lastViewedTime = prefs.getLong("PREFS_LAST_VISIBLE_TIME", 0L)
        // Resets lastOrientationRequested to 0 and starts sensor listening, if the device can
        // detect orientation, before any view exists.
        setupOrientationListener()
        arguments?.apply {
            videoItemClickedEvent = getParcelable("ARG_VIDEO_ITEM_CLICKED_EVENT")
        }
        // First access of the lazy deltaPlayer. From here the player follows this fragment's
        // lifecycle.
        lifecycle.addObserver(deltaPlayer)
        requireContext().getAppComponent().telemetryProvider.recordScreen(FoxKitVerbosity.VERBOSE, "EPG", emptyMap<String, String>())
    }

    /**
     * After a restore, the two error dialogs are looked up again by tag in the parent fragment
     * manager, so later code can reach dialogs that were already on screen.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            onScreenErrorDialog = fragmentManager?.findFragmentByTag("OnScreenError") as? ErrorDialogFragment
            genericErrorDialog =
                fragmentManager?.findFragmentByTag("ErrorDialogFragment") as? ErrorDialogFragment
        }
    }

    /**
     * The same flag decides between the toolbar and the EPG copies of the cast buttons, so the
     * Media Route button and the Belsario container always come from the same place.
     */
    override val mediaRouteButton: MediaRouteButton? get() =
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.SHOW_APP_LOGO_ON_LIVE_TAB)) {
            bindings.mediaRouteButtonToolbar
        } else {
            bindings.mediaRouteButtonEpg
        }

    /**
     * Uses the same flag check as mediaRouteButton, so the toolbar or EPG copy is chosen the same
     * way for both cast controls.
     */
    fun getBelsarioCastButtonContainer(): View? =
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.SHOW_APP_LOGO_ON_LIVE_TAB)) {
            bindings.belsarioRemoteButtonContainerToolbar
        } else {
            bindings.belsarioRemoteButtonContainerEpg
        }

    /**
     * Casting sends the request's bundle to the cast control activities and shows the toolbar. A
     * request with no bundle launches nothing. Either path hides the end card afterwards.
     */
    @Deprecated("EPGv1 legacy code")
    private fun playSelectedVideo(epgVideoPlaybackRequest: EpgVideoPlaybackRequest) {
        if (isCurrentlyCasting()) {
            isLiveScreenCast = true
            epgVideoPlaybackRequest.bundle?.let { launchCastControls(it) }
            showToolbar(true)
        } else {
            isLiveScreenCast = false
            startPlayer(epgVideoPlaybackRequest)
        }
        hideEndCard()
    }

    /**
     * A null bundle leaves the call sign as it was. A bundle without call_sign sets the call sign
     * to an empty string, because getString falls back to "" and the elvis does not catch it.
     */
    private fun updateActiveCallSignForEpgVideoPlayback(bundle: Bundle?) {
        val activeCallSign = bundle?.getString("call_sign", "") ?: return

        epgViewModel.currentCallSign = activeCallSign
        epgGridFragment?.setActiveCallSign(activeCallSign)
    }

    /**
     * First non-null wins: the deep link's call sign, then a call_sign argument, then the saved
     * network. For example, a deep link whose callSign is null and no call_sign argument ends with
     * the saved preference, or "" if none was saved.
     */
    private fun getCurrentCallSign(): String? =
            arguments?.getParcelable<LiveDeepLink>("KEY_DEEPLINK_CONFIG")?.callSign
                    ?: arguments?.getString("call_sign")
                    ?: prefs.getString("PREFS_CURRENT_NETWORK", "")
    /**
     * The slate takes the player area, video_frame_epg, and the toolbar is hidden first.
     */
    private fun showLoginSlate(playbackBundle: Bundle?) {
        hideToolbar()

        val loginSlateFragment =
            childFragmentManager.findFragmentByTag(LoginSlateFragment.LOGIN_SLATE_FRAGMENT)

        // A visible slate with the tag already in place is left alone, so repeated login states do
        // not stack new slates or restart the transaction.
        if (loginSlateFragment is LoginSlateFragment && loginSlateFragment.isVisible) {
            return
        }

        val newLoginSlateFragment = LoginSlateFragment.newInstance(playbackBundle)
        // The content fragment is removed in the same transaction as the replace, and its fade
        // animator is cancelled, so no stale content fades in behind the slate.
        childFragmentManager.beginTransaction().replace(R.id.video_frame_epg,
                newLoginSlateFragment,
                LoginSlateFragment.LOGIN_SLATE_FRAGMENT).run {
            livePlayerContentFragment?.let {
                remove(it)
            }
            epgContentFrameAnimator1?.cancel()
            epgContentFrameAnimator1 = null
            livePlayerContentFragment = null

            commit()
        }
    }

    /**
     * Finishes the current playback and passes the request's player settings into the player.
     */
    @Deprecated("EPGv1 legacy code")
    private fun startPlayer(epgVideoPlaybackRequest: EpgVideoPlaybackRequest) {
        // The flag is set before any player call. onDestroy is the only place that clears it.
        didCallStartPlayer = true

        // The current playback is finished before the new settings go in, so one stream stops
        // before the next is configured.
        deltaPlayer.finish()

        val playbackType = epgVideoPlaybackRequest.playerSettings.playbackType
        // The switch is only forced on, for audio-only playback types when background audio is
        // enabled. It is never forced off here.
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_BACKGROUND_AUDIO) && playbackType != null && playbackType.audioOnly) {
            bindings.audioSwitch.isChecked = true
        }

        deltaPlayer.updatePlayerSettings(epgVideoPlaybackRequest.playerSettings)
    }

    /**
     * The orientation listener is disabled and dropped, so sensor callbacks stop along with the
     * fragment.
     */
    override fun onDestroy() {
        didCallStartPlayer = false

        orientationEventListener?.disable()
        orientationEventListener = null

        launchResumeUpsellDisposable?.dispose()

        super.onDestroy()
    }

    /**
     * The UI state is recomputed from the live configuration first, so the button acts on the
     * current orientation and full-screen flag rather than on state saved earlier.
     */
    override fun toggleFullscreen() {
        val configuration = resources.configuration
        calculatePlayerUiState(configuration)
        when (getFullScreenButtonFunction()) {
            FullScreenButtonFunction.REQUEST_PORTRAIT -> requestPortraitMode()
            FullScreenButtonFunction.REQUEST_LANDSCAPE -> requestLandscapeMode()
            FullScreenButtonFunction.EXPAND -> {
                val activity = activity ?: return

                val config = activity.resources.configuration
                expandVideoLayout(config)
            }
            FullScreenButtonFunction.CONTRACT -> {
                activity ?: return

                contractVideoLayout()
            }
            // Reached when no set matches. One case is a phone in portrait with the explicit
            // full-screen flag set and multi-window off: it has FULL_SCREEN and
            // ORIENTATION_PORTRAIT, which no set combines with MULTI_WINDOW_MODE_OFF.
            FullScreenButtonFunction.UNKNOWN -> Timber.wtf("OH NO WE SHOULD NOT BE HERE!")
            else -> {
            }
        }
    }

    /**
     * The content fragment is detached before super and attached again after the layout has been
     * rebuilt, so it is not laid out halfway through the switch.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        livePlayerContentFragment?.let {
            childFragmentManager.beginTransaction()
                .detach(it)
                .commit()
        }
        super.onConfigurationChanged(newConfig)

        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE

        // This call may still see the old flag. expandVideoLayout and contractVideoLayout set the
        // flag and call setupBackArrow again, so the arrow ends up matching the new layout.
        setupBackArrow()
        calculatePlayerUiState(newConfig)
        // calculatePlayerUiState runs first, so FULL_SCREEN in the new set is based on the flag
        // before this update. A phone now in landscape gets its explicit flag set to true here.
        setFullScreenState(isFullScreenState())

        // Phones in landscape expand. Tablets and portrait phones contract, so rotating a tablet
        // keeps the split layout.
        if (isLandscape && !resources.getBoolean(R.bool.isTablet)) {
            expandVideoLayout(newConfig)
        } else {
            contractVideoLayout()
        }

        livePlayerContentFragment?.let {
            childFragmentManager.beginTransaction()
                .attach(it)
                .commit()

            // The restored content frame fades to 0 while the end card is visible and to 1
            // otherwise, over 150 ms.
            epgContentFrameAnimator1 = bindings.epgContentFrame.animate().apply {
                withStartAction { bindings.epgContentFrame.visibility = View.VISIBLE }
                interpolator = animInterpolator
                duration = 150
                alpha(if (bindings.endcardView.visibility == View.VISIBLE) 0.0f else 1.0f)
            }.also {
                it.start()
            }
        }
    }

    /**
     * Shows the concurrency slate with no messages and a default configuration.
     */
    fun onHeartbeatError() {
        showConcurrencySlate(ArrayList(),
                ConcurrencyConfig())
    }

    /**
     * Brings the player back to partial screen. It restores the toolbar and status bar
     * placeholder, fades the schedule back in, and rebuilds the constraints for a side-by-side
     * tablet landscape layout or a stacked layout.
     */
    private fun contractVideoLayout() {
        setFullScreenState(false)
        updateSystemUi(false)

        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.SHOW_APP_LOGO_ON_LIVE_TAB)) {
            bindings.toolbarWithLogo.visibility = View.VISIBLE
        }
        bindings.statusBarPlaceholder.visibility = View.VISIBLE

        setupBackArrow()

        // Uses the status bar height on every call. currentPlayerTopMargin then holds this value
        // for animatePlayerContraction and for the change check in expandVideoLayout.
        currentPlayerTopMargin = resources.getDimensionPixelSize(com.privoza.delta.videoplayer.R.dimen.status_bar_height)
        val topMargin = if (isLandscape) currentPlayerTopMargin.toFloat() else 0f

        epgScheduleFrameAnimator1 = bindings.epgScheduleFrame?.animate()?.apply {
            withStartAction {
                bindings.epgScheduleFrame?.visibility = View.VISIBLE
            }
            interpolator = animInterpolator
            duration = 150
            alpha(1f)
            start()
        }

        // The content frame comes back only while the end card is hidden. With the end card
        // showing, hideEndCard restores the content frame when it finishes.
        if (bindings.endcardView.visibility == View.GONE || bindings.endcardView.visibility == View.INVISIBLE){
            epgContentFrameAnimator1 = bindings.epgContentFrame.animate()?.apply {
                withStartAction { bindings.epgContentFrame?.visibility = View.VISIBLE }
                translationY(topMargin)
                interpolator = animInterpolator
                duration = 150
                alpha(1f)
                start()
            }
        }

        videoFrameAnimator1 = bindings.statusBarPlaceholder.animate()?.apply {
            translationY(topMargin)
            interpolator = animInterpolator
            duration = 150
            start()
        }

        castControlsContainerAnimator1 = bindings.castVideoControlsContainer.animate()?.apply {
            translationY(0f)
            interpolator = animInterpolator
            duration = 150
            start()
        }

        // The player's own controls follow the same contraction, so its internal state matches the
        // layout.
        deltaPlayer.contractVideoLayout()

        // Cloning captures the live constraints, so the edits below change only the listed anchors
        // and keep the rest of the root layout as it is.
        constraintSet.clone(bindings.epgRootLayout)

        // Cancels the running end-card animation and slides the end card to the new
        // currentPlayerTopMargin. The returned animator is stored so the next layout change can
        // cancel it in turn.
        endCardViewAnimator = endCardViewAnimator?.run {  animatePlayerContraction(bindings.endcardView,this) }

        val playlistGuidelineLayoutParams =
            bindings.playlistGuideline?.layoutParams as? ConstraintLayout.LayoutParams

        //If device is a large tablet in landscape, move the epg frame accordingly
        if (uiStateEnumSet?.containsAll(EnumSet.of(VidUiState.SCREEN_LAYOUT_SIZE_LARGE_OR_XLARGE, VidUiState.ORIENTATION_LANDSCAPE)) == true) {
            // In tablet landscape the schedule sits right of the playlist guideline, below the
            // logo toolbar, and stretches to the parent's right and bottom edges.
            constraintSet.connect(
                bindings.epgScheduleFrame.id,
                ConstraintSet.LEFT,
                bindings.playlistGuideline.id,
                ConstraintSet.RIGHT
            )
            constraintSet.connect(
                bindings.epgScheduleFrame.id,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT
            )
            constraintSet.connect(
                bindings.epgScheduleFrame.id,
                ConstraintSet.TOP,
                com.privoza.delta.dcgdelta.R.id.toolbar_with_logo,
                ConstraintSet.BOTTOM
            )
            constraintSet.connect(
                bindings.epgScheduleFrame.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                0
            )
            // The guideline moves to 0.66 with the ValueAnimator default duration of 300 ms,
            // leaving roughly two thirds of the width to the player side.
            if (playlistGuidelineLayoutParams != null) {
                endcardGuideAnimator1 = ValueAnimator.ofFloat(playlistGuidelineLayoutParams.guidePercent, 0.66f)?.apply {
                    interpolator = animInterpolator
                    addUpdateListener {
                        playlistGuidelineLayoutParams.guidePercent = it.animatedValue as Float
                        bindings.playlistGuideline?.layoutParams = playlistGuidelineLayoutParams
                    }
                    start()
                }
            }
        } else {
            // Every other state moves the guideline to 1, the full width, and stacks the schedule
            // under the video column.
            playlistGuidelineLayoutParams?.let {
                endcardGuideAnimator2 = ValueAnimator.ofFloat(playlistGuidelineLayoutParams.guidePercent, 1f)?.apply {
                    interpolator = animInterpolator
                    addUpdateListener {
                        playlistGuidelineLayoutParams.guidePercent = it.animatedValue as Float
                        bindings.playlistGuideline?.layoutParams = playlistGuidelineLayoutParams
                    }
                    start()
                }
            }
            constraintSet.connect(bindings.epgScheduleFrame.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
            constraintSet.connect(bindings.epgScheduleFrame.id, ConstraintSet.RIGHT, bindings.videoFrameEpg.id, ConstraintSet.RIGHT)

            // With the end card visible, the schedule sits right under it. Otherwise the gap
            // equals the content frame's minimum height, which hideEpgContentFrame sets to 0 in
            // the listings and EPG v2 modes.
            if (bindings.endcardView.visibility == View.VISIBLE){
                constraintSet.connect(bindings.epgScheduleFrame.id, ConstraintSet.TOP, bindings.endcardView.id, ConstraintSet.BOTTOM, 0)
            } else {
                constraintSet.connect(bindings.epgScheduleFrame.id, ConstraintSet.TOP, bindings.endcardView.id, ConstraintSet.BOTTOM, bindings.epgContentFrame.minimumHeight)
            }

            if (activity != null) {
                constraintSet.connect(
                    bindings.epgScheduleFrame.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM,
                    0
                )
            }
        }

        // The end card is always pinned under the video frame, and its bottom anchor is cleared so
        // it keeps its own height.
        constraintSet.connect(bindings.endcardView.id, ConstraintSet.LEFT, bindings.videoFrameEpg.id, ConstraintSet.LEFT)
        constraintSet.connect(bindings.endcardView.id, ConstraintSet.RIGHT, bindings.videoFrameEpg.id, ConstraintSet.RIGHT)
        constraintSet.connect(bindings.endcardView.id, ConstraintSet.TOP, bindings.videoFrameEpg.id, ConstraintSet.BOTTOM)
        constraintSet.connect(
            bindings.endcardView.id,
            ConstraintSet.BOTTOM,
            ConstraintSet.UNSET,
            ConstraintSet.BOTTOM
        )

        // The video frame is stretched to the parent's bottom only in tablet landscape with
        // listings enabled. Otherwise its bottom anchor is cleared.
        if (uiStateEnumSet?.containsAll(EnumSet.of(VidUiState.SCREEN_LAYOUT_SIZE_LARGE_OR_XLARGE, VidUiState.ORIENTATION_LANDSCAPE)) == true &&
            featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_LIVE_LISTINGS_SCREEN)) {
            constraintSet.connect(bindings.videoFrameEpg.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        } else {
            constraintSet.connect(
                bindings.videoFrameEpg.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.UNSET,
                ConstraintSet.BOTTOM
            )
        }
        constraintSet.applyTo(bindings.epgRootLayout)

        // The grid scrolls back only when it is attached. In listings or EPG v2 mode
        // epgGridFragment is null and the call does nothing.
        if (epgGridFragment?.isAdded == true) {
            epgGridFragment?.resetEpgPosition()
        }
    }

    /**
     * The error delegate is set on every resume. Playback is not re-evaluated while casting, so
     * the cast session is left alone, and EPG v2 manages playback without this path.
     */
    override fun onResume() {
        super.onResume()
        errorDelegateParent.setErrorClickDelegate(errorClickDelegate)

        val featureEnabled = featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_EPG_V2)
        if (isCurrentlyCasting() || featureEnabled) return

        evaluateEpgVideoPlayback()
    }

    /**
     * Makes the player full screen. It hides toolbars and system bars, fades the schedule and
     * content frames out to GONE, offsets the player to centre a 16:9 picture, and re-anchors the
     * end card.
     */
    private fun expandVideoLayout(configuration: Configuration) {
        setFullScreenState(true)
        bindings.toolbarWithLogo.visibility = View.GONE
        bindings.statusBarPlaceholder.visibility = View.GONE
        setupBackArrow()
        updateSystemUi(true)

        var playerTopMargin = calculatePlayerTopMargin(configuration)
        // While the insets are missing, the layout continues with a zero margin and a full retry
        // is posted 150 ms later. It runs only if the fragment is still added, and it posts again
        // if the insets are still missing.
        if (playerTopMargin == Integer.MIN_VALUE) {
            // Window insets are not available yet, so retry once the layout has settled
            Runnable {
                if (isAdded) {
                    expandVideoLayout(configuration)
                }
            }.also {
                expandHandler.postDelayed(it, 150)
                expandRunnable = it
            }
            playerTopMargin = 0
        }
        // In landscape the status bar placeholder goes back to 0. In portrait it moves down by the
        // centring margin.
        val scheduleFrameEndTranslationY = if (isLandscape) 0f else playerTopMargin.toFloat()
        epgScheduleFrameAnimator2 = bindings.epgScheduleFrame?.animate()
            ?.withStartAction { bindings.epgScheduleFrame?.visibility = View.VISIBLE }
            ?.withEndAction { bindings.epgScheduleFrame?.visibility = View.GONE }
            ?.setInterpolator(animInterpolator)
            ?.setDuration(/* duration */ 150)
            ?.alpha(/* value */ 0f)?.apply { start() }

        epgContentFrameAnimator2 = bindings.epgContentFrame?.animate()
            ?.withStartAction { bindings.epgContentFrame?.visibility = View.VISIBLE }
            ?.withEndAction { bindings.epgContentFrame?.visibility = View.GONE }
            ?.setInterpolator(animInterpolator)
            ?.setDuration(/* duration */ 150)
            ?.alpha(/* value */ 0f)?.apply { start() }

        // The cast controls, the placeholder and the player are moved only when the margin
        // changes. For example, after contraction set it to the status bar height, a computed
        // margin of 36 px differs and triggers all three. A second call with 36 does not.
        if (playerTopMargin != currentPlayerTopMargin) {
            currentPlayerTopMargin = playerTopMargin
            castControlsContainerAnimator2 = bindings.castVideoControlsContainer?.animate()
                ?.setInterpolator(animInterpolator)
                ?.setDuration(/* duration */ 150)
                ?.translationY(playerTopMargin.toFloat())?.apply { start() }

            videoFrameAnimator2 = bindings.statusBarPlaceholder?.animate()
                ?.setInterpolator(animInterpolator)
                ?.setDuration(/* duration */ 150)
                ?.translationY(scheduleFrameEndTranslationY)?.apply { start() }

            deltaPlayer.expandVideoLayout()
        }

        // In tablet landscape the guideline is animated to 1.0 over 150 ms, so the player column
        // takes the full width while the schedule is hidden.
        if (uiStateEnumSet?.containsAll(
                EnumSet.of(
                    VidUiState.SCREEN_LAYOUT_SIZE_LARGE_OR_XLARGE,
                    VidUiState.ORIENTATION_LANDSCAPE
                )
            ) == true
        ) {
            val layoutParams = bindings.playlistGuideline.layoutParams
            if (layoutParams is ConstraintLayout.LayoutParams) {
                endcardGuideAnimator3 = ValueAnimator.ofFloat(layoutParams.guidePercent, 1.0f)
                    ?.apply {
                        interpolator = animInterpolator
                        addUpdateListener {
                            layoutParams.guidePercent = it.animatedValue as Float
                            bindings.playlistGuideline?.layoutParams = layoutParams
                        }
                        duration = 150
                        start()
                    }
            }
        }

        // In landscape the end card's top anchor is cleared by passing -1, the value of
        // ConstraintSet.UNSET, and the end card and video frame both reach the parent's bottom.
        if (uiStateEnumSet?.containsAll(EnumSet.of(VidUiState.ORIENTATION_LANDSCAPE)) == true) {

            constraintSet.clone(bindings.epgRootLayout)
            constraintSet.connect(bindings.endcardView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.connect(bindings.endcardView.id, ConstraintSet.TOP, -1, ConstraintSet.BOTTOM)
            constraintSet.connect(bindings.videoFrameEpg.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.applyTo(bindings.epgRootLayout)

        } else {
            // In portrait the end card slides by the new top margin and stays under the video
            // frame with its bottom unanchored.
            endCardViewAnimator?.let {
                bindings.endcardView?.let { endcardView ->
                    endCardViewAnimator = animatePlayerExpansion(endcardView, it, playerTopMargin)
                }
            }
            constraintSet.clone(bindings.epgRootLayout)
            constraintSet.connect(bindings.endcardView.id, ConstraintSet.BOTTOM, -1, ConstraintSet.BOTTOM)
            constraintSet.connect(bindings.endcardView.id, ConstraintSet.TOP, bindings.videoFrameEpg.id, ConstraintSet.BOTTOM)
            constraintSet.applyTo(bindings.epgRootLayout)
        }

    }

    /**
     * The previous end-card animation is cancelled first. The view then slides to
     * currentPlayerTopMargin over 150 ms, and the new animator is returned so the caller can store
     * it.
     */
    @Deprecated("EPGv1 legacy code")
    private fun animatePlayerContraction(view: View, animation: ViewPropertyAnimator): ViewPropertyAnimator? {
        AnimatorUtils.cancel(animation)

        return view.animate()
            ?.translationY(currentPlayerTopMargin.toFloat())
            ?.setInterpolator(animInterpolator)
            ?.setDuration(/* duration */ 150)
            ?.apply { start() }
    }

    /**
     * Same as contraction, but the target offset is passed in rather than read from
     * currentPlayerTopMargin.
     */
    @Deprecated("EPGv1 legacy code")
    private fun animatePlayerExpansion(view: View, animation: ViewPropertyAnimator, topMargin: Int): ViewPropertyAnimator {
        AnimatorUtils.cancel(animation)

        return view.animate()
            .translationY(topMargin.toFloat())
            .setInterpolator(animInterpolator)
            .setDuration(/* duration */ 150)
            .apply { start() }
    }

    /**
     * Half of the height left over once the width sets a 16:9 frame. For example, 640x360 dp at
     * density 3 gives 1920x1080 px. Top and bottom insets of 72 and 0 give a height of 1152, and
     * 1920 x 0.5625 is 1080, so the excess is 72 and the margin is 36.
     */
    private fun calculatePlayerTopMargin(configuration: Configuration): Int {
        val configDpScreenWidth = configuration.screenWidthDp
        val screenWidthPx = (configDpScreenWidth * resources.displayMetrics.density).toInt()

        val configDpScreenHeight = configuration.screenHeightDp
        val screenHeightPx = (configDpScreenHeight * resources.displayMetrics.density).toInt()

        // Account for window insets
        bindings.epgRootLayout.windowInsets?.let { windowInsets ->
            val verticalInsets = windowInsets.systemWindowInsetTop + windowInsets.systemWindowInsetBottom
            val horizontalInsets = windowInsets.systemWindowInsetLeft + windowInsets.systemWindowInsetRight
            val heightWithoutInsets = screenHeightPx + verticalInsets
            val restrictedWidth = screenWidthPx + horizontalInsets
            // 0.5625 is 9/16, so this is the height of a 16:9 frame at the full width.
            val maxHeightFor16x9Aspect = (restrictedWidth * .5625).toInt()
            val excessHeight = heightWithoutInsets - maxHeightFor16x9Aspect
            val topMargin = excessHeight / 2

            return topMargin
        }

        // Integer.MIN_VALUE means the root layout has no insets yet. expandVideoLayout treats it
        // as a signal to retry, never as a real margin.
        return Integer.MIN_VALUE
    }

    /**
     * Sends the bundle to the view model, which publishes a playback request that
     * observeEpgVideoPlayback routes through startEpgVideoPlayback.
     */
    @Deprecated("EPGv1 legacy code")
    fun requestPlay(bundle: Bundle) {
        epgViewModel.startVideoPlayback(bundle)
    }

    /**
     * Starts video playback from the fragment arguments on the first call and resumes it afterwards.
     */
    @Deprecated("EPGv1 legacy code")
    private fun evaluateEpgVideoPlayback() {
        // The flag is set before the arguments are read, so a first call that fails still counts
        // as the attempt, and later calls go to resumeEpgVideoPlayback.
        if (!hasAttemptedToAutoPlay) {
            hasAttemptedToAutoPlay = true
            val arguments = arguments
            if (arguments != null && arguments.containsKey(EXTRA_PLAYBACK_TYPE_WITH_DATA)) {
                // playbackBundle is the arguments bundle itself. The parse only checks that it
                // holds readable data: when parsing returns null, the method returns and no
                // playback starts.
                val playbackBundle = arguments.apply {
                    PlaybackTypeWithData.fromBundleSafely(this, EXTRA_PLAYBACK_TYPE_WITH_DATA) ?: return
                }
                epgViewModel.startVideoPlayback(playbackBundle, EpgVideoPlaybackSelectionType.DefaultEpgVideoSelection)
            } else if (arguments?.containsKey(ARG_VIDEO_ITEM_CLICKED_EVENT) == true) {
                // The clicked item builds its own playback bundle from its playback type. A null
                // event leads to a null bundle going to the view model.
                val videoClickedEvent = arguments?.getParcelable<VideoItemClickedEvent>(ARG_VIDEO_ITEM_CLICKED_EVENT)
                val playbackBundle = videoClickedEvent?.videoItem?.createPlaybackBundle(videoClickedEvent.playbackType)
                epgViewModel.startVideoPlayback(playbackBundle, EpgVideoPlaybackSelectionType.DefaultEpgVideoSelection)
            } else {
                // With neither argument, playback starts for the current call sign, which onCreate
                // resolved from the deep link, the arguments or preferences.
                epgViewModel.startPlaybackForCallSign()
            }
        } else {
            resumeEpgVideoPlayback()
        }
    }

    /**
     * Requests the EPG cache state and resumes video playback once it is received
     */
    @Deprecated("EPGv1 legacy code")
    private fun resumeEpgVideoPlayback() {
        // The cache state is requested and then observed. Loading emissions are ignored until an
        // error or a success arrives.
        epgViewModel.requestEpgCacheStateForVideoPlayback()
        epgViewModel.onEpgCacheStateUpdated()
            .observe(viewLifecycleOwner, EventObserver { cacheStateStatus ->
                when (cacheStateStatus) {
                    is Status.Loading -> Unit /* no action for now */
                    is Status.Error -> {
                        // A cache lookup error is logged and treated like a missing cache:
                        // playback restarts from the call sign.
                        Timber.e(cacheStateStatus.error)

                        epgViewModel.startPlaybackForCallSign()
                    }
                    is Status.Success -> {
                        onEpgCacheStateReceived(cacheStateStatus)
                    }
                }
            })
    }

    /**
     * Initiates video playback now that the cache state has been received
     */
    @Deprecated("EPGv1 legacy code")
    private fun onEpgCacheStateReceived(status: Status.Success<EpgCacheState>) {
        // An expired or missing cache means the last request cannot be trusted, so playback
        // restarts from the call sign. A valid cache replays the last published request as a
        // resume. When no request has been published, nothing plays.
        when (status.model) {
            EpgCacheState.CACHE_EXPIRED,
            EpgCacheState.CACHE_NOT_AVAILABLE -> epgViewModel.startPlaybackForCallSign()
            EpgCacheState.CACHE_AVAILABLE -> {
                epgViewModel.onEpgVideoPlaybackUpdated().value?.peekContent()?.let {
                    startEpgVideoPlayback(it, true)
                }
            }
        }
    }

    /**
     * Phones are locked to portrait on detach. Tablets keep their orientation. onAttach unlocks it
     * again with SCREEN_ORIENTATION_UNSPECIFIED.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onDetach() {
        super.onDetach()
        if (!resources.isTablet()) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // clear disposes the player, error, metrics and logo subscriptions but keeps the composite
        // reusable for the next onAttach.
        attachedDisposable.clear()
        context?.let {
            // Removal is guarded by the same Belsario flag check, so nothing is touched when Belsario
            // is disabled.
            if (BelsarioFeatureFlag.isBelsarioEnabled(it)) {
                BelsarioWrapper.removeVideoStatusListener(this)
            }
        }
    }

    /**
     * true applies immersive sticky flags that hide the status and navigation bars while keeping
     * the layout stable. false resets the flags to visible.
     */
    private fun updateSystemUi(fullscreenState: Boolean) {
        if (fullscreenState) {
            activity?.window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LOW_PROFILE or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        } else {
            activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
    }

    /**
     * Sets the local flag, the player, the host listener and the discovery interactor, in that
     * order.
     */
    private fun setFullScreenState(fullScreenState: Boolean) {
        isFullScreenStateExplicit = fullScreenState
        deltaPlayer.setFullScreenState(fullScreenState)
        fullScreenListener?.onFullscreenStateChanged(fullScreenState)
        // Elvis binds tighter than the conjunction, so this publishes fullScreenState and
        // (landscape, or true when there is no activity). Full screen in portrait publishes false.
        discoveryFullscreenInteractor.publishDiscoveryFullscreenEvent(fullScreenState && activity?.resources?.let { it.isLandscape() } ?: true)
    }

    /**
     * Adds exactly one value from each of the four dimensions, so the set always holds four
     * entries that the button sets are matched against.
     */
    private fun calculatePlayerUiState(newConfig: Configuration) {
        uiStateEnumSet = EnumSet.noneOf(VidUiState::class.java)

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            uiStateEnumSet?.add(VidUiState.ORIENTATION_LANDSCAPE)
        } else {
            uiStateEnumSet?.add(VidUiState.ORIENTATION_PORTRAIT)
        }

        if (activity?.isInMultiWindowMode == true) {
            uiStateEnumSet?.add(VidUiState.MULTI_WINDOW_MODE_ON)
        } else {
            uiStateEnumSet?.add(VidUiState.MULTI_WINDOW_MODE_OFF)
        }

        if (resources.isTablet()) {
            uiStateEnumSet?.add(VidUiState.SCREEN_LAYOUT_SIZE_LARGE_OR_XLARGE)
        } else {
            uiStateEnumSet?.add(VidUiState.SCREEN_LAYOUT_SIZE_NORMAL_OR_LESS)
        }

        // Reads isFullScreenStateExplicit as it is now, so callers that change the flag must
        // recompute afterwards, as toggleFullscreen does before choosing its action.
        if (isFullScreenState()) {
            uiStateEnumSet?.add(VidUiState.FULL_SCREEN)
        } else {
            uiStateEnumSet?.add(VidUiState.PARTIAL_SCREEN)
        }
    }

    /**
     * Unsets the error delegate that onResume set, tries to drop the pending expansion retry,
     * saves the channel and grid position, and stops every running layout animator.
     */
    override fun onPause() {
        super.onPause()
        errorDelegateParent.unsetErrorClickDelegate(errorClickDelegate)
        expandHandler.removeCallbacksAndMessages(expandRunnable)
        saveLastWatched()
        cancelAnimators()
    }

    /**
     * Covers each stored view and value animator. Animators that were never created are passed as
     * null.
     */
    private fun cancelAnimators() {
        AnimatorUtils.cancel(showEndCardAnimator)
        AnimatorUtils.cancel(hideEndCardAnimator)
        AnimatorUtils.cancel(videoFrameAnimator1)
        AnimatorUtils.cancel(videoFrameAnimator2)
        AnimatorUtils.cancel(epgScheduleFrameAnimator1)
        AnimatorUtils.cancel(epgScheduleFrameAnimator2)
        AnimatorUtils.cancel(epgContentFrameAnimator1)
        AnimatorUtils.cancel(epgContentFrameAnimator2)
        AnimatorUtils.cancel(endcardGuideAnimator1)
        AnimatorUtils.cancel(endcardGuideAnimator2)
        AnimatorUtils.cancel(endcardGuideAnimator3)
        AnimatorUtils.cancel(castControlsContainerAnimator1)
        AnimatorUtils.cancel(castControlsContainerAnimator2)
        AnimatorUtils.cancel(endCardViewAnimator)
    }

    /**
     * Reuses the bundle of the last published playback request. With none published, no slate is
     * shown.
     */
    override fun showLoginSlateNoMVPD() {
        val playbackBundle = epgViewModel.onEpgVideoPlaybackUpdated().value?.peekContent()?.bundle ?: return
        showLoginSlate(playbackBundle)
    }

    /**
     * Saves the current call sign and the grid's first visible time, or 0 when no grid exists
     * (listings or EPG v2). onCreate reads both back.
     */
    private fun saveLastWatched() {
        prefs.edit()
            .putString(PREFS_CURRENT_NETWORK, epgViewModel.currentCallSign)
            .putLong(PREFS_LAST_VISIBLE_TIME, epgGridFragment?.firstVisibleTime ?: 0L)
            .apply()
    }

    /**
     * Returns false while the fragment is not added, so the runnables and the error delegate see a
     * non-full-screen state after detach.
     */
    fun isFullScreenState(): Boolean {
        // if this is the Phone Landscape Orientation OR the isFullScreenStateExplicit is explicitly set,
        // make sure we're always in full screen state. Prevents affecting tablets.
        return isAdded && (isFullScreenStateExplicit || !resources.getBoolean(com.privoza.delta.dcgdelta.R.bool.isTablet) && isLandscape)
    }

    /**
     * Order matters, because the first matching set wins. For example, a tablet in landscape at
     * partial screen holds LARGE_OR_XLARGE and PARTIAL_SCREEN, misses both phone sets and maps to
     * EXPAND. The same tablet in full screen maps to CONTRACT.
     */
    private fun getFullScreenButtonFunction(): FullScreenButtonFunction = when {
        uiStateEnumSet?.containsAll(portraitUiEnumSet) == true -> FullScreenButtonFunction.REQUEST_PORTRAIT
        uiStateEnumSet?.containsAll(landscapeUiEnumSet) == true -> FullScreenButtonFunction.REQUEST_LANDSCAPE
        uiStateEnumSet?.containsAll(expandUiEnumSet) == true ||
            uiStateEnumSet?.containsAll(expandNormalUiEnumSet) == true -> FullScreenButtonFunction.EXPAND
        uiStateEnumSet?.containsAll(contractUiEnumSet) == true ||
            uiStateEnumSet?.containsAll(contractNormalUiEnumSet) == true -> FullScreenButtonFunction.CONTRACT
        else -> FullScreenButtonFunction.UNKNOWN
    }

    /**
     * The orientation listener compares the stored value with the configuration to tell when this
     * rotation is done.
     */
    private fun requestLandscapeMode() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        lastOrientationRequested = Configuration.ORIENTATION_LANDSCAPE
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun requestPortraitMode() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        lastOrientationRequested = Configuration.ORIENTATION_PORTRAIT
    }

    /**
     * Sets the system bar flags at once, then cancels any pending hide and posts the toolbar
     * fade-in after 100 ms when controls are requested. With showControls false only the flags
     * change.
     */
    override fun showToolbar(showControls: Boolean) {
        val fullscreen = isFullScreenState()
        activity?.window?.decorView?.systemUiVisibility = if (fullscreen) View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN else View.SYSTEM_UI_FLAG_VISIBLE

        // Schedule a runnable to display UI elements after a delay
        hideHandler.removeCallbacks(mHidePart2Runnable)
        if (showControls) hideHandler.postDelayed(mShowPart2Runnable, 100)
    }

    /**
     * Fades the toolbar to 0 over 100 ms and sets it to GONE at the end, then cancels a pending
     * show and posts the system bar hide. Calling show and hide in turn lets the last call win.
     */
    override fun hideToolbar() {
        bindings.toolbar?.let { toolbar ->
            val animator = toolbar.animate().alpha(0f).withEndAction { bindings.toolbar?.visibility = View.GONE }
            animator.duration = 100
            animator.start()
        }

        // Schedule a runnable to hide UI elements after a delay
        hideHandler.removeCallbacks(mShowPart2Runnable)
        hideHandler.postDelayed(mHidePart2Runnable, 100)
    }

    /**
     * Forwards only the checked state. The other two arguments are fixed for every toggle.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        deltaPlayer.switchAudioVideoMode(isChecked, true, false)
    }

    /**
     * EPGv1 legacy code
     */
    @Deprecated(message = "EPGv1 legacy code")
    private fun createContentFragment(contentModel: LivePlayerContentModel) {
        // The panel is created only when neither the listings screen nor EPG v2 is enabled. In
        // those modes model updates are dropped here.
        val isS3MigrationEnabled = featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_LIVE_LISTINGS_SCREEN)
        val isEpgV2Enabled = featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_EPG_V2)

        if (!isS3MigrationEnabled && !isEpgV2Enabled) {
            livePlayerContentFragment = LivePlayerContentFragment.newInstance(contentModel)

            livePlayerContentFragment?.let { fragment ->
                childFragmentManager.beginTransaction()
                        .replace(bindings.epgContentFrame.id, fragment, LivePlayerContentFragment.LIVE_PLAYER_CONTENT).commit()
            }
        }
    }

    /**
     * The local player is finished only after the cast bundle is ready and the cast launch has
     * started, so a null bundle keeps local playback running.
     */
    @Deprecated(message = "EPGv1 legacy code")
    override fun castCurrentStream() {
        isLiveScreenCast = true
        val castPlaybackBundle = deltaPlayer.prepareToCastCurrentVideo()
        if (castPlaybackBundle != null) {
            launchCastControls(castPlaybackBundle)
            deltaPlayer.finish()
        }
    }

    /**
     * Adapts the playback data to stream media on the io scheduler and opens a cast activity on
     * the main thread. Errors are ignored, and nothing opens when the context is gone by then.
     */
    @Deprecated(message = "EPGv1 legacy code")
    private fun launchCastControls(castPlaybackBundle: Bundle) {
        castDisposable.clear()
        val playbackTypeWithData = PlaybackTypeWithData.fromBundleSafely(castPlaybackBundle, "EXTRA_PLAYBACK_TYPE_WITH_DATA")
        // A bundle whose playback data cannot be read is adapted as PlaybackTypeWithData.Empty
        // instead of being dropped.
        streamMediaAdapter.adapt(playbackTypeWithData ?: PlaybackTypeWithData.Empty)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {},
                        onSuccess = { media ->
                            context?.let { context ->
                                if (BelsarioFeatureFlag.isBelsarioEnabled(context)) {
                                    val bundle = Bundle()
                                    bundle.putParcelable("StreamMedia", ParcelableStreamMedia(media))
                                    // Only the Belsario path is told whether the stream is a live
                                    // restart.
                                    bundle.putBoolean("fromRestart", media.getIsLiveRestart())
                                    val intent = Intent(context, BelsarioCastLoadingActivity::class.java)
                                    intent.putExtras(bundle)
                                    startActivity(intent)
                                } else {
                                    val bundle = Bundle()
                                    bundle.putParcelable("StreamMedia", ParcelableStreamMedia(media))
                                    val intent = Intent(context, FoxExpandedControlsActivity::class.java)
                                    intent.putExtras(bundle)
                                    startActivity(intent)
                                }
                            }
                        }
                ).addTo(castDisposable)
    }

    /**
     * The player is told the end card is gone before any check, so this runs even when the card is
     * already hidden. The animation runs only when the card is visible.
     */
    @Deprecated(message = "EPGv1 legacy code")
    override fun hideEndCard() {
        deltaPlayer.setIsEndcard(false)
        // Fades the card out over 500 ms, then sets it to GONE, moves the guideline and fades the
        // content frame back in over 150 ms.
        if (bindings.endcardView.visibility == View.VISIBLE) {
            AnimatorUtils.cancel(hideEndCardAnimator)
            val animator1 = bindings.endcardView.animate()
            animator1?.withStartAction { bindings.endcardView.visibility = View.VISIBLE }
            // Runs after the fade, so the guideline and constraints change only once the card no
            // longer takes space.
            animator1?.withEndAction {
                bindings.endcardView.visibility = View.GONE
                (bindings.playlistGuideline?.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                    if (shouldShowRightPane()) {
                        val animator2 = ValueAnimator.ofFloat(params.guidePercent, 0.66f)
                        animator2.interpolator = animInterpolator
                        animator2.addUpdateListener { valueAnimator ->
                            params.guidePercent = valueAnimator.animatedValue as Float
                            bindings.playlistGuideline?.layoutParams = params
                        }
                        animator2.start()
                        endcardGuideAnimator2 = animator2
                    } else {
                        val animator2 = ValueAnimator.ofFloat(params.guidePercent, 1.0f)
                        animator2.interpolator = animInterpolator
                        animator2.addUpdateListener { valueAnimator ->
                            params.guidePercent = valueAnimator.animatedValue as Float
                            bindings.playlistGuideline?.layoutParams = params
                        }
                        animator2.start()
                        endcardGuideAnimator2 = animator2
                        // The constraint set is not cloned here. These connects are applied on top
                        // of what contractVideoLayout or expandVideoLayout last cloned into the
                        // shared set.
                        constraintSet.connect(bindings.epgScheduleFrame.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                        constraintSet.connect(bindings.epgScheduleFrame.id, ConstraintSet.RIGHT, bindings.videoFrameEpg.id, ConstraintSet.RIGHT)
                        if (activity != null) {
                            constraintSet.connect(bindings.epgScheduleFrame.id, ConstraintSet.TOP, bindings.endcardView.id, ConstraintSet.BOTTOM, bindings.epgScheduleFrame.minimumHeight)
                            constraintSet.connect(bindings.epgScheduleFrame.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                        }
                        constraintSet.applyTo(bindings.epgRootLayout)
                    }
                }
                // The delayed transition animates the constraint and visibility changes in the
                // root layout during the next layout pass.
                TransitionManager.beginDelayedTransition(bindings.epgRootLayout)
                val epgRotateAnimation = bindings.epgContentFrame.animate()
                epgRotateAnimation?.withStartAction { bindings.epgContentFrame.visibility = View.VISIBLE }
                epgRotateAnimation?.interpolator = animInterpolator
                epgRotateAnimation?.duration = 150
                epgRotateAnimation?.alpha(1.0f)
                epgRotateAnimation?.start()
                epgContentFrameAnimator1 = epgRotateAnimation
            }
            animator1?.interpolator = animInterpolator
            // Set after the end action is attached but before start, so the 500 ms fade governs
            // when the end action runs.
            animator1?.duration = 500
            animator1?.alpha(0.0f)
            animator1?.start()
            hideEndCardAnimator = animator1
        }
    }

    /**
     * A null UI state counts as no right pane, so the guideline goes to full width.
     */
    private fun shouldShowRightPane(): Boolean {
        return uiStateEnumSet?.containsAll(
            EnumSet.of(
                VidUiState.SCREEN_LAYOUT_SIZE_LARGE_OR_XLARGE,
                VidUiState.ORIENTATION_LANDSCAPE
            )
        ) ?: false
    }

    /**
     * Registers inset handling for two views: the toolbar with the same instruction group in both
     * orientations, and the status bar placeholder with a top-only group.
     */
    override fun setupInsetInstructions() {
        val toolbarId = bindings.toolbar.id

        val topToolbar = InsetViewInstructions.Builder(toolbarId)
        topToolbar.setLandscape(InstructionGroup.Builder().right(2).left(2).top(2).build())
        topToolbar.setPortrait(InstructionGroup.Builder().right(2).left(2).top(2).build())
        bindings.epgRootLayout.addInsetViewInstructions(topToolbar.build())

        val statusBarInset = InsetViewInstructions.Builder(R.id.status_bar_placeholder).apply {
            setPortrait(InstructionGroup.Builder().top(2).build())
            setLandscape(InstructionGroup.Builder().top(2).build())
        }.build()
        bindings.epgRootLayout.addInsetViewInstructions(statusBarInset)
    }

    /**
     * After a requested rotation has taken effect and the device is physically held at a matching
     * angle, the activity returns to sensor-driven orientation, so the user is not stuck in the
     * forced mode.
     */
    private fun setupOrientationListener() {
        // 0 is Configuration.ORIENTATION_UNDEFINED, which no real configuration matches, so
        // nothing is released until a request has been recorded.
        lastOrientationRequested = 0
        // An existing listener is reused, so a repeated call does not register a second sensor
        // callback.
        orientationEventListener = orientationEventListener ?: object : OrientationEventListener(context, SensorManager.SENSOR_DELAY_UI) {

            var lastRecordedValue = 0

            val ORIENTATION_BREAKPOINT = 5

            override fun onOrientationChanged(orientation: Int) {

                if (orientation == ORIENTATION_UNKNOWN) return

                // A reading more than 30 degrees from the last one is recorded but not acted on.
                // For example, going from 80 to 150 skips this reading, and 150 becomes the new
                // baseline.
                if (Math.abs(orientation - lastRecordedValue) > 30) {
                    lastRecordedValue = orientation
                    return
                }
                lastRecordedValue = orientation

                // True when the configuration has reached the orientation last requested by the
                // full-screen button.
                val rotatingFromRequestComplete = resources.configuration.orientation == lastOrientationRequested

                // In a landscape configuration, an angle within 5 degrees of 90 or 270 counts. For
                // example, 268 qualifies and 260 does not.
                val receivedIntermediateAngle = when {
                    resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE -> Math.abs(orientation - 270) <= ORIENTATION_BREAKPOINT || Math.abs(orientation - 90) <= ORIENTATION_BREAKPOINT
                    else -> false
                }

                // In a portrait configuration, 0 to 5 or 355 to 359 counts, near the upright angle
                // either side of the wrap-around.
                val receivedPortraitAngle = when {
                    resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT -> {
                        orientation <= ORIENTATION_BREAKPOINT || orientation >= (360 - ORIENTATION_BREAKPOINT)
                    }
                    else -> false
                }

                // Skipped while the button would request portrait, so a phone in full-screen
                // landscape is not released back to the sensor. Resetting lastOrientationRequested
                // to 0 makes this fire once per request.
                if (rotatingFromRequestComplete && (receivedIntermediateAngle || receivedPortraitAngle) && getFullScreenButtonFunction() != FullScreenButtonFunction.REQUEST_PORTRAIT) {
                    lastOrientationRequested = 0
                    requestedOrientationHandler = requestedOrientationHandler ?: Handler()
                    // The sensor mode comes back after one second, and only if the activity still
                    // exists then.
                    requestedOrientationHandler?.postDelayed({
                        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                    }, 1000)
                }
            }
        }.apply {
            // Devices that cannot detect orientation keep the listener disabled, so no callbacks
            // arrive there.
            if (canDetectOrientation()) {
                enable()
            } else {
                disable()
            }
        }
    }

    /**
     * With no cast view model this reports false, so local playback is chosen.
     */
    override fun isCurrentlyCasting() = castViewModel?.isCastSessionAvailable() ?: false
    /**
     * An overlay selection refreshes the content panel when a model comes with it, marks the slot
     * in the v1 grid, and then starts playback through the view model.
     */
    @Deprecated("EPGv1 legacy code")
    override fun onOverlayStreamSelected(playbackBundle: Bundle, contentModel: LivePlayerContentModel?) {
        contentModel?.let { updateCastMetadata(it) }
        epgGridFragment?.onTimeSlotClick(playbackBundle, true)
        epgViewModel.startVideoPlayback(playbackBundle)
    }

    override fun onACMResolveConflict() {}

    override fun onUpdateInsets(insets: Rect?) {}

    /**
     * The player is told of the conflict and paused first. The slate opens only when the player's
     * concurrency config differs from a default ConcurrencyConfig; a null config counts as the
     * default and shows nothing.
     */
    override fun onACMConflictOccurred(stateType: Int, acmMessages: ArrayList<String>) {
        deltaPlayer.onACMConflictOccurred()
        deltaPlayer.postPauseMainHandler()

        val noConcurrency = ConcurrencyConfig()
        val concurrencyConfig = deltaPlayer.concurrencyConfig ?: noConcurrency

        if (noConcurrency != concurrencyConfig) {
            showConcurrencySlate(acmMessages, concurrencyConfig)
        }
    }

    /**
     * The slate replaces whatever occupies video_frame_epg, the same container the login slate
     * uses.
     */
    private fun showConcurrencySlate(messages: ArrayList<String>, config: ConcurrencyConfig) {
        childFragmentManager.beginTransaction()
            .replace(R.id.video_frame_epg, ConcurrencyConflictErrorSlateFragment.newInstance(messages, config), ConcurrencyConflictErrorSlateFragment.errorSlateFragment)
            .commit()
    }

    /**
     * Without the TVE flag no dialog is shown. With it, listings mode adds the error fragment and
     * other modes show the no-auth dialog.
     */
    private fun showNotEntitledDialog() {
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)) {
            if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_LIVE_LISTINGS_SCREEN)) {
                addFragment(childFragmentManager, MvpdErrorFragment.newInstance(false), "MyErrorFragment", true)
            } else {
                NoAuthDialog.instance().show(this.childFragmentManager, "NO_AUTH_ERROR_DIALOG")
            }
        }
    }

    private fun showLoginPromptIfNecessary(epgVideoPlaybackRequest: EpgVideoPlaybackRequest, isResumingPlayback: Boolean) {
        if (shouldForcePromptUserLogin(epgVideoPlaybackRequest.epgVideoPlaybackSelectionType, isResumingPlayback)) {
            showLoginPrompt()
        }
    }

    /**
     * Opens the activation prompt with fixed arguments. The result does not come back through
     * onActivityResult, because startActivity is used.
     */
    private fun showLoginPrompt() {
        startActivity(ActivationPromptActivity.createIntent(context, "Live TV", true))
    }

    /**
     * Only the request and result codes reach the preview pass view model. The data intent is not
     * passed on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        previewPassViewModel.onActivityResult(requestCode, resultCode)
    }

    /**
     * Only a user selection that is not a resume forces the prompt. Default selections and resumed
     * playback never do.
     */
    private fun shouldForcePromptUserLogin(epgVideoPlaybackSelectionType: EpgVideoPlaybackSelectionType, isResumingPlayback: Boolean): Boolean {
        return when (epgVideoPlaybackSelectionType) {
            EpgVideoPlaybackSelectionType.UserEpgVideoSelection -> !isResumingPlayback
            else -> false
        }
    }

    /**
     * Every event goes to metrics. Load time is measured only for the first start event after a
     * PlayVideo session with a string content_asset_id. For example, a session at 10000 ms and a
     * start at 12500 ms report 2500 ms, and the stamp is then cleared.
     */
    fun onEventFired(eventName: String, properties: Map<String, Any?>) {
        mpfVideoMetricsFacade.get().onEventFired(eventName, properties)

        if (eventName == "Video Playback Started") {
            val (_, startTimeStamp) = videoStartMeta ?: return
            val contentAssetId = (properties["content_asset_id"] as? String) ?: return
            val startTime = System.currentTimeMillis() - startTimeStamp
            epgVideoInstrumentation.onVideoLoad(contentAssetId, startTime)
            homeAnalytics.trackMemoryUsage(this, "video_loaded")
            videoStartMeta = null
        }
    }

    /**
     * Acts only in listings mode and only when the feed fragment implements SkipAutoPlayListener.
     * Otherwise the call does nothing.
     */
    fun updateShouldSkipAutoPlay(shouldSkipAutoPlay: Boolean) {
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_LIVE_LISTINGS_SCREEN)) {
            (listingsFeedFragment as? SkipAutoPlayListener)?.setShouldSkipAutoPlay(shouldSkipAutoPlay)
        }
    }

    /**
     * Registered in onAttach when Belsario is connected. A playerState of 1 turns auto-play
     * skipping on. No status ever turns it off here; the cast disconnect path does that.
     */
    override fun onVideoStatusUpdated(videoStatus: VideoStatus) {
        if (videoStatus.playerState == 1) {
            updateShouldSkipAutoPlay(true)
        }
    }

    /**
     * Returns the fragment itself, since it implements PlayerUIState.
     */
    override fun getPlayerUiState(): PlayerUIState {
        return this
    }
}
