/*
 * Supplies the guide SDK client to the component. Each get() resolves the application and passes
 * it to the static provideFoxKitEpgApiInterface, which calls the module's function directly and
 * rejects a null result.
 */
package com.privoza.delta.epg.inject;

import android.app.Application;

import com.valroto.android.foxkit.epg.api.client.FoxKitEpgApiInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a new guide SDK client through the module on every get(); the component memoizes it.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FoxEpgModule_ProvideFoxKitEpgApiInterfaceFactory implements Factory<FoxKitEpgApiInterface> {
  private final Provider<Application> applicationProvider;

  public FoxEpgModule_ProvideFoxKitEpgApiInterfaceFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FoxKitEpgApiInterface get() {
    return provideFoxKitEpgApiInterface(applicationProvider.get());
  }

  public static FoxEpgModule_ProvideFoxKitEpgApiInterfaceFactory create(
      Provider<Application> applicationProvider) {
    return new FoxEpgModule_ProvideFoxKitEpgApiInterfaceFactory(applicationProvider);
  }

  public static FoxKitEpgApiInterface provideFoxKitEpgApiInterface(Application application) {
    // FoxEpgModule is a Kotlin object with a JvmStatic function, so it is called without an
    // instance. A null return would throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(FoxEpgModule.provideFoxKitEpgApiInterface(application));
  }
}
