/*
 * Supplies the String produced by OptimizelyModule.Companion.provideSegmentUserId from the
 * application Context, a KeyRing and a BuildConfigProvider. Unlike the dependency-free factories,
 * it keeps three providers, so create builds a new factory on each call instead of sharing a
 * holder instance. get() resolves all three providers and hands them to provideSegmentUserId,
 * which checks the module's result for null before returning it.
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
public final class OptimizelyModule_Companion_ProvideSegmentUserIdFactory implements Factory<String> {
  private final Provider<Context> appContextProvider;

  private final Provider<KeyRing> keyProvider;

  private final Provider<BuildConfigProvider> buildConfigProvider;

  public OptimizelyModule_Companion_ProvideSegmentUserIdFactory(
      Provider<Context> appContextProvider, Provider<KeyRing> keyProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    this.appContextProvider = appContextProvider;
    this.keyProvider = keyProvider;
    this.buildConfigProvider = buildConfigProvider;
  }

  @Override
  public String get() {
    // The module method runs again on every call, because this factory does not store the returned
    // String.
    return provideSegmentUserId(appContextProvider.get(), keyProvider.get(), buildConfigProvider.get());
  }

  public static OptimizelyModule_Companion_ProvideSegmentUserIdFactory create(
      Provider<Context> appContextProvider, Provider<KeyRing> keyProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    return new OptimizelyModule_Companion_ProvideSegmentUserIdFactory(appContextProvider, keyProvider, buildConfigProvider);
  }

  public static String provideSegmentUserId(Context appContext, KeyRing key,
      BuildConfigProvider buildConfigProvider) {
    return Preconditions.checkNotNullFromProvides(OptimizelyModule.Companion.provideSegmentUserId(appContext, key, buildConfigProvider));
  }
}
