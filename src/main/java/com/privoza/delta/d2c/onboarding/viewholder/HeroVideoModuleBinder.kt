package com.privoza.delta.d2c.onboarding.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.privoza.delta.common.util.isLandscape
import com.privoza.delta.common.util.isTablet
import com.privoza.delta.d2c.R
import com.privoza.delta.datamanager.model.marketing.HeroModule
import com.privoza.delta.datamanager.model.marketing.MediaInfo
import com.squareup.picasso.Picasso

/**
 * Plays the key-art video of a hero module behind the sign-up screen, looping, over the screen's
 * key-art image view. When the module has no video for this device, or the video fails, the
 * module's still image is shown instead.
 *
 * @param view the screen's root; it holds the key-art image view (R.id.image_content)
 * @param fragmentManager the screen's fragment manager: nothing is started once it is destroyed
 * @param withSound false plays the video muted, as a background
 */
class HeroVideoModuleBinder(
    private val view: View,
    private val fragmentManager: FragmentManager,
    private val withSound: Boolean
) {

    private val keyArtImageView: ImageView = view.findViewById(R.id.image_content)

    private var player: SimpleExoPlayer? = null

    private var playerView: PlayerView? = null

    private var errorListener: Player.Listener? = null

    /** The URL that plays now, so a rebind with the same URL (e.g. a rotation to the same) keeps playing. */
    var playingUrl: String? = null
        private set

    init {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = Unit
            override fun onViewDetachedFromWindow(v: View) = release()
        })
    }

    fun bind(heroModule: HeroModule) {
        if (fragmentManager.isDestroyed) return
        val video = heroModule.mediaInfo as? MediaInfo.MediaVideo ?: return release()
        val url = videoUrl(video)
        if (url == null) {
            release()
            showImage(video.image)
            return
        }
        if (url == playingUrl && player != null) return
        play(url, video.image)
    }

    /** The video for this device and orientation, else any the module has. */
    private fun videoUrl(video: MediaInfo.MediaVideo): String? {
        val resources = view.resources
        val preferred = when {
            resources.isLandscape() -> video.landscape
            resources.isTablet() -> video.portraitTablet
            else -> video.portraitHandset
        }
        return listOf(preferred, video.portraitHandset, video.portraitTablet, video.landscape)
            .firstOrNull { !it.isNullOrBlank() }
    }

    private fun play(url: String, fallback: MediaInfo.MediaImage) {
        val exoPlayer = player ?: SimpleExoPlayer.Builder(view.context).build().also { player = it }
        val surface = playerView ?: PlayerView(view.context).also { created ->
            created.useController = false
            created.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            val parent = keyArtImageView.parent as ViewGroup
            parent.addView(created, parent.indexOfChild(keyArtImageView) + 1, keyArtImageView.layoutParams)
            playerView = created
        }
        surface.player = exoPlayer
        exoPlayer.volume = if (withSound) 1f else 0f
        exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
        errorListener?.let { exoPlayer.removeListener(it) }
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlayerError(error: ExoPlaybackException) {
                release()
                showImage(fallback)
            }
        }.also { errorListener = it })
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
        playingUrl = url
    }

    private fun showImage(image: MediaInfo.MediaImage) {
        val resources = view.resources
        val url = when {
            resources.isLandscape() -> image.landscape
            resources.isTablet() -> image.portraitTablet
            else -> image.portraitHandset
        }
        if (!url.isNullOrBlank()) Picasso.with(view.context).load(url).into(keyArtImageView)
    }

    /** Stops the video and takes its surface off the screen. */
    fun release() {
        player?.release()
        player = null
        playerView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        playerView = null
        playingUrl = null
    }
}
