/*
 * Builds DetailScreenConfigurationAdapter instances for Dagger by passing the StringProvider taken
 * from the injected provider into the adapter's constructor.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.adaptation;

import com.privoza.delta.common.StringProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DetailScreenConfigurationAdapter_Factory implements Factory<DetailScreenConfigurationAdapter> {
  private final Provider<StringProvider> stringProvider;

  public DetailScreenConfigurationAdapter_Factory(Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  @Override
  public DetailScreenConfigurationAdapter get() {
    // The StringProvider is fetched on every call, so each get() returns a new adapter built with
    // whatever instance the provider hands out at that moment.
    return newInstance(stringProvider.get());
  }

  public static DetailScreenConfigurationAdapter_Factory create(
      Provider<StringProvider> stringProvider) {
    return new DetailScreenConfigurationAdapter_Factory(stringProvider);
  }

  public static DetailScreenConfigurationAdapter newInstance(StringProvider stringProvider) {
    return new DetailScreenConfigurationAdapter(stringProvider);
  }
}
