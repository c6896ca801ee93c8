/*
 * Supplies a SharedPreferences by handing the Application from appProvider to
 * CommonModule.provideSharedPrefs on every get().
 */
package com.privoza.delta.common.inject;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class CommonModule_ProvideSharedPrefsFactory implements Factory<SharedPreferences> {
  /**
   * Requires an Application rather than a plain Context.
   */
  private final Provider<Application> appProvider;

  public CommonModule_ProvideSharedPrefsFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    // No result is cached in the factory, so repeated get() calls repeat the module call.
    return provideSharedPrefs(appProvider.get());
  }

  public static CommonModule_ProvideSharedPrefsFactory create(Provider<Application> appProvider) {
    return new CommonModule_ProvideSharedPrefsFactory(appProvider);
  }

  public static SharedPreferences provideSharedPrefs(Application app) {
    // Non-null is enforced here: a null from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(CommonModule.provideSharedPrefs(app));
  }
}
