/*
 * Shows the Cast media route button, either as a menu item or as a standalone button, in the
 * FragmentActivity or Fragment that implements it, together with a one-time introductory overlay.
 * The cast view model's connection state flows through mediaRouteLiveData and is mapped to a
 * boolean by getCastButtonEnabledLiveData; the init methods observe that boolean and set up the
 * button each time it is true. setupMediaRouterButton marks a set-up button through its tag,
 * storing either the overlay or Unit. castViewModel must be assigned before the init methods run,
 * or they observe nothing.
 */
package com.privoza.delta.videoplayer.googlecast.view

import android.view.Menu
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.mediarouter.app.MediaRouteButton
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.util.safeLet
import com.privoza.delta.videoplayer.R
import com.privoza.delta.videoplayer.googlecast.model.CastConnectedState
import com.privoza.delta.videoplayer.googlecast.viewmodel.CastViewModel
import com.privoza.delta.videoplayer.googlecast.viewmodel.delegate.createCastViewModel
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.IntroductoryOverlay
import timber.log.Timber

/**
 * Interface for anything that needs to render chromecast UI (i.e. mediaRouter button and introduction overlay).
 */
interface CastEnabledComponent {

    /**
     * The button that is set up and made [View.VISIBLE] once casting is available.
     */
    val mediaRouteButton: MediaRouteButton?

    /**
     * Source of the [CastConnectedState] that drives the media route button and the introduction overlay.
     */
    var castViewModel: CastViewModel?

    val fragmentActivity: FragmentActivity?
        get() = when (this) {
            is FragmentActivity -> this
            is Fragment -> activity
            else -> null
        }

    /**
     * Null unless the host activity's lifecycle is at least STARTED, so button and overlay setup
     * is skipped for stopped or destroyed activities.
     */
    val startedFragmentActivity: FragmentActivity?
        get() = fragmentActivity
            ?.let { activity -> if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) activity else null }

    /**
     * Null when castViewModel is null. For a fragment, switchMap re-subscribes to the view model's
     * icon LiveData each time viewLifecycleOwnerLiveData emits, so observation follows view
     * lifecycles. Any implementer that is neither an activity nor a fragment throws.
     */
    val mediaRouteLiveData: LiveData<CastConnectedState>?
        get() = castViewModel?.run {
            when (val component = this@CastEnabledComponent) {
                is FragmentActivity -> mediaRouteIconLiveData()
                is Fragment -> component.viewLifecycleOwnerLiveData
                    .switchMap { mediaRouteIconLiveData() }
                else -> throw IllegalStateException("Only FragmentActivity and Fragment are supported by CastEnabledComponent")
            }
        }

    fun getCastButtonEnabledLiveData(castRouteState: LiveData<CastConnectedState>): LiveData<Boolean> = castRouteState
        .map {
            // The when has no else branch, so every CastConnectedState must be listed here, and a
            // new state must be classified here.
            when (it) {
                // Casting counts as usable even before a connection exists, as long as the state
                // is NotConnected rather than NoDevicesAvailable.
                CastConnectedState.Connecting,
                CastConnectedState.Connected,
                CastConnectedState.NotConnected,
                -> true
                CastConnectedState.NoDevicesAvailable,
                CastConnectedState.NotInitialized,
                -> false
            }
        }

    fun createCastViewModel(): CastViewModel? = fragmentActivity?.run { createCastViewModel(this) }

    fun initMediaRouteMenuItem(
        menu: Menu,
        @IdRes itemId: Int
    ) {
        fragmentActivity?.let { activity ->
            val lifecycleOwner = (this as? Fragment)?.let { it.viewLifecycleOwnerLiveData.value ?: it } ?: activity
            mediaRouteLiveData?.let {
                getCastButtonEnabledLiveData(it).observe(lifecycleOwner) { enableCastButton ->
                    if (enableCastButton == true) {
                        // This can run again on every true emission, so the menu item may be set
                        // up more than once.
                        try {
                            CastButtonFactory.setUpMediaRouteButton(activity, menu, itemId)
                        } catch (e: IllegalArgumentException) {
                            // A failed setup is only logged, so the observer stays registered and
                            // the host keeps running.
                            Timber.w(e, "Unable to set up media route button for %s", this)
                        }
                    }
                }
            }
        }
    }

    fun initMediaRouteButton() {
        castViewModel?.let { viewModel ->
            fragmentActivity?.let { activity ->
                val lifecycleOwner = (this as? Fragment)?.let { it.viewLifecycleOwnerLiveData.value ?: it } ?: activity
                mediaRouteLiveData?.let {
                    getCastButtonEnabledLiveData(it).observe(lifecycleOwner) { enableCastButton ->
                        if (enableCastButton == true) {
                            // shouldShowIntroOverlay is read again on each emission, so a later
                            // true emission removes an overlay the view model no longer wants.
                            setupMediaRouterButton(viewModel.shouldShowIntroOverlay)
                        }
                    }
                }
            }
        }
    }

    /**
     * setSingleTime makes the overlay show at most once. On dismissal the view model records that
     * it was shown, and the overlay stored in the button tag is removed.
     */
    fun IntroductoryOverlay.Builder.buildIntroductionOverlay(
        button: MediaRouteButton
    ): IntroductoryOverlay? = this
        .setTitleText(CommonStringsProvider.getString(R.string.chromecastOverlayCTA))
        .setOverlayColor(R.color.cast_overlay)
        .setOnOverlayDismissedListener {
            castViewModel?.setHasShownIntroOverlay()
            (button.tag as? IntroductoryOverlay)?.remove()
        }.setSingleTime()
        .build()

    fun setupMediaRouterButton(shouldShowIntroOverlay: Boolean?) {
        // Setting up the button is impossible when there is no started (i.e. resumed or paused) fragment activity or no button.
        startedFragmentActivity.safeLet(mediaRouteButton) { activity, button ->
            // A tagged button is already set up; only a no longer wanted overlay gets removed.
            button.tag?.let { tag ->
                if (shouldShowIntroOverlay != true && tag is IntroductoryOverlay) tag.remove()
            }
                ?: try {
                    CastButtonFactory.setUpMediaRouteButton(activity, button)
                    // The button is made visible before the overlay is created, because
                    // createCastOverlay requires isShown to be true.
                    button.visibility = View.VISIBLE
                    val overlay = createCastOverlay(button, shouldShowIntroOverlay)
                    // Unit is stored when there is no overlay, so a non-null tag still marks the
                    // button as set up and later calls skip setup.
                    button.tag = overlay ?: Unit
                    // The overlay is handed to a layout-change listener on the button rather than
                    // shown here.
                    overlay?.let { button.addOnLayoutChangeListener(ShowOverlayWhenButtonDisplayed(it)) }
                } catch (e: IllegalArgumentException) {
                    Timber.w(e, "Unable to set up media route button for %s", this)
                }
        }
    }

    fun createCastOverlay(
        mediaRouteButton: MediaRouteButton?,
        shouldShowIntroOverlay: Boolean?
    ): IntroductoryOverlay? = if (mediaRouteButton?.isShown == true && shouldShowIntroOverlay == true) {
        // Still null if the activity has dropped below STARTED.
        startedFragmentActivity
            ?.let { activity ->
                IntroductoryOverlay.Builder(activity, mediaRouteButton)
                    .buildIntroductionOverlay(mediaRouteButton)
            }
    } else {
        null
    }
}
