/*
 * Dagger factory for the VideoCache from DataManagerModule's companion. It holds no state, so
 * every create() call returns one shared instance. Each get() asks the companion again, and
 * nothing is cached here.
 */
package com.privoza.delta.datamanager.inject;

import com.privoza.delta.datamanager.repository.VideoCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class DataManagerModule_Companion_ProvideVideoCacheFactory implements Factory<VideoCache> {
    @Override
    public VideoCache get() {
        return provideVideoCache();
    }

    public static DataManagerModule_Companion_ProvideVideoCacheFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static VideoCache provideVideoCache() {
        // A null result from the companion throws here instead of entering the graph.
        return Preconditions.checkNotNullFromProvides(DataManagerModule.Companion.provideVideoCache());
    }

    private static final class InstanceHolder {
        private static final DataManagerModule_Companion_ProvideVideoCacheFactory INSTANCE = new DataManagerModule_Companion_ProvideVideoCacheFactory();
    }
}
