/*
 * Supplies a HashMap from String to AuthNetwork, taken from ConfigAuthModule.provideAcdcNetworks.
 * The factory holds only the module and has no providers to resolve. Each get() returns whatever
 * map the module returns at that moment.
 */
package com.privoza.delta.acdcauth.inject;

import com.privoza.delta.acdcauth.data.AuthNetwork;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

@DaggerGenerated
public final class ConfigAuthModule_ProvideAcdcNetworksFactory implements Factory<HashMap<String, AuthNetwork>> {
  private final ConfigAuthModule module;

  public ConfigAuthModule_ProvideAcdcNetworksFactory(ConfigAuthModule module) {
    this.module = module;
  }

  @Override
  public HashMap<String, AuthNetwork> get() {
    return provideAcdcNetworks(module);
  }

  public static ConfigAuthModule_ProvideAcdcNetworksFactory create(ConfigAuthModule module) {
    return new ConfigAuthModule_ProvideAcdcNetworksFactory(module);
  }

  public static HashMap<String, AuthNetwork> provideAcdcNetworks(ConfigAuthModule instance) {
    // A null map from the module throws a NullPointerException here rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideAcdcNetworks());
  }
}
