/*
 * Builds an AppLaunchRepository from a set of LaunchStep objects supplied through a provider.
 * get() fetches the set, and newInstance passes it to the constructor. The set is handed over as
 * is, with no copy or ordering applied in this factory.
 */
package com.privoza.delta.launch;

import com.privoza.delta.common.launch.LaunchStep;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
public final class AppLaunchRepository_Factory implements Factory<AppLaunchRepository> {
  private final Provider<Set<LaunchStep>> launchStepsProvider;

  public AppLaunchRepository_Factory(Provider<Set<LaunchStep>> launchStepsProvider) {
    this.launchStepsProvider = launchStepsProvider;
  }

  @Override
  public AppLaunchRepository get() {
    return newInstance(launchStepsProvider.get());
  }

  public static AppLaunchRepository_Factory create(
      Provider<Set<LaunchStep>> launchStepsProvider) {
    return new AppLaunchRepository_Factory(launchStepsProvider);
  }

  public static AppLaunchRepository newInstance(Set<LaunchStep> launchSteps) {
    return new AppLaunchRepository(launchSteps);
  }
}
