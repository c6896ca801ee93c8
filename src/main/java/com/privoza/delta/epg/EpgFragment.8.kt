package com.privoza.delta.epg

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.transition.TransitionManager
import com.privoza.delta.authentication.concurrency.ACMConflictDialogFragment
import com.privoza.delta.authentication.concurrency.AdobeConcurrencyMonitoringFragment
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.util.AnimatorUtils
import com.privoza.delta.dcgdelta.databinding.FragmentEpgScreenBinding
import com.privoza.delta.epg.contentoverlay.ContentOverlayFragment
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.videoplayer.PlayerUIState
import com.privoza.delta.videoplayer.PlayerUiStateProvider
import com.privoza.delta.videoplayer.googlecast.view.CastEnabledComponent
import com.privoza.delta.videoplayer.live.liveplayercontent.LivePlayerContentFragment
import com.privoza.delta.videoplayer.live.liveplayercontent.LivePlayerContentModel
import com.privoza.delta.videoplayer.mpf.StreamMediaAdapter
import com.privoza.delta.videoplayer.view.VideoPlayerLayout
import com.privoza.delta.videoplayer.vizbeecast.config.BelsarioFeatureFlag
import com.valroto.android.video.player.args.ParcelableStreamMedia
import com.valroto.android.video.player.ext.cast.FoxExpandedControlsActivity
import com.valroto.android.video.player.ext.cast.BelsarioCastLoadingActivity
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import tv.belsario.api.session.VideoClient

@FragmentScope
class EpgFragment @Inject constructor(
        private val streamMediaAdapter: StreamMediaAdapter,
        private val featureFlagReader: FeatureFlagReader
) : RxFragment(), VideoPlayerLayout.InsetListener, PlayerUIState, ContentOverlayFragment.OverlayStreamSelectedListener, AdobeConcurrencyMonitoringFragment.ACMListener, ACMConflictDialogFragment.ACMDialogFragmentListener, CompoundButton.OnCheckedChangeListener, CastEnabledComponent, PlayerUiStateProvider, VideoClient.VideoStatusListener {

    private lateinit var bindings: FragmentEpgScreenBinding

    private var isLiveScreenCast = false

    private var livePlayerContentFragment: LivePlayerContentFragment? = null

    /**
     * -1 means no orientation has been requested yet. It otherwise holds a Configuration
     * orientation constant, not an ActivityInfo one.
     */
    private var lastOrientationRequested: Int = -1

    private var hideEndCardAnimator: ViewPropertyAnimator? = null
    private var endcardGuideAnimator2: ValueAnimator? = null
    private var epgContentFrameAnimator1: ViewPropertyAnimator? = null

    private val castDisposable = CompositeDisposable()
    private val animInterpolator = FastOutLinearInInterpolator()
    private val constraintSet = ConstraintSet()

    private fun requestLandscapeMode() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        lastOrientationRequested = Configuration.ORIENTATION_LANDSCAPE
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun requestPortraitMode() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        lastOrientationRequested = Configuration.ORIENTATION_PORTRAIT
    }

    override fun showToolbar(showControls: Boolean) {
        val fullscreen = isFullScreenState
        // In full screen, the layout-only flags let content extend behind the system bars now. The
        // bars themselves are hidden later by the delayed hide runnable.
        activity?.window?.decorView?.systemUiVisibility = if (fullscreen) View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN else View.SYSTEM_UI_FLAG_VISIBLE

        // Schedule a runnable to display UI elements after a delay
        hideHandler.removeCallbacks(mHidePart2Runnable)
        if (showControls) hideHandler.postDelayed(mShowPart2Runnable, 100)
    }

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

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        deltaPlayer.switchAudioVideoMode(isChecked, true, false)
    }

    private val hideHandler = Handler()

    /**
     * This runs from the handler after a delay, by which time the fragment may have been detached.
     */
    private val mHidePart2Runnable = Runnable {
        // Skip when the fragment is no longer attached to its activity
        if (!isAdded) return@Runnable

        // Immersive sticky flags apply only in full screen. Otherwise the system UI is made fully
        // visible again.
        activity?.window?.decorView?.systemUiVisibility = if (isFullScreenState) View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY else View.SYSTEM_UI_FLAG_VISIBLE
    }

    private val mShowPart2Runnable = Runnable {
        if (!isAdded) return@Runnable

        bindings.toolbar?.animate()?.let { animator ->
            animator.alpha(1F)
            // Start from full transparency and visible, so the fade always runs from 0 to 1 even
            // after the toolbar was left GONE.
            animator.withStartAction {
                bindings.toolbar?.visibility = View.VISIBLE
                bindings.toolbar?.alpha = 0F
            }
            animator.duration = 100
            animator.start()
        }
    }

    /**
     * EPGv1 legacy code
     */
    @Deprecated(message = "EPGv1 legacy code")
    private fun createContentFragment(contentModel: LivePlayerContentModel) {
        val isS3MigrationEnabled = featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_LIVE_LISTINGS_SCREEN)
        val isEpgV2Enabled = featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_EPG_V2)

        // The legacy content fragment is created only when both the listings screen and EPG v2
        // flags are off.
        if (!isS3MigrationEnabled && !isEpgV2Enabled) {
            livePlayerContentFragment = LivePlayerContentFragment.newInstance(contentModel)

            livePlayerContentFragment?.let { fragment ->
                childFragmentManager.beginTransaction()
                        .replace(bindings.epgContentFrame.id, fragment, LivePlayerContentFragment.LIVE_PLAYER_CONTENT).commit()
            }
        }
    }

    @Deprecated(message = "EPGv1 legacy code")
    override fun castCurrentStream() {
        // The flag is set even when preparing the cast yields no bundle.
        isLiveScreenCast = true
        val castPlaybackBundle = deltaPlayer.prepareToCastCurrentVideo()
        // With no bundle, nothing is launched and the local player is left running.
        if (castPlaybackBundle != null) {
            launchCastControls(castPlaybackBundle)
            deltaPlayer.finish()
        }
    }

    @Deprecated(message = "EPGv1 legacy code")
    private fun launchCastControls(castPlaybackBundle: Bundle) {
        // Drop any earlier pending adapt, so at most one cast screen launch is in flight.
        castDisposable.clear()
        val playbackTypeWithData = PlaybackTypeWithData.fromBundleSafely(castPlaybackBundle, "EXTRA_PLAYBACK_TYPE_WITH_DATA")
        // A missing or unreadable playback type falls back to Empty instead of failing.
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

    @Deprecated(message = "EPGv1 legacy code")
    override fun hideEndCard() {
        // The player leaves end card mode on every call, even when the end card view is already
        // hidden.
        deltaPlayer.setIsEndcard(false)
        if (bindings.endcardView.visibility == View.VISIBLE) {
            // Cancel any fade still running from an earlier call, so two fades never fight over
            // the end card's alpha and visibility.
            AnimatorUtils.cancel(hideEndCardAnimator)
            val animator1 = bindings.endcardView.animate()
            animator1?.withStartAction { bindings.endcardView.visibility = View.VISIBLE }
            animator1?.withEndAction {
                bindings.endcardView.visibility = View.GONE
                (bindings.playlistGuideline?.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                    if (shouldShowRightPane()) {
                        // With the right pane, the guideline settles at 66% of the width, leaving
                        // the rest for that pane. Without it, it moves to 100% so the video spans
                        // the full width.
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
                        constraintSet.connect(bindings.epgScheduleFrame.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                        constraintSet.connect(bindings.epgScheduleFrame.id, ConstraintSet.RIGHT, bindings.videoFrameEpg.id, ConstraintSet.RIGHT)
                        if (activity != null) {
                            // The schedule frame sits below the end card, offset by its own
                            // minimum height as the margin. Its bottom pins to the parent.
                            constraintSet.connect(bindings.epgScheduleFrame.id, ConstraintSet.TOP, bindings.endcardView.id, ConstraintSet.BOTTOM, bindings.epgScheduleFrame.minimumHeight)
                            constraintSet.connect(bindings.epgScheduleFrame.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                        }
                        constraintSet.applyTo(bindings.epgRootLayout)
                    }
                }
                // Changes made to the root layout after this call animate. Here that is the
                // content frame turning visible.
                TransitionManager.beginDelayedTransition(bindings.epgRootLayout)
                val epgRotateAnimation = bindings.epgContentFrame.animate()
                // The content frame is made visible only when its 150 ms fade-in starts. The
                // fade-in itself starts only after the 500 ms end card fade-out ends.
                epgRotateAnimation?.withStartAction { bindings.epgContentFrame.visibility = View.VISIBLE }
                epgRotateAnimation?.interpolator = animInterpolator
                epgRotateAnimation?.duration = 150
                epgRotateAnimation?.alpha(1.0f)
                epgRotateAnimation?.start()
                epgContentFrameAnimator1 = epgRotateAnimation
            }
            animator1?.interpolator = animInterpolator
            animator1?.duration = 500
            animator1?.alpha(0.0f)
            animator1?.start()
            hideEndCardAnimator = animator1
        }
    }

}
