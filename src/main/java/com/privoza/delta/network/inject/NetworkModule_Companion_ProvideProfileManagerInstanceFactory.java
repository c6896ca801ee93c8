/*
 * Dagger factory for the plain ProfileManager binding in NetworkModule's companion object, as
 * opposed to the Single-wrapped one. Each get() reads the Application, calls
 * provideProfileManagerInstance, and throws if the module returns null. The factory keeps no
 * result, so repeat calls hit the module again unless a scoping wrapper caches them.
 */
package com.privoza.delta.network.inject;

import android.app.Application;

import com.privoza.delta.network.ProfileManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_Companion_ProvideProfileManagerInstanceFactory implements Factory<ProfileManager> {
  private final Provider<Application> applicationProvider;

  public NetworkModule_Companion_ProvideProfileManagerInstanceFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ProfileManager get() {
    return provideProfileManagerInstance(applicationProvider.get());
  }

  // Only stores the provider; the Application is read lazily on each get().
  public static NetworkModule_Companion_ProvideProfileManagerInstanceFactory create(
      Provider<Application> applicationProvider) {
    return new NetworkModule_Companion_ProvideProfileManagerInstanceFactory(applicationProvider);
  }

  // Static entry that needs an Application in hand; checkNotNullFromProvides throws a
  // NullPointerException on a null module result.
  public static ProfileManager provideProfileManagerInstance(Application application) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideProfileManagerInstance(application));
  }
}
