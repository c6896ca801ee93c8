/*
 * Shows a video's title, subtitle, metadata, description and an optional go-to button from a
 * VideoInfoRendering, with a body section that can be expanded or collapsed by tapping the header.
 * Setting rendering or a configuration change runs updateViews, which first resets the expand
 * state for the device shape and then binds the rendering's text. On tablets in landscape the body
 * is always open and the header does nothing when tapped. Two animators share one duration
 * resource: one rotates the arrow between 0 and 180 degrees, the other steps the body's layout
 * height.
 */
package com.privoza.delta.watch.ui.app.mpf.info

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import com.privoza.delta.common.util.isLandscape
import com.privoza.delta.common.util.isTablet
import com.privoza.delta.watch.R
import com.privoza.delta.watch.ui.app.videoinfo.GoToButtonInfo

class VideoInfoView @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrSet, defStyle) {

    /**
     * Every assignment, even of the same value, runs updateViews, which also resets the expand
     * state, so a new rendering collapses the body again on phones.
     */
    var rendering: VideoInfoRendering? = null
        set(value) {
            field = value
            updateViews()
        }
    /**
     * No-op until a caller registers an action through onGoToButtonClicked.
     */
    private var onGoToButtonClicked: (GoToButtonInfo) -> Unit = {}
    private val primaryContainer: View
    private val secondaryContainer: View
    private val titleLabel: TextView
    private val subtitleLabel: TextView
    private val metadataLabel: TextView
    private val descriptionLabel: TextView
    private val goToButton: Button
    /**
     * Nullable because findViewById returns null when the layout lacks these ids; the arrow
     * animator then has no target.
     */
    private val downArrowView: View?
    private val downArrowGroup: View?
    private val downArrowAnim: ObjectAnimator
    private val expandAnim: ValueAnimator

    /**
     * Height the running expand or collapse animation ends at; updateHeight compares each animated
     * value against it.
     */
    private var expandableViewTargetHeight: Int = 0
    /**
     * Flipped before the animation starts, so it reflects the state being animated towards.
     */
    private var expanded: Boolean = false

    init {
        View.inflate(context, R.layout.fragment_video_info, this)
        primaryContainer = findViewById(R.id.clVideoInfoHeaderContainer)
        secondaryContainer = findViewById(R.id.clVideoInfoBodyContainer)
        titleLabel = findViewById(R.id.tvVideoInfoTitle)
        subtitleLabel = findViewById(R.id.tvVideoInfoSubtitle)
        metadataLabel = findViewById(R.id.tvVideoInfoRating)
        descriptionLabel = findViewById(R.id.tvVideoInfoDescription)
        goToButton = findViewById(R.id.btGoToButton)
        downArrowView = findViewById(R.id.ivDownArrow)
        downArrowGroup = findViewById(R.id.gpDownArrowGroup)

        goToButton.setOnClickListener {
            // Taps do nothing while there is no rendering or it carries no goToButtonInfo.
            rendering?.goToButtonInfo?.let { onGoToButtonClicked.invoke(it) }
        }

        downArrowAnim = ObjectAnimator().apply {
            target = downArrowView
            setProperty(View.ROTATION)
            interpolator = LinearInterpolator()
            duration = resources.getInteger(R.integer.expandable_view_anim_duration).toLong()
        }

        expandAnim = ValueAnimator().apply {
            interpolator = LinearOutSlowInInterpolator()
            duration = resources.getInteger(R.integer.expandable_view_anim_duration).toLong()
            // The value is an Int because only setIntValues is used on this animator.
            addUpdateListener { animator ->
                (animator.animatedValue as? Int)?.let { updateHeight(secondaryContainer, it) }
            }
        }
        // Runs with a null rendering at first, so the view starts GONE until a rendering is set.
        updateViews()
    }

    private fun updateViews() {
        val isTabletLandscape = resources.isTablet() && resources.isLandscape()
        updateConfiguration(isTabletLandscape)
        updateRendering(rendering, isTabletLandscape)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        updateViews()
    }

    private fun updateConfiguration(isTabletLandscape: Boolean) {
        // For Android Tablets in landscape we always show the VideoInfo Layout in expanded mode
        expandAnim.cancel()
        // Any earlier tap-driven state is dropped: collapsed on phones, expanded on tablets in
        // landscape.
        expanded = isTabletLandscape
        secondaryContainer.apply {
            layoutParams = layoutParams.apply {
                height = if (expanded) {
                    LayoutParams.WRAP_CONTENT
                } else {
                    0 // collapsed
                }
            }
        }
        val selectableItemBackgroundAttr = when {
            // In tablet landscape the header is not tappable, so it gets itemBackground instead of
            // the ripple-style selectableItemBackground.
            isTabletLandscape -> android.R.attr.itemBackground
            else -> android.R.attr.selectableItemBackground
        }
        val outValue = TypedValue()
        context.theme.resolveAttribute(selectableItemBackgroundAttr, outValue, true)
        primaryContainer.setBackgroundResource(outValue.resourceId)
        if (isTabletLandscape) {
            primaryContainer.setOnClickListener(null)
        } else {
            primaryContainer.setOnClickListener {
                toggleSecondaryContainer()
            }
            // Always rotates from 180 to 0, even when the arrow already points down.
            animateToDownArrow()
        }
    }

    fun onGoToButtonClicked(action: (GoToButtonInfo) -> Unit) {
        onGoToButtonClicked = action
    }

    private fun updateRendering(rendering: VideoInfoRendering?, isTabletLandscape: Boolean) {
        // in case the rendering is null this view will be gone
        if (rendering == null) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            titleLabel.text = rendering.title
            subtitleLabel.text = rendering.subtitle
            metadataLabel.text = rendering.metadata
            descriptionLabel.text = rendering.description
            updateGoToButtonInfo(rendering.goToButtonInfo)
            // Collapsible renderings keep the header clickable; on tablets in landscape its
            // listener is null and the arrow is hidden.
            if (rendering.collapsible) {
                primaryContainer.isClickable = true
                downArrowGroup?.visibility = if (isTabletLandscape) GONE else VISIBLE
            } else {
                primaryContainer.isClickable = false
                downArrowGroup?.visibility = GONE
                // Non-collapsible renderings show the body at WRAP_CONTENT at once, with no
                // animation and without changing expanded.
                expandSecondaryContainer(false)
            }
        }
    }

    private fun updateGoToButtonInfo(goToButtonInfo: GoToButtonInfo?) {
        if (goToButtonInfo == null) {
            goToButton.visibility = GONE
        } else {
            goToButton.visibility = VISIBLE
            goToButton.text = goToButtonInfo.label
        }
    }

    private fun toggleSecondaryContainer() {
        if (expanded) {
            expanded = false
            collapseSecondaryContainer()
        } else {
            expanded = true
            expandSecondaryContainer(true)
        }
    }

    private fun collapseSecondaryContainer() {
        animateToDownArrow()
        expandAnim.cancel()
        expandableViewTargetHeight = 0
        // Starts from the current measured height, so collapsing in the middle of an expansion
        // continues from where it stopped.
        expandAnim.setIntValues(secondaryContainer.measuredHeight, expandableViewTargetHeight)
        expandAnim.start()
    }

    private fun animateToDownArrow() {
        downArrowAnim.cancel()
        downArrowAnim.setFloatValues(180f, 0f)
        downArrowAnim.start()
    }

    private fun expandSecondaryContainer(animate: Boolean) {
        expandAnim.cancel()
        if (!animate) {
            secondaryContainer.apply {
                layoutParams = layoutParams.apply {
                    height = LayoutParams.WRAP_CONTENT
                }
            }
        } else {
            downArrowAnim.cancel()
            downArrowAnim.setFloatValues(0f, 180f)
            downArrowAnim.start()
            val initialHeight = secondaryContainer.measuredHeight
            val parentView = secondaryContainer.parent as? View
            // Measures against the parent's inner width; for example, a 400px parent with 16px
            // padding on each side gives 368px. A missing parent gives 0.
            val contentWidth = parentView?.let { it.width - it.paddingLeft - it.paddingRight } ?: 0
            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY)
            // UNSPECIFIED height lets the body report its full natural height, even while its
            // layout height is currently 0.
            val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            secondaryContainer.measure(widthMeasureSpec, heightMeasureSpec)
            expandableViewTargetHeight = secondaryContainer.measuredHeight
            // Made visible before the animation runs.
            secondaryContainer.visibility = VISIBLE
            expandAnim.setIntValues(initialHeight, expandableViewTargetHeight)
            expandAnim.start()
        }
    }

    private fun updateHeight(view: View, newHeight: Int) {
        view.apply {
            layoutParams = layoutParams.apply {
                // When an expansion reaches its target, for example 0 to 240 ending at 240, the
                // height becomes WRAP_CONTENT so the body can resize later with its content.
                // During a collapse expanded is false, so the final 0 stays fixed.
                height = if (expanded && newHeight == expandableViewTargetHeight) {
                    LayoutParams.WRAP_CONTENT
                } else {
                    newHeight
                }
            }
        }
    }
}
