/*
 * Produces OverriddenSavedFlagsReader objects from five injected providers: a SettingPrefHandler,
 * Android SharedPreferences, a Gson instance, a SettingsFlagsMapper and a BuildFlavor. The fields
 * hold providers rather than values, so the factory can exist before any of those objects do, and
 * each one is resolved only when get() runs. get() pulls all five values and forwards them
 * unchanged, in constructor order, through newInstance. create wraps the same five providers in a
 * new factory, while newInstance takes ready values and skips the providers entirely.
 */
package com.privoza.delta.featureflag.common;

import android.content.SharedPreferences;

import com.privoza.delta.featureflag.settings.SettingPrefHandler;
import com.privoza.delta.featureflag.settings.SettingsFlagsMapper;
import com.privoza.delta.flavor.BuildFlavor;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class OverriddenSavedFlagsReader_Factory implements Factory<OverriddenSavedFlagsReader> {
  private final Provider<SettingPrefHandler> settingPrefHandlerProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SettingsFlagsMapper> settingsFlagsMapperProvider;

  private final Provider<BuildFlavor> buildFlavorProvider;

  public OverriddenSavedFlagsReader_Factory(
      Provider<SettingPrefHandler> settingPrefHandlerProvider,
      Provider<SharedPreferences> prefsProvider, Provider<Gson> gsonProvider,
      Provider<SettingsFlagsMapper> settingsFlagsMapperProvider,
      Provider<BuildFlavor> buildFlavorProvider) {
    this.settingPrefHandlerProvider = settingPrefHandlerProvider;
    this.prefsProvider = prefsProvider;
    this.gsonProvider = gsonProvider;
    this.settingsFlagsMapperProvider = settingsFlagsMapperProvider;
    this.buildFlavorProvider = buildFlavorProvider;
  }

  @Override
  public OverriddenSavedFlagsReader get() {
    // Every call resolves all five providers again and returns a new OverriddenSavedFlagsReader.
    // If any provider throws, no reader is built.
    return newInstance(settingPrefHandlerProvider.get(), prefsProvider.get(), gsonProvider.get(), settingsFlagsMapperProvider.get(), buildFlavorProvider.get());
  }

  public static OverriddenSavedFlagsReader_Factory create(
      Provider<SettingPrefHandler> settingPrefHandlerProvider,
      Provider<SharedPreferences> prefsProvider, Provider<Gson> gsonProvider,
      Provider<SettingsFlagsMapper> settingsFlagsMapperProvider,
      Provider<BuildFlavor> buildFlavorProvider) {
    return new OverriddenSavedFlagsReader_Factory(settingPrefHandlerProvider, prefsProvider, gsonProvider, settingsFlagsMapperProvider, buildFlavorProvider);
  }

  public static OverriddenSavedFlagsReader newInstance(SettingPrefHandler settingPrefHandler,
      SharedPreferences prefs, Gson gson, SettingsFlagsMapper settingsFlagsMapper,
      BuildFlavor buildFlavor) {
    return new OverriddenSavedFlagsReader(settingPrefHandler, prefs, gson, settingsFlagsMapper, buildFlavor);
  }
}
