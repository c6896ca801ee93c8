/*
 * Builds IapFoxGoogleCallbackMapper objects whose purchase update callback comes from the caller.
 * The status code mapper comes from the stored provider. get takes an argument, so this class
 * doesn't implement Dagger's Factory; IapFoxGoogleCallbackMapper_Factory_Impl wraps it to provide
 * IapFoxGoogleCallbackMapper.Factory.
 */
package com.privoza.delta.googlebilling.integration.mapper;

import com.privoza.delta.common.iap.callbacks.IapFoxPurchaseUpdateCallback;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IapFoxGoogleCallbackMapper_Factory {
  private final Provider<FoxBillingStatusCodeMapper> foxBillingStatusCodeMapperProvider;

  public IapFoxGoogleCallbackMapper_Factory(
      Provider<FoxBillingStatusCodeMapper> foxBillingStatusCodeMapperProvider) {
    this.foxBillingStatusCodeMapperProvider = foxBillingStatusCodeMapperProvider;
  }

  // Each call builds a new mapper around the given callback and whatever status mapper the
  // provider returns at that moment.
  public IapFoxGoogleCallbackMapper get(IapFoxPurchaseUpdateCallback foxPurchaseUpdateCallback) {
    return newInstance(foxPurchaseUpdateCallback, foxBillingStatusCodeMapperProvider.get());
  }

  public static IapFoxGoogleCallbackMapper_Factory create(
      Provider<FoxBillingStatusCodeMapper> foxBillingStatusCodeMapperProvider) {
    return new IapFoxGoogleCallbackMapper_Factory(foxBillingStatusCodeMapperProvider);
  }

  public static IapFoxGoogleCallbackMapper newInstance(
      IapFoxPurchaseUpdateCallback foxPurchaseUpdateCallback,
      FoxBillingStatusCodeMapper foxBillingStatusCodeMapper) {
    return new IapFoxGoogleCallbackMapper(foxPurchaseUpdateCallback, foxBillingStatusCodeMapper);
  }
}
