/*
 * Supplies a SharedPreferences from CommonModule.provideSecureSharedPrefs, using a Context
 * resolved from contextProvider at each get().
 */
package com.privoza.delta.common.inject;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class CommonModule_ProvideSecureSharedPrefsFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public CommonModule_ProvideSecureSharedPrefsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context is fetched here rather than when the factory is constructed, so construction
    // never touches the provider.
    return provideSecureSharedPrefs(contextProvider.get());
  }

  public static CommonModule_ProvideSecureSharedPrefsFactory create(
      Provider<Context> contextProvider) {
    return new CommonModule_ProvideSecureSharedPrefsFactory(contextProvider);
  }

  public static SharedPreferences provideSecureSharedPrefs(Context context) {
    // A null returned by the module is turned into a NullPointerException rather than handed to
    // callers.
    return Preconditions.checkNotNullFromProvides(CommonModule.provideSecureSharedPrefs(context));
  }
}
