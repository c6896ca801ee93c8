/*
 * Shows a tile that switches between a favorited and an unfavorited look, playing a badge
 * animation on each click and reporting the item to a listener only after that animation ends.
 * bind stores the FavoriteableViewModel and sets the badge and dimmer to match its isFavorited
 * flag with no animation. A click uses the stored flag to pick the favorite or unfavorite
 * animation. That animation's start listener fades the dimmer, and its end listener redraws the
 * final state and calls OnClickListener.onClick with the item. Subclasses call
 * loadThumbnailWithPlaceholderAndError to fill the shared image view.
 */
package com.privoza.delta.onboarding.favorites.foundation.view.viewholder

import android.net.Uri
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.foundation.view.viewholder.ViewHolderViewModelBindable
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import com.privoza.delta.onboarding.favorites.foundation.viewmodel.FavoriteableViewModel

import timber.log.Timber

/**
 * Base View Holder for an item that may be favorited or unfavorited.
 */
abstract class FavoriteableViewHolder(
    itemView: View,
    private val favoriteableOnClickListener: OnClickListener
) : RecyclerView.ViewHolder(itemView), ViewHolderViewModelBindable {

    interface OnClickListener {
        fun onClick(favoriteableItem: FavoriteableItem)
    }

    /**
     * Set only by bind when it gets a matching view model. While it is null, clicks start nothing
     * and the listener is never called.
     */
    private var itemViewModel: FavoriteableViewModel? = null

    init {
        // Runs during construction, so both animations are loaded once per holder and reused by
        // every later bind.
        initOnClickListener()
    }

    override fun bind(viewModel: ViewModel) {
        if (viewModel is FavoriteableViewModel) {
            itemViewModel = viewModel
            updateUIWithoutAnimation(viewModel.isFavorited)
        } else {
            // A mismatched view model leaves any earlier itemViewModel in place, so clicks keep
            // acting on the previous item.
            Timber.w("Unrecognized viewModel type. Expected: %s, but received: %s", FavoriteableViewModel::class.java.name, viewModel.javaClass.name)
        }
    }

    protected fun loadThumbnailWithPlaceholderAndError(imageUri: Uri?) {
        // A null uri or Uri.EMPTY skips Picasso and shows plain gray. Otherwise gray serves as
        // both the loading placeholder and the failure image.
        val showImage = imageUri != null && imageUri != Uri.EMPTY
        itemView.findViewById<ImageView>(R.id.fav_show_image)?.let {
            if (showImage) {
                PicassoProvider.with(it.context)
                    .load(imageUri)
                    .placeholder(android.R.color.darker_gray)
                    .error(android.R.color.darker_gray)
                    .into(it)
            } else {
                it.setImageResource(android.R.color.darker_gray)
            }
        }
    }

    private fun initOnClickListener() {
        val favoriteAnimation = createFavoriteAnimation()
        val unfavoriteAnimation = createUnfavoriteAnimation()

        itemView.setOnClickListener {
            itemView.findViewById<View>(R.id.fav_badge)?.let { favBadge ->
                val isAnimating = favBadge.animation?.hasStarted() ?: false
                val animationEnded = favBadge.animation?.hasEnded() ?: true

                // A click is ignored only while the badge has an animation that has started and
                // not yet ended. With no animation at all, isAnimating is false and animationEnded
                // is true, so the click goes through.
                if (!isAnimating || animationEnded) {
                    itemViewModel?.run {
                        // This holder never writes isFavorited. A favorited item plays the
                        // unfavorite animation, and the flipped look is drawn only in
                        // onAnimationEnd.
                        val isFavorited = isFavorited
                        // Drops any finished animation still attached to the badge before the new
                        // one starts.
                        favBadge.clearAnimation()
                        favBadge.startAnimation(if (isFavorited) unfavoriteAnimation else favoriteAnimation)
                    }
                }
            }
        }
    }

    private fun createFavoriteAnimation(): Animation {
        val animation = AnimationUtils.loadAnimation(itemView.context, R.anim.pulse)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                itemView.findViewById<View>(R.id.dimmer_view)?.let { dimmerView ->
                    dimmerView.animate()
                        .alpha(1.0f)
                        .withStartAction {
                            dimmerView.visibility = View.VISIBLE
                            dimmerView.alpha = 0.0f
                        }
                        .start()
                }
            }

            override fun onAnimationEnd(animation: Animation) {
                // Passing true draws the favorited state and then notifies the listener.
                this@FavoriteableViewHolder.onAnimationEnd(true)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        return animation
    }

    private fun createUnfavoriteAnimation(): Animation {
        val animation = AnimationUtils.loadAnimation(itemView.context, R.anim.pulse_fade_out)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                itemView.findViewById<View>(R.id.dimmer_view)?.let { dimmerView ->
                    dimmerView.animate()
                        .alpha(0.0f)
                        .withEndAction {
                            // The dimmer is hidden only after the fade to zero finishes, so it
                            // does not vanish abruptly.
                            dimmerView.visibility = View.INVISIBLE
                        }
                        .start()
                }
            }

            override fun onAnimationEnd(animation: Animation) {
                this@FavoriteableViewHolder.onAnimationEnd(false)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        return animation
    }

    /**
     * Called from both animation end listeners. It redraws first and then reports the item.
     * Nothing is reported when the view model or its favoriteableItem is null.
     */
    private fun onAnimationEnd(isFavorited: Boolean) {
        updateUIWithoutAnimation(isFavorited)
        itemViewModel?.run {
            favoriteableItem?.let { favoriteableOnClickListener.onClick(it) }
        }
    }

    /**
     * Favorited shows the badge and an opaque dimmer. Unfavorited hides both and zeroes the dimmer
     * alpha.
     */
    private fun updateUIWithoutAnimation(isFavorited: Boolean) {
        itemView.findViewById<View>(R.id.fav_badge)?.let { favBadge ->
            favBadge.visibility = if (isFavorited) View.VISIBLE else View.INVISIBLE
        }

        itemView.findViewById<View>(R.id.dimmer_view)?.let { dimmerView ->
            if (isFavorited) {
                dimmerView.alpha = 1.0f
                dimmerView.visibility = View.VISIBLE
            } else {
                dimmerView.visibility = View.INVISIBLE
                dimmerView.alpha = 0.0f
            }
        }
    }
}
