/*
 * A Dagger factory for FoxKitAuthApiRxWrapper: it holds five providers and on each get() reads
 * them once each, in constructor order, to build a new wrapper through newInstance; create() only
 * stores them.
 */
package com.privoza.delta.acdcauth.authentication;

import android.app.Application;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.flavor.BuildFlavor;
import com.valroto.android.foxkit.auth.api.client.FoxKitAuthApiInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class FoxKitAuthApiRxWrapper_Factory implements Factory<FoxKitAuthApiRxWrapper> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  /**
   * The SDK client whose configuration the wrapper rewrites; if this provider returns the same
   * client each time, every wrapper built here shares that configuration.
   */
  private final Provider<FoxKitAuthApiInterface> authApiClientProvider;

  /**
   * Named context but typed Application; the wrapper passes it to foxKitClientProperties when it
   * configures the client.
   */
  private final Provider<Application> contextProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  /**
   * The flavor decides the wrapper's debug mode, and it is read per build rather than fixed in
   * this factory.
   */
  private final Provider<BuildFlavor> buildFlavorProvider;

  public FoxKitAuthApiRxWrapper_Factory(Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<FoxKitAuthApiInterface> authApiClientProvider, Provider<Application> contextProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<BuildFlavor> buildFlavorProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.authApiClientProvider = authApiClientProvider;
    this.contextProvider = contextProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.buildFlavorProvider = buildFlavorProvider;
  }

  @Override
  public FoxKitAuthApiRxWrapper get() {
    return newInstance(dcgConfigRepositoryProvider.get(), authApiClientProvider.get(), contextProvider.get(), schedulerProviderProvider.get(), buildFlavorProvider.get());
  }

  public static FoxKitAuthApiRxWrapper_Factory create(Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<FoxKitAuthApiInterface> authApiClientProvider, Provider<Application> contextProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<BuildFlavor> buildFlavorProvider) {
    return new FoxKitAuthApiRxWrapper_Factory(dcgConfigRepositoryProvider, authApiClientProvider, contextProvider, schedulerProviderProvider, buildFlavorProvider);
  }

  /**
   * Static builder for callers that already hold all five dependencies, bypassing the providers.
   */
  public static FoxKitAuthApiRxWrapper newInstance(DcgConfigRepository dcgConfigRepository, FoxKitAuthApiInterface authApiClient, Application context, SchedulerProvider schedulerProvider, BuildFlavor buildFlavor) {
    return new FoxKitAuthApiRxWrapper(dcgConfigRepository, authApiClient, context, schedulerProvider, buildFlavor);
  }
}
