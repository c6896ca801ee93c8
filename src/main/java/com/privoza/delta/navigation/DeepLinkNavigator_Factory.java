/*
 * Dagger factory that builds a DeepLinkNavigator from a StringProvider. get() reads a
 * StringProvider from the injected provider on every call and passes it to newInstance, so each
 * call yields a new navigator.
 */
package com.privoza.delta.navigation;

import com.privoza.delta.common.StringProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeepLinkNavigator_Factory implements Factory<DeepLinkNavigator> {
  private final Provider<StringProvider> stringProvider;

  public DeepLinkNavigator_Factory(Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  @Override
  public DeepLinkNavigator get() {
    return newInstance(stringProvider.get());
  }

  public static DeepLinkNavigator_Factory create(Provider<StringProvider> stringProvider) {
    return new DeepLinkNavigator_Factory(stringProvider);
  }

  // Static path for callers that already hold a StringProvider: it skips the provider lookup and
  // only runs the constructor.
  public static DeepLinkNavigator newInstance(StringProvider stringProvider) {
    return new DeepLinkNavigator(stringProvider);
  }
}
