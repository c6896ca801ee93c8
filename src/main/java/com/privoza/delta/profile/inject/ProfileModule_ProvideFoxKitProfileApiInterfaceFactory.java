/*
 * Exposes ProfileModule's SDK client provider as a Dagger Factory. Each get() resolves the
 * Application and calls the module's method through its INSTANCE, so every call builds a new
 * client. checkNotNullFromProvides turns a null return into an exception at provision time instead
 * of letting it surface later.
 */
package com.privoza.delta.profile.inject;

import android.app.Application;
import com.valroto.android.foxkit.profile.api.client.FoxKitProfileApiInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ProfileModule_ProvideFoxKitProfileApiInterfaceFactory implements Factory<FoxKitProfileApiInterface> {
  private final Provider<Application> contextProvider;

  public ProfileModule_ProvideFoxKitProfileApiInterfaceFactory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FoxKitProfileApiInterface get() {
    return provideFoxKitProfileApiInterface(contextProvider.get());
  }

  public static ProfileModule_ProvideFoxKitProfileApiInterfaceFactory create(Provider<Application> contextProvider) {
    return new ProfileModule_ProvideFoxKitProfileApiInterfaceFactory(contextProvider);
  }

  public static FoxKitProfileApiInterface provideFoxKitProfileApiInterface(Application context) {
    return Preconditions.checkNotNullFromProvides(ProfileModule.INSTANCE.provideFoxKitProfileApiInterface(context));
  }
}
