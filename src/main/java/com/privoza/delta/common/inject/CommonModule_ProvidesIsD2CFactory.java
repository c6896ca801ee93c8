/*
 * Yields a Boolean computed by CommonModule.providesIsD2C from the FrontDoorPlugin that
 * frontDoorPluginProvider supplies.
 */
package com.privoza.delta.common.inject;

import com.privoza.delta.common.FrontDoorPlugin;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CommonModule_ProvidesIsD2CFactory implements Factory<Boolean> {
  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  public CommonModule_ProvidesIsD2CFactory(Provider<FrontDoorPlugin> frontDoorPluginProvider) {
    this.frontDoorPluginProvider = frontDoorPluginProvider;
  }

  @Override
  public Boolean get() {
    // The primitive boolean from providesIsD2C is autoboxed into the Boolean that the Factory
    // interface requires.
    return providesIsD2C(frontDoorPluginProvider.get());
  }

  public static CommonModule_ProvidesIsD2CFactory create(
      Provider<FrontDoorPlugin> frontDoorPluginProvider) {
    return new CommonModule_ProvidesIsD2CFactory(frontDoorPluginProvider);
  }

  /**
   * There is no checkNotNullFromProvides here, because a primitive boolean cannot be null.
   */
  public static boolean providesIsD2C(FrontDoorPlugin frontDoorPlugin) {
    return CommonModule.providesIsD2C(frontDoorPlugin);
  }
}
