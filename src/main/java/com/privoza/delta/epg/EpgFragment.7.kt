package com.privoza.delta.epg

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.CompoundButton
import com.privoza.delta.authentication.concurrency.ACMConflictDialogFragment
import com.privoza.delta.authentication.concurrency.AdobeConcurrencyMonitoringFragment
import com.privoza.delta.collectionscreen.VideoItemClickedEvent
import com.privoza.delta.common.DiscoveryFullscreenInteractor
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.livedata.EventObserver
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.util.AnimatorUtils
import com.privoza.delta.common.util.isLandscape
import com.privoza.delta.common.util.isTablet
import com.privoza.delta.datamanager.repository.live.EpgCacheState
import com.privoza.delta.epg.contentoverlay.ContentOverlayFragment
import com.privoza.delta.epg.viewmodel.EpgVideoPlaybackSelectionType
import com.privoza.delta.epg.viewmodel.EpgViewModel
import com.privoza.delta.utilities.createPlaybackBundle
import com.privoza.delta.videoplayer.FullScreenButtonFunction
import com.privoza.delta.videoplayer.PlayerUIState
import com.privoza.delta.videoplayer.PlayerUiStateProvider
import com.privoza.delta.videoplayer.VidUiState
import com.privoza.delta.videoplayer.error.ErrorDelegateParent
import com.privoza.delta.videoplayer.googlecast.view.CastEnabledComponent
import com.privoza.delta.videoplayer.view.VideoPlayerLayout
import com.privoza.delta.videoplayer.vizbeecast.config.BelsarioFeatureFlag
import com.privoza.delta.videoplayer.vizbeecast.wrapper.BelsarioWrapper
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.disposables.CompositeDisposable
import java.util.EnumSet
import javax.inject.Inject
import timber.log.Timber
import tv.belsario.api.session.VideoClient

@FragmentScope
class EpgFragment @Inject constructor(
    private val errorDelegateParent: ErrorDelegateParent,
    private val discoveryFullscreenInteractor: DiscoveryFullscreenInteractor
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

    /**
     * Whether the full screen state has been set explicitly.
     */
    private var isFullScreenStateExplicit: Boolean = false

    private val attachedDisposable = CompositeDisposable()
    /**
     * Bound to the main looper so posted expand work runs on the UI thread.
     */
    private val expandHandler = Handler(Looper.getMainLooper())
    private var expandRunnable: Runnable? = null
    private lateinit var prefs: SharedPreferences
    private lateinit var epgViewModel: EpgViewModel
    private var epgGridFragment: EpgGridFragment? = null
    private var fullScreenListener: FullScreenListener? = null
    private var hasAttemptedToAutoPlay: Boolean = false
    private var showEndCardAnimator: ViewPropertyAnimator? = null
    private var hideEndCardAnimator: ViewPropertyAnimator? = null

    private var uiStateEnumSet: EnumSet<VidUiState>? = null
    private var isLandscape: Boolean = false
    private lateinit var portraitUiEnumSet: EnumSet<VidUiState>
    private lateinit var landscapeUiEnumSet: EnumSet<VidUiState>
    private lateinit var expandUiEnumSet: EnumSet<VidUiState>
    private lateinit var expandNormalUiEnumSet: EnumSet<VidUiState>
    private lateinit var contractUiEnumSet: EnumSet<VidUiState>
    private lateinit var contractNormalUiEnumSet: EnumSet<VidUiState>

    private var videoFrameAnimator1: ViewPropertyAnimator? = null
    private var videoFrameAnimator2: ViewPropertyAnimator? = null
    private var epgScheduleFrameAnimator1: ViewPropertyAnimator? = null
    private var epgScheduleFrameAnimator2: ViewPropertyAnimator? = null
    private var epgContentFrameAnimator1: ViewPropertyAnimator? = null
    private var epgContentFrameAnimator2: ViewPropertyAnimator? = null
    private var endcardGuideAnimator1: ValueAnimator? = null
    private var endcardGuideAnimator2: ValueAnimator? = null
    private var endcardGuideAnimator3: ValueAnimator? = null
    private var castControlsContainerAnimator1: ViewPropertyAnimator? = null
    private var castControlsContainerAnimator2: ViewPropertyAnimator? = null
    private var endCardViewAnimator: ViewPropertyAnimator? = null

    /**
     * Starts video playback from the fragment arguments on the first call and resumes it afterwards.
     */
    @Deprecated("EPGv1 legacy code")
    private fun evaluateEpgVideoPlayback() {
        if (!hasAttemptedToAutoPlay) {
            // Set before any parsing so that an early return still counts as the one autoplay
            // attempt.
            hasAttemptedToAutoPlay = true
            val arguments = arguments
            if (arguments != null && arguments.containsKey(EXTRA_PLAYBACK_TYPE_WITH_DATA)) {
                // The parsed value only acts as a guard. If parsing fails the method returns here
                // with hasAttemptedToAutoPlay already true, so later calls go to resume instead of
                // retrying autoplay.
                val playbackBundle = arguments.apply {
                    PlaybackTypeWithData.fromBundleSafely(this, EXTRA_PLAYBACK_TYPE_WITH_DATA) ?: return
                }
                epgViewModel.startVideoPlayback(playbackBundle, EpgVideoPlaybackSelectionType.DefaultEpgVideoSelection)
            } else if (arguments?.containsKey(ARG_VIDEO_ITEM_CLICKED_EVENT) == true) {
                val videoClickedEvent = arguments?.getParcelable<VideoItemClickedEvent>(ARG_VIDEO_ITEM_CLICKED_EVENT)
                // This is null when the parcelable or its item is missing, and it is passed on as
                // null.
                val playbackBundle = videoClickedEvent?.item?.createPlaybackBundle(videoClickedEvent.playbackType)
                epgViewModel.startVideoPlayback(playbackBundle, EpgVideoPlaybackSelectionType.DefaultEpgVideoSelection)
            } else {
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
        epgViewModel.requestEpgCacheStateForVideoPlayback()
        epgViewModel.onEpgCacheStateUpdated()
            .observe(viewLifecycleOwner, EventObserver { cacheStateStatus ->
                when (cacheStateStatus) {
                    is Status.Loading -> Unit /* no action for now */
                    is Status.Error -> {
                        Timber.e(cacheStateStatus.error)

                        // On an error, playback falls back to the current call sign rather than
                        // stalling.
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
        when (status.model) {
            EpgCacheState.CACHE_EXPIRED,
            EpgCacheState.CACHE_NOT_AVAILABLE -> epgViewModel.startPlaybackForCallSign()
            EpgCacheState.CACHE_AVAILABLE -> {
                // Only replays a playback that was already published. If none exists, nothing
                // starts.
                epgViewModel.onEpgVideoPlaybackUpdated().value?.peekContent()?.let {
                    startEpgVideoPlayback(it, true)
                }
            }
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onDetach() {
        super.onDetach()
        // Phones are locked back to portrait on leaving; tablets keep whatever orientation they
        // had.
        if (!isTablet(resources)) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // clear() disposes the current subscriptions but keeps the container usable, so it can be
        // filled again after a later attach.
        attachedDisposable.clear()
        context?.let {
            // Removal is guarded by the same Belsario flag check, so nothing is touched when Belsario
            // is disabled.
            if (BelsarioFeatureFlag.isBelsarioEnabled(it)) {
                BelsarioWrapper.removeVideoStatusListener(this)
            }
        }
    }

    private fun updateSystemUi(fullscreenState: Boolean) {
        if (fullscreenState) {
            // Immersive sticky hides the status and navigation bars, and a swipe shows them only
            // briefly. The layout flags keep content from resizing as the bars come and go.
            activity?.window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LOW_PROFILE or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        } else {
            // Clears every flag set above, so both bars come back.
            activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
    }

    private fun setFullScreenState(fullScreenState: Boolean) {
        // Clearing the explicit flag does not force partial screen. A phone in landscape still
        // reports full screen through isFullScreenState().
        isFullScreenStateExplicit = fullScreenState
        deltaPlayer.setFullScreenState(fullScreenState)
        fullScreenListener?.onFullscreenStateChanged(fullScreenState)
        // Elvis binds tighter than &&, so this is fullScreenState && (isLandscape ?: true). Full
        // screen in portrait publishes false; with no activity, full screen publishes true.
        discoveryFullscreenInteractor.publishDiscoveryFullscreenEvent(fullScreenState && activity?.resources?.let { isLandscape(it) } ?: true)
    }

    private fun calculatePlayerUiState(newConfig: Configuration) {
        // Rebuilt from empty on each call. Each block below adds exactly one of its two flags, so
        // the set always holds four flags.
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

        if (isTablet(resources)) {
            uiStateEnumSet?.add(VidUiState.SCREEN_LAYOUT_SIZE_LARGE_OR_XLARGE)
        } else {
            uiStateEnumSet?.add(VidUiState.SCREEN_LAYOUT_SIZE_NORMAL_OR_LESS)
        }

        // Uses the stored isLandscape field and the explicit flag, not newConfig.orientation.
        if (isFullScreenState()) {
            uiStateEnumSet?.add(VidUiState.FULL_SCREEN)
        } else {
            uiStateEnumSet?.add(VidUiState.PARTIAL_SCREEN)
        }
    }

    override fun onPause() {
        super.onPause()
        errorDelegateParent.unsetErrorClickDelegate(errorClickDelegate)
        // Removes only entries posted with this token. If expandRunnable is null, every pending
        // callback and message on the handler is removed.
        expandHandler.removeCallbacksAndMessages(expandRunnable)
        // Saved on pause so the channel and grid position survive if the process is later killed.
        saveLastWatched()
        // Stops running animations so none keep driving views after the fragment pauses.
        cancelAnimators()
    }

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

    override fun showLoginSlateNoMVPD() {
        // Without a previously published playback there is nothing to attach the login slate to,
        // so this does nothing.
        val playbackBundle = epgViewModel.onEpgVideoPlaybackUpdated().value?.peekContent()?.bundle ?: return
        showLoginSlate(playbackBundle)
    }

    private fun saveLastWatched() {
        prefs.edit()
            .putString(PREFS_CURRENT_NETWORK, epgViewModel.currentCallSign)
            .putLong(PREFS_LAST_VISIBLE_TIME, epgGridFragment?.firstVisibleTime ?: 0L)
            .apply()
    }

    fun isFullScreenState(): Boolean {
        // if this is the Phone Landscape Orientation OR the isFullScreenStateExplicit is explicitly set,
        // make sure we're always in full screen state. Prevents affecting tablets.
        return isAdded && (isFullScreenStateExplicit || !resources.getBoolean(com.privoza.delta.dcgdelta.R.bool.isTablet) && isLandscape)
    }

    private fun getFullScreenButtonFunction(): FullScreenButtonFunction = when {
        // The first matching pattern wins, so the portrait and landscape requests take precedence
        // over expand and contract. A null state set gives UNKNOWN.
        uiStateEnumSet?.containsAll(portraitUiEnumSet) == true -> FullScreenButtonFunction.REQUEST_PORTRAIT
        uiStateEnumSet?.containsAll(landscapeUiEnumSet) == true -> FullScreenButtonFunction.REQUEST_LANDSCAPE
        uiStateEnumSet?.containsAll(expandUiEnumSet) == true ||
            uiStateEnumSet?.containsAll(expandNormalUiEnumSet) == true -> FullScreenButtonFunction.EXPAND
        uiStateEnumSet?.containsAll(contractUiEnumSet) == true ||
            uiStateEnumSet?.containsAll(contractNormalUiEnumSet) == true -> FullScreenButtonFunction.CONTRACT
        else -> FullScreenButtonFunction.UNKNOWN
    }

    companion object {
        const val ARG_VIDEO_ITEM_CLICKED_EVENT = "ARG_VIDEO_ITEM_CLICKED_EVENT"

        private const val EXTRA_PLAYBACK_TYPE_WITH_DATA = "EXTRA_PLAYBACK_TYPE_WITH_DATA"

        private const val PREFS_CURRENT_NETWORK = "PREFS_CURRENT_NETWORK"
        private const val PREFS_LAST_VISIBLE_TIME = "PREFS_LAST_VISIBLE_TIME"
    }
}
