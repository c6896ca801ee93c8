/*
 * Creates OnScreenErrorHelperImpl for Dagger from three providers: strings, SharedPreferences and
 * a JsonParser. get resolves all three and passes them to newInstance, create only stores the
 * providers, and newInstance calls the constructor with values already in hand, in the same
 * argument order.
 */
package com.privoza.delta.network.onscreenerror;

import android.content.SharedPreferences;

import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.StringProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class OnScreenErrorHelperImpl_Factory implements Factory<OnScreenErrorHelperImpl> {
  private final Provider<StringProvider> stringProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<JsonParser> jsonParserProvider;

  public OnScreenErrorHelperImpl_Factory(Provider<StringProvider> stringProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<JsonParser> jsonParserProvider) {
    this.stringProvider = stringProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.jsonParserProvider = jsonParserProvider;
  }

  @Override
  public OnScreenErrorHelperImpl get() {
    // Each call pulls values from the three providers in constructor order and builds a new
    // helper; whether the same preferences or parser come back depends on how those providers are
    // scoped.
    return newInstance(stringProvider.get(), sharedPreferencesProvider.get(), jsonParserProvider.get());
  }

  public static OnScreenErrorHelperImpl_Factory create(
      Provider<StringProvider> stringProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<JsonParser> jsonParserProvider) {
    return new OnScreenErrorHelperImpl_Factory(stringProvider, sharedPreferencesProvider, jsonParserProvider);
  }

  public static OnScreenErrorHelperImpl newInstance(StringProvider stringProvider,
      SharedPreferences sharedPreferences, JsonParser jsonParser) {
    return new OnScreenErrorHelperImpl(stringProvider, sharedPreferences, jsonParser);
  }
}
