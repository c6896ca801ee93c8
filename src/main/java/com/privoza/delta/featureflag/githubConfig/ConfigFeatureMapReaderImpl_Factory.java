/*
 * Creates ConfigFeatureMapReaderImpl objects from a provider of DefaultFlags, resolving that
 * provider only inside get().
 */
package com.privoza.delta.featureflag.githubConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ConfigFeatureMapReaderImpl_Factory implements Factory<ConfigFeatureMapReaderImpl> {
  private final Provider<DefaultFlags> defaultFlagsProvider;

  public ConfigFeatureMapReaderImpl_Factory(Provider<DefaultFlags> defaultFlagsProvider) {
    this.defaultFlagsProvider = defaultFlagsProvider;
  }

  @Override
  public ConfigFeatureMapReaderImpl get() {
    // Each call asks for the DefaultFlags again and constructs a new reader. Whether the same
    // DefaultFlags object comes back depends on the binding behind the provider.
    return newInstance(defaultFlagsProvider.get());
  }

  public static ConfigFeatureMapReaderImpl_Factory create(
      Provider<DefaultFlags> defaultFlagsProvider) {
    return new ConfigFeatureMapReaderImpl_Factory(defaultFlagsProvider);
  }

  public static ConfigFeatureMapReaderImpl newInstance(DefaultFlags defaultFlags) {
    return new ConfigFeatureMapReaderImpl(defaultFlags);
  }
}
