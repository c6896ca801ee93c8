/*
 * Builds an AppLaunchPolicy from an AppLaunchInteractor. get() fetches the interactor from its
 * provider and passes it to newInstance, which calls the constructor, so each get() creates a new
 * policy.
 */
package com.privoza.delta.launch;

import com.privoza.delta.common.launch.AppLaunchInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AppLaunchPolicy_Factory implements Factory<AppLaunchPolicy> {
  private final Provider<AppLaunchInteractor> appLaunchInteractorProvider;

  public AppLaunchPolicy_Factory(Provider<AppLaunchInteractor> appLaunchInteractorProvider) {
    this.appLaunchInteractorProvider = appLaunchInteractorProvider;
  }

  @Override
  public AppLaunchPolicy get() {
    return newInstance(appLaunchInteractorProvider.get());
  }

  public static AppLaunchPolicy_Factory create(
      Provider<AppLaunchInteractor> appLaunchInteractorProvider) {
    return new AppLaunchPolicy_Factory(appLaunchInteractorProvider);
  }

  /**
   * Lets callers construct a policy directly when they already have an interactor.
   */
  public static AppLaunchPolicy newInstance(AppLaunchInteractor appLaunchInteractor) {
    return new AppLaunchPolicy(appLaunchInteractor);
  }
}
