package com.privoza.delta.watch.ui.app.mpf.immersive

import android.view.View
import androidx.fragment.app.Fragment
import com.privoza.delta.common.DiscoveryFullscreenInteractor
import com.privoza.delta.common.util.isLandscape
import com.privoza.delta.common.util.isTablet

/**
 * The watch screen's full-screen mode: on a phone turned to landscape, and in picture-in-picture,
 * the player fills the screen and the system bars hide; second-screen discovery is told, so that
 * no prompt covers the player.
 */
class ImmersiveLayout(
    private val fragment: Fragment,
    private val discoveryFullscreenInteractor: DiscoveryFullscreenInteractor
) {
    var isImmersive: Boolean = false
        private set

    /** Applies the mode the screen's orientation and picture-in-picture state call for. */
    fun update(isInPictureInPictureMode: Boolean): Boolean {
        val resources = fragment.resources
        isImmersive = isInPictureInPictureMode || (resources.isLandscape() && !resources.isTablet())
        @Suppress("DEPRECATION")
        fragment.activity?.window?.decorView?.systemUiVisibility = if (isImmersive) {
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        } else {
            View.SYSTEM_UI_FLAG_VISIBLE
        }
        discoveryFullscreenInteractor.publishDiscoveryFullscreenEvent(isImmersive)
        return isImmersive
    }

    /** Leaves full-screen mode when the screen goes away. */
    fun release() {
        if (isImmersive) {
            isImmersive = false
            @Suppress("DEPRECATION")
            fragment.activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
        discoveryFullscreenInteractor.publishDiscoveryFullscreenEvent(false)
    }
}
