/*
 * Dagger factory that builds a ProviderListScreenEventHandler through the module companion's
 * provider method, using a Boolean flag provider and an OnScreenErrorHelper provider. create()
 * stores the two providers. Each get() pulls current values from both and passes them to the
 * static method, which rejects a null result.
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
public final class AuthManagerModule_Companion_ProvidesProviderListScreenEventHandlerFactory implements Factory<ProviderListScreenEventHandler> {
  private final Provider<Boolean> isD2CAppProvider;

  private final Provider<OnScreenErrorHelper> onScreenErrorHelperProvider;

  public AuthManagerModule_Companion_ProvidesProviderListScreenEventHandlerFactory(
      Provider<Boolean> isD2CAppProvider,
      Provider<OnScreenErrorHelper> onScreenErrorHelperProvider) {
    // No caching happens here: whether repeated get() calls share a handler is decided by whatever
    // wraps this factory.
    this.isD2CAppProvider = isD2CAppProvider;
    this.onScreenErrorHelperProvider = onScreenErrorHelperProvider;
  }

  @Override
  public ProviderListScreenEventHandler get() {
    // The Boolean from isD2CAppProvider is auto-unboxed into the primitive parameter, so a null
    // flag would throw NullPointerException before the module method runs.
    return providesProviderListScreenEventHandler(isD2CAppProvider.get(), onScreenErrorHelperProvider.get());
  }

  public static AuthManagerModule_Companion_ProvidesProviderListScreenEventHandlerFactory create(
      Provider<Boolean> isD2CAppProvider,
      Provider<OnScreenErrorHelper> onScreenErrorHelperProvider) {
    return new AuthManagerModule_Companion_ProvidesProviderListScreenEventHandlerFactory(isD2CAppProvider, onScreenErrorHelperProvider);
  }

  public static ProviderListScreenEventHandler providesProviderListScreenEventHandler(
      boolean isD2CApp, OnScreenErrorHelper onScreenErrorHelper) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(AuthManagerModule.Companion.providesProviderListScreenEventHandler(isD2CApp, onScreenErrorHelper));
  }
}
