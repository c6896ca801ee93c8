/*
 * Supplies SettingPrefHandler objects built around a SharedPreferences instance taken from the
 * stored provider on each get(); newInstance builds one straight from a preferences object.
 */
package com.privoza.delta.featureflag.settings;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SettingPrefHandler_Factory implements Factory<SettingPrefHandler> {
  private final Provider<SharedPreferences> prefsProvider;

  public SettingPrefHandler_Factory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public SettingPrefHandler get() {
    // The preferences are looked up here, not in the constructor, so fetching them waits until a
    // handler is actually requested.
    return newInstance(prefsProvider.get());
  }

  public static SettingPrefHandler_Factory create(Provider<SharedPreferences> prefsProvider) {
    return new SettingPrefHandler_Factory(prefsProvider);
  }

  public static SettingPrefHandler newInstance(SharedPreferences prefs) {
    return new SettingPrefHandler(prefs);
  }
}
