/*
 * Builds the button anew on each read from three delegates: live state and then resumability
 * choose the title, while one playability state sets the icon, the fade and the Playable
 * navigation.
 */
package com.privoza.delta.home.showcase.viewmodel

import com.privoza.delta.common.StringProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.PlayabilityDelegate
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState

/**
 * The watch button: "Watch live" for live items, "Resume" when there is progress, else
 * "Watch now". It plays the item, with a lock icon when playback is locked.
 */
class WatchPrimaryCtaDelegate(
    private val stringProvider: StringProvider,
    private val resumableDelegate: ResumableDelegate,
    private val liveDelegate: LiveDelegate,
    private val playabilityDelegate: PlayabilityDelegate,
) : PrimaryCtaDelegate {

    override val primaryCta: ShowcaseCta?
        get() {
            // Read once so that icon, fade and navigation all agree on the same state.
            val playabilityState = playabilityDelegate.getPlayabilityState()
            val title = when {
                // Live is checked first, so an item that is both live and resumable gets the live
                // title.
                liveDelegate.isLive -> stringProvider.getString(R.string.btn_watch_live)
                resumableDelegate.isResumable -> stringProvider.getString(R.string.global_resumeButton)
                else -> stringProvider.getString(R.string.global_watchNowButton)
            }
            // Only Locked gets the lock icon; every other state, playable or not, shows Play.
            val icon = if (playabilityState == PlayabilityState.Locked) ShowcaseCta.Icon.Lock else ShowcaseCta.Icon.Play
            // Faded only when neither playable nor locked: a locked item shows an unfaded lock,
            // while an unplayable unlocked one shows a faded Play.
            return ShowcaseCta(
                navigation = NavigationDelegate.Playable(playabilityState),
                title = title,
                iconStyle = icon,
                faded = !playabilityState.isPlayable && playabilityState != PlayabilityState.Locked
            )
        }
}
