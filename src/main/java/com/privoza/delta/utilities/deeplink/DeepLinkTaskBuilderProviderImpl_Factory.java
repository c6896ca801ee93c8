/*
 * Supplies DeepLinkTaskBuilderProviderImpl objects to Dagger: get() takes a Context from the
 * stored provider and passes it to newInstance, which calls the constructor. create() wraps a
 * provider in a new factory.
 */
package com.privoza.delta.utilities.deeplink;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeepLinkTaskBuilderProviderImpl_Factory implements Factory<DeepLinkTaskBuilderProviderImpl> {
  private final Provider<Context> contextProvider;

  public DeepLinkTaskBuilderProviderImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeepLinkTaskBuilderProviderImpl get() {
    // The Context is resolved on each call, so every built object receives whatever the provider
    // returns at that moment.
    return newInstance(contextProvider.get());
  }

  public static DeepLinkTaskBuilderProviderImpl_Factory create(Provider<Context> contextProvider) {
    return new DeepLinkTaskBuilderProviderImpl_Factory(contextProvider);
  }

  public static DeepLinkTaskBuilderProviderImpl newInstance(Context context) {
    return new DeepLinkTaskBuilderProviderImpl(context);
  }
}
