/*
 * Dagger's Factory for IapSDKInitializer. It holds a provider for each constructor argument, and
 * each get asks them for values and builds a new initializer. newInstance is the plain constructor
 * call, for callers that already hold the arguments. Nothing is kept here, so repeated gets give
 * separate initializers. Those initializers share SDK state only through the SDK interface, whose
 * isInitialized check guards initialization.
 */
package com.privoza.delta.googlebilling.integration.initialization;

import android.app.Application;

import com.privoza.delta.flavor.BuildFlavor;
import com.valroto.android.foxkit.iap.api.coroutines.FoxKitIapApiCoroutineInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IapSDKInitializer_Factory implements Factory<IapSDKInitializer> {
  private final Provider<Application> applicationProvider;

  private final Provider<FoxKitIapApiCoroutineInterface> foxKitIapApiProvider;

  private final Provider<BuildFlavor> buildFlavorProvider;

  public IapSDKInitializer_Factory(Provider<Application> applicationProvider,
      Provider<FoxKitIapApiCoroutineInterface> foxKitIapApiProvider,
      Provider<BuildFlavor> buildFlavorProvider) {
    this.applicationProvider = applicationProvider;
    this.foxKitIapApiProvider = foxKitIapApiProvider;
    this.buildFlavorProvider = buildFlavorProvider;
  }

  @Override
  public IapSDKInitializer get() {
    // Arguments are fetched in constructor order: application, SDK interface, flavor.
    return newInstance(applicationProvider.get(), foxKitIapApiProvider.get(), buildFlavorProvider.get());
  }

  public static IapSDKInitializer_Factory create(Provider<Application> applicationProvider,
      Provider<FoxKitIapApiCoroutineInterface> foxKitIapApiProvider,
      Provider<BuildFlavor> buildFlavorProvider) {
    return new IapSDKInitializer_Factory(applicationProvider, foxKitIapApiProvider, buildFlavorProvider);
  }

  public static IapSDKInitializer newInstance(Application application,
      FoxKitIapApiCoroutineInterface foxKitIapApi, BuildFlavor buildFlavor) {
    return new IapSDKInitializer(application, foxKitIapApi, buildFlavor);
  }
}
