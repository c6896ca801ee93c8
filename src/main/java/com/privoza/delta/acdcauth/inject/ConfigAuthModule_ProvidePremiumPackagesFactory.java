/*
 * Supplies a HashMap from String to AuthNetwork, taken from
 * ConfigAuthModule.providePremiumPackages. It has the same map type as the AcdcNetworks factory,
 * but it draws on a different module method.
 */
package com.privoza.delta.acdcauth.inject;

import com.privoza.delta.acdcauth.data.AuthNetwork;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

@DaggerGenerated
public final class ConfigAuthModule_ProvidePremiumPackagesFactory implements Factory<HashMap<String, AuthNetwork>> {
  private final ConfigAuthModule module;

  public ConfigAuthModule_ProvidePremiumPackagesFactory(ConfigAuthModule module) {
    this.module = module;
  }

  @Override
  public HashMap<String, AuthNetwork> get() {
    return providePremiumPackages(module);
  }

  public static ConfigAuthModule_ProvidePremiumPackagesFactory create(ConfigAuthModule module) {
    return new ConfigAuthModule_ProvidePremiumPackagesFactory(module);
  }

  public static HashMap<String, AuthNetwork> providePremiumPackages(ConfigAuthModule instance) {
    // Returns the module's map unchanged. A null map fails with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePremiumPackages());
  }
}
