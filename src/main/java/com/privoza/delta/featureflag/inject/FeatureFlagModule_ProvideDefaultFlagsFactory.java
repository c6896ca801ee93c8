/*
 * Supplies DefaultFlags by calling the static FeatureFlagModule.provideDefaultFlags rather than
 * the Companion method, using one shared factory instance.
 */
package com.privoza.delta.featureflag.inject;

import com.privoza.delta.featureflag.githubConfig.DefaultFlags;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class FeatureFlagModule_ProvideDefaultFlagsFactory implements Factory<DefaultFlags> {
  @Override
  public DefaultFlags get() {
    return provideDefaultFlags();
  }

  public static FeatureFlagModule_ProvideDefaultFlagsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultFlags provideDefaultFlags() {
    // A null result from the module fails here with a NullPointerException instead of reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(FeatureFlagModule.provideDefaultFlags());
  }

  private static final class InstanceHolder {
    /**
     * Created on the first call to create and reused afterwards.
     */
    private static final FeatureFlagModule_ProvideDefaultFlagsFactory INSTANCE = new FeatureFlagModule_ProvideDefaultFlagsFactory();
  }
}
