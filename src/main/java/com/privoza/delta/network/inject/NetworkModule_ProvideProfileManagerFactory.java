/*
 * Dagger factory for the Single<ProfileManager> binding in NetworkModule. get() reads the
 * Application from its provider and calls provideProfileManager, which runs the module method and
 * throws if it returns null. The network component caches this factory's result through
 * SingleCheck.
 */
package com.privoza.delta.network.inject;

import android.app.Application;

import com.privoza.delta.network.ProfileManager;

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
public final class NetworkModule_ProvideProfileManagerFactory implements Factory<Single<ProfileManager>> {
  private final Provider<Application> applicationProvider;

  public NetworkModule_ProvideProfileManagerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Single<ProfileManager> get() {
    return provideProfileManager(applicationProvider.get());
  }

  // Only stores the provider; no Application is requested until get() runs.
  public static NetworkModule_ProvideProfileManagerFactory create(
      Provider<Application> applicationProvider) {
    return new NetworkModule_ProvideProfileManagerFactory(applicationProvider);
  }

  // Static path for callers that already hold an Application; checkNotNullFromProvides throws a
  // NullPointerException on a null module result.
  public static Single<ProfileManager> provideProfileManager(Application application) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideProfileManager(application));
  }
}
