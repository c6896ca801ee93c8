/*
 * Creates TvProviderScreenEventHandler objects from a Provider of FrontDoorPlugin in Dagger's
 * Factory pattern: the provider is stored up front, resolved in get(), and the handler is built
 * through newInstance.
 */
package com.privoza.delta.eventhandler;

import com.privoza.delta.common.FrontDoorPlugin;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class TvProviderScreenEventHandler_Factory implements Factory<TvProviderScreenEventHandler> {
  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  public TvProviderScreenEventHandler_Factory(
      Provider<FrontDoorPlugin> frontDoorPluginProvider) {
    this.frontDoorPluginProvider = frontDoorPluginProvider;
  }

  @Override
  public TvProviderScreenEventHandler get() {
    return newInstance(frontDoorPluginProvider.get());
  }

  public static TvProviderScreenEventHandler_Factory create(
      Provider<FrontDoorPlugin> frontDoorPluginProvider) {
    return new TvProviderScreenEventHandler_Factory(frontDoorPluginProvider);
  }

  /**
   * Skips the provider entirely, so code that already holds a FrontDoorPlugin can build the
   * handler without a Dagger graph.
   */
  public static TvProviderScreenEventHandler newInstance(FrontDoorPlugin frontDoorPlugin) {
    return new TvProviderScreenEventHandler(frontDoorPlugin);
  }
}
