/*
 * Supplies the TempPreflightDegradation configuration model from ConfigAuthModule. The module
 * method takes no inputs, so the factory holds only the module.
 */
package com.privoza.delta.acdcauth.inject;

import com.privoza.delta.configuration.models.TempPreflightDegradation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ConfigAuthModule_ProvideTempPreflightDegradationFactory implements Factory<TempPreflightDegradation> {
  private final ConfigAuthModule module;

  public ConfigAuthModule_ProvideTempPreflightDegradationFactory(ConfigAuthModule module) {
    this.module = module;
  }

  @Override
  public TempPreflightDegradation get() {
    return provideTempPreflightDegradation(module);
  }

  public static ConfigAuthModule_ProvideTempPreflightDegradationFactory create(ConfigAuthModule module) {
    return new ConfigAuthModule_ProvideTempPreflightDegradationFactory(module);
  }

  public static TempPreflightDegradation provideTempPreflightDegradation(ConfigAuthModule instance) {
    // A null model from the module fails here with a NullPointerException instead of reaching the
    // code that injects it.
    return Preconditions.checkNotNullFromProvides(instance.provideTempPreflightDegradation());
  }
}
