/*
 * Dagger's Factory for IapTokenUpdatePolicy. It holds one provider per constructor argument and
 * builds a new policy on each get. The providers are read in constructor order: access token
 * interactor, config repository, SDK interface, SDK initializer. Each new policy gets whatever
 * instances those bindings give at that moment; nothing is cached here.
 */
package com.privoza.delta.googlebilling.integration.policy;

import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.googlebilling.integration.initialization.IapSDKInitializer;
import com.valroto.android.foxkit.iap.api.coroutines.FoxKitIapApiCoroutineInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IapTokenUpdatePolicy_Factory implements Factory<IapTokenUpdatePolicy> {
  private final Provider<AccessTokenInteractor> interactorProvider;

  private final Provider<DcgConfigRepository> configRepositoryProvider;

  private final Provider<FoxKitIapApiCoroutineInterface> foxKitIapInterfaceProvider;

  private final Provider<IapSDKInitializer> iapSDKInitializerProvider;

  // Only stores the providers; none is asked for a value until get.
  public IapTokenUpdatePolicy_Factory(Provider<AccessTokenInteractor> interactorProvider,
      Provider<DcgConfigRepository> configRepositoryProvider,
      Provider<FoxKitIapApiCoroutineInterface> foxKitIapInterfaceProvider,
      Provider<IapSDKInitializer> iapSDKInitializerProvider) {
    this.interactorProvider = interactorProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.foxKitIapInterfaceProvider = foxKitIapInterfaceProvider;
    this.iapSDKInitializerProvider = iapSDKInitializerProvider;
  }

  @Override
  public IapTokenUpdatePolicy get() {
    // All four get calls run before the constructor; if one throws, no policy is built.
    return newInstance(interactorProvider.get(), configRepositoryProvider.get(), foxKitIapInterfaceProvider.get(), iapSDKInitializerProvider.get());
  }

  // Static entry point with the same result as the constructor.
  public static IapTokenUpdatePolicy_Factory create(
      Provider<AccessTokenInteractor> interactorProvider,
      Provider<DcgConfigRepository> configRepositoryProvider,
      Provider<FoxKitIapApiCoroutineInterface> foxKitIapInterfaceProvider,
      Provider<IapSDKInitializer> iapSDKInitializerProvider) {
    return new IapTokenUpdatePolicy_Factory(interactorProvider, configRepositoryProvider, foxKitIapInterfaceProvider, iapSDKInitializerProvider);
  }

  // Plain constructor call for callers that already hold all four dependencies.
  public static IapTokenUpdatePolicy newInstance(AccessTokenInteractor interactor,
      DcgConfigRepository configRepository, FoxKitIapApiCoroutineInterface foxKitIapInterface,
      IapSDKInitializer iapSDKInitializer) {
    return new IapTokenUpdatePolicy(interactor, configRepository, foxKitIapInterface, iapSDKInitializer);
  }
}
