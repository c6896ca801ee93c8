/*
 * Builds LiveVideoDataManagerImpl for injection and gives it a Single of NetworkManager. create
 * wraps the provider, and get resolves it and calls newInstance, which just invokes the
 * constructor.
 */
package com.privoza.delta.videoplayer.live.ping;

import com.privoza.delta.network.NetworkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.reactivex.Single;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LiveVideoDataManagerImpl_Factory implements Factory<LiveVideoDataManagerImpl> {
  private final Provider<Single<NetworkManager>> networkManagerProvider;

  public LiveVideoDataManagerImpl_Factory(Provider<Single<NetworkManager>> networkManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public LiveVideoDataManagerImpl get() {
    return newInstance(networkManagerProvider.get());
  }

  public static LiveVideoDataManagerImpl_Factory create(
      Provider<Single<NetworkManager>> networkManagerProvider) {
    return new LiveVideoDataManagerImpl_Factory(networkManagerProvider);
  }

  public static LiveVideoDataManagerImpl newInstance(
      Single<NetworkManager> networkManager) {
    // Nothing subscribes to the Single here; the manager receives the stream itself, not a
    // resolved NetworkManager.
    return new LiveVideoDataManagerImpl(networkManager);
  }
}
