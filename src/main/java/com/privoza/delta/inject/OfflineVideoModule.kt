package com.privoza.delta.inject

import com.privoza.delta.offlinevideo.OfflineVideoRepository
import dagger.Module
import dagger.Provides

/**
 * Hands the process's offline video repository (the one [OfflineVideoRepository.set] installed,
 * or the default) to the graph.
 */
@Module
abstract class OfflineVideoModule {

    @Module
    companion object {
        @JvmStatic
        @Provides
        fun providesOfflineVideoRepository(): OfflineVideoRepository = OfflineVideoRepository.get()
    }
}
