/*
 * Supplies a ProfileManager to Dagger. Each get() call pulls the Application from the injected
 * provider and passes it to NetworkModule's provider method. The null check makes a null result
 * fail when it is injected, so it never reaches callers.
 */
package com.privoza.delta.network.inject;

import android.app.Application;

import com.privoza.delta.network.ProfileManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class NetworkModule_ProvideProfileManagerInstanceFactory implements Factory<ProfileManager> {
  private final Provider<Application> applicationProvider;

  public NetworkModule_ProvideProfileManagerInstanceFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ProfileManager get() {
    return provideProfileManagerInstance(applicationProvider.get());
  }

  public static NetworkModule_ProvideProfileManagerInstanceFactory create(
      Provider<Application> applicationProvider) {
    return new NetworkModule_ProvideProfileManagerInstanceFactory(applicationProvider);
  }

  public static ProfileManager provideProfileManagerInstance(Application application) {
    // Throws a NullPointerException when the module method returns null, because the binding is
    // not marked nullable.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideProfileManagerInstance(application));
  }
}
