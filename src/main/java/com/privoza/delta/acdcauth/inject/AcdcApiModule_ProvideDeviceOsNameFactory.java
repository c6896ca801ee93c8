/*
 * Supplies the OS name string, such as "Android 13", by calling AcdcApiModule.provideDeviceOsName
 * on each get(). It reads no other bindings, and the module's result is not null, so the null
 * check does not fire.
 */
package com.privoza.delta.acdcauth.inject;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class AcdcApiModule_ProvideDeviceOsNameFactory implements Factory<String> {
  private final AcdcApiModule module;

  public AcdcApiModule_ProvideDeviceOsNameFactory(AcdcApiModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideDeviceOsName(module);
  }

  public static AcdcApiModule_ProvideDeviceOsNameFactory create(AcdcApiModule module) {
    return new AcdcApiModule_ProvideDeviceOsNameFactory(module);
  }

  public static String provideDeviceOsName(AcdcApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceOsName());
  }
}
