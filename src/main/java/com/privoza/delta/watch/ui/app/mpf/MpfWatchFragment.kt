package com.privoza.delta.watch.ui.app.mpf

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade
import com.privoza.delta.common.DiscoveryFullscreenInteractor
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.instrumentation.TimedInstrumentation
import com.privoza.delta.offlinevideo.OfflineVideoViewModel
import com.privoza.delta.videoplayer.previewpass.PreviewPassViewModel
import com.privoza.delta.videoplayer.videosession.VideoSession
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor
import com.privoza.delta.watch.R
import com.privoza.delta.watch.ui.app.mpf.analytics.MpfVideoInstrumentation
import com.privoza.delta.watch.ui.app.mpf.immersive.ImmersiveLayout
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity
import com.valroto.android.video.player.analytics.FoxVideoAnalyticsListener
import dagger.Lazy
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import javax.inject.Provider

/**
 * The watch screen: the player of the active video session, with the video's info, the browse
 * list and the end card below it. Its presenters (the lifecycle observers) fill the views; the
 * fragment itself keeps the layout full screen where it should be, the download engine running
 * for offline playback, and the session across a recreation.
 */
@FragmentScope
class MpfWatchFragment @Inject constructor(
    @ForFragment private val lifecycleObservers: Provider<Set<@JvmSuppressWildcards LifecycleObserver>>,
    private val immersiveLayout: Lazy<ImmersiveLayout>,
    private val offlineVideoViewModel: Lazy<OfflineVideoViewModel>,
    private val discoveryFullscreenInteractor: DiscoveryFullscreenInteractor,
    private val previewPassViewModel: Lazy<PreviewPassViewModel>,
    private val savedInstanceStatePolicy: Lazy<SavedInstanceStatePolicy>,
    private val videoSessionInteractor: VideoSessionInteractor,
    private val mpfVideoMetricsFacade: Lazy<MpfVideoMetricsFacade>,
    private val telemetryProvider: Lazy<TelemetryProvider>,
    private val mpfVideoInstrumentation: MpfVideoInstrumentation
) : Fragment(R.layout.fragment_mpf_watch), FoxVideoAnalyticsListener {

    private var loadingStreamId: String? = null
    private val videoLoadInstrumentation = TimedInstrumentation.once { elapsed ->
        loadingStreamId?.let { mpfVideoInstrumentation.onVideoLoad(it, elapsed) }
    }
    private var sessionDisposable: Disposable = Disposables.disposed()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleObservers.get().forEach { lifecycle.addObserver(it) }
        restoreVideoSession(savedInstanceState)
        videoLoadInstrumentation.start()
    }

    /**
     * After the process was ended the session set is empty: what the screen played is asked for
     * again, from where the viewer was.
     */
    private fun restoreVideoSession(savedInstanceState: Bundle?) {
        val session = savedInstanceStatePolicy.get().restoredSession(savedInstanceState) ?: return
        sessionDisposable = videoSessionInteractor.activeVideoSession.take(1).subscribe { active ->
            if (active != VideoSession.Empty) return@subscribe
            when (session) {
                is VideoSession.PlayVideo -> videoSessionInteractor.requestPlayback(session.videoItem, session.playbackOptions)
                is VideoSession.PlayOfflineVideo -> videoSessionInteractor.requestPlayback(session)
                else -> Unit
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyLayout(view, activity?.isInPictureInPictureMode == true)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        view?.let { applyLayout(it, activity?.isInPictureInPictureMode == true) }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        view?.let { applyLayout(it, isInPictureInPictureMode) }
    }

    /** Full screen, only the player shows; otherwise the info, browse list and end card below it. */
    private fun applyLayout(view: View, isInPictureInPictureMode: Boolean) {
        val immersive = immersiveLayout.get().update(isInPictureInPictureMode)
        view.findViewById<View>(R.id.mpf_watch_content).visibility = if (immersive) View.GONE else View.VISIBLE
        val player = view.findViewById<View>(R.id.mpf_player_container)
        player.layoutParams = (player.layoutParams as ConstraintLayout.LayoutParams).apply {
            dimensionRatio = if (immersive) null else PLAYER_ASPECT_RATIO
            bottomToBottom = if (immersive) ConstraintLayout.LayoutParams.PARENT_ID else ConstraintLayout.LayoutParams.UNSET
        }
    }

    override fun onResume() {
        super.onResume()
        telemetryProvider.get().recordScreen(FoxKitVerbosity.VERBOSE, "Watch", emptyMap())
        offlineVideoViewModel.get().onResume()
    }

    override fun onPause() {
        offlineVideoViewModel.get().onPause()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        savedInstanceStatePolicy.get().onSaveInstanceState(outState)
    }

    /**
     * The player's analytics events go to the screen's video reporters; the first start of a
     * video reports how long it took to load since the screen opened.
     */
    override fun onEventFired(eventName: String, properties: Map<String, Any?>) {
        mpfVideoMetricsFacade.get().onEventFired(eventName, properties)
        if (eventName == VIDEO_PLAYBACK_STARTED) {
            loadingStreamId = properties[CONTENT_ASSET_ID] as? String ?: return
            videoLoadInstrumentation.end()
        }
    }

    override fun onDestroyView() {
        immersiveLayout.get().release()
        super.onDestroyView()
    }

    override fun onDestroy() {
        sessionDisposable.dispose()
        super.onDestroy()
    }

    companion object {
        /** The map key in MpfWatchBuilderModule; a literal because keys are constants. */
        const val QUALIFIED_NAME = "com.privoza.delta.watch.ui.app.mpf.MpfWatchFragment"

        private const val PLAYER_ASPECT_RATIO = "16:9"
        private const val VIDEO_PLAYBACK_STARTED = "Video Playback Started"
        private const val CONTENT_ASSET_ID = "content_asset_id"
    }
}
