/*
 * Supplies a MvpdSubscription from ConfigAuthModule.provideRequiredMvpdNetworks. get() and the
 * static helper both call the module, and neither needs other dependencies.
 */
package com.privoza.delta.acdcauth.inject;

import com.privoza.delta.configuration.models.MvpdSubscription;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ConfigAuthModule_ProvideRequiredMvpdNetworksFactory implements Factory<MvpdSubscription> {
  private final ConfigAuthModule module;

  public ConfigAuthModule_ProvideRequiredMvpdNetworksFactory(ConfigAuthModule module) {
    this.module = module;
  }

  @Override
  public MvpdSubscription get() {
    return provideRequiredMvpdNetworks(module);
  }

  public static ConfigAuthModule_ProvideRequiredMvpdNetworksFactory create(ConfigAuthModule module) {
    return new ConfigAuthModule_ProvideRequiredMvpdNetworksFactory(module);
  }

  public static MvpdSubscription provideRequiredMvpdNetworks(ConfigAuthModule instance) {
    // If the module returns null, this throws a NullPointerException instead of injecting it.
    return Preconditions.checkNotNullFromProvides(instance.provideRequiredMvpdNetworks());
  }
}
