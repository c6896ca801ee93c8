/*
 * Builds ProfileSharedPrefsPersistence objects for Dagger by taking a SharedPreferences and a
 * JsonParser from the two stored providers on each get() call and passing them to the constructor
 * through newInstance.
 */
package com.privoza.delta.profile.persistence;

import android.content.SharedPreferences;

import com.privoza.delta.common.JsonParser;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ProfileSharedPrefsPersistence_Factory
    implements Factory<ProfileSharedPrefsPersistence> {
  /**
   * The providers are stored without null checks, so a null provider only fails, with a
   * NullPointerException, once get() runs.
   */
  private final Provider<SharedPreferences> sharedPrefsProvider;

  private final Provider<JsonParser> jsonParserProvider;

  public ProfileSharedPrefsPersistence_Factory(
      Provider<SharedPreferences> sharedPrefsProvider, Provider<JsonParser> jsonParserProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.jsonParserProvider = jsonParserProvider;
  }

  @Override
  public ProfileSharedPrefsPersistence get() {
    // Each call builds a new instance, and Java's left-to-right argument order means the
    // preferences are resolved before the parser.
    return newInstance(sharedPrefsProvider.get(), jsonParserProvider.get());
  }

  public static ProfileSharedPrefsPersistence_Factory create(
      Provider<SharedPreferences> sharedPrefsProvider, Provider<JsonParser> jsonParserProvider) {
    return new ProfileSharedPrefsPersistence_Factory(sharedPrefsProvider, jsonParserProvider);
  }

  public static ProfileSharedPrefsPersistence newInstance(
      SharedPreferences sharedPrefs, JsonParser jsonParser) {
    return new ProfileSharedPrefsPersistence(sharedPrefs, jsonParser);
  }
}
