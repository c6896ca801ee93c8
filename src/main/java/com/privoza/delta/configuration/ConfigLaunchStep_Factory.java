/*
 * Builds ConfigLaunchStep objects from two providers, the config repository and the feature-flag
 * initializer. get() draws a value from each provider on every call and passes them to newInstance
 * in constructor order. create only wraps the providers. newInstance lets a caller that already
 * holds both objects build a step directly.
 */
package com.privoza.delta.configuration;

import com.privoza.delta.configuration.featureflags.ConfigFeatureFlagsInitializer;
import com.privoza.delta.configuration.repository.DcgConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigLaunchStep_Factory implements Factory<ConfigLaunchStep> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<ConfigFeatureFlagsInitializer> configFlagsProvider;

  public ConfigLaunchStep_Factory(Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<ConfigFeatureFlagsInitializer> configFlagsProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.configFlagsProvider = configFlagsProvider;
  }

  @Override
  public ConfigLaunchStep get() {
    // Nothing is kept here; whether the same repository comes back depends on the provider's
    // scope.
    return newInstance(dcgConfigRepositoryProvider.get(), configFlagsProvider.get());
  }

  public static ConfigLaunchStep_Factory create(Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<ConfigFeatureFlagsInitializer> configFlagsProvider) {
    return new ConfigLaunchStep_Factory(dcgConfigRepositoryProvider, configFlagsProvider);
  }

  public static ConfigLaunchStep newInstance(DcgConfigRepository dcgConfigRepository, ConfigFeatureFlagsInitializer configFlags) {
    return new ConfigLaunchStep(dcgConfigRepository, configFlags);
  }
}
