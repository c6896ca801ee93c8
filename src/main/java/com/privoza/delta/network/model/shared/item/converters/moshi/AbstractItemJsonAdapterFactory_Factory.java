/*
 * Supplies AbstractItemJsonAdapterFactory instances to Dagger from a provider of a Single that
 * emits the DcgConfig; create only stores that provider and newInstance constructs the adapter
 * factory from it.
 */
package com.privoza.delta.network.model.shared.item.converters.moshi;

import com.privoza.delta.configuration.models.DcgConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.reactivex.Single;

import javax.inject.Provider;

@DaggerGenerated
public final class AbstractItemJsonAdapterFactory_Factory implements Factory<AbstractItemJsonAdapterFactory> {
  private final Provider<Single<DcgConfig>> configSourceProvider;

  public AbstractItemJsonAdapterFactory_Factory(
      Provider<Single<DcgConfig>> configSourceProvider) {
    this.configSourceProvider = configSourceProvider;
  }

  @Override
  public AbstractItemJsonAdapterFactory get() {
    // Passes the provider itself rather than calling get on it, so obtaining the Single, and
    // subscribing to it, is left to the adapter factory instead of happening at injection time.
    return newInstance(configSourceProvider);
  }

  public static AbstractItemJsonAdapterFactory_Factory create(
      Provider<Single<DcgConfig>> configSourceProvider) {
    return new AbstractItemJsonAdapterFactory_Factory(configSourceProvider);
  }

  public static AbstractItemJsonAdapterFactory newInstance(
      Provider<Single<DcgConfig>> configSourceProvider) {
    return new AbstractItemJsonAdapterFactory(configSourceProvider);
  }
}
