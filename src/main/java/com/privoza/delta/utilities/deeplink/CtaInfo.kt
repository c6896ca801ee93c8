package com.privoza.delta.utilities.deeplink

import android.app.Activity
import android.os.Bundle
import androidx.annotation.IdRes
import com.privoza.delta.network.model.shared.item.VideoItem

/**
 * Where a call to action leads: another screen (an activity, on one of its panels), or a
 * destination of the navigation graph. The action -42 marks a call to action that plays
 * [AlphaNavigationCtaInfo.videoItem] instead of navigating.
 */
sealed class CtaInfo {

    /** Opens [activityClass]; a [panel] name (e.g. "live") picks the tab it opens on. */
    class NavigationCtaInfo(
        val activityClass: Class<out Activity>,
        val panel: String? = null
    ) : CtaInfo()

    class AlphaNavigationCtaInfo(
        @IdRes actionRes: Int,
        destinationArgs: Bundle?,
        val videoItem: VideoItem?
    ) : CtaInfo() {
        val navigationAction: Int = actionRes
        val arguments: Bundle? = destinationArgs
    }
}
