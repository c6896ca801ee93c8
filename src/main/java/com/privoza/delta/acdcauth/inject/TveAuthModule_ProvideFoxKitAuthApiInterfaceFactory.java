/*
 * Dagger factory that yields a FoxKitAuthApiInterface by passing the resolved Application to the
 * static TveAuthModule.provideFoxKitAuthApiInterface method.
 */
package com.privoza.delta.acdcauth.inject;

import android.app.Application;

import com.valroto.android.foxkit.auth.api.client.FoxKitAuthApiInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class TveAuthModule_ProvideFoxKitAuthApiInterfaceFactory implements Factory<FoxKitAuthApiInterface> {
  private final Provider<Application> contextProvider;

  public TveAuthModule_ProvideFoxKitAuthApiInterfaceFactory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FoxKitAuthApiInterface get() {
    // Every call invokes the module method again with a freshly resolved Application.
    return provideFoxKitAuthApiInterface(contextProvider.get());
  }

  public static TveAuthModule_ProvideFoxKitAuthApiInterfaceFactory create(
      Provider<Application> contextProvider) {
    return new TveAuthModule_ProvideFoxKitAuthApiInterfaceFactory(contextProvider);
  }

  public static FoxKitAuthApiInterface provideFoxKitAuthApiInterface(Application context) {
    // A null return from the module method throws instead of being handed to the caller.
    return Preconditions.checkNotNullFromProvides(TveAuthModule.provideFoxKitAuthApiInterface(context));
  }
}
