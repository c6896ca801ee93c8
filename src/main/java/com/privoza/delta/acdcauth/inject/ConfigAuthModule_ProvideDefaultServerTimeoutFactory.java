/*
 * Supplies the default server timeout from ConfigAuthModule as a Long.
 */
package com.privoza.delta.acdcauth.inject;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ConfigAuthModule_ProvideDefaultServerTimeoutFactory implements Factory<Long> {
  private final ConfigAuthModule module;

  public ConfigAuthModule_ProvideDefaultServerTimeoutFactory(ConfigAuthModule module) {
    this.module = module;
  }

  @Override
  public Long get() {
    return provideDefaultServerTimeout(module);
  }

  public static ConfigAuthModule_ProvideDefaultServerTimeoutFactory create(ConfigAuthModule module) {
    return new ConfigAuthModule_ProvideDefaultServerTimeoutFactory(module);
  }

  /**
   * The module returns a primitive long, so there is no null check here. get() boxes the value
   * when it returns it as a Long.
   */
  public static long provideDefaultServerTimeout(ConfigAuthModule instance) {
    return instance.provideDefaultServerTimeout();
  }
}
