/*
 * A Dagger Factory for StringProviderImpl. get() resolves the Context and Resources once for each
 * new instance, and newInstance receives the preferences provider itself. create() wraps the three
 * providers, and newInstance builds an instance directly.
 */
package com.privoza.delta.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class StringProviderImpl_Factory implements Factory<StringProviderImpl> {
  private final Provider<Context> contextProvider;

  /**
   * Kept as a Provider and never resolved by this factory.
   */
  private final Provider<SharedPreferences> externalStringsPrefsProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Only stores the providers. Nothing is resolved until get().
   */
  public StringProviderImpl_Factory(Provider<Context> contextProvider,
      Provider<SharedPreferences> externalStringsPrefsProvider,
      Provider<Resources> resourcesProvider) {
    this.contextProvider = contextProvider;
    this.externalStringsPrefsProvider = externalStringsPrefsProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * The preferences provider is handed on as it is, so the strings are read on each lookup.
   */
  @Override
  public StringProviderImpl get() {
    return newInstance(contextProvider.get(), externalStringsPrefsProvider, resourcesProvider.get());
  }

  public static StringProviderImpl_Factory create(Provider<Context> contextProvider,
      Provider<SharedPreferences> externalStringsPrefsProvider,
      Provider<Resources> resourcesProvider) {
    return new StringProviderImpl_Factory(contextProvider, externalStringsPrefsProvider, resourcesProvider);
  }

  /**
   * The parameter is a Provider, not SharedPreferences, because StringProviderImpl asks it again
   * on each lookup.
   */
  public static StringProviderImpl newInstance(Context context,
      Provider<SharedPreferences> externalStringsPrefs, Resources resources) {
    return new StringProviderImpl(context, externalStringsPrefs, resources);
  }
}
