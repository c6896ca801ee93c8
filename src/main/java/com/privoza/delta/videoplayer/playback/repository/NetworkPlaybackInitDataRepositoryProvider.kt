package com.privoza.delta.videoplayer.playback.repository

import android.content.Context
import com.privoza.delta.network.inject.getNetworkComponent
import com.privoza.delta.videoplayer.inject.getVideoPlayerComponent

/**
 * Gives the repositories that start videos outside the player. The application's context is
 * handed in at process start (NetworkInitializationProvider); the graphs are asked for on use.
 */
object NetworkPlaybackInitDataRepositoryProvider {

    @Volatile
    private var context: Context? = null

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }

    /** A new repository, with requests of its own. */
    @JvmStatic
    fun getRepo(): NetworkPlaybackInitDataRepository =
        getRepo(checkNotNull(context) { "NetworkPlaybackInitDataRepositoryProvider.init was not called" })

    /** A new repository on the graphs of the application that owns [context]. */
    @JvmStatic
    fun getRepo(context: Context): NetworkPlaybackInitDataRepository {
        val player = context.getVideoPlayerComponent()
        return NetworkPlaybackInitDataRepository(
            context.applicationContext ?: context,
            getNetworkComponent(context).networkManager,
            player.streamMediaAdapter,
            player.playbackLoader
        )
    }
}
