/*
 * Dagger factory for D2cIdentityPolicy: it keeps one provider for each of the five constructor
 * arguments and, on each get(), resolves them all and builds a new policy, caching nothing itself.
 */
package com.privoza.delta.analytics;

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.launch.AppLaunchInteractor;
import com.privoza.delta.configuration.DcgConfigManager;
import com.privoza.delta.datamanager.D2CScreenRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class D2cIdentityPolicy_Factory implements Factory<D2cIdentityPolicy> {
  /**
   * Providers are kept rather than values, so each get() asks them again; whether that yields the
   * same objects is up to each provider.
   */
  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  private final Provider<DcgConfigManager> dcgConfigManagerProvider;

  private final Provider<D2CScreenRepository> d2cScreenRepositoryProvider;

  private final Provider<SegmentWrapper> segmentWrapperProvider;

  private final Provider<AppLaunchInteractor> appLaunchInteractorProvider;

  /**
   * Only stores the providers; no dependency is resolved at construction.
   */
  public D2cIdentityPolicy_Factory(Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<DcgConfigManager> dcgConfigManagerProvider, Provider<D2CScreenRepository> d2cScreenRepositoryProvider,
      Provider<SegmentWrapper> segmentWrapperProvider, Provider<AppLaunchInteractor> appLaunchInteractorProvider) {
    this.frontDoorPluginProvider = frontDoorPluginProvider;
    this.dcgConfigManagerProvider = dcgConfigManagerProvider;
    this.d2cScreenRepositoryProvider = d2cScreenRepositoryProvider;
    this.segmentWrapperProvider = segmentWrapperProvider;
    this.appLaunchInteractorProvider = appLaunchInteractorProvider;
  }

  @Override
  public D2cIdentityPolicy get() {
    // Arguments in constructor order: front door plugin, DCG config manager, D2C screen
    // repository, Segment wrapper, app launch interactor.
    return newInstance(frontDoorPluginProvider.get(), dcgConfigManagerProvider.get(), d2cScreenRepositoryProvider.get(), segmentWrapperProvider.get(), appLaunchInteractorProvider.get());
  }

  /**
   * Same as the constructor, as a static entry point.
   */
  public static D2cIdentityPolicy_Factory create(Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<DcgConfigManager> dcgConfigManagerProvider, Provider<D2CScreenRepository> d2cScreenRepositoryProvider,
      Provider<SegmentWrapper> segmentWrapperProvider, Provider<AppLaunchInteractor> appLaunchInteractorProvider) {
    return new D2cIdentityPolicy_Factory(frontDoorPluginProvider, dcgConfigManagerProvider, d2cScreenRepositoryProvider, segmentWrapperProvider, appLaunchInteractorProvider);
  }

  /**
   * Builds the policy from ready objects, skipping the providers entirely.
   */
  public static D2cIdentityPolicy newInstance(FrontDoorPlugin frontDoorPlugin, DcgConfigManager dcgConfigManager,
      D2CScreenRepository d2cScreenRepository, SegmentWrapper segmentWrapper, AppLaunchInteractor appLaunchInteractor) {
    return new D2cIdentityPolicy(frontDoorPlugin, dcgConfigManager, d2cScreenRepository, segmentWrapper, appLaunchInteractor);
  }
}
