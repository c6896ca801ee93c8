/*
 * Supplies SettingsSaveHandler objects from four stored providers: a SharedPreferences store, a
 * SettingPrefHandler, a Gson instance and a SettingsFlagsMapper. Each get() resolves all four in
 * that order and passes them to newInstance, which calls the SettingsSaveHandler constructor.
 * create() wraps the providers in a new factory, and newInstance builds a handler from values
 * already in hand.
 */
package com.privoza.delta.featureflag.settings;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SettingsSaveHandler_Factory implements Factory<SettingsSaveHandler> {
  private final Provider<SharedPreferences> prefsProvider;

  /**
   * Whether this handler wraps the same SharedPreferences as prefsProvider depends on how the two
   * providers are bound; the factory does not link them.
   */
  private final Provider<SettingPrefHandler> settingPrefHandlerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SettingsFlagsMapper> settingsFlagsMapperProvider;

  public SettingsSaveHandler_Factory(Provider<SharedPreferences> prefsProvider,
      Provider<SettingPrefHandler> settingPrefHandlerProvider, Provider<Gson> gsonProvider,
      Provider<SettingsFlagsMapper> settingsFlagsMapperProvider) {
    this.prefsProvider = prefsProvider;
    this.settingPrefHandlerProvider = settingPrefHandlerProvider;
    this.gsonProvider = gsonProvider;
    this.settingsFlagsMapperProvider = settingsFlagsMapperProvider;
  }

  @Override
  public SettingsSaveHandler get() {
    // Four lookups per handler, left to right; a provider that throws stops the later lookups and
    // no handler is built.
    return newInstance(prefsProvider.get(), settingPrefHandlerProvider.get(), gsonProvider.get(), settingsFlagsMapperProvider.get());
  }

  public static SettingsSaveHandler_Factory create(Provider<SharedPreferences> prefsProvider,
      Provider<SettingPrefHandler> settingPrefHandlerProvider, Provider<Gson> gsonProvider,
      Provider<SettingsFlagsMapper> settingsFlagsMapperProvider) {
    return new SettingsSaveHandler_Factory(prefsProvider, settingPrefHandlerProvider, gsonProvider, settingsFlagsMapperProvider);
  }

  public static SettingsSaveHandler newInstance(SharedPreferences prefs,
      SettingPrefHandler settingPrefHandler, Gson gson, SettingsFlagsMapper settingsFlagsMapper) {
    return new SettingsSaveHandler(prefs, settingPrefHandler, gson, settingsFlagsMapper);
  }
}
