/*
 * Supplies ProfileUITestLoginHelper instances through Dagger's Factory interface. It holds the two
 * providers given at construction. Each get() resolves them and passes the results to newInstance,
 * which calls the helper's constructor, so the factory never keeps a built helper.
 */
package com.privoza.delta.profile.test;

import android.content.SharedPreferences;

import com.privoza.delta.profile.ProfileAccountInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileUITestLoginHelper_Factory implements Factory<ProfileUITestLoginHelper> {
  private final Provider<SharedPreferences> sharedPrefsProvider;

  private final Provider<ProfileAccountInteractor> profileAccountInteractorProvider;

  public ProfileUITestLoginHelper_Factory(Provider<SharedPreferences> sharedPrefsProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.profileAccountInteractorProvider = profileAccountInteractorProvider;
  }

  @Override
  public ProfileUITestLoginHelper get() {
    // Each call resolves both providers anew and builds a fresh helper. The arguments go in
    // constructor order, preferences first.
    return newInstance(sharedPrefsProvider.get(), profileAccountInteractorProvider.get());
  }

  public static ProfileUITestLoginHelper_Factory create(
      Provider<SharedPreferences> sharedPrefsProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider) {
    return new ProfileUITestLoginHelper_Factory(sharedPrefsProvider, profileAccountInteractorProvider);
  }

  // Static, so code that already holds both dependencies can build a helper without a factory or
  // providers.
  public static ProfileUITestLoginHelper newInstance(SharedPreferences sharedPrefs,
      ProfileAccountInteractor profileAccountInteractor) {
    return new ProfileUITestLoginHelper(sharedPrefs, profileAccountInteractor);
  }
}
