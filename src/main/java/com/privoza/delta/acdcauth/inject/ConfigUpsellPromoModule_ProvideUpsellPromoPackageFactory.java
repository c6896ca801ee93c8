/*
 * Supplies a String from ConfigUpsellPromoModule.provideUpsellPromoPackage. This is the only
 * factory here that draws on that module.
 */
package com.privoza.delta.acdcauth.inject;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ConfigUpsellPromoModule_ProvideUpsellPromoPackageFactory implements Factory<String> {
  private final ConfigUpsellPromoModule module;

  public ConfigUpsellPromoModule_ProvideUpsellPromoPackageFactory(ConfigUpsellPromoModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideUpsellPromoPackage(module);
  }

  public static ConfigUpsellPromoModule_ProvideUpsellPromoPackageFactory create(ConfigUpsellPromoModule module) {
    return new ConfigUpsellPromoModule_ProvideUpsellPromoPackageFactory(module);
  }

  public static String provideUpsellPromoPackage(ConfigUpsellPromoModule instance) {
    // Only null is rejected, with a NullPointerException. An empty string would pass through.
    return Preconditions.checkNotNullFromProvides(instance.provideUpsellPromoPackage());
  }
}
