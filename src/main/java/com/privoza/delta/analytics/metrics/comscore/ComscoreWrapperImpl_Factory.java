/*
 * Dagger factory for ComscoreWrapperImpl, built from a CcpaRepository, a FrontDoorPlugin and a
 * ComscoreCore. get() reads the three providers and calls newInstance(), which calls the
 * constructor in the same order. create() wraps the providers in a new factory.
 */
package com.privoza.delta.analytics.metrics.comscore;

import com.privoza.delta.analytics.ccpa.CcpaRepository;
import com.privoza.delta.common.FrontDoorPlugin;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ComscoreWrapperImpl_Factory implements Factory<ComscoreWrapperImpl> {
  private final Provider<CcpaRepository> ccpaRepositoryProvider;

  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  /**
   * Each wrapper built gets whichever ComscoreCore this provider returns. With ComscoreCoreImpl
   * the settings sit in its companion object, so every wrapper sees the same c2 id and opt-out.
   */
  private final Provider<ComscoreCore> comscoreCoreProvider;

  public ComscoreWrapperImpl_Factory(Provider<CcpaRepository> ccpaRepositoryProvider, Provider<FrontDoorPlugin> frontDoorPluginProvider, Provider<ComscoreCore> comscoreCoreProvider) {
    this.ccpaRepositoryProvider = ccpaRepositoryProvider;
    this.frontDoorPluginProvider = frontDoorPluginProvider;
    this.comscoreCoreProvider = comscoreCoreProvider;
  }

  @Override
  public ComscoreWrapperImpl get() {
    // Builds a new wrapper on each call, reading the CCPA repository first.
    return newInstance(ccpaRepositoryProvider.get(), frontDoorPluginProvider.get(), comscoreCoreProvider.get());
  }

  public static ComscoreWrapperImpl_Factory create(Provider<CcpaRepository> ccpaRepositoryProvider, Provider<FrontDoorPlugin> frontDoorPluginProvider, Provider<ComscoreCore> comscoreCoreProvider) {
    return new ComscoreWrapperImpl_Factory(ccpaRepositoryProvider, frontDoorPluginProvider, comscoreCoreProvider);
  }

  public static ComscoreWrapperImpl newInstance(CcpaRepository ccpaRepository, FrontDoorPlugin frontDoorPlugin, ComscoreCore comscoreCore) {
    return new ComscoreWrapperImpl(ccpaRepository, frontDoorPlugin, comscoreCore);
  }
}
