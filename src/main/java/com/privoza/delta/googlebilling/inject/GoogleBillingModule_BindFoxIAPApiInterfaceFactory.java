/*
 * Produces the FoxKitIapApiCoroutineInterface for Dagger. get() reads the Application and the
 * BuildFlavor from their providers and passes them to the static bindFoxIAPApiInterface. That
 * method calls GoogleBillingModule.bindFoxIAPApiInterface and rejects null. The factory caches
 * nothing itself; DaggerGoogleBillingIapSdkProviderComponent wraps it in DoubleCheck so the module
 * method runs once per component.
 */
package com.privoza.delta.googlebilling.inject;

import android.app.Application;

import com.privoza.delta.flavor.BuildFlavor;
import com.valroto.android.foxkit.iap.api.coroutines.FoxKitIapApiCoroutineInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoogleBillingModule_BindFoxIAPApiInterfaceFactory implements Factory<FoxKitIapApiCoroutineInterface> {
  // Supplies the Application that is passed as the module method's context argument.
  private final Provider<Application> contextProvider;

  private final Provider<BuildFlavor> buildFlavorProvider;

  public GoogleBillingModule_BindFoxIAPApiInterfaceFactory(Provider<Application> contextProvider,
      Provider<BuildFlavor> buildFlavorProvider) {
    this.contextProvider = contextProvider;
    this.buildFlavorProvider = buildFlavorProvider;
  }

  @Override
  public FoxKitIapApiCoroutineInterface get() {
    return bindFoxIAPApiInterface(contextProvider.get(), buildFlavorProvider.get());
  }

  public static GoogleBillingModule_BindFoxIAPApiInterfaceFactory create(
      Provider<Application> contextProvider, Provider<BuildFlavor> buildFlavorProvider) {
    return new GoogleBillingModule_BindFoxIAPApiInterfaceFactory(contextProvider, buildFlavorProvider);
  }

  public static FoxKitIapApiCoroutineInterface bindFoxIAPApiInterface(Application context,
      BuildFlavor buildFlavor) {
    // Throws NullPointerException when the module returns null, so no null SDK interface is stored
    // by the memoizing wrapper.
    return Preconditions.checkNotNullFromProvides(GoogleBillingModule.bindFoxIAPApiInterface(context, buildFlavor));
  }
}
