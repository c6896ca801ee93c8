package com.privoza.delta.modeladaptation.home.authstatus

import android.view.View
import androidx.annotation.DimenRes
import com.privoza.delta.modeladaptation.R

/**
 * Whether the user may play an item, and how its views show that. Unlocked and Limited play;
 * Locked plays once the user signs in with a TV provider, so its playback is wrapped in an auth
 * prompt; NonPlayable and LockedAndNonPlayable don't play.
 */
sealed class PlayabilityState(val isPlayable: Boolean) {
    object Unlocked : PlayabilityState(true)
    object Limited : PlayabilityState(true)
    object Locked : PlayabilityState(true)
    object NonPlayable : PlayabilityState(false)
    object LockedAndNonPlayable : PlayabilityState(false)

    fun lockedIconVisibility(): Int =
        if (this is Locked || this is LockedAndNonPlayable) View.VISIBLE else View.GONE

    fun limitedAccessMessageVisibility(): Int = if (this is Limited) View.VISIBLE else View.GONE

    /**
     * The watch icon marks a continue-watching item that plays without a sign-in.
     */
    fun watchIconVisibility(isContinueWatching: Boolean): Int =
        if (isContinueWatching && (this is Unlocked || this is Limited)) View.VISIBLE else View.GONE

    /**
     * A float dimen: items that play as they are keep full opacity; limited and non-playable ones
     * are dimmed.
     */
    @DimenRes
    fun itemViewAlphaResId(): Int =
        if (this is Unlocked || this is Locked) R.dimen.playability_alpha_full else R.dimen.playability_alpha_dimmed
}
