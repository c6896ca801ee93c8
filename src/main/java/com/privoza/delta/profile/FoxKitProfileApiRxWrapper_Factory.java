/*
 * Creates FoxKitProfileApiRxWrapper objects from a config repository, a FoxKitProfileApiInterface
 * client, the Application and a SchedulerProvider. The create method wraps the four providers in a
 * factory. On each call, get() reads them in field order and forwards the values to newInstance,
 * the only place the wrapper's constructor is called, so every get() returns a new wrapper.
 */
package com.privoza.delta.profile;

import android.app.Application;

import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.valroto.android.foxkit.profile.api.client.FoxKitProfileApiInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class FoxKitProfileApiRxWrapper_Factory implements Factory<FoxKitProfileApiRxWrapper> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<FoxKitProfileApiInterface> profileApiClientProvider;

  /**
   * Holds the Application itself, which is passed to a constructor parameter named context; the
   * wrapper therefore receives the application-wide context.
   */
  private final Provider<Application> contextProvider;

  /**
   * Despite its name, this is a javax.inject.Provider wrapping the app's SchedulerProvider type,
   * and get() unwraps it once per call.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  public FoxKitProfileApiRxWrapper_Factory(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<FoxKitProfileApiInterface> profileApiClientProvider,
      Provider<Application> contextProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.profileApiClientProvider = profileApiClientProvider;
    this.contextProvider = contextProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public FoxKitProfileApiRxWrapper get() {
    return newInstance(dcgConfigRepositoryProvider.get(), profileApiClientProvider.get(), contextProvider.get(), schedulerProvider.get());
  }

  public static FoxKitProfileApiRxWrapper_Factory create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<FoxKitProfileApiInterface> profileApiClientProvider,
      Provider<Application> contextProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new FoxKitProfileApiRxWrapper_Factory(dcgConfigRepositoryProvider, profileApiClientProvider, contextProvider, schedulerProvider);
  }

  public static FoxKitProfileApiRxWrapper newInstance(
      DcgConfigRepository dcgConfigRepository, FoxKitProfileApiInterface profileApiClient,
      Application context, SchedulerProvider schedulerProvider) {
    return new FoxKitProfileApiRxWrapper(dcgConfigRepository, profileApiClient, context, schedulerProvider);
  }
}
