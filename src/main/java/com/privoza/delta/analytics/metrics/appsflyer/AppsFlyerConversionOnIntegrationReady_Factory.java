/*
 * Dagger factory for AppsFlyerConversionOnIntegrationReady, built from a Context and a
 * SharedPreferences. get() reads both providers and passes them to newInstance(), which calls the
 * constructor. create() only wraps the two providers.
 */
package com.privoza.delta.analytics.metrics.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AppsFlyerConversionOnIntegrationReady_Factory implements Factory<AppsFlyerConversionOnIntegrationReady> {
  /**
   * The parameter is named appContext at newInstance(), but this factory passes on whatever
   * Context the provider gives without converting it.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<SharedPreferences> prefProvider;

  public AppsFlyerConversionOnIntegrationReady_Factory(Provider<Context> appContextProvider, Provider<SharedPreferences> prefProvider) {
    this.appContextProvider = appContextProvider;
    this.prefProvider = prefProvider;
  }

  @Override
  public AppsFlyerConversionOnIntegrationReady get() {
    // Builds a new instance on every call, reading the context before the preferences.
    return newInstance(appContextProvider.get(), prefProvider.get());
  }

  public static AppsFlyerConversionOnIntegrationReady_Factory create(Provider<Context> appContextProvider, Provider<SharedPreferences> prefProvider) {
    return new AppsFlyerConversionOnIntegrationReady_Factory(appContextProvider, prefProvider);
  }

  public static AppsFlyerConversionOnIntegrationReady newInstance(Context appContext, SharedPreferences pref) {
    return new AppsFlyerConversionOnIntegrationReady(appContext, pref);
  }
}
