/*
 * Builds the app's shared dependency graph from a context module, a JSON parser module, an HTTP
 * module, a CMS component and two ready-made instances, and hands the results out through getter
 * methods. The nested Builder collects these inputs, insists on every one, and passes them to the
 * private constructor, whose initialize method wires a Provider for each binding. Most getters
 * read one of those providers, so an object is made on first request and then cached by Dagger's
 * SingleCheck or DoubleCheck wrapper. Some getters instead build a new object on every call from
 * the stored module and component references. A small adapter class at the end exposes the CMS
 * component's feature flag reader as a Provider that several bindings share.
 */
package com.privoza.delta.common.inject;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;

import androidx.core.app.NotificationManagerCompat;

import com.privoza.delta.build.BuildConfigProvider;
import com.privoza.delta.common.CompositeParser;
import com.privoza.delta.common.CompositeParser_Factory;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.DiscoveryFullscreenInteractor;
import com.privoza.delta.common.DiscoveryFullscreenInteractor_Factory;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.GsonParser;
import com.privoza.delta.common.GsonParser_Factory;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.KeyRing;
import com.privoza.delta.common.KeyRing_Factory;
import com.privoza.delta.common.MoshiParser;
import com.privoza.delta.common.MoshiParser_Factory;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.StringProviderImpl;
import com.privoza.delta.common.StringProviderImpl_Factory;
import com.privoza.delta.common.accessibility.AccessibilityHelper;
import com.privoza.delta.common.accessibility.AccessibilityHelperImpl;
import com.privoza.delta.common.appreviewprompt.ReviewPromptInteractor;
import com.privoza.delta.common.appreviewprompt.ReviewPromptInteractor_Factory;
import com.privoza.delta.common.appreviewprompt.ReviewPromptModule_ProvideReviewPromptStateFactory;
import com.privoza.delta.common.appreviewprompt.ReviewPromptSharedPreferencesPolicy;
import com.privoza.delta.common.appreviewprompt.ReviewPromptState;
import com.privoza.delta.common.consent.ConsentInteractor;
import com.privoza.delta.common.consent.ConsentInteractor_Factory;
import com.privoza.delta.common.consent.ConsentPersistenceDelegate;
import com.privoza.delta.common.consent.ConsentPersistenceDelegate_Factory;
import com.privoza.delta.common.consent.ConsentState;
import com.privoza.delta.common.consent.ConsentStoragePolicy;
import com.privoza.delta.common.constants.AppInfo;
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor;
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor_Factory;
import com.privoza.delta.common.iap.interactors.IapReceiptInteractor;
import com.privoza.delta.common.iap.interactors.IapReceiptInteractor_Factory;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.common.jwt.AccessTokenInteractor_Factory;
import com.privoza.delta.common.jwt.AccessTokenStoragePolicy;
import com.privoza.delta.common.jwt.JwtAccessToken;
import com.privoza.delta.common.jwt.JwtAccessTokenKeyInterceptor;
import com.privoza.delta.common.jwt.JwtAccessTokenKeyInterceptor_Factory;
import com.privoza.delta.common.jwt.TokenStorage;
import com.privoza.delta.common.persistence.KeyValueCache;
import com.privoza.delta.common.releasetoggle.ReleaseToggleManager;
import com.privoza.delta.common.releasetoggle.ReleaseToggleManagerImpl;
import com.privoza.delta.common.releasetoggle.ReleaseToggleManagerImpl_Factory;
import com.privoza.delta.common.scheduledjobs.ScheduledJobManager;
import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.common.screenutils.DeviceDisplayProfileFactory;
import com.privoza.delta.common.screenutils.DeviceDisplayProfileFactoryImpl;
import com.privoza.delta.common.screenutils.DeviceDisplayProfileFactoryImpl_Factory;
import com.privoza.delta.featureflag.FeatureFlagInitializer;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.inject.CMSComponent;
import com.privoza.delta.inject.module.ContextModule;
import com.privoza.delta.inject.module.ContextModule_ProvidesApplicationContextFactory;
import com.privoza.delta.inject.module.ContextModule_ProvidesApplicationFactory;
import com.google.gson.Gson;
import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.io.File;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Instances come only from builder(). The provider fields below are private and are assigned
 * nowhere but in initialize.
 */
@DaggerGenerated
public final class DaggerCommonComponentImpl implements CommonComponentImpl {
  private final DaggerCommonComponentImpl commonComponentImpl = this;

  /**
   * Each Provider field is one binding. A field wrapped in SingleCheck or DoubleCheck caches its
   * first result. A bare factory such as this one builds a new object on every get().
   */
  private Provider<ReviewPromptState> provideReviewPromptStateProvider;

  private Provider<ReviewPromptInteractor> reviewPromptInteractorProvider;

  private Provider<GsonParser> gsonParserProvider;

  private Provider<MoshiParser> moshiParserProvider;

  private Provider<File> provideAppCacheProvider;

  private Provider<ReleaseToggleManagerImpl> releaseToggleManagerImplProvider;

  private Provider<Boolean> providesIsD2CProvider;

  private Provider<AccessTokenInteractor> accessTokenInteractorProvider;

  private Provider<Cache> provideOkHttpCacheProvider;

  private Provider<Resources> provideAndroidResourceProvider;

  private Provider<DeviceDisplayProfileFactoryImpl> deviceDisplayProfileFactoryImplProvider;

  /**
   * Typed as Factory because InstanceFactory wraps the instance handed to the Builder and returns
   * that same object from every get().
   */
  private Factory<BuildConfigProvider> buildConfigInstanceProvider;

  private Provider<JwtAccessToken> provideAccessTokenInitialStateProvider;

  private Provider<HttpLoggingInterceptor> providesHttpLoggingInterceptorProvider;

  private Provider<JwtAccessTokenKeyInterceptor> jwtAccessTokenKeyInterceptorProvider;

  private Provider<Converter.Factory> provideRetrofitConverterFactoryProvider;

  private Provider<ConsentPersistenceDelegate> consentPersistenceDelegateProvider;

  private Provider<SharedPreferences> provideAppSessionDataPersistenceProvider;

  private Provider<IapReceiptInteractor> iapReceiptInteractorProvider;

  private Provider<ConsentState> provideConsentInitialStateProvider;

  private Provider<DiscoveryLoginStatusInteractor> discoveryLoginStatusInteractorProvider;

  private Provider<CompositeParser> compositeParserProvider;

  private Provider<Handler> provideHandlerProvider;

  private Provider<Context> providesApplicationContextProvider;

  private Provider<SharedPreferences> provideSecureSharedPrefsProvider;

  private Provider<JsonParser> provideJsonParserProvider;

  private Provider<FrontDoorPlugin> frontDoorPluginProvider;

  private Provider<ConnectivityManager> provideConnectivityManagerProvider;

  private Provider<DiscoveryFullscreenInteractor> discoveryFullscreenInteractorProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<DeviceDisplayProfileFactory> bindDeviceDisplayProfileFactoryProvider;

  private Provider<FeatureFlagReader> getFeatureFlagReaderProvider;

  private Provider<StringProviderImpl> stringProviderImplProvider;

  private Provider<SharedPreferences> provideExternalStringsPrefsProvider;

  private Provider<KeyValueCache> provideKeyValueCacheProvider;

  private Provider<TokenStorage> provideTokenStorageProvider;

  private Provider<CoroutineDispatcherProvider> provideCoroutineDispatchProvider;

  private Provider<ConsentInteractor> consentInteractorProvider;

  private Provider<String> provideDeviceIdProvider;

  private Provider<WifiManager> provideWifiManagerProvider;

  private Provider<SharedPreferences> provideSharedPrefsProvider;

  private Provider<CallAdapter.Factory> provideCallAdapterFactoryProvider;

  private Provider<Application> providesApplicationProvider;

  private Provider<SchedulerProvider> provideSchedulerProvider;

  private Provider<Retrofit> providesRetrofitProvider;

  private Provider<ReleaseToggleManager> bindReleaseToggleManagerProvider;

  private Provider<DateProvider> provideDateProvider;

  private Provider<StringProvider> bindStringProvider;

  private Provider<ScheduledJobManager> provideScheduleJobManagerProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<String> provideDeviceIdUUIDProvider;

  private Provider<Moshi> provideMoshiProvider;

  private Provider<KeyRing> keyRingProvider;

  /**
   * These raw inputs are kept so that some getters can call module and component methods directly
   * instead of going through a provider field.
   */
  private CMSComponent cMSComponent;

  private JsonParserModule jsonParserModule;

  private ContextModule contextModule;

  private BuildConfigProvider buildConfigProvider;

  private FrontDoorPlugin frontDoorPlugin;

  /**
   * Private so that only Builder.build(), after it has checked all seven inputs, can create the
   * graph.
   */
  private DaggerCommonComponentImpl(final OkHttpModule okHttpModuleParam,
      final ContextModule contextModuleParam, final JsonParserModule jsonParserModuleParam,
      final CMSComponent cMSComponentParam,
      final FeatureFlagInitializer featureFlagInitializerParam,
      final BuildConfigProvider buildConfigProviderParam,
      final FrontDoorPlugin frontDoorPluginParam) {
    initialize(okHttpModuleParam, contextModuleParam, jsonParserModuleParam, cMSComponentParam, featureFlagInitializerParam, buildConfigProviderParam, frontDoorPluginParam);
  }

  /**
   * Needed for the raw (Provider) casts below. Java generics do not treat a Provider of an
   * implementation as a Provider of its interface, so the implementation provider is cast before
   * it is stored in the interface-typed field.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final OkHttpModule okHttpModuleParam,
      final ContextModule contextModuleParam, final JsonParserModule jsonParserModuleParam,
      final CMSComponent cMSComponentParam,
      final FeatureFlagInitializer featureFlagInitializerParam,
      final BuildConfigProvider buildConfigProviderParam,
      final FrontDoorPlugin frontDoorPluginParam) {
    // Order matters here. Each create call captures the provider objects passed to it at that
    // moment, so every dependency field must be assigned before any line that reads it. Moving a
    // line above its inputs would hand the factory a null provider, which would fail once a value
    // is first requested.
    this.providesApplicationContextProvider = ContextModule_ProvidesApplicationContextFactory.create(contextModuleParam);
    this.providesApplicationProvider = ContextModule_ProvidesApplicationFactory.create(contextModuleParam, providesApplicationContextProvider);
    // SingleCheck caches the first value it gets. If two threads make the first call at the same
    // time, the factory may run twice, but later calls return the cached value.
    this.provideSharedPrefsProvider = SingleCheck.provider(CommonModule_ProvideSharedPrefsFactory.create(providesApplicationProvider));
    // Left unwrapped, so each get() on it asks the module again for the preferences.
    this.provideExternalStringsPrefsProvider = CommonModule_ProvideExternalStringsPrefsFactory.create(providesApplicationContextProvider);
    this.provideAndroidResourceProvider = SingleCheck.provider(CommonModule_ProvideAndroidResourceFactory.create(providesApplicationProvider));
    this.stringProviderImplProvider = StringProviderImpl_Factory.create(providesApplicationContextProvider, provideExternalStringsPrefsProvider, provideAndroidResourceProvider);
    // Caches the StringProviderImpl under the StringProvider interface. Read on its own,
    // stringProviderImplProvider would construct a new instance on every call.
    this.bindStringProvider = SingleCheck.provider((Provider) stringProviderImplProvider);
    this.provideSchedulerProvider = SingleCheck.provider(CommonModule_ProvideSchedulerProviderFactory.create());
    this.provideDateProvider = SingleCheck.provider(CommonModule_ProvideDateProviderFactory.create());
    // InstanceFactory.create rejects null, although build() has already checked this input.
    this.buildConfigInstanceProvider = InstanceFactory.create(buildConfigProviderParam);
    // DoubleCheck locks on first access, unlike SingleCheck, so concurrent first callers all
    // receive the one KeyRing instance.
    this.keyRingProvider = DoubleCheck.provider(KeyRing_Factory.create(providesApplicationProvider, buildConfigInstanceProvider));
    this.provideGsonProvider = SingleCheck.provider(JsonParserModule_ProvideGsonFactory.create(jsonParserModuleParam));
    this.provideMoshiProvider = SingleCheck.provider(JsonParserModule_ProvideMoshiFactory.create(jsonParserModuleParam));
    this.gsonParserProvider = GsonParser_Factory.create(provideGsonProvider);
    this.moshiParserProvider = MoshiParser_Factory.create(provideMoshiProvider);
    this.provideKeyValueCacheProvider = SingleCheck.provider(CommonModule_ProvideKeyValueCacheFactory.create(provideSharedPrefsProvider));
    // The adapter asks the CMS component on every get(). The reader is not cached in this class.
    this.getFeatureFlagReaderProvider = new com_privoza_delta_inject_CMSComponent_getFeatureFlagReader(cMSComponentParam);
    // The session-data preferences feed both device-id bindings below, which also take the
    // application and the feature flag reader. Each id is computed on first request and then
    // cached.
    this.provideAppSessionDataPersistenceProvider = SingleCheck.provider(CommonModule_ProvideAppSessionDataPersistence$com_privoza_delta_commonFactory.create(providesApplicationProvider));
    this.provideDeviceIdProvider = SingleCheck.provider(CommonModule_ProvideDeviceId$com_privoza_delta_commonFactory.create(providesApplicationProvider, getFeatureFlagReaderProvider, provideAppSessionDataPersistenceProvider));
    this.provideDeviceIdUUIDProvider = SingleCheck.provider(CommonModule_ProvideDeviceIdUUID$com_privoza_delta_commonFactory.create(providesApplicationProvider, getFeatureFlagReaderProvider, provideAppSessionDataPersistenceProvider));
    // Not wrapped, so each get() requests the preferences from the module again. In this graph the
    // only reader is the cached token storage.
    this.provideSecureSharedPrefsProvider = CommonModule_ProvideSecureSharedPrefsFactory.create(providesApplicationContextProvider);
    // Combines the per-library parsers with the feature flag reader. Nothing caches this provider
    // or the JsonParser built from it on the next line.
    this.compositeParserProvider = CompositeParser_Factory.create(gsonParserProvider, moshiParserProvider, getFeatureFlagReaderProvider);
    this.provideJsonParserProvider = JsonParserModule_ProvideJsonParserFactory.create(jsonParserModuleParam, compositeParserProvider);
    // The token storage takes the feature flag reader, both preference providers and a JsonParser
    // backed by CompositeParser, and it is cached once built.
    this.provideTokenStorageProvider = SingleCheck.provider(AccessTokenModule_ProvideTokenStorageFactory.create(getFeatureFlagReaderProvider, provideSharedPrefsProvider, provideSecureSharedPrefsProvider, provideJsonParserProvider));
    this.provideAccessTokenInitialStateProvider = SingleCheck.provider(AccessTokenModule_ProvideInitialStateFactory.create(provideTokenStorageProvider));
    // First call to getAccessTokenInteractor() walks the chain: the DoubleCheck runs
    // AccessTokenInteractor_Factory, which needs the initial JwtAccessToken, which needs
    // TokenStorage and the feeds listed above. After that, getAccessTokenStoragePolicy() and the
    // key interceptor reuse these same cached objects.
    this.accessTokenInteractorProvider = DoubleCheck.provider(AccessTokenInteractor_Factory.create(provideAccessTokenInitialStateProvider));
    this.jwtAccessTokenKeyInterceptorProvider = SingleCheck.provider(JwtAccessTokenKeyInterceptor_Factory.create(accessTokenInteractorProvider));
    this.provideConnectivityManagerProvider = SingleCheck.provider(CommonModule_ProvideConnectivityManagerFactory.create(providesApplicationProvider));
    this.provideWifiManagerProvider = SingleCheck.provider(CommonModule_ProvideWifiManagerFactory.create(providesApplicationProvider));
    this.provideScheduleJobManagerProvider = SingleCheck.provider(CommonModule_ProvideScheduleJobManagerFactory.create(providesApplicationProvider));
    this.provideAppCacheProvider = SingleCheck.provider(CommonModule_ProvideAppCacheFactory.create(providesApplicationProvider));
    // Cache and client are both DoubleCheck, so all threads share one OkHttpClient and one HTTP
    // cache. The logging interceptor takes its level from
    // OkHttpModule_ProvideHttpLoggingLevelFactory.
    this.provideOkHttpCacheProvider = DoubleCheck.provider(OkHttpModule_ProvideOkHttpCacheFactory.create(okHttpModuleParam));
    this.providesHttpLoggingInterceptorProvider = SingleCheck.provider(OkHttpModule_ProvidesHttpLoggingInterceptorFactory.create(OkHttpModule_ProvideHttpLoggingLevelFactory.create()));
    this.provideOkHttpClientProvider = DoubleCheck.provider(OkHttpModule_ProvideOkHttpClientFactory.create(okHttpModuleParam, provideOkHttpCacheProvider, providesHttpLoggingInterceptorProvider));
    this.provideCoroutineDispatchProvider = DoubleCheck.provider(CommonModule_ProvideCoroutineDispatchProviderFactory.create());
    // Takes the same cached Gson and Moshi instances that back the parsers above, together with
    // the feature flag reader.
    this.provideRetrofitConverterFactoryProvider = SingleCheck.provider(JsonParserModule_Companion_ProvideRetrofitConverterFactoryFactory.create(provideGsonProvider, provideMoshiProvider, getFeatureFlagReaderProvider));
    this.provideCallAdapterFactoryProvider = SingleCheck.provider(CommonModule_ProvideCallAdapterFactoryFactory.create());
    // The plugin handed to the Builder is wrapped as-is. The D2C flag is derived from it on first
    // request and cached as a Boolean.
    this.frontDoorPluginProvider = InstanceFactory.create(frontDoorPluginParam);
    this.providesIsD2CProvider = SingleCheck.provider(CommonModule_ProvidesIsD2CFactory.create(frontDoorPluginProvider));
    this.deviceDisplayProfileFactoryImplProvider = DeviceDisplayProfileFactoryImpl_Factory.create(provideAndroidResourceProvider);
    this.bindDeviceDisplayProfileFactoryProvider = SingleCheck.provider((Provider) deviceDisplayProfileFactoryImplProvider);
    // Retrofit is assembled from the shared client, the converter factory and the call adapter
    // factory. Because all three are cached, every Retrofit request uses the same client.
    this.providesRetrofitProvider = SingleCheck.provider(RetrofitModule_ProvidesRetrofitFactory.create(provideOkHttpClientProvider, provideRetrofitConverterFactoryProvider, provideCallAdapterFactoryProvider));
    // These interactors take no dependencies. DoubleCheck makes each one a single shared instance
    // for the life of this component.
    this.iapReceiptInteractorProvider = DoubleCheck.provider(IapReceiptInteractor_Factory.create());
    this.discoveryLoginStatusInteractorProvider = DoubleCheck.provider(DiscoveryLoginStatusInteractor_Factory.create());
    // The consent delegate is built from the shared preferences and the date provider. The initial
    // consent state is read through it, and the interactor starts from that state.
    this.consentPersistenceDelegateProvider = SingleCheck.provider(ConsentPersistenceDelegate_Factory.create(provideSharedPrefsProvider, provideDateProvider));
    this.provideConsentInitialStateProvider = SingleCheck.provider(ConsentModule_ProvideInitialStateFactory.create((Provider) consentPersistenceDelegateProvider));
    this.consentInteractorProvider = DoubleCheck.provider(ConsentInteractor_Factory.create(provideConsentInitialStateProvider));
    this.discoveryFullscreenInteractorProvider = DoubleCheck.provider(DiscoveryFullscreenInteractor_Factory.create());
    this.provideHandlerProvider = SingleCheck.provider(CommonModule_ProvideHandlerFactory.create());
    // Unscoped, but in this graph its only consumer is the DoubleCheck-wrapped interactor on the
    // next line.
    this.provideReviewPromptStateProvider = ReviewPromptModule_ProvideReviewPromptStateFactory.create(provideKeyValueCacheProvider);
    this.reviewPromptInteractorProvider = DoubleCheck.provider(ReviewPromptInteractor_Factory.create(provideReviewPromptStateProvider));
    this.releaseToggleManagerImplProvider = ReleaseToggleManagerImpl_Factory.create(providesApplicationContextProvider);
    // The implementation provider is unscoped, so the DoubleCheck wrapper is what keeps a single
    // ReleaseToggleManager.
    this.bindReleaseToggleManagerProvider = DoubleCheck.provider((Provider) releaseToggleManagerImplProvider);
    // Stored for the getters that call module and component methods directly.
    this.cMSComponent = cMSComponentParam;
    this.jsonParserModule = jsonParserModuleParam;
    this.contextModule = contextModuleParam;
    this.buildConfigProvider = buildConfigProviderParam;
    this.frontDoorPlugin = frontDoorPluginParam;
  }

  @Override
  public FrontDoorPlugin getFrontDoorPlugin() {
    return frontDoorPlugin;
  }

  private CompositeParser compositeParser() {
    // Builds a new CompositeParser on each call and asks the CMS component for the feature flag
    // reader right away. If the reader is null, checkNotNullFromComponent throws
    // NullPointerException. The parser providers passed in are unscoped, so each get() on them
    // wraps the cached Gson or Moshi in a new parser object.
    return new CompositeParser(gsonParserProvider, moshiParserProvider, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
  }

  private PackageInfo packageInfo() {
    // Reads the PackageInfo again on each call. Nothing caches it.
    return CommonModule.providesPackageInfo(ContextModule_ProvidesApplicationContextFactory.providesApplicationContext(contextModule));
  }

  private AccessibilityHelperImpl accessibilityHelperImpl() {
    // A new helper is built on every call around the application context.
    return new AccessibilityHelperImpl(ContextModule_ProvidesApplicationContextFactory.providesApplicationContext(contextModule));
  }

  /**
   * Entry point. Callers set every input on the returned Builder and then call build().
   */
  public static CommonComponentImpl.Builder builder() {
    return new DaggerCommonComponentImpl.Builder();
  }

  @Override
  public Application getApplication() {
    // Computed on each call through the module's static methods instead of through
    // providesApplicationProvider.
    return ContextModule_ProvidesApplicationFactory.providesApplication(contextModule, ContextModule_ProvidesApplicationContextFactory.providesApplicationContext(contextModule));
  }

  @Override
  public Context getApplicationContext() {
    return ContextModule_ProvidesApplicationContextFactory.providesApplicationContext(contextModule);
  }

  @Override
  public SharedPreferences getSharedPreferences() {
    // The same cached preferences object that feeds the key-value cache, token storage and consent
    // delegate.
    return provideSharedPrefsProvider.get();
  }

  @Override
  public SharedPreferences getExternalStringsSharedPreferences() {
    // Nothing here caches these preferences, so every call goes to the module.
    return CommonModule_ProvideExternalStringsPrefsFactory.provideExternalStringsPrefs(ContextModule_ProvidesApplicationContextFactory.providesApplicationContext(contextModule));
  }

  @Override
  public StringProvider getStringProvider() {
    // Returns the cached StringProviderImpl built from the context, the external-strings
    // preferences and the resources.
    return bindStringProvider.get();
  }

  @Override
  public SchedulerProvider getSchedulerProvider() {
    return provideSchedulerProvider.get();
  }

  @Override
  public DateProvider getDateProvider() {
    return provideDateProvider.get();
  }

  @Override
  public BuildConfigProvider getBuildConfigProvider() {
    // The exact instance handed to the Builder.
    return buildConfigProvider;
  }

  @Override
  public KeyRing getKeyRing() {
    // Built on first call from the application and the build config instance. DoubleCheck then
    // returns that same KeyRing on every call.
    return keyRingProvider.get();
  }

  @Override
  public Gson getGson() {
    return provideGsonProvider.get();
  }

  @Override
  public Moshi getMoshi() {
    return provideMoshiProvider.get();
  }

  @Override
  public JsonParser getJsonParser() {
    // Produces a new JsonParser on every call, because a new CompositeParser is handed to the
    // module each time.
    return JsonParserModule_ProvideJsonParserFactory.provideJsonParser(jsonParserModule, compositeParser());
  }

  @Override
  public Resources getAndroidResources() {
    return provideAndroidResourceProvider.get();
  }

  @Override
  public KeyValueCache getKeyValueCache() {
    return provideKeyValueCacheProvider.get();
  }

  @Override
  public String getDeviceId() {
    // The first call computes the id and later calls return the same string. A concurrent first
    // call may compute it twice under SingleCheck.
    return provideDeviceIdProvider.get();
  }

  @Override
  public String getDeviceIdUUID() {
    return provideDeviceIdUUIDProvider.get();
  }

  @Override
  public AccessTokenInteractor getAccessTokenInteractor() {
    return accessTokenInteractorProvider.get();
  }

  @Override
  public AccessTokenStoragePolicy getAccessTokenStoragePolicy() {
    // Builds a new policy per call, but every policy wraps the same cached interactor and token
    // storage.
    return new AccessTokenStoragePolicy(accessTokenInteractorProvider.get(), provideTokenStorageProvider.get());
  }

  @Override
  public JwtAccessTokenKeyInterceptor getAccessTokenKeyInterceptor() {
    // Cached, and built around the same shared AccessTokenInteractor returned by
    // getAccessTokenInteractor().
    return jwtAccessTokenKeyInterceptorProvider.get();
  }

  @Override
  public ConnectivityManager getConnectivityManager() {
    return provideConnectivityManagerProvider.get();
  }

  @Override
  public WifiManager getWifiManager() {
    return provideWifiManagerProvider.get();
  }

  @Override
  public ScheduledJobManager getScheduledJobManager() {
    // Created from the application on first call and cached after that.
    return provideScheduleJobManagerProvider.get();
  }

  @Override
  public File getAppCacheDir() {
    // The cached cache directory resolved from the application on first request.
    return provideAppCacheProvider.get();
  }

  @Override
  public OkHttpClient getOkHttpClient() {
    // Always the same client, the one also used inside getRetrofit().
    return provideOkHttpClientProvider.get();
  }

  @Override
  public CoroutineDispatcherProvider getCoroutineDispatcherProvider() {
    // A single dispatcher provider, guarded by DoubleCheck.
    return provideCoroutineDispatchProvider.get();
  }

  @Override
  public NotificationManagerCompat getNotificationManager() {
    // Nothing here caches it, so a new lookup through the module runs on each call.
    return CommonModule_ProvideNotificationManagerFactory.provideNotificationManager(ContextModule_ProvidesApplicationContextFactory.providesApplicationContext(contextModule));
  }

  @Override
  public Converter.Factory getRetrofitConverterFactory() {
    return provideRetrofitConverterFactoryProvider.get();
  }

  @Override
  public CallAdapter.Factory getRetrofitCallAdapterFactory() {
    return provideCallAdapterFactoryProvider.get();
  }

  @Override
  public boolean isD2CApp() {
    // Unboxes the cached Boolean worked out from the FrontDoorPlugin.
    return providesIsD2CProvider.get();
  }

  @Override
  public DeviceDisplayProfileFactory getDisplayProfileFactory() {
    // Returns the cached DeviceDisplayProfileFactoryImpl, built from the shared Resources, under
    // its interface.
    return bindDeviceDisplayProfileFactoryProvider.get();
  }

  @Override
  public Retrofit getRetrofit() {
    // Built once from the shared client, converter factory and call adapter factory.
    return providesRetrofitProvider.get();
  }

  @Override
  public IapReceiptInteractor getIapReceiptInteractor() {
    return iapReceiptInteractorProvider.get();
  }

  @Override
  public DiscoveryLoginStatusInteractor getDiscoveryLoginStatusInteractor() {
    return discoveryLoginStatusInteractorProvider.get();
  }

  @Override
  public ConsentInteractor getConsentInteractor() {
    // The one ConsentInteractor. It was seeded with the state the persistence delegate read on
    // first request.
    return consentInteractorProvider.get();
  }

  @Override
  public DiscoveryFullscreenInteractor getDiscoveryFullscreenInteractor() {
    return discoveryFullscreenInteractorProvider.get();
  }

  @Override
  public ConsentStoragePolicy getConsentStoragePolicy() {
    // A new policy per call, pairing the shared interactor with the same cached persistence
    // delegate that supplied its initial state.
    return new ConsentStoragePolicy(consentInteractorProvider.get(), consentPersistenceDelegateProvider.get());
  }

  @Override
  public Handler getHandler() {
    // Cached after the first call.
    return provideHandlerProvider.get();
  }

  @Override
  public ReviewPromptInteractor getReviewPromptInteractor() {
    return reviewPromptInteractorProvider.get();
  }

  @Override
  public ReviewPromptSharedPreferencesPolicy getReviewPromptSharedPreferencesPolicy() {
    // A new policy per call, over the shared review prompt interactor and the cached key-value
    // cache that its state was read from.
    return new ReviewPromptSharedPreferencesPolicy(reviewPromptInteractorProvider.get(), provideKeyValueCacheProvider.get());
  }

  @Override
  public AppInfo getAppInfo() {
    // Builds AppInfo again on every call, reading a new PackageInfo through packageInfo() each
    // time.
    return CommonModule_ProvidesAppInfoFactory.providesAppInfo(ContextModule_ProvidesApplicationContextFactory.providesApplicationContext(contextModule), packageInfo());
  }

  @Override
  public ReleaseToggleManager getReleaseToggleManager() {
    // The one DoubleCheck-guarded manager, built from the application context.
    return bindReleaseToggleManagerProvider.get();
  }

  @Override
  public AccessibilityHelper getAccessibilityHelper() {
    // Not cached, so each caller gets its own helper instance.
    return accessibilityHelperImpl();
  }

  /**
   * Collects the seven inputs in any order. Each setter throws NullPointerException at once on
   * null, and calling a setter again replaces the earlier value.
   */
  private static final class Builder implements CommonComponentImpl.Builder {
    private ContextModule contextModule;

    private CMSComponent cMSComponent;

    private JsonParserModule jsonParserModule;

    private OkHttpModule okHttpModule;

    private FeatureFlagInitializer featureFlagInitializer;

    private BuildConfigProvider buildConfigProvider;

    private FrontDoorPlugin frontDoorPlugin;

    @Override
    public DaggerCommonComponentImpl.Builder contextModule(ContextModule contextModule) {
      // A null argument is rejected here, so build() only ever sees either a set value or a setter
      // that was never called.
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    @Override
    public DaggerCommonComponentImpl.Builder cmsComponent(CMSComponent cmsComponent) {
      this.cMSComponent = Preconditions.checkNotNull(cmsComponent);
      return this;
    }

    @Override
    public DaggerCommonComponentImpl.Builder jsonParserModule(JsonParserModule jsonParserModule) {
      this.jsonParserModule = Preconditions.checkNotNull(jsonParserModule);
      return this;
    }

    @Override
    public DaggerCommonComponentImpl.Builder okHttpModule(OkHttpModule okHttpModule) {
      this.okHttpModule = Preconditions.checkNotNull(okHttpModule);
      return this;
    }

    @Override
    public DaggerCommonComponentImpl.Builder featureFlagInitializer(
        FeatureFlagInitializer featureFlagInitializer) {
      this.featureFlagInitializer = Preconditions.checkNotNull(featureFlagInitializer);
      return this;
    }

    @Override
    public DaggerCommonComponentImpl.Builder buildConfigProvider(
        BuildConfigProvider buildConfigProvider) {
      this.buildConfigProvider = Preconditions.checkNotNull(buildConfigProvider);
      return this;
    }

    @Override
    public DaggerCommonComponentImpl.Builder frontDoorPlugin(FrontDoorPlugin frontDoorPlugin) {
      this.frontDoorPlugin = Preconditions.checkNotNull(frontDoorPlugin);
      return this;
    }

    @Override
    public CommonComponentImpl build() {
      // Checked in this order, so if several inputs are missing, IllegalStateException names the
      // first one in this list.
      Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
      Preconditions.checkBuilderRequirement(cMSComponent, CMSComponent.class);
      Preconditions.checkBuilderRequirement(jsonParserModule, JsonParserModule.class);
      Preconditions.checkBuilderRequirement(okHttpModule, OkHttpModule.class);
      Preconditions.checkBuilderRequirement(featureFlagInitializer, FeatureFlagInitializer.class);
      Preconditions.checkBuilderRequirement(buildConfigProvider, BuildConfigProvider.class);
      Preconditions.checkBuilderRequirement(frontDoorPlugin, FrontDoorPlugin.class);
      // Arguments go by position, and the constructor takes the HTTP module first. A change to its
      // parameter list must be mirrored in this call.
      return new DaggerCommonComponentImpl(okHttpModule, contextModule, jsonParserModule, cMSComponent, featureFlagInitializer, buildConfigProvider, frontDoorPlugin);
    }
  }

  /**
   * Adapts CMSComponent.getFeatureFlagReader() to a Provider, so that bindings in initialize can
   * take the reader like any other dependency.
   */
  private static final class com_privoza_delta_inject_CMSComponent_getFeatureFlagReader implements Provider<FeatureFlagReader> {
    private final CMSComponent cMSComponent;

    com_privoza_delta_inject_CMSComponent_getFeatureFlagReader(CMSComponent cMSComponent) {
      this.cMSComponent = cMSComponent;
    }

    @Override
    public FeatureFlagReader get() {
      // Queries the component on every call without caching. A null reader throws
      // NullPointerException from checkNotNullFromComponent.
      return Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader());
    }
  }
}
