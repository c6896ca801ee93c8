/*
 * Provides SharedPreferences by passing the Application from its provider to the static
 * CmsModule.provideSharedPrefs on each get(). No value is held between calls, and callers that
 * already have an Application can use the static provideSharedPrefs and bypass the provider.
 */
package com.privoza.delta.inject.module;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class CmsModule_ProvideSharedPrefsFactory implements Factory<SharedPreferences> {
  private final Provider<Application> appProvider;

  public CmsModule_ProvideSharedPrefsFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPrefs(appProvider.get());
  }

  public static CmsModule_ProvideSharedPrefsFactory create(Provider<Application> appProvider) {
    return new CmsModule_ProvideSharedPrefsFactory(appProvider);
  }

  public static SharedPreferences provideSharedPrefs(Application app) {
    // A null result from the module ends in a NullPointerException.
    return Preconditions.checkNotNullFromProvides(CmsModule.provideSharedPrefs(app));
  }
}
