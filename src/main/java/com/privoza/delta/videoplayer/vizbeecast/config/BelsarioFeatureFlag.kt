package com.privoza.delta.videoplayer.vizbeecast.config

import android.content.Context
import com.valroto.android.video.player.utils.BelsarioConfiguration

/**
 * The second-screen SDK casts instead of Google Cast when the app has an id for it; the same rule
 * the player applies.
 */
object BelsarioFeatureFlag {

    @JvmStatic
    fun isBelsarioEnabled(context: Context?): Boolean = BelsarioConfiguration.isBelsarioEnabled(context)
}
