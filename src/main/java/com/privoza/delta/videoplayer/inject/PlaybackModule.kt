/*
 * Provides the player's application-wide playback objects: the ExoPlayer media cache and the
 * PlayerErrorProvider. Both methods are @ApplicationScope, so the component builds each once and
 * gives every consumer the same object. The cache takes its folder name and size cap from the
 * private companion constants. Its evictor drops least-recently-used media once the cap is
 * reached.
 */
package com.privoza.delta.videoplayer.inject

import android.app.Application
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.network.model.shared.item.converters.PlayerNetworkErrorParser
import com.privoza.delta.videoplayer.error.PlayerErrorProvider
import com.privoza.delta.videoplayer.error.PlayerNetworkErrorMapper
import dagger.Module
import dagger.Provides
import java.io.File

@Module
class PlaybackModule {

    /**
     * The media cache of the app's players, in the app's cache directory. One folder takes one
     * cache, so this must stay a single instance.
     */
    @Provides
    @ApplicationScope
    fun provideExoPlayerCache(context: Application): Cache =
        SimpleCache(
            File(context.cacheDir, EXO_PLAYER_CACHE_DIRECTORY),
            LeastRecentlyUsedCacheEvictor(EXO_PLAYER_CACHE_SIZE_BYTES),
            ExoDatabaseProvider(context)
        )

    /**
     * This only wires the parser and the mapper into one scoped provider, so the graph must be
     * able to supply both.
     */
    @Provides
    @ApplicationScope
    fun providePlayerErrorProvider(
        playerNetworkErrorParser: PlayerNetworkErrorParser,
        playerNetworkErrorMapper: PlayerNetworkErrorMapper
    ): PlayerErrorProvider = PlayerErrorProvider(playerNetworkErrorParser, playerNetworkErrorMapper)

    private companion object {
        const val EXO_PLAYER_CACHE_DIRECTORY = "exoplayer"
        // 100 × 1024 × 1024 = 104,857,600 bytes, as a Long to match the evictor's byte limit.
        const val EXO_PLAYER_CACHE_SIZE_BYTES = 100L * 1024 * 1024
    }
}
