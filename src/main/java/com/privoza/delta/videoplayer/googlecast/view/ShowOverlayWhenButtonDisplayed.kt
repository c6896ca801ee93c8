package com.privoza.delta.videoplayer.googlecast.view

import android.view.View
import com.google.android.gms.cast.framework.IntroductoryOverlay

/**
 * Shows the overlay once, at the first layout in which the cast button is on screen.
 */
class ShowOverlayWhenButtonDisplayed(private val overlay: IntroductoryOverlay) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        if (v.isShown && v.width > 0 && v.height > 0) {
            v.removeOnLayoutChangeListener(this)
            overlay.show()
        }
    }
}
