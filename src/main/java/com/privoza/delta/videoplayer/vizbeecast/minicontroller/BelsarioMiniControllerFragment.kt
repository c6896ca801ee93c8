/*
 * Shows a small cast-controller strip that appears while a remote video session reports status and
 * hides otherwise. On resume it registers with BelsarioWrapper for session state and replays the
 * current state. Session state 4 subscribes it to video status, and states 1 or 2 unsubscribe and
 * hide it. Each status update shows the view, refreshes thumbnail, titles and progress, then
 * rewires the playback button, and some player states hide the view again. lastThumbnail and
 * lastPlayerState hold the previous values so repeated updates skip reloading the same image and
 * rebuilding the same button.
 */
package com.privoza.delta.videoplayer.vizbeecast.minicontroller

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment

import com.privoza.delta.videoplayer.R
import com.privoza.delta.videoplayer.vizbeecast.wrapper.BelsarioWrapper
import com.valroto.android.video.player.args.StreamMedia
import com.squareup.picasso.Picasso

import java.util.Locale

import tv.belsario.api.session.SessionStateListener
import tv.belsario.api.session.VideoClient
import tv.belsario.api.session.VideoStatus

class BelsarioMiniControllerFragment : Fragment(), SessionStateListener, VideoClient.VideoStatusListener,
    View.OnClickListener {
    /**
     * Pixel size for both sides of the thumbnail; starts at the companion default and is replaced
     * by the dimension resource once the activity is created.
     */
    private var thumbnailSize = DEFAULT_MINI_THUMBNAIL_SIZE
    private var progressBar: ProgressBar? = null
    private var thumbnailView: ImageView? = null
    /**
     * URL of the image last loaded; an empty value means none yet, and it is reset whenever the
     * view is created or cleared.
     */
    private var lastThumbnail: String = ""
    private var titleLabelView: TextView? = null
    private var subtitleLabelView: TextView? = null
    private var playbackButton: ImageView? = null
    /**
     * Previous player state, compared in setPlaybackButtonState; it is reset to 0 on clear and on
     * session start, so the next state 2 or 3 always redraws the button.
     */
    private var lastPlayerState = 0
    /**
     * Set only when the session reaches state 4 and nulled on states 1 or 2; button clicks do
     * nothing while it is null.
     */
    private var videoClient: VideoClient? = null
    /**
     * Null until onViewCreated runs; updateView and clear check it before touching widgets.
     */
    private var fragmentView: View? = null
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        context?.resources?.apply {
            thumbnailSize = getDimensionPixelSize(R.dimen.BELSARIO_MINI_CONTROLLER_thumbnail_size)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_belsario_mini_controller, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        thumbnailView = view.findViewById(R.id.thumbnail_view)
        lastThumbnail = ""
        titleLabelView = view.findViewById(R.id.title_view)
        subtitleLabelView = view.findViewById(R.id.subtitle_view)
        playbackButton = view.findViewById(R.id.button)
        progressBar = view.findViewById(R.id.progress_bar)
        fragmentView = view
        fragmentView?.apply {
            setOnClickListener(this@BelsarioMiniControllerFragment)
            // The strip stays hidden until the first non-null video status arrives.
            visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        BelsarioWrapper.apply {
            addSessionStateListener(this@BelsarioMiniControllerFragment)
            // Replaying the current state at once lets a controller resumed mid-session subscribe
            // to video status without waiting for a state change.
            onSessionStateChanged(sessionState)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Listeners are removed only here, not on pause, so callbacks can still arrive while the
        // fragment is paused or stopped.
        BelsarioWrapper.apply {
            removeVideoStatusListener(this@BelsarioMiniControllerFragment)
            removeSessionStateListener(this@BelsarioMiniControllerFragment)
        }
    }

    private fun show() {
        if (fragmentView?.visibility != View.VISIBLE) {
            fragmentView?.visibility = View.VISIBLE
        }
    }

    private fun hide() {
        if (fragmentView?.visibility != View.GONE) {
            fragmentView?.visibility = View.GONE
        }
        // Hiding also wipes the content and caches, so a later show starts from blank widgets.
        clear()
    }

    private fun updateView(videoStatus: VideoStatus) {
        if (fragmentView == null) {
            return
        }
        // The current playable's key-art URL wins when present; for example, a null
        // castKeyArtImageUrl falls back to the status imageUrl.
        val playable = BelsarioWrapper.currentPlayable
        val imageUrl: String = if (playable != null) {
            val streamMedia = playable.first as StreamMedia
            streamMedia.castKeyArtImageUrl ?: videoStatus.imageUrl
        } else {
            videoStatus.imageUrl
        }
        if (imageUrl != lastThumbnail) {
            // An empty URL is skipped without updating lastThumbnail, so the previous image stays
            // and the next non-empty URL still loads.
            if (!TextUtils.isEmpty(imageUrl) && thumbnailView != null) {
                context?.also {
                    Picasso.with(it).load(imageUrl)
                        .resize(thumbnailSize, thumbnailSize).centerCrop()
                        .into(thumbnailView)
                }
                lastThumbnail = imageUrl
            }
        }
        // With a title, the subtitle falls back to the casting message and is upper-cased; without
        // one, the title line shows the casting message and the subtitle is blank.
        if (null != videoStatus.title) {
            titleLabelView?.text = videoStatus.title
            // Show subtitle only if we have one, else show the casting-to message.
            var subtitle = videoStatus.subTitle
            if (TextUtils.isEmpty(subtitle)) {
                subtitle = getCastingToMessage()
            }
            subtitleLabelView?.text = subtitle?.uppercase(Locale.ROOT)
        } else {
            titleLabelView?.text = getCastingToMessage()
            subtitleLabelView?.text = ""
        }
        // Live streams get max 1 and progress 1, a full bar; otherwise duration 120000 and
        // position 30000 give a quarter-filled bar after truncation by toInt.
        val maxProgress: Int = if (videoStatus.isStreamLive) 1 else (videoStatus.streamDuration).toInt()
        progressBar?.max = maxProgress
        val progress: Int = if (videoStatus.isStreamLive) maxProgress else (videoStatus.streamPosition).toInt()
        progressBar?.progress = progress
    }

    private fun getCastingToMessage(): String {
        // Used when no connected screen reports a friendly name.
        var deviceName = "TV"
        BelsarioWrapper.connectedScreen?.screenInfo?.friendlyName?.also {
            deviceName = it
        }
        return resources.getString(R.string.belsario_casting_to, deviceName)
    }

    private fun clear() {
        if (fragmentView != null) {
            // Resets widgets to the logo and empty text, and drops the button listener so a stale
            // client action cannot fire.
            thumbnailView?.setImageResource(R.drawable.logo_legal)
            titleLabelView?.text = ""
            subtitleLabelView?.text = ""
            progressBar?.progress = 0
            progressBar?.max = 0
            playbackButton?.setOnClickListener(null)
        }
        lastPlayerState = 0
        lastThumbnail = ""
    }

    override fun onSessionStateChanged(newState: Int) {
        when (newState) {
            // No usable session: drop the client and hide the controller
            1, 2 -> {
                videoClient = null
                BelsarioWrapper.removeVideoStatusListener(this)
                hide()
            }
            // Session is up: start listening for video status
            4 -> {
                lastPlayerState = 0
                videoClient = BelsarioWrapper.videoClient
                BelsarioWrapper.addVideoStatusListener(this)
            }
            else -> {
            }
        }
    }

    override fun onVideoStatusUpdated(videoStatus: VideoStatus?) {
        // Null statuses are ignored, leaving the view as it was.
        if (null != videoStatus) {
            show()
            updateView(videoStatus)
            updateButtonState(videoStatus.playerState, videoStatus.isStreamLive)
        }
    }

    private fun updateButtonState(playerState: Int, isStreamLive: Boolean) {
        when (playerState) {
            // States 2 and 3 update the button; 0 and 6 through 9 hide the strip; any other state
            // leaves it unchanged.
            2, 3 -> {
                setPlaybackButtonState(playerState, isStreamLive)
            }
            6, 7, 8, 9 -> {
                hide()
            }
            0 -> hide()
            else -> {
            }
        }
        // Recorded after the switch, so setPlaybackButtonState compared against the previous
        // state, not this one.
        lastPlayerState = playerState
    }

    private fun setPlaybackButtonState(playerState: Int, isStreamLive: Boolean) {
        val button = playbackButton
        // An unchanged state skips the work, so frequent status updates do not reset icon, tint
        // and listener each time.
        if (null != button && playerState != lastPlayerState) {
            context?.apply {
                val iconColor = ContextCompat.getColor(this, R.color.white)
                // Live takes priority: a stop icon replaces pause or play whatever the state.
                if (isStreamLive) {
                    button.setImageResource(R.drawable.exo_icon_stop)
                    DrawableCompat.setTint(button.drawable, iconColor)
                    button.setOnClickListener(createPlaybackButtonClickListener(true, isStreamLive))
                } else if (2 == playerState) {
                    button.setImageResource(R.drawable.exo_controls_pause)
                    DrawableCompat.setTint(button.drawable, iconColor)
                    button.setOnClickListener(createPlaybackButtonClickListener(true, isStreamLive))
                } else if (3 == playerState) {
                    button.setImageResource(R.drawable.exo_icon_play)
                    DrawableCompat.setTint(button.drawable, iconColor)
                    button.setOnClickListener(createPlaybackButtonClickListener(false, isStreamLive))
                }
            }
        }
    }

    private fun createPlaybackButtonClickListener(play: Boolean, isStreamLive: Boolean): View.OnClickListener {
        // At click time, live calls stop, play true calls pause, and play false calls play;
        // videoClient is read then, not when the listener was built.
        return View.OnClickListener {
            if (null != videoClient) {
                if (isStreamLive) {
                    videoClient?.stop()
                } else if (play) {
                    videoClient?.pause()
                } else {
                    videoClient?.play()
                }
            }
        }
    }

    override fun onClick(v: View) {
        // A tap anywhere on the strip opens the full player; nothing happens if the fragment has
        // no activity.
        activity?.apply {
            BelsarioWrapper.showBelsarioPlayer(this)
        }
    }

    companion object {
        /**
         * Thumbnail size used until the dimension resource is read.
         */
        const val DEFAULT_MINI_THUMBNAIL_SIZE = 256
    }
}
