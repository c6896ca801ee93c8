/*
 * Supplies StoreConfigurationAdapter instances. get() pulls a repository from its provider on each
 * call and hands it to newInstance, so every call yields a new adapter.
 */
package com.privoza.delta.configuration;

import com.privoza.delta.configuration.repository.DcgConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StoreConfigurationAdapter_Factory implements Factory<StoreConfigurationAdapter> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  public StoreConfigurationAdapter_Factory(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
  }

  @Override
  public StoreConfigurationAdapter get() {
    // No instance is kept, so two get() calls give two adapters even when the provider returns one
    // shared repository.
    return newInstance(dcgConfigRepositoryProvider.get());
  }

  public static StoreConfigurationAdapter_Factory create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider) {
    return new StoreConfigurationAdapter_Factory(dcgConfigRepositoryProvider);
  }

  public static StoreConfigurationAdapter newInstance(DcgConfigRepository dcgConfigRepository) {
    return new StoreConfigurationAdapter(dcgConfigRepository);
  }
}
