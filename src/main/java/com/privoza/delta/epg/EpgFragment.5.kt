package com.privoza.delta.epg

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import com.privoza.delta.authentication.concurrency.ACMConflictDialogFragment
import com.privoza.delta.authentication.concurrency.AdobeConcurrencyMonitoringFragment
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.dcgdelta.databinding.FragmentEpgScreenBinding
import com.privoza.delta.epg.contentoverlay.ContentOverlayFragment
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.videoplayer.PlayerUIState
import com.privoza.delta.videoplayer.PlayerUiStateProvider
import com.privoza.delta.videoplayer.VidUiState
import com.privoza.delta.videoplayer.googlecast.view.CastEnabledComponent
import com.privoza.delta.videoplayer.view.VideoPlayerLayout
import com.trello.rxlifecycle3.components.support.RxFragment
import java.util.EnumSet
import tv.belsario.api.session.VideoClient

@FragmentScope
class EpgFragment(
    private val featureFlagReader: FeatureFlagReader
) : RxFragment(), VideoPlayerLayout.InsetListener, PlayerUIState, ContentOverlayFragment.OverlayStreamSelectedListener,
        AdobeConcurrencyMonitoringFragment.ACMListener, ACMConflictDialogFragment.ACMDialogFragmentListener,
        CompoundButton.OnCheckedChangeListener, CastEnabledComponent, PlayerUiStateProvider, VideoClient.VideoStatusListener {

    private lateinit var bindings: FragmentEpgScreenBinding

    private var isLandscape: Boolean = false

    private var endcardGuideAnimator1: ValueAnimator? = null
    private var endcardGuideAnimator2: ValueAnimator? = null

    private var uiStateEnumSet: EnumSet<VidUiState>? = null
    private var currentPlayerTopMargin: Int = 0

    // Layout Animators
    private var epgContentFrameAnimator1:ViewPropertyAnimator? = null
    private var epgScheduleFrameAnimator1:ViewPropertyAnimator? = null
    private var videoFrameAnimator1:ViewPropertyAnimator? = null
    private var castControlsContainerAnimator1:ViewPropertyAnimator? = null
    private var endCardViewAnimator: ViewPropertyAnimator? = null

    private val animInterpolator = FastOutLinearInInterpolator()

    private val constraintSet = ConstraintSet()

    private var epgGridFragment: EpgGridFragment? = null

    /**
     * Returns the screen from full screen to the split player-and-guide layout. The bindings must
     * already be set, because they are a lateinit property.
     */
    private fun contractVideoLayout() {
        setFullScreenState(false)
        updateSystemUi(false)

        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.SHOW_APP_LOGO_ON_LIVE_TAB)) {
            bindings.toolbarWithLogo.visibility = View.VISIBLE
        }
        bindings.statusBarPlaceholder.visibility = View.VISIBLE

        setupBackArrow()

        currentPlayerTopMargin = resources.getDimensionPixelSize(com.privoza.delta.videoplayer.R.dimen.status_bar_height)
        // The status-bar offset applies only in landscape. In portrait the views slide back to 0.
        val topMargin = if (isLandscape) currentPlayerTopMargin.toFloat() else 0f

        // The frame is made visible when the fade starts, so it can be seen while alpha rises to
        // 1.
        epgScheduleFrameAnimator1 = bindings.epgScheduleFrame?.animate()?.apply {
            withStartAction {
                bindings.epgScheduleFrame?.visibility = View.VISIBLE
            }
            interpolator = animInterpolator
            duration = 150
            alpha(1f)
            start()
        }

        // The content frame fades in only while the end card is hidden, so the two don't show
        // together.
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

        getDeltaPlayer().contractVideoLayout()

        // The current layout is copied first, so applyTo below changes only the connections made
        // in between.
        constraintSet.clone(bindings.epgRootLayout)

        // Runs only when an earlier end-card animator is held. When the field is null it stays
        // null and the end card is not animated here.
        endCardViewAnimator = endCardViewAnimator?.run {  animatePlayerContraction(bindings.endcardView,this) }

        val playlistGuidelineParms = bindings.playlistGuideline?.layoutParams
        val playlistGuidelineLayoutParams =
            playlistGuidelineParms as? ConstraintLayout.LayoutParams

        //If device is a large tablet in landscape, move the epg frame accordingly
        if (uiStateEnumSet?.containsAll(EnumSet.of(VidUiState.SCREEN_LAYOUT_SIZE_LARGE_OR_XLARGE, VidUiState.ORIENTATION_LANDSCAPE)) == true) {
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
            if (playlistGuidelineLayoutParams != null) {
                // On large landscape screens the schedule frame starts at the guideline. At 0.66
                // the guideline leaves the schedule the rightmost third of the width.
                endcardGuideAnimator1 = ValueAnimator.ofFloat(playlistGuidelineLayoutParams.guidePercent, 0.66f)?.apply {
                    interpolator = animInterpolator
                    addUpdateListener {
                        // Reassigning layoutParams on every frame makes the guideline's new
                        // percent take effect. Changing guidePercent alone does not re-lay out the
                        // view.
                        playlistGuidelineLayoutParams.guidePercent = it.animatedValue as Float
                        bindings.playlistGuideline?.layoutParams = playlistGuidelineLayoutParams
                    }
                    start()
                }
            }
        } else {
            playlistGuidelineLayoutParams?.let {
                // At 1f the guideline sits on the far edge, so it takes no width from the layout
                // below.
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

            if (bindings.endcardView.visibility == View.VISIBLE){
                constraintSet.connect(bindings.epgScheduleFrame.id, ConstraintSet.TOP, bindings.endcardView.id, ConstraintSet.BOTTOM, 0)
            } else {
                // With no visible end card, the schedule keeps a gap equal to the content frame's
                // minimum height, leaving room for that frame.
                constraintSet.connect(bindings.epgScheduleFrame.id, ConstraintSet.TOP, bindings.endcardView.id, ConstraintSet.BOTTOM, bindings.epgContentFrame.minimumHeight)
            }

            // The bottom constraint is set only while the fragment is attached to an activity.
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

        constraintSet.connect(bindings.endcardView.id, ConstraintSet.LEFT, bindings.videoFrameEpg.id, ConstraintSet.LEFT)
        constraintSet.connect(bindings.endcardView.id, ConstraintSet.RIGHT, bindings.videoFrameEpg.id, ConstraintSet.RIGHT)
        constraintSet.connect(bindings.endcardView.id, ConstraintSet.TOP, bindings.videoFrameEpg.id, ConstraintSet.BOTTOM)
        constraintSet.connect(
            bindings.endcardView.id,
            ConstraintSet.BOTTOM,
            ConstraintSet.UNSET,
            ConstraintSet.BOTTOM
        )

        // The video frame is stretched to the parent bottom only on large landscape screens with
        // the listings flag on. Otherwise its bottom is left unconnected.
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

        // The grid is reset only once it is added, so the call never reaches a detached fragment.
        if (epgGridFragment?.isAdded == true) {
            epgGridFragment?.resetEpgPosition()
        }
    }
}
