/*
 * A Dagger Factory for KeyRing. newInstance goes through KeyRing's injected constructor, which
 * reads isDebuggable once. A KeyRing's choice between debug and release keys is therefore fixed
 * when it is built.
 */
package com.privoza.delta.common;

import android.app.Application;

import com.privoza.delta.build.BuildConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class KeyRing_Factory implements Factory<KeyRing> {
  private final Provider<Application> applicationProvider;

  private final Provider<BuildConfigProvider> buildConfigProviderProvider;

  public KeyRing_Factory(Provider<Application> applicationProvider, Provider<BuildConfigProvider> buildConfigProviderProvider) {
    this.applicationProvider = applicationProvider;
    this.buildConfigProviderProvider = buildConfigProviderProvider;
  }

  @Override
  public KeyRing get() {
    // Both providers are resolved on every call, and each call builds a separate KeyRing.
    return newInstance(applicationProvider.get(), buildConfigProviderProvider.get());
  }

  public static KeyRing_Factory create(Provider<Application> applicationProvider, Provider<BuildConfigProvider> buildConfigProviderProvider) {
    return new KeyRing_Factory(applicationProvider, buildConfigProviderProvider);
  }

  /**
   * Passes the BuildConfigProvider rather than a Boolean, so the debug flag comes from the
   * secondary constructor.
   */
  public static KeyRing newInstance(Application application, BuildConfigProvider buildConfigProvider) {
    return new KeyRing(application, buildConfigProvider);
  }
}
