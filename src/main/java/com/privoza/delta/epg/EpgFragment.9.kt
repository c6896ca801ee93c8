package com.privoza.delta.epg

import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.view.OrientationEventListener
import android.view.View
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.privoza.delta.activity.ActivationPromptActivity
import com.privoza.delta.analytics.EpgVideoInstrumentation
import com.privoza.delta.analytics.HomeAnalytics
import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade
import com.privoza.delta.authentication.concurrency.ACMConflictDialogFragment
import com.privoza.delta.authentication.concurrency.AdobeConcurrencyMonitoringFragment
import com.privoza.delta.authentication.concurrency.ConcurrencyConfig
import com.privoza.delta.authentication.concurrency.ConcurrencyConflictErrorSlateFragment
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.util.addFragment
import com.privoza.delta.commonuilib.view.NoAuthDialog
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.dcgdelta.databinding.FragmentEpgScreenBinding
import com.privoza.delta.epg.contentoverlay.ContentOverlayFragment
import com.privoza.delta.epg.inject.EpgComponent
import com.privoza.delta.epg.inject.buildWithDefaults
import com.privoza.delta.epg.listingsfeed.SkipAutoPlayListener
import com.privoza.delta.epg.viewmodel.EpgVideoPlaybackRequest
import com.privoza.delta.epg.viewmodel.EpgVideoPlaybackSelectionType
import com.privoza.delta.epg.viewmodel.EpgViewModel
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.mvpd.MvpdErrorFragment
import com.privoza.delta.utilities.deeplink.LiveDeepLink
import com.privoza.delta.videoplayer.FullScreenButtonFunction
import com.privoza.delta.videoplayer.PlayerUIState
import com.privoza.delta.videoplayer.PlayerUiStateProvider
import com.privoza.delta.videoplayer.VidUiState
import com.privoza.delta.videoplayer.googlecast.view.CastEnabledComponent
import com.privoza.delta.videoplayer.live.liveplayercontent.LivePlayerContentModel
import com.privoza.delta.videoplayer.previewpass.PreviewPassViewModel
import com.privoza.delta.videoplayer.view.InsetViewInstructions
import com.privoza.delta.videoplayer.view.InstructionGroup
import com.privoza.delta.videoplayer.view.VideoPlayerLayout
import com.trello.rxlifecycle3.components.support.RxFragment
import java.util.EnumSet
import javax.inject.Inject
import javax.inject.Provider
import tv.belsario.api.session.VideoClient
import tv.belsario.api.session.VideoStatus

@FragmentScope
class EpgFragment @Inject constructor(
    private val mpfVideoMetricsFacade: Provider<MpfVideoMetricsFacade>,
    private val featureFlagReader: FeatureFlagReader,
    private val epgVideoInstrumentation: EpgVideoInstrumentation,
    private val homeAnalytics: HomeAnalytics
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

        private fun hideEndCardAnimationUpdate(params: ConstraintLayout.LayoutParams, epgFragment: EpgFragment, animation: ValueAnimator) {
            // The animator must produce Float values, or this cast throws.
            params.guidePercent = animation.animatedValue as Float

            // The guideline may be absent from the current layout, and then the update is skipped.
            epgFragment.bindings.playlistGuideline?.layoutParams = params
        }

        private fun hideEndCardFinished(epgFragment: EpgFragment) {
            epgFragment.bindings.epgContentFrame?.visibility = View.VISIBLE
        }

        @JvmStatic
        fun newInstance(epgComponentBuilder: EpgComponent.Builder, liveDeepLink: LiveDeepLink?): EpgFragment {
            // Building through the component gives the fragment its injected dependencies. A null
            // deep link is stored as a null entry.
            return epgComponentBuilder.buildWithDefaults().fragment.apply {
                arguments = Bundle().apply {
                    putParcelable("KEY_DEEPLINK_CONFIG", liveDeepLink)
                }
            }
        }

        @JvmStatic
        fun newInstance(epgComponentBuilder: EpgComponent.Builder, playbackBundle: Bundle): EpgFragment {
            return epgComponentBuilder.buildWithDefaults().fragment.apply {
                arguments = Bundle().apply {
                    // The entries are copied into a new Bundle, so adding to the caller's bundle
                    // later does not change these arguments.
                    putAll(playbackBundle)
                }
            }
        }

        @JvmStatic
        fun getArgs(liveDeepLink: LiveDeepLink?): Bundle {
            return Bundle().apply { putParcelable("KEY_DEEPLINK_CONFIG", liveDeepLink) }
        }

        @JvmStatic
        fun newInstance(epgComponentBuilder: EpgComponent.Builder): EpgFragment {
            return epgComponentBuilder.buildWithDefaults().fragment
        }
    }

    private lateinit var epgViewModel: EpgViewModel
    private lateinit var previewPassViewModel: PreviewPassViewModel

    private lateinit var bindings: FragmentEpgScreenBinding

    private var uiStateEnumSet: EnumSet<VidUiState>? = null

    private var epgGridFragment: EpgGridFragment? = null
    private var listingsFeedFragment: Fragment? = null

    private var videoStartMeta: Pair<String, Long>? = null

    private fun shouldShowRightPane(): Boolean {
        // A null state set means no right pane. Both a large or xlarge screen and landscape
        // orientation are required.
        return uiStateEnumSet?.containsAll(
            EnumSet.of(
                VidUiState.SCREEN_LAYOUT_SIZE_LARGE_OR_XLARGE,
                VidUiState.ORIENTATION_LANDSCAPE
            )
        ) ?: false
    }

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

    private var orientationEventListener: OrientationEventListener? = null
    private var lastOrientationRequested = 0

    private var requestedOrientationHandler: Handler? = null

    private fun setupOrientationListener() {
        lastOrientationRequested = 0
        // The listener is created once and reused, so calling this again does not register a
        // second one. Only lastOrientationRequested is reset.
        orientationEventListener = orientationEventListener ?: object : OrientationEventListener(context, SensorManager.SENSOR_DELAY_UI) {

            var lastRecordedValue = 0

            val ORIENTATION_BREAKPOINT = 5

            override fun onOrientationChanged(orientation: Int) {

                if (orientation == ORIENTATION_UNKNOWN) return

                // A jump of more than 30 degrees since the last reading is recorded but not acted
                // on, so a single reading acts only once it is confirmed by the next one. Crossing
                // north also counts as a jump: going from 358 to 2 differs by 356.
                if (Math.abs(orientation - lastRecordedValue) > 30) {
                    lastRecordedValue = orientation
                    return
                }
                lastRecordedValue = orientation

                // Because lastOrientationRequested is reset to 0, this stays false until
                // lastOrientationRequested again equals the current configuration orientation.
                val rotatingFromRequestComplete = resources.configuration.orientation == lastOrientationRequested

                val receivedIntermediateAngle = when {
                    // In landscape this accepts 85–95 or 265–275 degrees.
                    resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE -> Math.abs(orientation - 270) <= ORIENTATION_BREAKPOINT || Math.abs(orientation - 90) <= ORIENTATION_BREAKPOINT
                    else -> false
                }

                val receivedPortraitAngle = when {
                    resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT -> {
                        // In portrait this accepts 0–5 or 355–359 degrees.
                        orientation <= ORIENTATION_BREAKPOINT || orientation >= (360 - ORIENTATION_BREAKPOINT)
                    }
                    else -> false
                }

                // Once the device matches the requested orientation, control goes back to the
                // sensor after 1000 ms. Clearing lastOrientationRequested first stops later
                // readings from posting the request again. This is skipped while the full-screen
                // button function is REQUEST_PORTRAIT.
                if (rotatingFromRequestComplete && (receivedIntermediateAngle || receivedPortraitAngle) && fullScreenButtonFunction != FullScreenButtonFunction.REQUEST_PORTRAIT) {
                    lastOrientationRequested = 0
                    // One Handler is reused for every posted request.
                    requestedOrientationHandler = requestedOrientationHandler ?: Handler()
                    requestedOrientationHandler?.postDelayed({
                        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                    }, 1000)
                }
            }
        }.apply {
            // Devices without an orientation sensor never receive callbacks.
            if (canDetectOrientation()) {
                enable()
            } else {
                disable()
            }
        }
    }

    /**
     * With no cast view model, this reports not casting.
     */
    override fun isCurrentlyCasting() = castViewModel?.isCastSessionAvailable() ?: false

    @Deprecated("EPGv1 legacy code")
    override fun onOverlayStreamSelected(playbackBundle: Bundle, contentModel: LivePlayerContentModel?) {
        contentModel?.let { updateCastMetadata(it) }
        // The grid is updated before playback starts for the selected stream.
        epgGridFragment?.onTimeSlotClick(playbackBundle, true)
        epgViewModel.startVideoPlayback(playbackBundle)
    }

    override fun onACMResolveConflict() {}

    override fun onUpdateInsets(insets: Rect?) {}

    override fun onACMConflictOccurred(stateType: Int, acmMessages: ArrayList<String>) {
        deltaPlayer.onACMConflictOccurred()
        deltaPlayer.postPauseMainHandler()

        val noConcurrency = ConcurrencyConfig()
        val concurrencyConfig = deltaPlayer.concurrencyConfig ?: noConcurrency

        // A config equal to the default ConcurrencyConfig, including a null one, shows no slate.
        // The player is paused in every case.
        if (noConcurrency != concurrencyConfig) {
            showConcurrencySlate(acmMessages, concurrencyConfig)
        }
    }

    private fun showConcurrencySlate(messages: ArrayList<String>, config: ConcurrencyConfig) {
        // The slate replaces whatever is in the video frame and takes the errorSlateFragment tag.
        childFragmentManager.beginTransaction()
            .replace(R.id.video_frame_epg, ConcurrencyConflictErrorSlateFragment.newInstance(messages, config), ConcurrencyConflictErrorSlateFragment.errorSlateFragment)
            .commit()
    }

    private fun showNotEntitledDialog() {
        // When TVE is off, nothing is shown.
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

    private fun showLoginPrompt() {
        startActivity(ActivationPromptActivity.createIntent(context, "Live TV", true))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        previewPassViewModel.onActivityResult(requestCode, resultCode)
    }

    private fun shouldForcePromptUserLogin(epgVideoPlaybackSelectionType: EpgVideoPlaybackSelectionType, isResumingPlayback: Boolean): Boolean {
        return when (epgVideoPlaybackSelectionType) {
            // Only a user's own selection forces login, and only when playback is not being
            // resumed.
            EpgVideoPlaybackSelectionType.UserEpgVideoSelection -> !isResumingPlayback
            else -> false
        }
    }

    fun onEventFired(eventName: String, properties: Map<String, Any?>) {
        mpfVideoMetricsFacade.get().onEventFired(eventName, properties)

        if (eventName == "Video Playback Started") {
            // Load time is reported only while videoStartMeta is set. If the asset id is missing,
            // videoStartMeta is kept for a later event. Clearing it afterwards reports only the
            // first start. For example, a start stamp of 1000 with the clock at 3500 reports 2500
            // ms.
            val (_, startTimeStamp) = videoStartMeta ?: return
            val contentAssetId = (properties["content_asset_id"] as? String) ?: return
            val startTime = System.currentTimeMillis() - startTimeStamp
            epgVideoInstrumentation.onVideoLoad(contentAssetId, startTime)
            homeAnalytics.trackMemoryUsage(this, "video_loaded")
            videoStartMeta = null
        }
    }

    fun updateShouldSkipAutoPlay(shouldSkipAutoPlay: Boolean) {
        // The call is forwarded only with the listings screen flag on and only to a listings
        // fragment that implements SkipAutoPlayListener.
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_LIVE_LISTINGS_SCREEN)) {
            (listingsFeedFragment as? SkipAutoPlayListener)?.setShouldSkipAutoPlay(shouldSkipAutoPlay)
        }
    }

    override fun onVideoStatusUpdated(videoStatus: VideoStatus) {
        if (videoStatus.playerState == 1) {
            updateShouldSkipAutoPlay(true)
        }
    }

    override fun getPlayerUiState(): PlayerUIState {
        return this
    }

}
