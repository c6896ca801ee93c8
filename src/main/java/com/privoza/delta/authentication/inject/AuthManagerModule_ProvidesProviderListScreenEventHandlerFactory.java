/*
 * Dagger factory that builds a ProviderListScreenEventHandler from the module's static provider
 * method. It is fed by a Boolean flag provider and an OnScreenErrorHelper provider. Each get()
 * reads both providers afresh and passes the values through; a null result is rejected by
 * checkNotNullFromProvides.
 */
package com.privoza.delta.authentication.inject;

import com.privoza.delta.authentication.eventhandler.ProviderListScreenEventHandler;
import com.privoza.delta.network.onscreenerror.OnScreenErrorHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthManagerModule_ProvidesProviderListScreenEventHandlerFactory implements Factory<ProviderListScreenEventHandler> {
  private final Provider<Boolean> isD2CAppProvider;

  private final Provider<OnScreenErrorHelper> onScreenErrorHelperProvider;

  public AuthManagerModule_ProvidesProviderListScreenEventHandlerFactory(
      Provider<Boolean> isD2CAppProvider,
      Provider<OnScreenErrorHelper> onScreenErrorHelperProvider) {
    // Only references are stored; nothing is resolved until get() is called.
    this.isD2CAppProvider = isD2CAppProvider;
    this.onScreenErrorHelperProvider = onScreenErrorHelperProvider;
  }

  @Override
  public ProviderListScreenEventHandler get() {
    // Unboxing the flag into the boolean parameter throws NullPointerException if the provider
    // yields null.
    return providesProviderListScreenEventHandler(isD2CAppProvider.get(), onScreenErrorHelperProvider.get());
  }

  public static AuthManagerModule_ProvidesProviderListScreenEventHandlerFactory create(
      Provider<Boolean> isD2CAppProvider,
      Provider<OnScreenErrorHelper> onScreenErrorHelperProvider) {
    return new AuthManagerModule_ProvidesProviderListScreenEventHandlerFactory(isD2CAppProvider, onScreenErrorHelperProvider);
  }

  public static ProviderListScreenEventHandler providesProviderListScreenEventHandler(
      boolean isD2CApp, OnScreenErrorHelper onScreenErrorHelper) {
    return Preconditions.checkNotNullFromProvides(AuthManagerModule.providesProviderListScreenEventHandler(isD2CApp, onScreenErrorHelper));
  }
}
