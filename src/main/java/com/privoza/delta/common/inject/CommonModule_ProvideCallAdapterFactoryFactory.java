/*
 * Supplies Retrofit's CallAdapter.Factory from CommonModule, with no inputs from the graph. One
 * shared factory instance serves every request, but each get() still asks the module for a fresh
 * result.
 */
package com.privoza.delta.common.inject;

import retrofit2.CallAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class CommonModule_ProvideCallAdapterFactoryFactory implements Factory<CallAdapter.Factory> {
  @Override
  public CallAdapter.Factory get() {
    return provideCallAdapterFactory();
  }

  public static CommonModule_ProvideCallAdapterFactoryFactory create() {
    // Returns the same instance every time, so create() never allocates.
    return InstanceHolder.INSTANCE;
  }

  public static CallAdapter.Factory provideCallAdapterFactory() {
    return Preconditions.checkNotNullFromProvides(CommonModule.provideCallAdapterFactory());
  }

  /**
   * The JVM builds INSTANCE on first access to this holder class, which makes it lazy and
   * thread-safe without locking.
   */
  private static final class InstanceHolder {
    private static final CommonModule_ProvideCallAdapterFactoryFactory INSTANCE = new CommonModule_ProvideCallAdapterFactoryFactory();
  }
}
