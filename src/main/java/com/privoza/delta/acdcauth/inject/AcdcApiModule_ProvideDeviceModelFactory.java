/*
 * Supplies the device model string by calling AcdcApiModule.provideDeviceModel on each get(). It
 * needs no other bindings, and because the module returns "" for a missing model, the null check
 * does not trip.
 */
package com.privoza.delta.acdcauth.inject;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class AcdcApiModule_ProvideDeviceModelFactory implements Factory<String> {
  private final AcdcApiModule module;

  public AcdcApiModule_ProvideDeviceModelFactory(AcdcApiModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideDeviceModel(module);
  }

  public static AcdcApiModule_ProvideDeviceModelFactory create(AcdcApiModule module) {
    return new AcdcApiModule_ProvideDeviceModelFactory(module);
  }

  public static String provideDeviceModel(AcdcApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceModel());
  }
}
