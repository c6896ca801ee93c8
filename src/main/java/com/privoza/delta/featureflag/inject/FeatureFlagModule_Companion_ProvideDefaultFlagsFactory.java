/*
 * Exposes the DefaultFlags value from FeatureFlagModule.Companion as a stateless factory with a
 * single shared instance.
 */
package com.privoza.delta.featureflag.inject;

import com.privoza.delta.featureflag.githubConfig.DefaultFlags;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class FeatureFlagModule_Companion_ProvideDefaultFlagsFactory implements Factory<DefaultFlags> {
  @Override
  public DefaultFlags get() {
    return provideDefaultFlags();
  }

  public static FeatureFlagModule_Companion_ProvideDefaultFlagsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultFlags provideDefaultFlags() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // consumers never receive a null DefaultFlags. Every get() calls the module method again.
    return Preconditions.checkNotNullFromProvides(FeatureFlagModule.Companion.provideDefaultFlags());
  }

  private static final class InstanceHolder {
    private static final FeatureFlagModule_Companion_ProvideDefaultFlagsFactory INSTANCE = new FeatureFlagModule_Companion_ProvideDefaultFlagsFactory();
  }
}
