/*
 * Supplies a SchedulerProvider from CommonModule.provideSchedulerProvider, which needs no
 * dependencies, so a single stateless factory instance is reused.
 */
package com.privoza.delta.common.inject;

import com.privoza.delta.common.scheduler.SchedulerProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class CommonModule_ProvideSchedulerProviderFactory implements Factory<SchedulerProvider> {
  @Override
  public SchedulerProvider get() {
    // Each call still invokes the module method, so sharing one factory does not mean sharing one
    // SchedulerProvider.
    return provideSchedulerProvider();
  }

  public static CommonModule_ProvideSchedulerProviderFactory create() {
    // Always returns the same holder instance, since the factory carries no state.
    return InstanceHolder.INSTANCE;
  }

  public static SchedulerProvider provideSchedulerProvider() {
    return Preconditions.checkNotNullFromProvides(CommonModule.provideSchedulerProvider());
  }

  private static final class InstanceHolder {
    private static final CommonModule_ProvideSchedulerProviderFactory INSTANCE = new CommonModule_ProvideSchedulerProviderFactory();
  }
}
