/*
 * Supplies FlagOverrider objects whose only dependency, a FlagOverrideSourceProvider, is taken
 * from the stored provider on each get() and passed through newInstance to the FlagOverrider
 * constructor.
 */
package com.privoza.delta.featureflag.repository.write;

import com.privoza.delta.featureflag.repository.overidesource.FlagOverrideSourceProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class FlagOverrider_Factory implements Factory<FlagOverrider> {
  private final Provider<FlagOverrideSourceProvider> flagOverrideSourceProvider;

  public FlagOverrider_Factory(
      Provider<FlagOverrideSourceProvider> flagOverrideSourceProvider) {
    this.flagOverrideSourceProvider = flagOverrideSourceProvider;
  }

  @Override
  public FlagOverrider get() {
    // Returns a new FlagOverrider each time; the source it receives is shared between overriders
    // only if the injected provider reuses one.
    return newInstance(flagOverrideSourceProvider.get());
  }

  public static FlagOverrider_Factory create(
      Provider<FlagOverrideSourceProvider> flagOverrideSourceProvider) {
    return new FlagOverrider_Factory(flagOverrideSourceProvider);
  }

  public static FlagOverrider newInstance(
      FlagOverrideSourceProvider flagOverrideSourceProvider) {
    return new FlagOverrider(flagOverrideSourceProvider);
  }
}
