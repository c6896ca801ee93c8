/*
 * Builds a CategoryDetailsGateway from a Single of NetworkManager. get() reads the provider at
 * call time and hands the value to newInstance, so each call constructs a new gateway. Whether
 * gateways share one Single depends only on the provider passed to create().
 */
package com.privoza.delta.datamanager.gateway.detail;

import com.privoza.delta.network.NetworkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.reactivex.Single;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings("cast")
public final class CategoryDetailsGateway_Factory implements Factory<CategoryDetailsGateway> {
  private final Provider<Single<NetworkManager>> networkManagerProvider;

  public CategoryDetailsGateway_Factory(Provider<Single<NetworkManager>> networkManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public CategoryDetailsGateway get() {
    // The provider is resolved here rather than in the constructor, so the network manager is
    // looked up lazily on each request.
    return newInstance(networkManagerProvider.get());
  }

  public static CategoryDetailsGateway_Factory create(
      Provider<Single<NetworkManager>> networkManagerProvider) {
    return new CategoryDetailsGateway_Factory(networkManagerProvider);
  }

  public static CategoryDetailsGateway newInstance(Single<NetworkManager> networkManager) {
    return new CategoryDetailsGateway(networkManager);
  }
}
