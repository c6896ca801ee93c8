/*
 * Supplies the auth Api configuration model from ConfigAuthModule.provideConfigAuthApi. get() and
 * the static helper both go straight to the module, which needs no inputs.
 */
package com.privoza.delta.acdcauth.inject;

import com.privoza.delta.configuration.models.Api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ConfigAuthModule_ProvideConfigAuthApiFactory implements Factory<Api> {
  private final ConfigAuthModule module;

  public ConfigAuthModule_ProvideConfigAuthApiFactory(ConfigAuthModule module) {
    this.module = module;
  }

  @Override
  public Api get() {
    return provideConfigAuthApi(module);
  }

  public static ConfigAuthModule_ProvideConfigAuthApiFactory create(ConfigAuthModule module) {
    return new ConfigAuthModule_ProvideConfigAuthApiFactory(module);
  }

  public static Api provideConfigAuthApi(ConfigAuthModule instance) {
    // If the module returns null, this throws a NullPointerException instead of injecting null.
    return Preconditions.checkNotNullFromProvides(instance.provideConfigAuthApi());
  }
}
