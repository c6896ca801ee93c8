/*
 * Displays an end card built by MpfEndCardRenderingFactory and forwards its close and play taps to
 * the callbacks carried in the rendering. Assigning rendering copies an Enabled card's text,
 * progress and images into child views of the inflated layout. It also swaps the stored click
 * lambdas that the fixed listeners call. The host can switch the card's look for immersed mode,
 * move it between parents, and hide it through dismiss.
 */
package com.privoza.delta.watch.ui.app.mpf.endcard

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.watch.R
import com.privoza.delta.watch.ui.app.mpf.MpfDismissibleView

/**
 * Watch MPF End Card
 */
internal class MpfEndCardView @JvmOverloads constructor(
        context: Context,
        attrSet: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attrSet, defStyle), MpfDismissibleView {

    /**
     * Only Enabled values change the views. Disabled or null leave the previous text, images and
     * handlers in place and never change visibility.
     */
    var rendering: MpfEndCardRendering? = null
        set(value) {
            field = value
            updateRendering(value)
        }

    /**
     * Default no-ops, so taps before the first Enabled rendering do nothing.
     */
    private var onCloseEndCard: (MpfDismissibleView) -> Unit = {}
    private var onStreamPlay: () -> Unit = {}

    /**
     * Must stay above the property initializers below, because they run in declaration order.
     * Otherwise findViewById would find nothing for these non-null fields.
     */
    init {
        inflate(context, R.layout.view_endcard, this)
    }

    private val endCardContainer: ConstraintLayout = findViewById(R.id.endCardContainer)
    private val title: TextView = findViewById(R.id.endCardTitle)
    private val subtitle: TextView = findViewById(R.id.endCardSubtitle)
    private val countdown: TextView = findViewById(R.id.endCardCountdown)
    private val thumbnailImage: ImageView = findViewById(R.id.endCardThumbnail)
    private val networkLogoImage: ImageView = findViewById(R.id.endCardNetworkLogo)
    private val streamProgress: ProgressBar = findViewById(R.id.endCardVideoProgressBookmark)
    private val closeButtonTapTarget: View = findViewById(R.id.endCardCloseButtonTapTarget)
    private val playStreamTouchTarget: View = findViewById(R.id.endCardTouchTarget)
    private val endCardDivider: View = findViewById(R.id.endCardDivider)

    /**
     * Listeners are set once and call through the stored lambdas, so a new rendering only has to
     * replace the lambdas.
     */
    init {
        closeButtonTapTarget.setOnClickListener { onCloseEndCardClick() }
        playStreamTouchTarget.setOnClickListener { onStreamPlayClick() }
    }

    /**
     * Immersed mode hides the divider and uses the fullscreen background colour. Leaving immersed
     * mode restores both.
     */
    fun setImmersed(isImmersed: Boolean) {
        endCardDivider.visibility = if (!isImmersed) View.VISIBLE else View.GONE
        if (isImmersed) {
            endCardContainer.background = ColorDrawable(ContextCompat.getColor(context, R.color.end_card_fullscreen_bg))
        } else {
            endCardContainer.background = ColorDrawable(ContextCompat.getColor(context, R.color.end_card_bg))
        }
    }

    /**
     * Does nothing unless this view is currently a child of oldParent. Adding it at index 0 places
     * it first among the new parent's children, so later children draw over it.
     */
    fun relocate(oldParent: ViewGroup, newParent: ViewGroup) {
        val childIndex = oldParent.indexOfChild(this)
        if (childIndex != -1) {
            oldParent.removeView(this)
            newParent.addView(this, 0)
        }
    }

    /**
     * No code in this class sets visibility back to VISIBLE, including assigning a new rendering.
     */
    override fun dismiss() {
        visibility = View.GONE
    }

    private fun updateRendering(rendering: MpfEndCardRendering?) {
        if (rendering is MpfEndCardRendering.Enabled) {
            title.text = rendering.title
            subtitle.text = rendering.subtitle
            countdown.text = rendering.countdownText
            streamProgress.progress = rendering.watchedPercent

            loadThumbnailImage(rendering.thumbnailImageUrl)
            loadNetworkLogoImage(rendering.networkLogoUrl)

            onCloseEndCard = rendering.onCloseEndCardClick
            onStreamPlay = rendering.onStreamPlayClick
        }
    }

    private fun onCloseEndCardClick() {
        onCloseEndCard.invoke(this)
    }

    private fun onStreamPlayClick() {
        onStreamPlay.invoke()
    }

    /**
     * A blank URL skips loading and leaves whatever image the view already holds.
     */
    private fun loadThumbnailImage(thumbnailImageUrl: String) {
        if (thumbnailImageUrl.isNotBlank()) {
            PicassoProvider.with(thumbnailImage.context)
                    .load(thumbnailImageUrl)
                    .placeholder(ColorDrawable(ContextCompat.getColor(thumbnailImage.context, R.color.fox_gray_dark)))
                    .into(thumbnailImage)
        }
    }

    private fun loadNetworkLogoImage(networkLogoUrl: String) {
        // The factory passes an empty string when the item has no logo. That blank value lands
        // here and hides the logo view instead of loading.
        val shouldShowLogo = if (networkLogoUrl.isNotBlank()) {
            PicassoProvider.with(networkLogoImage.context)
                    .load(networkLogoUrl)
                    .noPlaceholder()
                    .into(networkLogoImage)
            true
        } else {
            false
        }

        networkLogoImage.visibility = if (shouldShowLogo) View.VISIBLE else View.GONE
    }
}
