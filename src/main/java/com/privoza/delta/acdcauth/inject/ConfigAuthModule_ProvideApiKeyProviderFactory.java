/*
 * Supplies an ApiKeyProvider built by ConfigAuthModule from the Application. The Application comes
 * from a provider that is read only when get() runs, so creating the factory does not touch it.
 * The module's result is checked for null before it is handed out.
 */
package com.privoza.delta.acdcauth.inject;

import android.app.Application;
import com.privoza.delta.configuration.ApiKeyProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ConfigAuthModule_ProvideApiKeyProviderFactory implements Factory<ApiKeyProvider> {
  private final ConfigAuthModule module;

  private final Provider<Application> contextProvider;

  public ConfigAuthModule_ProvideApiKeyProviderFactory(ConfigAuthModule module, Provider<Application> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApiKeyProvider get() {
    // The Application is fetched from its provider on every call and passed to the module as its
    // context.
    return provideApiKeyProvider(module, contextProvider.get());
  }

  public static ConfigAuthModule_ProvideApiKeyProviderFactory create(ConfigAuthModule module, Provider<Application> contextProvider) {
    return new ConfigAuthModule_ProvideApiKeyProviderFactory(module, contextProvider);
  }

  public static ApiKeyProvider provideApiKeyProvider(ConfigAuthModule instance, Application context) {
    // A null ApiKeyProvider from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideApiKeyProvider(context));
  }
}
