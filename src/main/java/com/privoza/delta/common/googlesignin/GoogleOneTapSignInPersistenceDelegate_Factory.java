/*
 * Builds GoogleOneTapSignInPersistenceDelegate for Dagger from a SharedPreferences provider; get
 * resolves the preferences and newInstance passes them to the constructor, producing a new
 * delegate each time.
 */
package com.privoza.delta.common.googlesignin;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoogleOneTapSignInPersistenceDelegate_Factory implements Factory<GoogleOneTapSignInPersistenceDelegate> {
  private final Provider<SharedPreferences> sharedPrefsProvider;

  public GoogleOneTapSignInPersistenceDelegate_Factory(
      Provider<SharedPreferences> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public GoogleOneTapSignInPersistenceDelegate get() {
    // Which SharedPreferences file arrives here is fixed by the graph's binding for that type, not
    // by this factory; it only forwards whatever the provider returns.
    return newInstance(sharedPrefsProvider.get());
  }

  public static GoogleOneTapSignInPersistenceDelegate_Factory create(
      Provider<SharedPreferences> sharedPrefsProvider) {
    return new GoogleOneTapSignInPersistenceDelegate_Factory(sharedPrefsProvider);
  }

  public static GoogleOneTapSignInPersistenceDelegate newInstance(
      SharedPreferences sharedPrefs) {
    return new GoogleOneTapSignInPersistenceDelegate(sharedPrefs);
  }
}
