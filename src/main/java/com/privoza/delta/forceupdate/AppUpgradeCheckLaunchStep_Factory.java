/*
 * Builds AppUpgradeCheckLaunchStep from providers of its two constructor arguments. Each get()
 * pulls a fresh pair of values and builds a new step through newInstance. This factory caches
 * nothing, so any sharing comes from the binding's scope.
 */
package com.privoza.delta.forceupdate;

import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AppUpgradeCheckLaunchStep_Factory implements Factory<AppUpgradeCheckLaunchStep> {
  private final Provider<AppUpdateInteractor> appUpdateInteractorProvider;

  private final Provider<CoroutineDispatcherProvider> coroutineDispatcherProvider;

  public AppUpgradeCheckLaunchStep_Factory(Provider<AppUpdateInteractor> appUpdateInteractorProvider,
      Provider<CoroutineDispatcherProvider> coroutineDispatcherProvider) {
    this.appUpdateInteractorProvider = appUpdateInteractorProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public AppUpgradeCheckLaunchStep get() {
    return newInstance(appUpdateInteractorProvider.get(), coroutineDispatcherProvider.get());
  }

  public static AppUpgradeCheckLaunchStep_Factory create(
      Provider<AppUpdateInteractor> appUpdateInteractorProvider,
      Provider<CoroutineDispatcherProvider> coroutineDispatcherProvider) {
    return new AppUpgradeCheckLaunchStep_Factory(appUpdateInteractorProvider, coroutineDispatcherProvider);
  }

  /**
   * Passes the arguments in constructor order, and lets code build the step from plain values
   * without providers.
   */
  public static AppUpgradeCheckLaunchStep newInstance(AppUpdateInteractor appUpdateInteractor,
      CoroutineDispatcherProvider coroutineDispatcherProvider) {
    return new AppUpgradeCheckLaunchStep(appUpdateInteractor, coroutineDispatcherProvider);
  }
}
