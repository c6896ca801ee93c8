/*
 * Adapts OnScreenErrorRepoModule's static provideErrorCodeRepository method to Dagger's Factory
 * interface, pairing an ErrorCodeApiService provider with a provider of the on-screen error URL.
 * DaggerOnScreenErrorComponent feeds it its memoized service and URL providers and memoizes this
 * factory too, so getRepo returns one repository per component.
 */
package com.privoza.delta.network.onscreenerror.dependencyinjection;

import com.privoza.delta.network.onscreenerror.network.ErrorCodeApiService;
import com.privoza.delta.network.onscreenerror.network.ErrorCodeRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class OnScreenErrorRepoModule_ProvideErrorCodeRepositoryFactory implements Factory<ErrorCodeRepository> {
  private final Provider<ErrorCodeApiService> errorCodeApiServiceProvider;

  private final Provider<String> onScreenErrorUrlProvider;

  public OnScreenErrorRepoModule_ProvideErrorCodeRepositoryFactory(
      Provider<ErrorCodeApiService> errorCodeApiServiceProvider,
      Provider<String> onScreenErrorUrlProvider) {
    this.errorCodeApiServiceProvider = errorCodeApiServiceProvider;
    this.onScreenErrorUrlProvider = onScreenErrorUrlProvider;
  }

  @Override
  public ErrorCodeRepository get() {
    // Resolves the service, then the URL, and calls the module each time; caching comes only from
    // the DoubleCheck wrapper around this factory.
    return provideErrorCodeRepository(errorCodeApiServiceProvider.get(), onScreenErrorUrlProvider.get());
  }

  public static OnScreenErrorRepoModule_ProvideErrorCodeRepositoryFactory create(
      Provider<ErrorCodeApiService> errorCodeApiServiceProvider,
      Provider<String> onScreenErrorUrlProvider) {
    return new OnScreenErrorRepoModule_ProvideErrorCodeRepositoryFactory(errorCodeApiServiceProvider, onScreenErrorUrlProvider);
  }

  public static ErrorCodeRepository provideErrorCodeRepository(ErrorCodeApiService errorCodeApiService,
      String onScreenErrorUrl) {
    // A null repository from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(OnScreenErrorRepoModule.provideErrorCodeRepository(errorCodeApiService, onScreenErrorUrl));
  }
}
