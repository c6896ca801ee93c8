/*
 * Hands out ConfigFeatureKeyDetailsProvider objects, which need no dependencies, so one shared
 * factory serves every caller.
 */
package com.privoza.delta.featureflag.githubConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ConfigFeatureKeyDetailsProvider_Factory implements Factory<ConfigFeatureKeyDetailsProvider> {
  @Override
  public ConfigFeatureKeyDetailsProvider get() {
    return newInstance();
  }

  public static ConfigFeatureKeyDetailsProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConfigFeatureKeyDetailsProvider newInstance() {
    return new ConfigFeatureKeyDetailsProvider();
  }

  /**
   * This is a lazy holder: the JVM initializes INSTANCE on first access to this class, once and
   * thread-safely, so create never allocates.
   */
  private static final class InstanceHolder {
    private static final ConfigFeatureKeyDetailsProvider_Factory INSTANCE = new ConfigFeatureKeyDetailsProvider_Factory();
  }
}
