/*
 * Drives the on-screen controls of a FoxDevicePlayerView for three playback modes: live, VOD and
 * live-VOD. At construction it looks up each control by id under the given parent, sends
 * go-to-live and restart clicks to the view's listener lists, and re-anchors the title's right
 * edge. Each mode setter writes the stream's title and subtitle, then shows or hides controls.
 * Play and pause are detached from and reattached to the parent; rewind, fast-forward and logo
 * loading are handed back to the view. Every view reference is nullable, so a null parent or a
 * missing id turns the matching step into a no-op.
 */
package com.valroto.android.video.player.views

import android.content.Context
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.valroto.android.video.player.FoxPlayerTimeBar
import com.valroto.android.video.player.R
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.extensions.isRestartable
import com.valroto.android.video.player.utils.BelsarioConfiguration

internal class FoxDevicePlayerViewUiDelegate(private val devicePlayerView: FoxDevicePlayerView, private val parent: ViewGroup?) {
    /**
     * These references stay in the fields even after showPlayPauseButton removes the views from
     * parent, which is what lets a later call reattach the same instances.
     */
    private val playButton = parent?.findViewById<ImageView>(R.id.exo_play)
    private val pauseButton = parent?.findViewById<ImageView>(R.id.exo_pause)
    private val liveButton = parent?.findViewById<ImageView>(R.id.player_image_ff_to_live)
    private val restartButton = parent?.findViewById<ImageView>(R.id.player_image_restart_live)
    private val playerTitle = parent?.findViewById<TextView>(R.id.txt_title)
    private val playerSubtitle = parent?.findViewById<TextView>(R.id.txt_subtitle)
    private val liveTextBug = parent?.findViewById<TextView>(R.id.text_live)
    /**
     * Not private, unlike the controls above, so these views can be read from outside the class.
     */
    val contentDuration = parent?.findViewById<TextView>(R.id.exo_content_duration)
    val contentPosition = parent?.findViewById<TextView>(R.id.exo_content_position)
    val timeBar = parent?.findViewById<FoxPlayerTimeBar>(R.id.exo_progress)
    val networkLogoImage = parent?.findViewById<ImageView>(R.id.player_image_network)

    init {
        // Every registered go-to-live listener is notified on each click, always with false.
        liveButton?.setOnClickListener {
            devicePlayerView.liveClickedListeners.forEach { it.onGoToLiveClicked(false) }
        }

        restartButton?.setOnClickListener {
            devicePlayerView.restartClickedListeners.forEach { it.onRestartClicked() }
        }
        // Runs once per delegate, after all view lookups above have completed.
        setPlayerTitleConstraints()
    }

    /**
     * Only applies to a ConstraintLayout parent. Cloning keeps the existing constraints and
     * changes just the title's right edge, which ends at the Belsario remote container when Belsario
     * is enabled, else at the media route item.
     */
    private fun setPlayerTitleConstraints() {
        val context = parent?.context
        if (context != null && parent is ConstraintLayout) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(parent)
            val rightConstraintId = if (BelsarioConfiguration.isBelsarioEnabled(context)) {
                R.id.player_belsario_remote_button_container
            } else {
                R.id.media_route_item
            }
            constraintSet.connect(R.id.txt_title, ConstraintSet.RIGHT, rightConstraintId, ConstraintSet.LEFT)
            constraintSet.applyTo(parent)
        }
    }

    /**
     * Behaves exactly like the live mode, because the arguments pass unchanged to
     * setLivePlayerControls.
     */
    fun setLiveRestartPlayerControls(context: Context?, streamMedia: StreamMedia, logoImageUrl: String?) {
        setLivePlayerControls(context, streamMedia, logoImageUrl)
    }

    fun setLivePlayerControls(context: Context?, streamMedia: StreamMedia, logoImageUrl: String?) {
        // A null title or subtitle leaves the text from an earlier call in place, so switching
        // streams keeps the old text unless the new stream supplies its own.
        setTitle(streamMedia)
        setSubtitle(streamMedia)

        showFastForwardButton(false)
        showRewindButton(false)
        showPlayPauseButton(false)
        showLiveButton(true)
        showLiveTextBug(true)
        // In this mode restart shows only for restartable streams, while live-VOD always shows it.
        showRestartButton(streamMedia.isRestartable())
        // forceDisable is true here, so the time bar and its labels are hidden and disabled
        // whatever the scrubbing flag says.
        setTimeBar(false, true)
        // The logo is never hidden here: with a null URL or context it keeps whatever visibility
        // an earlier mode call gave it.
        setNetworkLogo(context, logoImageUrl)
    }

    fun setVodPlayerControls(streamMedia: StreamMedia) {
        setTitle(streamMedia)
        setSubtitle(streamMedia)

        showPlayPauseButton(true)
        showFastForwardButton(true)
        showRewindButton(true)
        showLiveButton(false)
        showRestartButton(false)
        showNetworkLogo(false)
        showLiveTextBug(false)
        // For example, isScrubbingEnabled=true gives setTimeBar(true, false), so the bar and both
        // labels are visible and enabled; false hides and disables them.
        setTimeBar(streamMedia.isScrubbingEnabled, false)
    }

    fun setLiveVodPlayerControls(streamMedia: StreamMedia) {
        setTitle(streamMedia)
        setSubtitle(streamMedia)

        // Mixes the other two modes: play/pause, live and restart are shown, the seek buttons are
        // hidden, and the time bar follows the stream's scrubbing flag as in VOD.
        showNetworkLogo(false)
        showLiveTextBug(false)
        showPlayPauseButton(true)
        showLiveButton(true)
        showRestartButton(true)
        showFastForwardButton(false)
        showRewindButton(false)
        setTimeBar(streamMedia.isScrubbingEnabled, false)
    }

    private fun showLiveButton(show: Boolean) {
        // INVISIBLE keeps the button's layout space, so views positioned against it do not move;
        // the text bug and logo below use GONE and give up their space.
        liveButton?.visibility = if (show) VISIBLE else INVISIBLE
    }

    private fun showRestartButton(show: Boolean) {
        restartButton?.visibility = if (show) VISIBLE else INVISIBLE
    }

    private fun showLiveTextBug(show: Boolean) {
        liveTextBug?.visibility = if (show) VISIBLE else GONE
    }

    private fun showNetworkLogo(show: Boolean) {
        networkLogoImage?.visibility = if (show) VISIBLE else GONE
    }

    private fun showRewindButton(show: Boolean) {
        devicePlayerView.setShowRewindButton(show)
    }

    private fun showFastForwardButton(show: Boolean) {
        devicePlayerView.setShowFastForwardButton(show)
    }

    private fun showPlayPauseButton(show: Boolean) {
        // Play and pause are detached from the parent rather than hidden. The indexOfChild checks
        // keep a view from being added twice or removed when it is not a child.
        parent?.let { ptr ->
            if (show) {
                if (playButton != null && ptr.indexOfChild(playButton) < 0) {
                    // addView appends, so a reattached button goes to the end of the parent's
                    // child list.
                    ptr.addView(playButton)
                }
                if (pauseButton != null && ptr.indexOfChild(pauseButton) < 0) {
                    ptr.addView(pauseButton)
                }
            } else {
                if (ptr.indexOfChild(playButton) >= 0) {
                    ptr.removeView(playButton)
                }
                if (ptr.indexOfChild(pauseButton) >= 0) {
                    ptr.removeView(pauseButton)
                }
            }
        }
    }

    private fun setTitle(streamMedia: StreamMedia) {
        playerTitle?.let { ptr ->
            streamMedia.title?.let { title ->
                ptr.text = title
            }
        }
    }

    private fun setSubtitle(streamMedia: StreamMedia) {
        playerSubtitle?.let { ptr ->
            streamMedia.subTitle?.let { subtitle ->
                ptr.text = subtitle
            }
        }
    }

    private fun setTimeBar(scrubbingEnabled: Boolean = false, forceDisable: Boolean = false) {
        // Scrubbing is allowed only when forceDisable is false and scrubbingEnabled is true; every
        // other pair hides and disables the bar and hides both time labels.
        if (forceDisable || !scrubbingEnabled) {
            // When timeBar is null the labels are left untouched as well, since showTimeBarLabels
            // runs only inside let.
            timeBar?.let { ptr ->
                ptr.visibility = INVISIBLE
                ptr.setForceDisabled(true)
                showTimeBarLabels(false)
            }
        } else {
            timeBar?.let { ptr ->
                ptr.visibility = VISIBLE
                ptr.setForceDisabled(false)
                showTimeBarLabels(true)
            }
        }
    }

    private fun showTimeBarLabels(show: Boolean) {
        contentPosition?.visibility = if (show) VISIBLE else INVISIBLE
        contentDuration?.visibility = if (show) VISIBLE else INVISIBLE
    }

    private fun setNetworkLogo(context: Context?, logoImageUrl: String?) {
        // The logo is shown only when both values are present; loading the image itself is left to
        // devicePlayerView.
        if (logoImageUrl != null && context != null) {
            showNetworkLogo(true)
            devicePlayerView.setNetworkLogoImage(context, logoImageUrl)
        }
    }
}
