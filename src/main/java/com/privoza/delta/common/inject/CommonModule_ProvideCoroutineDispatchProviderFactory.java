/*
 * Supplies the CoroutineDispatcherProvider from CommonModule, which takes no arguments. A single
 * factory instance, held lazily in InstanceHolder, answers every request. Each get() still calls
 * the module, so any sharing of the dispatcher provider depends on the module or a scope.
 */
package com.privoza.delta.common.inject;

import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class CommonModule_ProvideCoroutineDispatchProviderFactory implements Factory<CoroutineDispatcherProvider> {
  @Override
  public CoroutineDispatcherProvider get() {
    return provideCoroutineDispatchProvider();
  }

  public static CommonModule_ProvideCoroutineDispatchProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcherProvider provideCoroutineDispatchProvider() {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(CommonModule.provideCoroutineDispatchProvider());
  }

  private static final class InstanceHolder {
    private static final CommonModule_ProvideCoroutineDispatchProviderFactory INSTANCE = new CommonModule_ProvideCoroutineDispatchProviderFactory();
  }
}
