/*
 * Creates EpgFeedProvider objects from a DcgConfigRepository and a SchedulerProvider, each taken
 * from its own provider at the moment get is called.
 */
package com.privoza.delta.epg.feedprovider;

import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EpgFeedProvider_Factory implements Factory<EpgFeedProvider> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public EpgFeedProvider_Factory(Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public EpgFeedProvider get() {
    // Both dependencies are fetched in argument order on each get, and a new EpgFeedProvider comes
    // back every time. DaggerListingsFeedComponent wires this factory to providers that read from
    // the application component.
    return newInstance(dcgConfigRepositoryProvider.get(), schedulerProvider.get());
  }

  public static EpgFeedProvider_Factory create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new EpgFeedProvider_Factory(dcgConfigRepositoryProvider, schedulerProvider);
  }

  // Skips the providers, so code that already holds both concrete values can build a feed provider
  // directly.
  public static EpgFeedProvider newInstance(DcgConfigRepository dcgConfigRepository,
      SchedulerProvider schedulerProvider) {
    return new EpgFeedProvider(dcgConfigRepository, schedulerProvider);
  }
}
