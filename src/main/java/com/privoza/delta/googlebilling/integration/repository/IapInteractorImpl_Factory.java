/*
 * Dagger's Factory for IapInteractorImpl. It holds providers for the wrapped interactor, the error
 * metrics event and the shared preferences. Each get builds a new IapInteractorImpl from fresh
 * provider results, and the static newInstance is the plain constructor call. The IapInteractor
 * the first provider gives decides where every call of the new object goes.
 */
package com.privoza.delta.googlebilling.integration.repository;

import android.content.SharedPreferences;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.common.iap.interactors.IapInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IapInteractorImpl_Factory implements Factory<IapInteractorImpl> {
  private final Provider<IapInteractor> iapRepositoryProvider;

  private final Provider<ErrorMetricsEvent> errorMetricsEventProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  // Only stores the providers; none is asked for a value until get.
  public IapInteractorImpl_Factory(Provider<IapInteractor> iapRepositoryProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.iapRepositoryProvider = iapRepositoryProvider;
    this.errorMetricsEventProvider = errorMetricsEventProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public IapInteractorImpl get() {
    // Provider values are fetched in constructor order: delegate, error metrics, preferences.
    return newInstance(iapRepositoryProvider.get(), errorMetricsEventProvider.get(), sharedPreferencesProvider.get());
  }

  public static IapInteractorImpl_Factory create(Provider<IapInteractor> iapRepositoryProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new IapInteractorImpl_Factory(iapRepositoryProvider, errorMetricsEventProvider, sharedPreferencesProvider);
  }

  // Plain constructor call for callers that already hold the three dependencies.
  public static IapInteractorImpl newInstance(IapInteractor iapRepository,
      ErrorMetricsEvent errorMetricsEvent, SharedPreferences sharedPreferences) {
    return new IapInteractorImpl(iapRepository, errorMetricsEvent, sharedPreferences);
  }
}
