/*
 * Adapts OnScreenErrorApiModule's URL method to a Dagger factory; get and the static
 * provideOnScreenUrl both call the module, and a null URL raises a NullPointerException instead of
 * being injected.
 */
package com.privoza.delta.network.onscreenerror.dependencyinjection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class OnScreenErrorApiModule_ProvideOnScreenUrlFactory implements Factory<String> {
  private final OnScreenErrorApiModule module;

  public OnScreenErrorApiModule_ProvideOnScreenUrlFactory(OnScreenErrorApiModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // Calls the module on each get; the component wraps this factory in DoubleCheck to keep the
    // first result.
    return provideOnScreenUrl(module);
  }

  public static OnScreenErrorApiModule_ProvideOnScreenUrlFactory create(
      OnScreenErrorApiModule module) {
    return new OnScreenErrorApiModule_ProvideOnScreenUrlFactory(module);
  }

  public static String provideOnScreenUrl(OnScreenErrorApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOnScreenUrl());
  }
}
