package com.privoza.delta.videoplayer.mpf.cast

import com.valroto.android.video.player.ext.cast.FoxExpandedControlsActivity

/**
 * The screen that the cast notification and the mini controller open: the player's expanded
 * cast controls.
 */
object CastOptionsActivityProvider {
    @JvmStatic
    fun getExpandedControlsActivityClassName(): String = FoxExpandedControlsActivity::class.java.name
}
