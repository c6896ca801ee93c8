/*
 * Turns a config repository into the CCPA configuration Single. get() fetches the repository from
 * its provider and forwards it to the module's method, while create and the constructor only store
 * that provider.
 */
package com.privoza.delta.myaccount;

import com.privoza.delta.analytics.ccpa.CcpaConfiguration;
import com.privoza.delta.configuration.repository.DcgConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Single;

import javax.inject.Provider;

/**
 * Supplies the CCPA configuration stream by passing the config repository to
 * MyAccountModule.providesCcpaConfiguration; a new stream on every get().
 */
@DaggerGenerated
public final class MyAccountModule_ProvidesCcpaConfigurationFactory implements Factory<Single<CcpaConfiguration>> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  public MyAccountModule_ProvidesCcpaConfigurationFactory(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
  }

  @Override
  public Single<CcpaConfiguration> get() {
    return providesCcpaConfiguration(dcgConfigRepositoryProvider.get());
  }

  public static MyAccountModule_ProvidesCcpaConfigurationFactory create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider) {
    return new MyAccountModule_ProvidesCcpaConfigurationFactory(dcgConfigRepositoryProvider);
  }

  /**
   * Shared by get() and by direct callers. It calls MyAccountModule itself, not a companion as the
   * Facebook factory does. A null result raises a NullPointerException instead of reaching the
   * caller.
   */
  public static Single<CcpaConfiguration> providesCcpaConfiguration(
      DcgConfigRepository dcgConfigRepository) {
    return Preconditions.checkNotNullFromProvides(MyAccountModule.providesCcpaConfiguration(dcgConfigRepository));
  }
}
