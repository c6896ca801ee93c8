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
import com.privoza.delta.common.util.UiUtils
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

/**
 * Live guide screen that hosts the video player, the guide content and cast controls, and reacts
 * to cast, concurrency and overlay callbacks.
 */
@FragmentScope
class EpgFragment @Inject constructor(
    private val lifecycleObservers: Provider<Set<@JvmSuppressWildcards LifecycleObserver>>,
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
) : RxFragment(), VideoPlayerLayout.InsetListener, PlayerUIState, ContentOverlayFragment.OverlayStreamSelectedListener, AdobeConcurrencyMonitoringFragment.ACMListener,
    ACMConflictDialogFragment.ACMDialogFragmentListener, CompoundButton.OnCheckedChangeListener, CastEnabledComponent, PlayerUiStateProvider,
    VideoClient.VideoStatusListener {

    companion object {
        /**
         * Must equal the package plus the class name; renaming or moving the class without
         * updating this breaks lookups by this string.
         */
        const val QUALIFIED_NAME = "com.privoza.delta.epg.EpgFragment"
    }

    private val animInterpolator = FastOutLinearInInterpolator()
    private val constraintSet = ConstraintSet()
    /**
     * Handler() binds to the Looper of the thread that builds this fragment and throws if that
     * thread has none.
     */
    private val expandHandler = Handler()
    private val hideHandler = Handler()

    /**
     * Each EnumSet is its own mutable instance, so sets with equal contents, such as the portrait
     * and contract sets, can change independently.
     */
    private val portraitUiEnumSet = EnumSet.of(
        VidUiState.CONTRACT_UI
    )

    private val landscapeUiEnumSet = EnumSet.of(
        VidUiState.EXPAND_UI
    )

    private val expandUiEnumSet = EnumSet.of(
        VidUiState.EXPAND_HIDE_DESC,
        VidUiState.EXPAND_HIDE_TIME,
        VidUiState.EXPAND_HIDE_EPISODE,
        VidUiState.EXPAND_HIDE_SERIES
    )

    private val expandNormalUiEnumSet = EnumSet.of(
        VidUiState.EXPAND_UI,
        VidUiState.PLAYER_STATE_NORMAL
    )

    private val contractUiEnumSet = EnumSet.of(
        VidUiState.CONTRACT_UI
    )

    private val contractNormalUiEnumSet = EnumSet.of(
        VidUiState.CONTRACT_UI,
        VidUiState.PLAYER_STATE_NORMAL
    )
    /**
     * Reads activity when the runnable runs, not when the fragment is built.
     */
    private val mHidePart2Runnable = Runnable {
        UiUtils.hideSystemUi(activity)
    }
    private val mShowPart2Runnable = Runnable {
        UiUtils.showSystemUi(activity)
    }

    @Inject
    lateinit var previewPassFacade: PreviewPassFacade

    private val attachedDisposable = CompositeDisposable()
    private val castDisposable = CompositeDisposable()
    private val deltaPlayer by castDelegate()

    private var fullScreenListener: FullScreenListener? = null
    private var uiStateEnumSet: EnumSet<VidUiState>? = null
    private lateinit var epgViewModel: EpgViewModel
    private lateinit var previewPassViewModel: PreviewPassViewModel
    private lateinit var bindings: FragmentEpgScreenBinding
    private var persistenceView: View? = null
    private var listingsFeedFragment: Fragment? = null
    private var expandRunnable: Runnable? = null
    private var epgGridFragment: EpgGridFragment? = null
    private var epgChannelsFragment: EpgChannelsFragment? = null
    private var livePlayerContentFragment: LivePlayerContentFragment? = null
    private var videoStartMeta: Pair<String?, Long?>? = null
    private var didCallStartPlayer = false
    private var lastOrientationRequested = -1
    private var hasAttemptedToAutoPlay = false

    private var castViewModel: CastViewModel? = null
    private var isFullScreenStateExplicit = false

    private var videoFrameAnimator1: ViewPropertyAnimator? = null
    private var videoFrameAnimator2: ViewPropertyAnimator? = null
    private var epgContentFrameAnimator1: ViewPropertyAnimator? = null
    private var epgContentFrameAnimator2: ViewPropertyAnimator? = null
    private var epgScheduleFrameAnimator1: ViewPropertyAnimator? = null
    private var epgScheduleFrameAnimator2: ViewPropertyAnimator? = null
    private var showEndCardAnimator: ViewPropertyAnimator? = null
    private var hideEndCardAnimator: ViewPropertyAnimator? = null
    private var endCardViewAnimator: ViewPropertyAnimator? = null
    private var castControlsContainerAnimator1: ViewPropertyAnimator? = null
    private var castControlsContainerAnimator2: ViewPropertyAnimator? = null
    private var currentPlayerTopMargin = 0
    private lateinit var prefs: SharedPreferences

    private var endcardGuideAnimator1: ValueAnimator? = null
    private var endcardGuideAnimator2: ValueAnimator? = null
    private var endcardGuideAnimator3: ValueAnimator? = null
    private var requestedOrientationHandler: Handler? = null
    private var videoItemClickedEvent: VideoItemClickedEvent? = null

    private var launchResumeUpsellDisposable: Disposable? = null

    private var orientationEventListener: OrientationEventListener? = null
    private var isLandscape = false
    private var isLiveScreenCast = false
    private var lastViewedTime: Long = 0
    private var onScreenErrorDialog: ErrorDialogFragment? = null
    private var genericErrorDialog: ErrorDialogFragment? = null

    /**
     * Turns an authorization state into one action: play, preview pass login, an entitlement
     * dialog, the rights restriction screen, a login prompt, or a log line.
     */
    @Deprecated("EPGv1 legacy code")
    private fun startEpgVideoPlayback(
        epgVideoPlaybackRequest: EpgVideoPlaybackRequest,
        isResumingPlayback: Boolean
    ) {
        // Call signs are updated before the authorization switch, so this runs on every path,
        // including the ones that show dialogs or only log.
        updateActiveCallSignForEpgVideoPlayback(epgVideoPlaybackRequest.bundle)

        when (val authorizationState = epgVideoPlaybackRequest.authorizationState) {
            VideoAuthorizationState.PlayVideo -> {
                playSelectedVideo(epgVideoPlaybackRequest)
                // The playing network is published only after playback has started, and only when
                // the request carries a non-null id.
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
                activity?.supportFragmentManager?.beginTransaction()?.let { fragmentTransaction ->
                    fragmentTransaction.replace(R.id.fragment_container, RightsRestrictionDialogFragment(), "RightsRestrictionDialogFragment")
                    // The back stack entry is named by the network id, which may be null; pressing
                    // back pops the rights restriction screen off the container.
                    fragmentTransaction.addToBackStack(epgVideoPlaybackRequest.networkId)
                    fragmentTransaction.commit()
                }
            }
            VideoAuthorizationState.ShouldPromptUserToLogin -> {
                // A missing bundle becomes an empty Bundle so the login slate always gets one; the
                // slate is shown before deciding whether to prompt.
                showLoginSlate(epgVideoPlaybackRequest.bundle ?: Bundle())
                showLoginPromptIfNecessary(epgVideoPlaybackRequest, isResumingPlayback)
            }
            is VideoAuthorizationState.NotPlayable -> {
                // A non-playable request is only logged, so the user sees no dialog.
                Timber.e(authorizationState.exception)
            }
        }
    }

    private fun initializeViews(rootView: View) {
        // Clears the title of an AppCompat host; other host activities keep theirs.
        if (activity is AppCompatActivity) {
            (activity as? AppCompatActivity)?.title = ""
        }

        setupInsetInstructions()

        bindings.epgRootLayout.setInsetListener(this)

        // The end card animator is captured here, so each new view setup replaces it.
        endCardViewAnimator = bindings.endcardView.animate()

        // The listings screen and the grid fragment are alternatives chosen by one flag; only one
        // is loaded.
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_LIVE_LISTINGS_SCREEN)) {
            loadListingsScreen()
        } else {
            loadEpgGridFragment()
        }

        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.SHOW_APP_LOGO_ON_LIVE_TAB)) {
            bindings.toolbarWithLogo.visibility = View.VISIBLE
            showAppLogo()
        }

        // Landscape contracts the video layout only on tablets.
        if (isLandscape) {
            if (resources.isTablet()) {
                contractVideoLayout()
            }
        }

        setAudioSwitchVisibility()

        // Gated by the same flag as the logo toolbar, so cast setup happens only when that toolbar
        // is visible.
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
                    // The listener removes itself before any cast setup runs, so a cast setup
                    // failure cannot make later layout passes repeat it.
                    view.removeOnLayoutChangeListener(this)
                    // The two cast paths never both run: Belsario shows its own container, and only
                    // otherwise is the media route button initialised.
                    if (BelsarioFeatureFlag.isBelsarioEnabled(view.context)) {
                        belsarioCastButtonContainer?.visibility = View.VISIBLE
                    } else {
                        initMediaRouteButton()
                    }
                }
            })
        }
    }

}
