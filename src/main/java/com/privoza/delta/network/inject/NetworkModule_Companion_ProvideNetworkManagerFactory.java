/*
 * Dagger factory for the Single<NetworkManager> binding in NetworkModule's companion object. get()
 * fetches the Application from its provider and passes it to provideNetworkManager, which calls
 * the module and rejects a null result. Nothing is cached here, so each get() runs the module
 * method again unless a scoping wrapper holds the result.
 */
package com.privoza.delta.network.inject;

import android.app.Application;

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
public final class NetworkModule_Companion_ProvideNetworkManagerFactory implements Factory<Single<NetworkManager>> {
  private final Provider<Application> applicationProvider;

  public NetworkModule_Companion_ProvideNetworkManagerFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Single<NetworkManager> get() {
    return provideNetworkManager(applicationProvider.get());
  }

  public static NetworkModule_Companion_ProvideNetworkManagerFactory create(
      Provider<Application> applicationProvider) {
    return new NetworkModule_Companion_ProvideNetworkManagerFactory(applicationProvider);
  }

  // Static so that callers already holding an Application can skip the provider;
  // checkNotNullFromProvides throws a NullPointerException on a null module result.
  public static Single<NetworkManager> provideNetworkManager(Application application) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideNetworkManager(application));
  }
}
