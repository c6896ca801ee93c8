/*
 * Wires the billing object graph from three parent components. The builder collects
 * CommonComponent, IapSdkProviderComponent and AnalyticsComponent, and the constructor runs
 * initialize once. initialize chains providers so that IapInteractorImpl receives a memoized
 * IapRepositoryImpl together with error metrics and SharedPreferences. Small nested Provider
 * classes adapt each parent-component getter into a Provider that is called lazily.
 * getIapInteractor and getIapConnectionManager both read the same double-checked interactor
 * provider, so within one component they share one IapInteractorImpl.
 */
package com.privoza.delta.googlebilling.inject;

import android.content.SharedPreferences;

import com.privoza.delta.analytics.inject.AnalyticsComponent;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.iap.interactors.IapConnectionManager;
import com.privoza.delta.common.iap.interactors.IapInteractor;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider;
import com.privoza.delta.googlebilling.helper.IAPHelper;
import com.privoza.delta.googlebilling.helper.IAPHelper_Factory;
import com.privoza.delta.googlebilling.integration.mapper.FoxBillingStatusCodeMapper_Factory;
import com.privoza.delta.googlebilling.integration.mapper.IApSkuDetailsMapper_Factory;
import com.privoza.delta.googlebilling.integration.mapper.IapFoxGoogleCallbackMapper;
import com.privoza.delta.googlebilling.integration.mapper.IapFoxGoogleCallbackMapper_Factory;
import com.privoza.delta.googlebilling.integration.mapper.IapFoxGoogleCallbackMapper_Factory_Impl;
import com.privoza.delta.googlebilling.integration.mapper.IapPurchaseDetailsMapper_Factory;
import com.privoza.delta.googlebilling.integration.mapper.PurchaseSubscriptionStatusMapper_Factory;
import com.privoza.delta.googlebilling.integration.repository.IapInteractorImpl;
import com.privoza.delta.googlebilling.integration.repository.IapInteractorImpl_Factory;
import com.privoza.delta.googlebilling.integration.repository.IapRepositoryImpl;
import com.privoza.delta.googlebilling.integration.repository.IapRepositoryImpl_Factory;
import com.valroto.android.foxkit.iap.api.coroutines.FoxKitIapApiCoroutineInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerGoogleBillingComponent implements GoogleBillingComponent {
  private final DaggerGoogleBillingComponent googleBillingComponent = this;

  private Provider<IAPHelper> iAPHelperProvider;

  private Provider<CoroutineDispatcherProvider> getCoroutineDispatcherProvider;

  private Provider<FoxKitIapApiCoroutineInterface> getFoxKitIapApiCoroutineInterfaceProvider;

  private IapFoxGoogleCallbackMapper_Factory iapFoxGoogleCallbackMapperProvider;

  // The repository receives this IapIapFoxGoogleCallbackMapper.Factory type rather than a mapper;
  // it is built by IapFoxGoogleCallbackMapper_Factory_Impl around the plain factory in the field
  // above.
  private Provider<IapFoxGoogleCallbackMapper.Factory> factoryProvider;

  private Provider<IapRepositoryImpl> iapRepositoryImplProvider;

  // Declared as Provider<IapInteractor> but holds the memoized IapRepositoryImpl; the raw Provider
  // cast in initialize makes the types fit.
  private Provider<IapInteractor> bindRIAPRepositoryImplProvider;

  private Provider<JsonParser> getJsonParserProvider;

  private Provider<ErrorMetricsEvent> getErrorMetricsEventProvider;

  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<IapInteractorImpl> iapInteractorImplProvider;

  // Memoized IapInteractorImpl exposed as IapInteractor; both public getters read this field.
  private Provider<IapInteractor> bindIapInteractorImplProvider;

  // Private, so instances come only from Builder.build, after all three parents have been checked
  // as non-null.
  private DaggerGoogleBillingComponent(CommonComponent commonComponentParam,
      IapSdkProviderComponent iapSdkProviderComponentParam,
      AnalyticsComponent analyticsComponentParam) {

    initialize(commonComponentParam, iapSdkProviderComponentParam, analyticsComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final CommonComponent commonComponentParam,
      final IapSdkProviderComponent iapSdkProviderComponentParam,
      final AnalyticsComponent analyticsComponentParam) {
    // Assignment order matters here. Each create call stores the provider reference it is given,
    // so a field read before it is assigned would be stored as null and would fail only later, at
    // get(). For this reason the JSON parser provider is set before IAPHelper_Factory.create reads
    // it.
    this.getJsonParserProvider = new JsonParserProvider(commonComponentParam);
    this.iAPHelperProvider = IAPHelper_Factory.create(getJsonParserProvider);
    this.getCoroutineDispatcherProvider = new CoroutineDispatcherProviderProvider(commonComponentParam);
    this.getFoxKitIapApiCoroutineInterfaceProvider = new FoxKitIapApiCoroutineInterfaceProvider(iapSdkProviderComponentParam);
    // The callback mapper factory takes its own status-code mapper factory; the repository line
    // below creates another one for its direct use.
    this.iapFoxGoogleCallbackMapperProvider = IapFoxGoogleCallbackMapper_Factory.create(FoxBillingStatusCodeMapper_Factory.create());
    this.factoryProvider = IapFoxGoogleCallbackMapper_Factory_Impl.create(iapFoxGoogleCallbackMapperProvider);
    // The eight providers are passed by position, so their order must match the parameter list of
    // IapRepositoryImpl_Factory.create. The four mapper factories are created inline because their
    // create methods take no inputs.
    this.iapRepositoryImplProvider = IapRepositoryImpl_Factory.create(iAPHelperProvider, getCoroutineDispatcherProvider, getFoxKitIapApiCoroutineInterfaceProvider, PurchaseSubscriptionStatusMapper_Factory.create(), factoryProvider, FoxBillingStatusCodeMapper_Factory.create(), IApSkuDetailsMapper_Factory.create(), IapPurchaseDetailsMapper_Factory.create());
    // DoubleCheck.provider stores the first IapRepositoryImpl, with locking, and returns it on
    // later calls, so the parent getters behind the repository are asked once per component. The
    // raw cast lets Provider<IapRepositoryImpl> stand in for Provider<IapInteractor>.
    this.bindRIAPRepositoryImplProvider = DoubleCheck.provider((Provider) iapRepositoryImplProvider);
    this.getErrorMetricsEventProvider = new ErrorMetricsEventProvider(analyticsComponentParam);
    this.getSharedPreferencesProvider = new SharedPreferencesProvider(commonComponentParam);
    // Given the memoized repository provider, every IapInteractorImpl built here would share one
    // repository instance.
    this.iapInteractorImplProvider = IapInteractorImpl_Factory.create(bindRIAPRepositoryImplProvider, getErrorMetricsEventProvider, getSharedPreferencesProvider);
    // The first get() builds the whole repository and interactor chain; later calls return that
    // same interactor.
    this.bindIapInteractorImplProvider = DoubleCheck.provider((Provider) iapInteractorImplProvider);
  }

  @Override
  public IapInteractor getIapInteractor() {
    return bindIapInteractorImplProvider.get();
  }

  @Override
  public IapConnectionManager getIapConnectionManager() {
    // A new IapConnectionManager is created on every call, but each one wraps the same memoized
    // interactor.
    return new IapConnectionManager(bindIapInteractorImplProvider.get());
  }

  // Setters reject null as soon as they are called, and build rejects any parent that was never
  // set.
  public static final class Builder {
    private CommonComponent commonComponent;

    private IapSdkProviderComponent iapSdkProviderComponent;

    private AnalyticsComponent analyticsComponent;

    private Builder() {
    }

    public Builder commonComponent(CommonComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }

    public Builder iapSdkProviderComponent(IapSdkProviderComponent iapSdkProviderComponent) {
      this.iapSdkProviderComponent = Preconditions.checkNotNull(iapSdkProviderComponent);
      return this;
    }

    public Builder analyticsComponent(AnalyticsComponent analyticsComponent) {
      this.analyticsComponent = Preconditions.checkNotNull(analyticsComponent);
      return this;
    }

    public GoogleBillingComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing class, so a partly
      // configured builder fails here rather than at the first injection.
      Preconditions.checkBuilderRequirement(commonComponent, CommonComponent.class);
      Preconditions.checkBuilderRequirement(iapSdkProviderComponent, IapSdkProviderComponent.class);
      Preconditions.checkBuilderRequirement(analyticsComponent, AnalyticsComponent.class);
      return new DaggerGoogleBillingComponent(commonComponent, iapSdkProviderComponent, analyticsComponent);
    }
  }

  // Like the other nested adapters, this class keeps only the parent component and calls its
  // getter on each get(), so it caches nothing. checkNotNullFromComponent turns a null from the
  // parent into a NullPointerException.
  private static final class JsonParserProvider implements Provider<JsonParser> {
    private final CommonComponent commonComponent;

    JsonParserProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public JsonParser get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getJsonParser());
    }
  }

  private static final class CoroutineDispatcherProviderProvider implements Provider<CoroutineDispatcherProvider> {
    private final CommonComponent commonComponent;

    CoroutineDispatcherProviderProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public CoroutineDispatcherProvider get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getCoroutineDispatcherProvider());
    }
  }

  // Whether repeated calls return one SDK interface instance is decided by the parent component;
  // this adapter adds no caching.
  private static final class FoxKitIapApiCoroutineInterfaceProvider implements Provider<FoxKitIapApiCoroutineInterface> {
    private final IapSdkProviderComponent iapSdkProviderComponent;

    FoxKitIapApiCoroutineInterfaceProvider(IapSdkProviderComponent iapSdkProviderComponent) {
      this.iapSdkProviderComponent = iapSdkProviderComponent;
    }

    @Override
    public FoxKitIapApiCoroutineInterface get() {
      return Preconditions.checkNotNullFromComponent(iapSdkProviderComponent.getFoxKitIapApiCoroutineInterface());
    }
  }

  // Error metrics are the only input taken from AnalyticsComponent; the repository gets none of
  // them, only the interactor does.
  private static final class ErrorMetricsEventProvider implements Provider<ErrorMetricsEvent> {
    private final AnalyticsComponent analyticsComponent;

    ErrorMetricsEventProvider(AnalyticsComponent analyticsComponent) {
      this.analyticsComponent = analyticsComponent;
    }

    @Override
    public ErrorMetricsEvent get() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent());
    }
  }

  private static final class SharedPreferencesProvider implements Provider<SharedPreferences> {
    private final CommonComponent commonComponent;

    SharedPreferencesProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getSharedPreferences());
    }
  }
}
