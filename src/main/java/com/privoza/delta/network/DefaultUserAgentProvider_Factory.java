/*
 * Dagger factory that builds a DefaultUserAgentProvider from a Context. Each get() asks the
 * context provider for a fresh value and hands it to newInstance, so nothing is cached here.
 */
package com.privoza.delta.network;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DefaultUserAgentProvider_Factory implements Factory<DefaultUserAgentProvider> {
  private final Provider<Context> contextProvider;

  public DefaultUserAgentProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultUserAgentProvider get() {
    return newInstance(contextProvider.get());
  }

  public static DefaultUserAgentProvider_Factory create(Provider<Context> contextProvider) {
    return new DefaultUserAgentProvider_Factory(contextProvider);
  }

  // The network component wraps this factory in DoubleCheck, which is why it ends up with one
  // shared user agent provider.
  public static DefaultUserAgentProvider newInstance(Context context) {
    return new DefaultUserAgentProvider(context);
  }
}
