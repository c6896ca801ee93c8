/*
 * Wraps the repository method on OnScreenErrorRepoModule's Companion object as a Dagger factory,
 * combining an ErrorCodeApiService with the on-screen error URL string; get resolves both
 * providers and calls the static provideErrorCodeRepository, which delegates to the Companion.
 */
package com.privoza.delta.network.onscreenerror.dependencyinjection;

import com.privoza.delta.network.onscreenerror.network.ErrorCodeApiService;
import com.privoza.delta.network.onscreenerror.network.ErrorCodeRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class OnScreenErrorRepoModule_Companion_ProvideErrorCodeRepositoryFactory implements Factory<ErrorCodeRepository> {
  private final Provider<ErrorCodeApiService> errorCodeApiServiceProvider;

  private final Provider<String> onScreenErrorUrlProvider;

  public OnScreenErrorRepoModule_Companion_ProvideErrorCodeRepositoryFactory(
      Provider<ErrorCodeApiService> errorCodeApiServiceProvider,
      Provider<String> onScreenErrorUrlProvider) {
    this.errorCodeApiServiceProvider = errorCodeApiServiceProvider;
    this.onScreenErrorUrlProvider = onScreenErrorUrlProvider;
  }

  @Override
  public ErrorCodeRepository get() {
    // The service is resolved before the URL, matching the parameter order; each call repeats both
    // lookups and the Companion call.
    return provideErrorCodeRepository(errorCodeApiServiceProvider.get(), onScreenErrorUrlProvider.get());
  }

  public static OnScreenErrorRepoModule_Companion_ProvideErrorCodeRepositoryFactory create(
      Provider<ErrorCodeApiService> errorCodeApiServiceProvider,
      Provider<String> onScreenErrorUrlProvider) {
    return new OnScreenErrorRepoModule_Companion_ProvideErrorCodeRepositoryFactory(errorCodeApiServiceProvider, onScreenErrorUrlProvider);
  }

  public static ErrorCodeRepository provideErrorCodeRepository(ErrorCodeApiService errorCodeApiService,
      String onScreenErrorUrl) {
    // A null repository from the Companion raises a NullPointerException here instead of reaching
    // the injection site.
    return Preconditions.checkNotNullFromProvides(OnScreenErrorRepoModule.Companion.provideErrorCodeRepository(errorCodeApiService, onScreenErrorUrl));
  }
}
