/*
 * Computes the String returned by the static OptimizelyModule.provideSegmentUserId from an
 * application Context, a KeyRing and a BuildConfigProvider, each obtained from a stored provider
 * when get() runs. The factory carries those providers, so it is not a singleton, and create
 * allocates a fresh one per call. The static provideSegmentUserId lets callers pass ready values
 * and still applies the non-null check.
 */
package com.privoza.delta.featureflag.inject;

import android.content.Context;

import com.privoza.delta.build.BuildConfigProvider;
import com.privoza.delta.common.KeyRing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class OptimizelyModule_ProvideSegmentUserIdFactory implements Factory<String> {
  private final Provider<Context> appContextProvider;

  private final Provider<KeyRing> keyProvider;

  private final Provider<BuildConfigProvider> buildConfigProvider;

  public OptimizelyModule_ProvideSegmentUserIdFactory(Provider<Context> appContextProvider,
      Provider<KeyRing> keyProvider, Provider<BuildConfigProvider> buildConfigProvider) {
    this.appContextProvider = appContextProvider;
    this.keyProvider = keyProvider;
    this.buildConfigProvider = buildConfigProvider;
  }

  @Override
  public String get() {
    return provideSegmentUserId(appContextProvider.get(), keyProvider.get(), buildConfigProvider.get());
  }

  public static OptimizelyModule_ProvideSegmentUserIdFactory create(
      Provider<Context> appContextProvider, Provider<KeyRing> keyProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    return new OptimizelyModule_ProvideSegmentUserIdFactory(appContextProvider, keyProvider, buildConfigProvider);
  }

  public static String provideSegmentUserId(Context appContext, KeyRing key,
      BuildConfigProvider buildConfigProvider) {
    // If the module returns null, checkNotNullFromProvides throws rather than letting a null
    // String be injected.
    return Preconditions.checkNotNullFromProvides(OptimizelyModule.provideSegmentUserId(appContext, key, buildConfigProvider));
  }
}
