/*
 * Supplies a String from ConfigAuthModule.provideRequestorId.
 */
package com.privoza.delta.acdcauth.inject;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ConfigAuthModule_ProvideRequestorIdFactory implements Factory<String> {
  private final ConfigAuthModule module;

  public ConfigAuthModule_ProvideRequestorIdFactory(ConfigAuthModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideRequestorId(module);
  }

  public static ConfigAuthModule_ProvideRequestorIdFactory create(ConfigAuthModule module) {
    return new ConfigAuthModule_ProvideRequestorIdFactory(module);
  }

  public static String provideRequestorId(ConfigAuthModule instance) {
    // A null id fails here with a NullPointerException. An empty string passes through, because
    // only null is checked.
    return Preconditions.checkNotNullFromProvides(instance.provideRequestorId());
  }
}
