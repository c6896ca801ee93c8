/*
 * Builds IapRepositoryImpl for Dagger from eight providers, one for each constructor parameter of
 * the repository. The constructor and create only store the providers; get resolves every provider
 * and hands the results to newInstance, which calls the repository's constructor in its declared
 * order. Each get therefore makes a new repository with its own empty product details map, while
 * whether its dependencies are shared between repositories is left to the providers.
 */
package com.privoza.delta.googlebilling.integration.repository;

import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider;
import com.privoza.delta.googlebilling.helper.IAPHelper;
import com.privoza.delta.googlebilling.integration.mapper.FoxBillingStatusCodeMapper;
import com.privoza.delta.googlebilling.integration.mapper.IApSkuDetailsMapper;
import com.privoza.delta.googlebilling.integration.mapper.IapFoxGoogleCallbackMapper;
import com.privoza.delta.googlebilling.integration.mapper.IapPurchaseDetailsMapper;
import com.privoza.delta.googlebilling.integration.mapper.PurchaseSubscriptionStatusMapper;
import com.valroto.android.foxkit.iap.api.coroutines.FoxKitIapApiCoroutineInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IapRepositoryImpl_Factory implements Factory<IapRepositoryImpl> {
  // The providers are held unresolved, so building this factory creates none of the repository's
  // dependencies.
  private final Provider<IAPHelper> iapHelperProvider;

  private final Provider<CoroutineDispatcherProvider> dispatcherProvider;

  private final Provider<FoxKitIapApiCoroutineInterface> foxKitIapApiProvider;

  private final Provider<PurchaseSubscriptionStatusMapper> purchaseSubscriptionStatusMapperProvider;

  private final Provider<IapFoxGoogleCallbackMapper.Factory> callbackMapperFactoryProvider;

  private final Provider<FoxBillingStatusCodeMapper> billingStatusCodeMapperProvider;

  private final Provider<IApSkuDetailsMapper> skuDetailsMapperProvider;

  private final Provider<IapPurchaseDetailsMapper> purchaseDetailsMapperProvider;

  // Stores the providers as given, without calling any of them and without null checks.
  public IapRepositoryImpl_Factory(Provider<IAPHelper> iapHelperProvider,
      Provider<CoroutineDispatcherProvider> dispatcherProvider,
      Provider<FoxKitIapApiCoroutineInterface> foxKitIapApiProvider,
      Provider<PurchaseSubscriptionStatusMapper> purchaseSubscriptionStatusMapperProvider,
      Provider<IapFoxGoogleCallbackMapper.Factory> callbackMapperFactoryProvider,
      Provider<FoxBillingStatusCodeMapper> billingStatusCodeMapperProvider,
      Provider<IApSkuDetailsMapper> skuDetailsMapperProvider,
      Provider<IapPurchaseDetailsMapper> purchaseDetailsMapperProvider) {
    this.iapHelperProvider = iapHelperProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.foxKitIapApiProvider = foxKitIapApiProvider;
    this.purchaseSubscriptionStatusMapperProvider = purchaseSubscriptionStatusMapperProvider;
    this.callbackMapperFactoryProvider = callbackMapperFactoryProvider;
    this.billingStatusCodeMapperProvider = billingStatusCodeMapperProvider;
    this.skuDetailsMapperProvider = skuDetailsMapperProvider;
    this.purchaseDetailsMapperProvider = purchaseDetailsMapperProvider;
  }

  // Calls each provider's get once per call, in constructor order, and returns a new repository;
  // two calls give two repositories with separate product details maps.
  @Override
  public IapRepositoryImpl get() {
    return newInstance(iapHelperProvider.get(), dispatcherProvider.get(), foxKitIapApiProvider.get(), purchaseSubscriptionStatusMapperProvider.get(), callbackMapperFactoryProvider.get(), billingStatusCodeMapperProvider.get(), skuDetailsMapperProvider.get(), purchaseDetailsMapperProvider.get());
  }

  // Static form of the constructor, taking the same eight providers in the same order.
  public static IapRepositoryImpl_Factory create(Provider<IAPHelper> iapHelperProvider,
      Provider<CoroutineDispatcherProvider> dispatcherProvider,
      Provider<FoxKitIapApiCoroutineInterface> foxKitIapApiProvider,
      Provider<PurchaseSubscriptionStatusMapper> purchaseSubscriptionStatusMapperProvider,
      Provider<IapFoxGoogleCallbackMapper.Factory> callbackMapperFactoryProvider,
      Provider<FoxBillingStatusCodeMapper> billingStatusCodeMapperProvider,
      Provider<IApSkuDetailsMapper> skuDetailsMapperProvider,
      Provider<IapPurchaseDetailsMapper> purchaseDetailsMapperProvider) {
    return new IapRepositoryImpl_Factory(iapHelperProvider, dispatcherProvider, foxKitIapApiProvider, purchaseSubscriptionStatusMapperProvider, callbackMapperFactoryProvider, billingStatusCodeMapperProvider, skuDetailsMapperProvider, purchaseDetailsMapperProvider);
  }

  // Passes the resolved dependencies positionally to the Kotlin constructor. All eight types
  // differ, so a change of order or count in that constructor stops this call from compiling until
  // it is updated to match, rather than silently swapping values.
  public static IapRepositoryImpl newInstance(IAPHelper iapHelper,
      CoroutineDispatcherProvider dispatcherProvider, FoxKitIapApiCoroutineInterface foxKitIapApi,
      PurchaseSubscriptionStatusMapper purchaseSubscriptionStatusMapper,
      IapFoxGoogleCallbackMapper.Factory callbackMapperFactory,
      FoxBillingStatusCodeMapper billingStatusCodeMapper, IApSkuDetailsMapper skuDetailsMapper,
      IapPurchaseDetailsMapper purchaseDetailsMapper) {
    return new IapRepositoryImpl(iapHelper, dispatcherProvider, foxKitIapApi, purchaseSubscriptionStatusMapper, callbackMapperFactory, billingStatusCodeMapper, skuDetailsMapper, purchaseDetailsMapper);
  }
}
