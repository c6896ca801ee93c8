/*
 * Supplies the FoxEpgManager from four bindings: the guide SDK client, the application, the build
 * flavor and a date provider. The providers are kept from construction, and each get() resolves
 * all four before passing them to the static providesFoxEpgManager. That method calls the module
 * and rejects a null result.
 */
package com.privoza.delta.epg.inject;

import android.app.Application;

import com.privoza.delta.common.DateProvider;
import com.privoza.delta.epg.FoxEpgManager;
import com.privoza.delta.flavor.BuildFlavor;
import com.valroto.android.foxkit.epg.api.client.FoxKitEpgApiInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a new FoxEpgManager through the module on every get(); the component memoizes it.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FoxEpgModule_ProvidesFoxEpgManagerFactory implements Factory<FoxEpgManager> {
  private final Provider<FoxKitEpgApiInterface> epgApiProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<BuildFlavor> buildFlavorProvider;

  // Unlike the other fields, this one has no Provider suffix in its name; it still holds a javax
  // Provider, here of a DateProvider.
  private final Provider<DateProvider> dateProvider;

  public FoxEpgModule_ProvidesFoxEpgManagerFactory(Provider<FoxKitEpgApiInterface> epgApiProvider,
      Provider<Application> applicationProvider, Provider<BuildFlavor> buildFlavorProvider,
      Provider<DateProvider> dateProvider) {
    this.epgApiProvider = epgApiProvider;
    this.applicationProvider = applicationProvider;
    this.buildFlavorProvider = buildFlavorProvider;
    this.dateProvider = dateProvider;
  }

  @Override
  public FoxEpgManager get() {
    // Java evaluates arguments left to right, so the SDK client is resolved first. The manager is
    // built only after all four providers have answered.
    return providesFoxEpgManager(epgApiProvider.get(), applicationProvider.get(), buildFlavorProvider.get(), dateProvider.get());
  }

  public static FoxEpgModule_ProvidesFoxEpgManagerFactory create(
      Provider<FoxKitEpgApiInterface> epgApiProvider, Provider<Application> applicationProvider,
      Provider<BuildFlavor> buildFlavorProvider, Provider<DateProvider> dateProvider) {
    return new FoxEpgModule_ProvidesFoxEpgManagerFactory(epgApiProvider, applicationProvider, buildFlavorProvider, dateProvider);
  }

  public static FoxEpgManager providesFoxEpgManager(FoxKitEpgApiInterface epgApi,
      Application application, BuildFlavor buildFlavor, DateProvider dateProvider) {
    return Preconditions.checkNotNullFromProvides(FoxEpgModule.providesFoxEpgManager(epgApi, application, buildFlavor, dateProvider));
  }
}
