package com.privoza.delta.epg

import android.animation.ValueAnimator
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import com.privoza.delta.authentication.concurrency.ACMConflictDialogFragment
import com.privoza.delta.authentication.concurrency.AdobeConcurrencyMonitoringFragment
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.util.AnimatorUtils
import com.privoza.delta.dcgdelta.databinding.FragmentEpgScreenBinding
import com.privoza.delta.epg.contentoverlay.ContentOverlayFragment
import com.privoza.delta.epg.viewmodel.EpgViewModel
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.videoplayer.PlayerUIState
import com.privoza.delta.videoplayer.PlayerUiStateProvider
import com.privoza.delta.videoplayer.VidUiState
import com.privoza.delta.videoplayer.error.ErrorClickDelegate
import com.privoza.delta.videoplayer.error.ErrorDelegateParent
import com.privoza.delta.videoplayer.googlecast.view.CastEnabledComponent
import com.privoza.delta.videoplayer.view.VideoPlayerLayout
import com.trello.rxlifecycle3.components.support.RxFragment
import java.util.EnumSet
import tv.belsario.api.session.VideoClient

@FragmentScope
class EpgFragment(
    private val errorDelegateParent: ErrorDelegateParent,
    private val featureFlagReader: FeatureFlagReader
) : RxFragment(), PlayerUIState,
    CastEnabledComponent,
    ContentOverlayFragment.OverlayStreamSelectedListener,
    AdobeConcurrencyMonitoringFragment.ACMListener,
    ACMConflictDialogFragment.ACMDialogFragmentListener,
    CompoundButton.OnCheckedChangeListener,
    VideoPlayerLayout.InsetListener,
    VideoClient.VideoStatusListener,
    PlayerUiStateProvider {

    private lateinit var bindings: FragmentEpgScreenBinding

    private lateinit var epgViewModel: EpgViewModel

    @Deprecated("EPGv1 legacy code")
    private var castControlsContainerAnimator2: ViewPropertyAnimator? = null

    @Deprecated("EPGv1 legacy code")
    private var videoFrameAnimator2: ViewPropertyAnimator? = null

    @Deprecated("EPGv1 legacy code")
    private var epgScheduleFrameAnimator2: ViewPropertyAnimator? = null

    @Deprecated("EPGv1 legacy code")
    private var epgContentFrameAnimator2: ViewPropertyAnimator? = null

    @Deprecated("EPGv1 legacy code")
    private var endCardViewAnimator: ViewPropertyAnimator? = null

    @Deprecated("EPGv1 legacy code")
    private var endcardGuideAnimator3: ValueAnimator? = null

    private val animInterpolator = FastOutLinearInInterpolator()
    private var currentPlayerTopMargin = 0
    private val constraintSet = ConstraintSet()
    private var uiStateEnumSet: EnumSet<VidUiState>? = null
    private val expandHandler = Handler()
    private var expandRunnable: Runnable? = null

    private var isLandscape: Boolean = false

    private val errorClickDelegate = object : ErrorClickDelegate {
        // Returns false when the fragment has no activity, so the click is reported as unhandled.
        // Otherwise playback is re-evaluated on the UI thread.
        override fun onErrorClick(): Boolean =
            activity?.let {
                it.runOnUiThread(this@EpgFragment::evaluateEpgVideoPlayback)
                true
            } ?: false
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume so errors route to this fragment while it is in front.
        errorDelegateParent.setErrorClickDelegate(errorClickDelegate)

        val featureEnabled = featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_EPG_V2)
        // While casting or with EPG v2 enabled, resuming does not re-evaluate playback.
        if (isCurrentlyCasting() || featureEnabled) return

        evaluateEpgVideoPlayback()
    }

    private fun expandVideoLayout(configuration: Configuration) {
        setFullScreenState(true)
        bindings.toolbarWithLogo.visibility = View.GONE
        bindings.statusBarPlaceholder.visibility = View.GONE
        setupBackArrow()
        updateSystemUi(true)

        var playerTopMargin = calculatePlayerTopMargin(configuration)
        // MIN_VALUE means the insets were missing. The whole method reruns every 150 ms until they
        // arrive, and this pass goes on with a margin of 0.
        if (playerTopMargin == Integer.MIN_VALUE) {
            // Window insets are not available yet, so retry once the layout has settled
            Runnable {
                // Skips the retry once the fragment is detached, since the bindings would no
                // longer belong to a live view.
                if (isAdded) {
                    expandVideoLayout(configuration)
                }
            }.also {
                expandHandler.postDelayed(it, 150)
                // Kept so a pending retry can be removed later.
                expandRunnable = it
            }
            playerTopMargin = 0
        }
        // In landscape the placeholder goes back to 0 instead of following the computed margin.
        val scheduleFrameEndTranslationY = if (isLandscape) 0f else playerTopMargin.toFloat()
        // The frame is shown at start so the fade is visible, then set GONE at the end so it takes
        // no layout space once transparent.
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


        // Only animates when the margin changes. A 0 fallback while the current margin is still 0
        // moves nothing.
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

            getDeltaPlayer()?.expandVideoLayout()
        }

        if (uiStateEnumSet?.containsAll(
                EnumSet.of(
                    VidUiState.SCREEN_LAYOUT_SIZE_LARGE_OR_XLARGE,
                    VidUiState.ORIENTATION_LANDSCAPE
                )
            ) == true
        ) {
            val layoutParams = bindings.playlistGuideline.layoutParams
            if (layoutParams is ConstraintLayout.LayoutParams) {
                // Moves the guideline from its current percent to 1.0. The layout params are
                // reassigned on every frame so the change takes effect.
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

        if (uiStateEnumSet?.containsAll(EnumSet.of(VidUiState.ORIENTATION_LANDSCAPE)) == true) {

            // Cloning first means the edits start from the current layout of the root, and only
            // the connections below are changed.
            constraintSet.clone(bindings.epgRootLayout)
            constraintSet.connect(bindings.endcardView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.connect(bindings.endcardView.id, ConstraintSet.TOP, -1, ConstraintSet.BOTTOM)
            constraintSet.connect(bindings.videoFrameEpg.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.applyTo(bindings.epgRootLayout)

        } else {
            // Only runs when an endcard animation was created before. The old one is cancelled and
            // replaced with one moving to the new margin.
            endCardViewAnimator?.let {
                bindings.endcardView?.let { endcardView ->
                    endCardViewAnimator = animatePlayerExpansion(endcardView, it, playerTopMargin)
                }
            }
            // Outside landscape, the endcard is placed under the video frame instead of pinned to
            // the parent bottom.
            constraintSet.clone(bindings.epgRootLayout)
            constraintSet.connect(bindings.endcardView.id, ConstraintSet.BOTTOM, -1, ConstraintSet.BOTTOM)
            constraintSet.connect(bindings.endcardView.id, ConstraintSet.TOP, bindings.videoFrameEpg.id, ConstraintSet.BOTTOM)
            constraintSet.applyTo(bindings.epgRootLayout)
        }

    }

    @Deprecated("EPGv1 legacy code")
    private fun animatePlayerContraction(view: View, animation: ViewPropertyAnimator): ViewPropertyAnimator? {
        // The running animation is cancelled first so two animators do not drive translationY at
        // once.
        AnimatorUtils.cancel(animation)

        return view.animate()
            ?.translationY(currentPlayerTopMargin.toFloat())
            ?.setInterpolator(animInterpolator)
            ?.setDuration(/* duration */ 150)
            ?.apply { start() }
    }

    @Deprecated("EPGv1 legacy code")
    private fun animatePlayerExpansion(view: View, animation: ViewPropertyAnimator, topMargin: Int): ViewPropertyAnimator {
        // The running animation is cancelled first so two animators do not drive translationY at
        // once.
        AnimatorUtils.cancel(animation)

        return view.animate()
            .translationY(topMargin.toFloat())
            .setInterpolator(animInterpolator)
            .setDuration(/* duration */ 150)
            .apply { start() }
    }

    /**
     * Returns Integer.MIN_VALUE as a sentinel when the root layout has no window insets yet.
     * Otherwise, for example, density 2.0, 360x640 dp, top inset 48 and bottom inset 96 give 720
     * px wide and 1280 + 144 = 1424 px high. A 16:9 frame is 720 * 0.5625 = 405 px, so the margin
     * is (1424 - 405) / 2 = 509, truncated by integer division.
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
            // Insets are added to the configuration size, not subtracted.
            val heightWithoutInsets = screenHeightPx + verticalInsets
            val restrictedWidth = screenWidthPx + horizontalInsets
            val maxHeightFor16x9Aspect = (restrictedWidth * .5625).toInt()
            val excessHeight = heightWithoutInsets - maxHeightFor16x9Aspect
            val topMargin = excessHeight / 2

            return topMargin
        }

        return Integer.MIN_VALUE
    }

    @Deprecated("EPGv1 legacy code")
    fun requestPlay(bundle: Bundle) {
        epgViewModel.startVideoPlayback(bundle)
    }
}
