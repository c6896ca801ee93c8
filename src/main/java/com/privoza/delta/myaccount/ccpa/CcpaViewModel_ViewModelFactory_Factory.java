/*
 * Supplies CcpaViewModel.ViewModelFactory instances wired with the CCPA repository, a scheduled
 * job manager, a Single that yields the CCPA configuration, a scheduler provider and a Comscore
 * wrapper. get() resolves all five Providers in that order and forwards the values to newInstance,
 * which passes them unchanged to the ViewModelFactory constructor.
 */
package com.privoza.delta.myaccount.ccpa;

import com.privoza.delta.analytics.ccpa.CcpaConfiguration;
import com.privoza.delta.analytics.ccpa.CcpaRepository;
import com.privoza.delta.analytics.metrics.comscore.ComscoreWrapper;
import com.privoza.delta.common.scheduledjobs.ScheduledJobManager;
import com.privoza.delta.common.scheduler.SchedulerProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.reactivex.Single;

import javax.inject.Provider;

@DaggerGenerated
public final class CcpaViewModel_ViewModelFactory_Factory implements Factory<CcpaViewModel.ViewModelFactory> {
  private final Provider<CcpaRepository> ccpaRepositoryProvider;

  private final Provider<ScheduledJobManager> scheduledJobManagerProvider;

  /**
   * This Provider hands over a Single rather than a resolved CcpaConfiguration. When and how it
   * emits is left to the view model factory that subscribes to it.
   */
  private final Provider<Single<CcpaConfiguration>> ccpaConfigSourceProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ComscoreWrapper> comscoreWrapperProvider;

  public CcpaViewModel_ViewModelFactory_Factory(Provider<CcpaRepository> ccpaRepositoryProvider,
      Provider<ScheduledJobManager> scheduledJobManagerProvider,
      Provider<Single<CcpaConfiguration>> ccpaConfigSourceProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ComscoreWrapper> comscoreWrapperProvider) {
    this.ccpaRepositoryProvider = ccpaRepositoryProvider;
    this.scheduledJobManagerProvider = scheduledJobManagerProvider;
    this.ccpaConfigSourceProvider = ccpaConfigSourceProvider;
    this.schedulerProvider = schedulerProvider;
    this.comscoreWrapperProvider = comscoreWrapperProvider;
  }

  @Override
  public CcpaViewModel.ViewModelFactory get() {
    // Each call resolves every Provider again, so scoped bindings give shared instances while
    // unscoped ones give new objects for each factory.
    return newInstance(ccpaRepositoryProvider.get(), scheduledJobManagerProvider.get(), ccpaConfigSourceProvider.get(), schedulerProvider.get(), comscoreWrapperProvider.get());
  }

  public static CcpaViewModel_ViewModelFactory_Factory create(
      Provider<CcpaRepository> ccpaRepositoryProvider,
      Provider<ScheduledJobManager> scheduledJobManagerProvider,
      Provider<Single<CcpaConfiguration>> ccpaConfigSourceProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ComscoreWrapper> comscoreWrapperProvider) {
    return new CcpaViewModel_ViewModelFactory_Factory(ccpaRepositoryProvider, scheduledJobManagerProvider, ccpaConfigSourceProvider, schedulerProvider, comscoreWrapperProvider);
  }

  public static CcpaViewModel.ViewModelFactory newInstance(CcpaRepository ccpaRepository,
      ScheduledJobManager scheduledJobManager,
      Single<CcpaConfiguration> ccpaConfigSource, SchedulerProvider schedulerProvider,
      ComscoreWrapper comscoreWrapper) {
    // Arguments are passed by position in the order the constructor declares them, so changing
    // that constructor means updating this call and get() together.
    return new CcpaViewModel.ViewModelFactory(ccpaRepository, scheduledJobManager, ccpaConfigSource, schedulerProvider, comscoreWrapper);
  }
}
