package com.privoza.delta.videoplayer.vizbeecast.adapter

import android.util.Pair
import com.valroto.android.video.player.args.StreamMedia
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's side of the second-screen SDK: the SDK hands it each playable it starts on a screen
 * (the stream with its cast settings), and the app finds it again by the guid the screen reports
 * in its video status, to show what the screen plays.
 */
class BelsarioAppAdapter {

    private val playables = ConcurrentHashMap<String, Pair<*, *>>()

    /**
     * Keeps a playable that went to a screen under its stream's id. Anything but a pair that
     * starts with the stream is no playable of this app, and is refused.
     */
    fun cachePlayable(playable: Any?): Boolean {
        val streamId = ((playable as? Pair<*, *>)?.first as? StreamMedia)?.id
        if (streamId.isNullOrEmpty()) return false
        playables[streamId] = playable as Pair<*, *>
        return true
    }

    /** The playable a screen plays, by the guid of its video status; none for an unknown guid. */
    fun getCachedPlayable(guid: String?): Pair<*, *>? = guid?.let { playables[it] }
}
