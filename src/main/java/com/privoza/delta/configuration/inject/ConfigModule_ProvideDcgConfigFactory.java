/*
 * Dagger factory for the Single<DcgConfig> binding: get() resolves the repository and hands it to
 * ConfigModule.provideDcgConfig, and the result must not be null.
 */
package com.privoza.delta.configuration.inject;

import com.privoza.delta.configuration.models.DcgConfig;
import com.privoza.delta.configuration.repository.DcgConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Single;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigModule_ProvideDcgConfigFactory implements Factory<Single<DcgConfig>> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  public ConfigModule_ProvideDcgConfigFactory(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
  }

  @Override
  public Single<DcgConfig> get() {
    // The repository is resolved on each call, and the returned Single is whatever the module
    // builds; nothing is cached here.
    return provideDcgConfig(dcgConfigRepositoryProvider.get());
  }

  public static ConfigModule_ProvideDcgConfigFactory create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider) {
    return new ConfigModule_ProvideDcgConfigFactory(dcgConfigRepositoryProvider);
  }

  public static Single<DcgConfig> provideDcgConfig(DcgConfigRepository dcgConfigRepository) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // because the binding is not marked Nullable.
    return Preconditions.checkNotNullFromProvides(ConfigModule.provideDcgConfig(dcgConfigRepository));
  }
}
