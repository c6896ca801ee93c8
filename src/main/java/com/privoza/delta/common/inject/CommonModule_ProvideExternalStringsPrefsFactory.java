/*
 * Provides a SharedPreferences built by CommonModule.provideExternalStringsPrefs from a Context
 * taken from contextProvider on each get().
 */
package com.privoza.delta.common.inject;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class CommonModule_ProvideExternalStringsPrefsFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  /**
   * contextProvider is read only inside get(), so constructing the factory does not resolve the
   * Context.
   */
  public CommonModule_ProvideExternalStringsPrefsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideExternalStringsPrefs(contextProvider.get());
  }

  public static CommonModule_ProvideExternalStringsPrefsFactory create(
      Provider<Context> contextProvider) {
    return new CommonModule_ProvideExternalStringsPrefsFactory(contextProvider);
  }

  public static SharedPreferences provideExternalStringsPrefs(Context context) {
    // A null from the module method is rejected here with a NullPointerException, so get() never
    // returns null.
    return Preconditions.checkNotNullFromProvides(CommonModule.provideExternalStringsPrefs(context));
  }
}
