/*
 * Supplies a String from ConfigAuthModule.provideSuccessUri.
 */
package com.privoza.delta.acdcauth.inject;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ConfigAuthModule_ProvideSuccessUriFactory implements Factory<String> {
  private final ConfigAuthModule module;

  public ConfigAuthModule_ProvideSuccessUriFactory(ConfigAuthModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideSuccessUri(module);
  }

  public static ConfigAuthModule_ProvideSuccessUriFactory create(ConfigAuthModule module) {
    return new ConfigAuthModule_ProvideSuccessUriFactory(module);
  }

  public static String provideSuccessUri(ConfigAuthModule instance) {
    // Only null is rejected, with a NullPointerException. The string's content is passed on
    // unchecked.
    return Preconditions.checkNotNullFromProvides(instance.provideSuccessUri());
  }
}
