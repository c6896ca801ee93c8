/*
 * Creates ConfiguredProfileService objects from Android Resources, a ProfileApiService and a
 * DcgConfigRepository, each taken from its own Provider. Each get() resolves the three providers
 * and hands the values to newInstance, the one place that calls the constructor.
 */
package com.privoza.delta.profile;

import android.content.res.Resources;

import com.privoza.delta.configuration.repository.DcgConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ConfiguredProfileService_Factory implements Factory<ConfiguredProfileService> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<ProfileApiService> profileApiServiceProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  public ConfiguredProfileService_Factory(Provider<Resources> resourcesProvider,
      Provider<ProfileApiService> profileApiServiceProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider) {
    this.resourcesProvider = resourcesProvider;
    this.profileApiServiceProvider = profileApiServiceProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
  }

  @Override
  public ConfiguredProfileService get() {
    // The providers are resolved here rather than in the factory constructor. No dependency is
    // requested until a service is asked for, and every later request fetches them again and
    // builds a new service.
    return newInstance(resourcesProvider.get(), profileApiServiceProvider.get(), dcgConfigRepositoryProvider.get());
  }

  public static ConfiguredProfileService_Factory create(Provider<Resources> resourcesProvider,
      Provider<ProfileApiService> profileApiServiceProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider) {
    return new ConfiguredProfileService_Factory(resourcesProvider, profileApiServiceProvider, dcgConfigRepositoryProvider);
  }

  public static ConfiguredProfileService newInstance(Resources resources,
      ProfileApiService profileApiService, DcgConfigRepository dcgConfigRepository) {
    return new ConfiguredProfileService(resources, profileApiService, dcgConfigRepository);
  }
}
