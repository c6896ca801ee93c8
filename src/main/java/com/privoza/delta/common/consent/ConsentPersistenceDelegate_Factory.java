/*
 * Supplies ConsentPersistenceDelegate objects to Dagger, built from SharedPreferences and a
 * DateProvider. get resolves both providers at call time and passes them to newInstance, which
 * calls the constructor in the same argument order; create is the static entry point that wraps
 * the two providers.
 */
package com.privoza.delta.common.consent;

import android.content.SharedPreferences;

import com.privoza.delta.common.DateProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConsentPersistenceDelegate_Factory implements Factory<ConsentPersistenceDelegate> {
  private final Provider<SharedPreferences> sharedPrefsProvider;

  // Despite its name this holds a Provider of DateProvider, not a DateProvider itself; get calls
  // its get to unwrap one.
  private final Provider<DateProvider> dateProvider;

  public ConsentPersistenceDelegate_Factory(Provider<SharedPreferences> sharedPrefsProvider,
      Provider<DateProvider> dateProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.dateProvider = dateProvider;
  }

  @Override
  public ConsentPersistenceDelegate get() {
    return newInstance(sharedPrefsProvider.get(), dateProvider.get());
  }

  public static ConsentPersistenceDelegate_Factory create(
      Provider<SharedPreferences> sharedPrefsProvider, Provider<DateProvider> dateProvider) {
    return new ConsentPersistenceDelegate_Factory(sharedPrefsProvider, dateProvider);
  }

  public static ConsentPersistenceDelegate newInstance(SharedPreferences sharedPrefs,
      DateProvider dateProvider) {
    return new ConsentPersistenceDelegate(sharedPrefs, dateProvider);
  }
}
