/*
 * Binds one favoriteable item to a list row: sets its title, loads a width-sized WebP thumbnail
 * through Picasso, and shows or hides the favorite badge and dimmer overlay to match the item's
 * favorited flag. A tap on the row plays an animation on the badge. When that animation ends, the
 * badge and dimmer are set to the new state, the item's flag is flipped and the click listener is
 * notified. The item stored by bind is shared state read by the click handler, so a tap before
 * bind does nothing. Image-ready listeners added through addListener are told when Picasso
 * finishes, whether it succeeds or fails.
 */
package com.privoza.delta.onboarding.redesign.favorites

import android.net.Uri
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.dcgdelta.R
import com.squareup.picasso.Callback

import java.lang.ref.WeakReference

@StabilityInferred(parameters = 0)
open class FavoriteableViewHolderRedesign(
        itemView: View,
        private val favoriteableOnClickListener: FavoriteableItemClickListener,
        private val backgroundImageFixedWidth: Int
): RecyclerView.ViewHolder(itemView) {

    /**
     * Set by bind and null until then. onAnimationEnd changes its isFavorited flag in place.
     */
    private var favoriteableItem: FavoriteableRecyclerViewItem? = null
    /**
     * The same list instance is handed to each ListenerCallback, so a listener added after a load
     * starts is still notified when that load finishes.
     */
    private val listeners: MutableList<WeakReference<ImageReadyListener>> = mutableListOf()
    /**
     * Nullable because the row layout may lack a title view, in which case bind skips setting the
     * text.
     */
    private val favShowTitle: TextView? = itemView.findViewById(R.id.fav_show_title)

    init {
        // Both animations are created once per view holder here and reused for every later bind.
        initOnClickListener()
    }

    /**
     * Returns this holder so calls can be chained.
     */
    fun addListener(listener: ImageReadyListener): FavoriteableViewHolderRedesign = apply {
        // Listeners are held weakly so this view holder does not keep them alive
        listeners.add(WeakReference(listener))
    }

    open fun bind(favoriteableItem: FavoriteableRecyclerViewItem) {
        this.favoriteableItem = favoriteableItem
        // Badge and dimmer are set directly, without animation, so a recycled row never keeps the
        // previous item's favorite state.
        updateUiWithoutAnimation(favoriteableItem.isFavorited)
        favShowTitle?.text = favoriteableItem.title
        loadThumbnailWithPlaceholderAndError(favoriteableItem.backgroundImageUrl)
    }

    protected fun loadThumbnailWithPlaceholderAndError(backgroundImageUrl: String) {
        // Only the width is passed, so createImageUri takes the fixed-width branch when
        // backgroundImageFixedWidth is positive and builds an empty string when it is zero or
        // less.
        val uri = createImageUri(backgroundImageUrl, backgroundImageFixedWidth)
        // An empty built string parses to a Uri equal to Uri.EMPTY, so both a blank url and a
        // non-positive width land in the else branch.
        val isValidUrl = (uri != Uri.EMPTY)
        val view = itemView.findViewById<ImageView>(R.id.fav_show_image)
        view?.run {
            val placeholder = R.color.onboarding_favorite_item_placeholder
            // The placeholder color also serves as the error image, so a failed load looks the
            // same as a pending one, and ListenerCallback still fires.
            if (isValidUrl) {
                PicassoProvider.with(view.context)
                    .load(uri)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(this, ListenerCallback(listeners))
            } else {
                // No Picasso request is made here, so image-ready listeners are not called for an
                // invalid url.
                view.setImageResource(placeholder)
            }
        }
    }

    /**
     * Sizes the image by whichever dimensions are positive and requests WebP. For example, width
     * 300 with height 0 picks ImageUrl.fixedWidth(url, 300). With neither dimension positive, or
     * with a blank url, the string stays empty.
     */
    protected fun createImageUri(
        url: String,
        width: Int = 0,
        height: Int = 0
    ): Uri {
        val strBuilder = StringBuilder()
        if (url.isNotBlank()) {
            val hasWidth = width > 0
            val hasHeight = height > 0
            when {
                hasWidth && hasHeight -> {
                    val imageUrl = ImageUrl.exactSize(url, width, height).asWebP()
                    strBuilder.append(imageUrl.url)
                }
                hasWidth -> {
                    val imageUrl = ImageUrl.fixedWidth(url, width).asWebP()
                    strBuilder.append(imageUrl.url)
                }
                hasHeight -> {
                    val imageUrl = ImageUrl.fixedHeight(url, height).asWebP()
                    strBuilder.append(imageUrl.url)
                }
            }
        }
        return Uri.parse(strBuilder.toString())
    }

    //ONCLICK RELATED
    interface FavoriteableItemClickListener {
        /**
         * Called after the toggle animation ends, with the item whose isFavorited has already been
         * updated.
         */
        fun onClick(favoriteableItem: FavoriteableRecyclerViewItem)
    }

    private fun initOnClickListener() {
        val favoriteAnimation = createFavoriteAnimation()
        val unfavoriteAnimation = createUnfavoriteAnimation()

        itemView.setOnClickListener {
            val view = itemView.findViewById<View>(R.id.fav_badge)
            view?.run {
                // A tap while the badge animation is mid-run is ignored, so rapid taps cannot
                // start overlapping toggles. A badge with no animation, or one whose animation has
                // ended, counts as idle.
                val isAnimationRunning = (view.animation?.hasStarted() ?: false) && !(view.animation?.hasEnded() ?: true)
                if (!isAnimationRunning) {
                    favoriteableItem?.run {
                        // Clears the finished animation left from an earlier toggle before the
                        // next one starts.
                        view.clearAnimation()
                        // The direction follows the current flag: a favorited item plays the
                        // fade-out, and any other item plays the pulse.
                        if (isFavorited) {
                            view.startAnimation(unfavoriteAnimation)
                        } else {
                            view.startAnimation(favoriteAnimation)
                        }
                    }
                }
            }
        }
    }

    private fun createFavoriteAnimation(): Animation {
        val animFavorite : Animation  = AnimationUtils.loadAnimation(itemView.context, R.anim.pulse)
            .apply {
                setAnimationListener(object: Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        // Fades the dimmer from fully transparent to opaque while the badge
                        // pulses.
                        val dimmerView = itemView.findViewById<View>(R.id.dimmer_view)
                        dimmerView?.run {
                            animate()
                                .withStartAction {
                                    dimmerView.visibility = View.VISIBLE
                                    alpha = 0f
                                }
                                .alpha(1f)
                                .start()
                        }
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        // Resolves to the holder's onAnimationEnd(Boolean), because the listener's
                        // own method takes an Animation.
                        onAnimationEnd(true)
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
            }
        return animFavorite
    }

    private fun createUnfavoriteAnimation(): Animation {
        val animUnfavorite : Animation = AnimationUtils.loadAnimation(itemView.context, R.anim.pulse_fade_out)
            .apply {
                setAnimationListener(object: Animation.AnimationListener{
                    override fun onAnimationStart(animation: Animation) {
                        // Fades the dimmer out and hides it once the fade completes.
                        itemView.findViewById<View>(R.id.dimmer_view)?.run {
                            animate()
                                .withEndAction { visibility = View.INVISIBLE }
                                .alpha(0f)
                                .start()
                        }
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        onAnimationEnd(false)
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
            }
        return animUnfavorite
    }

    /**
     * The UI, the item's flag and the listener are updated only here, after the animation
     * finishes, so each tap commits the new state once.
     */
    private fun onAnimationEnd(isFavorited: Boolean) {
        updateUiWithoutAnimation(isFavorited)
        favoriteableItem?.apply {
            this.isFavorited = isFavorited
            favoriteableOnClickListener.onClick(this)
        }
    }

    private fun updateUiWithoutAnimation(shouldBeFavorited: Boolean) {
        itemView.findViewById<View>(R.id.fav_badge)?.run {
            visibility = if (shouldBeFavorited) View.VISIBLE else View.INVISIBLE
        }
        itemView.findViewById<View>(R.id.dimmer_view)?.run {
            if (shouldBeFavorited) {
                alpha = 1f
                visibility = View.VISIBLE
            } else {
                visibility = View.INVISIBLE
                alpha = 0f
            }
        }
    }

    /**
     * Both outcomes notify the listeners, so they learn that the image view has settled, showing
     * either the real image or the placeholder. Cleared references are skipped.
     */
    @StabilityInferred(parameters = 0)
    class ListenerCallback(private val listeners: List<WeakReference<ImageReadyListener>>) : Callback {
        override fun onSuccess() {
            listeners.forEach { it.get()?.onImageReady() }
        }

        override fun onError() {
            listeners.forEach { it.get()?.onImageReady() }
        }
    }
}
