/*
 * Builds a VideoDataRepository from a network manager Single, a scheduler provider and a video
 * cache through DataManagerModule.Companion. get() resolves all three providers on every call. The
 * component wraps this factory in DoubleCheck, so one repository is built per component.
 */
package com.privoza.delta.datamanager.inject;

import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.datamanager.repository.VideoCache;
import com.privoza.delta.datamanager.repository.VideoDataRepository;
import com.privoza.delta.network.NetworkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Single;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataManagerModule_Companion_ProvideVideoDataRepositoryFactory implements Factory<VideoDataRepository> {
  private final Provider<Single<NetworkManager>> networkManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  // In the component this is the memoized cache provider, so the repository and getVideoCache()
  // share one cache.
  private final Provider<VideoCache> videoCacheProvider;

  public DataManagerModule_Companion_ProvideVideoDataRepositoryFactory(
      Provider<Single<NetworkManager>> networkManagerProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<VideoCache> videoCacheProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.videoCacheProvider = videoCacheProvider;
  }

  @Override
  public VideoDataRepository get() {
    // The Single is passed on as is, without subscribing, so whether and when the network manager
    // is obtained is left to the module method.
    return provideVideoDataRepository(networkManagerProvider.get(), schedulerProvider.get(), videoCacheProvider.get());
  }

  public static DataManagerModule_Companion_ProvideVideoDataRepositoryFactory create(
      Provider<Single<NetworkManager>> networkManagerProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<VideoCache> videoCacheProvider) {
    return new DataManagerModule_Companion_ProvideVideoDataRepositoryFactory(networkManagerProvider, schedulerProvider, videoCacheProvider);
  }

  public static VideoDataRepository provideVideoDataRepository(
      Single<NetworkManager> networkManager, SchedulerProvider schedulerProvider,
      VideoCache videoCache) {
    // Rejects a null repository with NullPointerException.
    return Preconditions.checkNotNullFromProvides(DataManagerModule.Companion.provideVideoDataRepository(networkManager, schedulerProvider, videoCache));
  }
}
