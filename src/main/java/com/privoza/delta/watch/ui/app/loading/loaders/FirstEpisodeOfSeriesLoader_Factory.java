/*
 * Builds FirstEpisodeOfSeriesLoader instances for Dagger's Factory contract. It keeps a provider
 * of the network manager's Single, asks it for one on each get, and passes that Single to a new
 * loader.
 */
package com.privoza.delta.watch.ui.app.loading.loaders;

import com.privoza.delta.network.NetworkManager;
import io.reactivex.Single;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FirstEpisodeOfSeriesLoader_Factory implements Factory<FirstEpisodeOfSeriesLoader> {
  private final Provider<Single<NetworkManager>> networkManagerProvider;

  public FirstEpisodeOfSeriesLoader_Factory(Provider<Single<NetworkManager>> networkManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public FirstEpisodeOfSeriesLoader get() {
    // Each call builds a new loader; no instance is kept here.
    return newInstance(networkManagerProvider.get());
  }

  public static FirstEpisodeOfSeriesLoader_Factory create(Provider<Single<NetworkManager>> networkManagerProvider) {
    return new FirstEpisodeOfSeriesLoader_Factory(networkManagerProvider);
  }

  // Builds a loader straight from a ready Single, with no provider.
  public static FirstEpisodeOfSeriesLoader newInstance(Single<NetworkManager> networkManager) {
    return new FirstEpisodeOfSeriesLoader(networkManager);
  }
}
