/*
 * Dagger factory that builds a SegmentWrapperImpl from ten Providers, one per constructor
 * argument, held in the order the constructor takes them. create wraps the providers in a factory,
 * get asks each provider for a value and hands the ten to newInstance, and newInstance calls the
 * constructor directly. The factory keeps no instance, so each get call yields a new
 * SegmentWrapperImpl whose fields stay empty until its initialize runs.
 */
package com.privoza.delta.analytics.metrics.segment;

import com.privoza.delta.analytics.data.AnalyticsDataProvider;
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyInteractor;
import com.privoza.delta.analytics.metrics.appsflyer.AppsFlyerConversion;
import com.privoza.delta.analytics.metrics.appsflyer.AppsFlyerSegmentWrapper;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.constants.AppInfo;
import com.privoza.delta.common.persistence.KeyValueCache;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.provider.SubscriptionDetailsProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.reactivex.Single;

import javax.inject.Provider;

@DaggerGenerated
public final class SegmentWrapperImpl_Factory implements Factory<SegmentWrapperImpl> {
  /**
   * Each field is a Provider, not a value, so nothing is resolved until get is called.
   */
  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  private final Provider<SegmentCore> segmentCoreProvider;

  private final Provider<AppsFlyerConversion> appsFlyerConversionProvider;

  private final Provider<AppsFlyerSegmentWrapper> appsFlyerSegmentWrapperProvider;

  /**
   * Supplies the Single itself; SegmentWrapperImpl subscribes to it only in initialize.
   */
  private final Provider<Single<ProfileManager>> profileManagerProvider;

  private final Provider<AnalyticsDataProvider> analyticsDataProviderProvider;

  /**
   * Supplies the version name and code that identifyTraitsOnSegmentInitialization sends as traits.
   */
  private final Provider<AppInfo> appInfoProvider;

  private final Provider<LocalyticsPrivacyInteractor> localyticsPrivacyInteractorProvider;

  /**
   * Supplies the cache that holds the Localytics default-dimensions flag.
   */
  private final Provider<KeyValueCache> keyValueCacheProvider;

  private final Provider<SubscriptionDetailsProvider> subscriptionDetailsProviderProvider;

  /**
   * Stores the providers without calling any of them, so building the factory resolves no
   * dependencies.
   */
  public SegmentWrapperImpl_Factory(Provider<FrontDoorPlugin> frontDoorPluginProvider, Provider<SegmentCore> segmentCoreProvider, Provider<AppsFlyerConversion> appsFlyerConversionProvider, Provider<AppsFlyerSegmentWrapper> appsFlyerSegmentWrapperProvider, Provider<Single<ProfileManager>> profileManagerProvider, Provider<AnalyticsDataProvider> analyticsDataProviderProvider, Provider<AppInfo> appInfoProvider, Provider<LocalyticsPrivacyInteractor> localyticsPrivacyInteractorProvider, Provider<KeyValueCache> keyValueCacheProvider, Provider<SubscriptionDetailsProvider> subscriptionDetailsProviderProvider) {
    this.frontDoorPluginProvider = frontDoorPluginProvider;
    this.segmentCoreProvider = segmentCoreProvider;
    this.appsFlyerConversionProvider = appsFlyerConversionProvider;
    this.appsFlyerSegmentWrapperProvider = appsFlyerSegmentWrapperProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.analyticsDataProviderProvider = analyticsDataProviderProvider;
    this.appInfoProvider = appInfoProvider;
    this.localyticsPrivacyInteractorProvider = localyticsPrivacyInteractorProvider;
    this.keyValueCacheProvider = keyValueCacheProvider;
    this.subscriptionDetailsProviderProvider = subscriptionDetailsProviderProvider;
  }

  /**
   * Calls get on each provider once, in constructor order, on every call; whether a provider
   * returns a shared or a new value is up to that provider.
   */
  @Override
  public SegmentWrapperImpl get() {
    return newInstance(frontDoorPluginProvider.get(), segmentCoreProvider.get(), appsFlyerConversionProvider.get(), appsFlyerSegmentWrapperProvider.get(), profileManagerProvider.get(), analyticsDataProviderProvider.get(), appInfoProvider.get(), localyticsPrivacyInteractorProvider.get(), keyValueCacheProvider.get(), subscriptionDetailsProviderProvider.get());
  }

  /**
   * Static entry point that only wraps the given providers; it adds no checks, so a null provider
   * fails only when get runs.
   */
  public static SegmentWrapperImpl_Factory create(Provider<FrontDoorPlugin> frontDoorPluginProvider, Provider<SegmentCore> segmentCoreProvider, Provider<AppsFlyerConversion> appsFlyerConversionProvider, Provider<AppsFlyerSegmentWrapper> appsFlyerSegmentWrapperProvider, Provider<Single<ProfileManager>> profileManagerProvider, Provider<AnalyticsDataProvider> analyticsDataProviderProvider, Provider<AppInfo> appInfoProvider, Provider<LocalyticsPrivacyInteractor> localyticsPrivacyInteractorProvider, Provider<KeyValueCache> keyValueCacheProvider, Provider<SubscriptionDetailsProvider> subscriptionDetailsProviderProvider) {
    return new SegmentWrapperImpl_Factory(frontDoorPluginProvider, segmentCoreProvider, appsFlyerConversionProvider, appsFlyerSegmentWrapperProvider, profileManagerProvider, analyticsDataProviderProvider, appInfoProvider, localyticsPrivacyInteractorProvider, keyValueCacheProvider, subscriptionDetailsProviderProvider);
  }

  /**
   * Builds the wrapper from values already in hand, bypassing the providers; the argument order
   * must match the SegmentWrapperImpl constructor.
   */
  public static SegmentWrapperImpl newInstance(FrontDoorPlugin frontDoorPlugin, SegmentCore segmentCore, AppsFlyerConversion appsFlyerConversion, AppsFlyerSegmentWrapper appsFlyerSegmentWrapper, Single<ProfileManager> profileManager, AnalyticsDataProvider analyticsDataProvider, AppInfo appInfo, LocalyticsPrivacyInteractor localyticsPrivacyInteractor, KeyValueCache keyValueCache, SubscriptionDetailsProvider subscriptionDetailsProvider) {
    return new SegmentWrapperImpl(frontDoorPlugin, segmentCore, appsFlyerConversion, appsFlyerSegmentWrapper, profileManager, analyticsDataProvider, appInfo, localyticsPrivacyInteractor, keyValueCache, subscriptionDetailsProvider);
  }
}
