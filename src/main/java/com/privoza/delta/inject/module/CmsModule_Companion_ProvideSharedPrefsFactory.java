/*
 * Hands out SharedPreferences for a Dagger graph. get() takes an Application from its provider and
 * passes it through the static helper to CmsModule.Companion.provideSharedPrefs. The factory keeps
 * no result, so repeated get() calls repeat the module call.
 */
package com.privoza.delta.inject.module;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class CmsModule_Companion_ProvideSharedPrefsFactory implements Factory<SharedPreferences> {
  private final Provider<Application> appProvider;

  public CmsModule_Companion_ProvideSharedPrefsFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPrefs(appProvider.get());
  }

  public static CmsModule_Companion_ProvideSharedPrefsFactory create(
      Provider<Application> appProvider) {
    return new CmsModule_Companion_ProvideSharedPrefsFactory(appProvider);
  }

  public static SharedPreferences provideSharedPrefs(Application app) {
    // Rejects a null module result with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(CmsModule.Companion.provideSharedPrefs(app));
  }
}
