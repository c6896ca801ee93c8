/*
 * Assembles authentication objects from three parent components: config, common and CMS. Builder
 * checks that all three are set. The constructor then runs initialize once, which fills provider
 * fields that either forward to a parent getter or wrap a factory in caching.
 * getAuthTokenUpdatePolicy reads these fields directly. The nested AcdcAuthComponentImpl, made
 * through AcdcAuthComponentBuilder, reaches them through the shared tveAuthComponent reference and
 * chains its own providers from config values through AcdcApi, interceptors, Retrofit and the
 * service to AcdcRemoteRepository. No object is built until some provider's get is called.
 */
package com.privoza.delta.acdcauth.inject;

import android.app.Application;

import com.privoza.delta.acdcauth.authentication.AcdcRemoteRepository;
import com.privoza.delta.acdcauth.authentication.AcdcRemoteRepository_Factory;
import com.privoza.delta.acdcauth.authentication.AcdcRepository;
import com.privoza.delta.acdcauth.authentication.FoxKitAuthApiRxWrapper;
import com.privoza.delta.acdcauth.authentication.FoxKitAuthApiRxWrapper_Factory;
import com.privoza.delta.acdcauth.authentication.network.AcdcApiService;
import com.privoza.delta.acdcauth.data.AcdcApi;
import com.privoza.delta.acdcauth.data.AcdcApiEndpoints;
import com.privoza.delta.acdcauth.data.AcdcAuth;
import com.privoza.delta.acdcauth.data.AuthNetwork;
import com.privoza.delta.acdcauth.policy.AuthTokenUpdatePolicy;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.common.jwt.JwtAccessTokenKeyInterceptor;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.configuration.ApiKeyProvider;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.configuration.models.Api;
import com.privoza.delta.configuration.models.MvpdSubscription;
import com.privoza.delta.configuration.models.TempPreflightDegradation;
import com.privoza.delta.configuration.models.previewpass.PreviewPass;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.flavor.BuildFlavor;
import com.privoza.delta.inject.CMSComponent;
import com.valroto.android.foxkit.auth.api.client.FoxKitAuthApiInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.HashMap;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class DaggerTveAuthComponent implements TveAuthComponent {
    /**
     * Kept as a field because getAuthTokenUpdatePolicy calls it directly after construction; the
     * config and CMS parents are only needed while initialize runs, so they are not stored.
     */
    private final CommonComponent commonComponent;

    /**
     * Passed to each AcdcAuthComponentBuilder so the subcomponent can read this component's
     * provider fields, such as getApplicationProvider or foxKitAuthApiRxWrapperProvider, instead
     * of building its own.
     */
    private final DaggerTveAuthComponent tveAuthComponent = this;

    /**
     * Each provider field below is assigned exactly once in initialize and is null before it runs,
     * so nothing may read them from the constructor before that call.
     */
    private Provider<Application> getApplicationProvider;

    private Provider<DateProvider> getDateProvider;

    /**
     * Wrapped in DoubleCheck, so the first get builds the FoxKitAuthApiInterface under a lock and
     * every later get on any thread returns that same instance.
     */
    private Provider<FoxKitAuthApiInterface> provideFoxKitAuthApiInterfaceProvider;

    private Provider<SchedulerProvider> getSchedulerProvider;

    private Provider<BuildFlavor> getBuildFlavorProvider;

    private Provider<DcgConfigRepository> getDcgConfigRepositoryProvider;

    /**
     * Wrapped in SingleCheck, which caches the first result without locking; two threads racing on
     * the first get may each run the factory, though one value is kept afterwards.
     */
    private Provider<FoxKitAuthApiRxWrapper> foxKitAuthApiRxWrapperProvider;

    private Provider<OkHttpClient> getOkHttpClientProvider;

    /**
     * Plain String provider for the device id, distinguished only by field name from the other
     * String providers in the subcomponent.
     */
    private Provider<String> getDeviceIdProvider;

    private Provider<JwtAccessTokenKeyInterceptor> getAccessTokenKeyInterceptorProvider;

    private Provider<AccessTokenInteractor> getAccessTokenInteractorProvider;

    private Provider<JsonParser> getJsonParserProvider;

    private Provider<FeatureFlagReader> getFeatureFlagReaderProvider;

    /**
     * Private, so instances come only from Builder.build, which has already verified that none of
     * the three parents is null.
     */
    private DaggerTveAuthComponent(ConfigComponent configComponentParam, CommonComponent commonComponentParam, CMSComponent cMSComponentParam) {

      this.commonComponent = commonComponentParam;
      // Must run inside the constructor: getAuthTokenUpdatePolicy and the subcomponent read the
      // provider fields it fills, and would see nulls otherwise.
      initialize(configComponentParam, commonComponentParam, cMSComponentParam);

    }

    public static Builder builder() {
      return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ConfigComponent configComponentParam, final CommonComponent commonComponentParam, final CMSComponent cMSComponentParam) {

      // Forwards to the config parent on every get, without caching; whether the repository is
      // shared depends on the config component.
      this.getDcgConfigRepositoryProvider = new ConfigDcgConfigRepositoryProvider(configComponentParam);

      this.getApplicationProvider = new CommonApplicationProvider(commonComponent);

      // Needs getApplicationProvider to be assigned first, because the factory captures the
      // provider reference passed in here; passing a still-null field would fail only later, at
      // get time.
      this.provideFoxKitAuthApiInterfaceProvider = DoubleCheck.provider(TveAuthModule_ProvideFoxKitAuthApiInterfaceFactory.create(getApplicationProvider));

      this.getSchedulerProvider = new CommonSchedulerProvider(commonComponent);

      this.getBuildFlavorProvider = new CmsBuildFlavorProvider(cMSComponentParam);

      // Depends on the five providers assigned above it, so this line must stay after them; moving
      // it earlier would hand null providers to the factory.
      this.foxKitAuthApiRxWrapperProvider = SingleCheck.provider(FoxKitAuthApiRxWrapper_Factory.create(getDcgConfigRepositoryProvider, provideFoxKitAuthApiInterfaceProvider, getApplicationProvider, getSchedulerProvider, getBuildFlavorProvider));

      // The adapters assigned from here down are not cached by this component; each get calls the
      // parent's getter again.
      this.getOkHttpClientProvider = new CommonOkHttpClientProvider(commonComponent);

      this.getDeviceIdProvider = new CommonDeviceIdProvider(commonComponent);

      this.getAccessTokenKeyInterceptorProvider = new CommonAccessTokenKeyInterceptorProvider(commonComponent);

      this.getAccessTokenInteractorProvider = new CommonAccessTokenInteractorProvider(commonComponent);

      this.getJsonParserProvider = new CommonJsonParserProvider(commonComponent);

      this.getDateProvider = new CommonDateProvider(commonComponent);

      this.getFeatureFlagReaderProvider = new CmsFeatureFlagReaderProvider(cMSComponentParam);
    }

    /**
     * Builds a new AuthTokenUpdatePolicy on each call, while the wrapper it receives is the one
     * cached instance.
     */
    @Override
    public AuthTokenUpdatePolicy getAuthTokenUpdatePolicy() {
      // Reads the access token interactor straight from commonComponent rather than through
      // getAccessTokenInteractorProvider; either way a null from the parent throws a
      // NullPointerException here.
      return new AuthTokenUpdatePolicy(Preconditions.checkNotNullFromComponent(commonComponent.getAccessTokenInteractor()), foxKitAuthApiRxWrapperProvider.get());
    }

    @Override
    public AcdcAuthComponent.Builder getAcdcAuthComponentBuilder() {
      // Every call returns a fresh builder, so each built AcdcAuthComponent has its own module
      // instances and caches while sharing this component's providers.
      return new AcdcAuthComponentBuilder(tveAuthComponent);
    }

    /**
     * Collects the three required parent components; there are no defaults, so each setter must be
     * called before build.
     */
    public static final class Builder {
      private ConfigComponent configComponent;

      private CommonComponent commonComponent;

      private CMSComponent cMSComponent;

      private Builder() {
      }

      public Builder configComponent(ConfigComponent configComponent) {
        // Rejects null immediately with a NullPointerException, so a missing parent fails at the
        // setter rather than later in build.
        this.configComponent = Preconditions.checkNotNull(configComponent);
        return this;
      }

      public Builder commonComponent(CommonComponent commonComponent) {
        this.commonComponent = Preconditions.checkNotNull(commonComponent);
        return this;
      }

      public Builder cMSComponent(CMSComponent cMSComponent) {
        this.cMSComponent = Preconditions.checkNotNull(cMSComponent);
        return this;
      }

      /**
       * Throws IllegalStateException naming the first unset parent, checked in the order config,
       * common, CMS; for example, setting only config and CMS fails on CommonComponent.
       */
      public TveAuthComponent build() {
        Preconditions.checkBuilderRequirement(configComponent, ConfigComponent.class);
        Preconditions.checkBuilderRequirement(commonComponent, CommonComponent.class);
        Preconditions.checkBuilderRequirement(cMSComponent, CMSComponent.class);
        return new DaggerTveAuthComponent(configComponent, commonComponent, cMSComponent);
      }
    }

    /**
     * Collects the modules for one AcdcAuthComponent; three of them have no-argument defaults and
     * two must be supplied.
     */
    private static final class AcdcAuthComponentBuilder implements AcdcAuthComponent.Builder {
      private final DaggerTveAuthComponent tveAuthComponent;

      private AcdcRepoModule acdcRepoModule;

      private ConfigAuthModule configAuthModule;

      private ConfigUpsellPromoModule configUpsellPromoModule;

      private NetworkInterceptorModule networkInterceptorModule;

      private AcdcApiModule acdcApiModule;

      private AcdcAuthComponentBuilder(DaggerTveAuthComponent tveAuthComponent) {
        this.tveAuthComponent = tveAuthComponent;
      }

      @Override
      public AcdcAuthComponentBuilder acdcRepoModule(AcdcRepoModule acdcRepoModule) {
        this.acdcRepoModule = Preconditions.checkNotNull(acdcRepoModule);
        return this;
      }

      @Override
      public AcdcAuthComponentBuilder configAuthModule(ConfigAuthModule configAuthModule) {
        this.configAuthModule = Preconditions.checkNotNull(configAuthModule);
        return this;
      }

      @Override
      public AcdcAuthComponentBuilder configUpsellPromoModule(ConfigUpsellPromoModule configUpsellPromoModule) {
        this.configUpsellPromoModule = Preconditions.checkNotNull(configUpsellPromoModule);
        return this;
      }

      @Override
      public AcdcAuthComponentBuilder networkInterceptorModule(NetworkInterceptorModule networkInterceptorModule) {
        this.networkInterceptorModule = Preconditions.checkNotNull(networkInterceptorModule);
        return this;
      }

      @Override
      public AcdcAuthComponentBuilder acdcApiModule(AcdcApiModule acdcApiModule) {
        this.acdcApiModule = Preconditions.checkNotNull(acdcApiModule);
        return this;
      }

      @Override
      public AcdcAuthComponent build() {
        // networkInterceptorModule, acdcApiModule and acdcRepoModule fall back to new no-argument
        // instances when unset, while configAuthModule and configUpsellPromoModule have no
        // default.
        if (networkInterceptorModule == null) {
          this.networkInterceptorModule = new NetworkInterceptorModule();
        }
        // Throws IllegalStateException if configAuthModule or configUpsellPromoModule was never
        // set.
        Preconditions.checkBuilderRequirement(configAuthModule, ConfigAuthModule.class);
        Preconditions.checkBuilderRequirement(configUpsellPromoModule, ConfigUpsellPromoModule.class);
        if (acdcApiModule == null) {
          this.acdcApiModule = new AcdcApiModule();
        }
        if (acdcRepoModule == null) {
          this.acdcRepoModule = new AcdcRepoModule();
        }
        return new AcdcAuthComponentImpl(tveAuthComponent, acdcRepoModule, configAuthModule, configUpsellPromoModule, networkInterceptorModule, acdcApiModule);
      }
    }

    /**
     * Holds the providers for one authentication graph. Values that come from the parent, such as
     * device id, OkHttpClient, the access token interceptor and the FoxKit wrapper, are read
     * through tveAuthComponent so they match the parent's instances.
     */
    private static final class AcdcAuthComponentImpl implements AcdcAuthComponent {
      /**
       * Kept as a field because getRepo passes it to the repository factory after construction;
       * the other modules are only used during initialize.
       */
      private final AcdcRepoModule acdcRepoModule;

      private final DaggerTveAuthComponent tveAuthComponent;

      /**
       * Self-reference kept alongside the other fields; nothing in this class reads it.
       */
      private final AcdcAuthComponentImpl acdcAuthComponentImpl = this;

      private Provider<String> provideDeviceModelProvider;

      private Provider<String> provideDeviceOsNameProvider;

      private Provider<HashMap<String, AuthNetwork>> provideAcdcNetworksProvider;

      private Provider<String> provideAuthApiKeyProvider;

      private Provider<String> provideAuthBaseUrlProvider;

      private Provider<HashMap<String, AuthNetwork>> providePremiumPackagesProvider;

      private Provider<String> provideRequestorIdProvider;

      private Provider<PreviewPass> providePreviewPassProvider;

      private Provider<String> provideSuccessUrlProvider;

      private Provider<String> provideSuccessUriProvider;

      private Provider<TempPreflightDegradation> provideTempPreflightDegradationProvider;

      private Provider<AcdcAuth> provideAcdcAuthProvider;

      private Provider<String> provideUpsellPromoPackageProvider;

      private Provider<AcdcApiEndpoints> provideAcdcApiEndPointProvider;

      private Provider<AcdcApi> provideAcdcApiProvider;

      private Provider<Long> provideDefaultServerTimeoutProvider;

      private Provider<ApiKeyInterceptor> provideApiKeyInterceptorProvider;

      private Provider<DeviceParametersInterceptor> provideDeviceParameterInterceptorProvider;

      private Provider<Retrofit> provideRetrofitProvider;

      private Provider<Api> provideConfigAuthApiProvider;

      private Provider<ApiKeyProvider> provideApiKeyProvider;

      private Provider<AcdcApiService> provideAcdcApiServiceProvider;

      private Provider<MvpdSubscription> provideRequiredMvpdNetworksProvider;

      private Provider<AcdcRemoteRepository> acdcRemoteRepositoryProvider;

      private AcdcAuthComponentImpl(DaggerTveAuthComponent tveAuthComponent, AcdcRepoModule acdcRepoModule, ConfigAuthModule configAuthModuleParam, ConfigUpsellPromoModule configUpsellPromoModuleParam, NetworkInterceptorModule networkInterceptorModuleParam, AcdcApiModule acdcApiModuleParam) {
        this.tveAuthComponent = tveAuthComponent;
        this.acdcRepoModule = acdcRepoModule;

        initialize(acdcRepoModule, configAuthModuleParam, configUpsellPromoModuleParam, networkInterceptorModuleParam, acdcApiModuleParam);

      }

      /**
       * Assignment order follows the dependencies: each provider is created only after every
       * provider it receives has been assigned, since the factories capture the references they
       * are given.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final AcdcRepoModule acdcRepoModule, final ConfigAuthModule configAuthModuleParam, final ConfigUpsellPromoModule configUpsellPromoModuleParam, final NetworkInterceptorModule networkInterceptorModuleParam, final AcdcApiModule acdcApiModuleParam) {

        // Most config-derived values use SingleCheck, which caches the result but may compute it
        // more than once if threads race on the first get.
        this.provideDeviceModelProvider = SingleCheck.provider(AcdcApiModule_ProvideDeviceModelFactory.create(acdcApiModuleParam));

        this.provideDeviceOsNameProvider = SingleCheck.provider(AcdcApiModule_ProvideDeviceOsNameFactory.create(acdcApiModuleParam));

        this.provideConfigAuthApiProvider = SingleCheck.provider(ConfigAuthModule_ProvideConfigAuthApiFactory.create(configAuthModuleParam));

        // The base URL is derived from the config auth Api, so provideConfigAuthApiProvider must
        // be assigned on the line before.
        this.provideAuthBaseUrlProvider = SingleCheck.provider(AcdcApiModule_ProvideAuthBaseUrlFactory.create(acdcApiModuleParam, provideConfigAuthApiProvider));

        // Uses the parent's application provider, so the ApiKeyProvider is built from the same
        // Application the parent supplies.
        this.provideApiKeyProvider = SingleCheck.provider(ConfigAuthModule_ProvideApiKeyProviderFactory.create(configAuthModuleParam, tveAuthComponent.getApplicationProvider));

        // Combines the config Api and the ApiKeyProvider, both assigned just above, to produce the
        // API key string.
        this.provideAuthApiKeyProvider = SingleCheck.provider(AcdcApiModule_ProvideAuthApiKeyFactory.create(acdcApiModuleParam, provideConfigAuthApiProvider, provideApiKeyProvider));

        // The network and premium package maps use DoubleCheck, so every consumer on any thread
        // sees the same HashMap instance; changes made to it through one consumer are visible to
        // all.
        this.provideAcdcNetworksProvider = DoubleCheck.provider(ConfigAuthModule_ProvideAcdcNetworksFactory.create(configAuthModuleParam));

        this.providePremiumPackagesProvider = DoubleCheck.provider(ConfigAuthModule_ProvidePremiumPackagesFactory.create(configAuthModuleParam));

        this.provideRequestorIdProvider = SingleCheck.provider(ConfigAuthModule_ProvideRequestorIdFactory.create(configAuthModuleParam));

        this.providePreviewPassProvider = SingleCheck.provider(ConfigAuthModule_ProvidePreviewPassFactory.create(configAuthModuleParam));

        this.provideSuccessUrlProvider = SingleCheck.provider(ConfigAuthModule_ProvideSuccessUrlFactory.create(configAuthModuleParam));

        this.provideSuccessUriProvider = SingleCheck.provider(ConfigAuthModule_ProvideSuccessUriFactory.create(configAuthModuleParam));

        this.provideTempPreflightDegradationProvider = SingleCheck.provider(ConfigAuthModule_ProvideTempPreflightDegradationFactory.create(configAuthModuleParam));

        // Gathers seven config-derived values into one AcdcAuth, built once under a lock; all
        // seven providers must already be assigned.
        this.provideAcdcAuthProvider = DoubleCheck.provider(AcdcApiModule_ProvideAcdcAuthFactory.create(acdcApiModuleParam, provideAcdcNetworksProvider, providePremiumPackagesProvider, provideRequestorIdProvider, providePreviewPassProvider, provideSuccessUrlProvider, provideSuccessUriProvider, provideTempPreflightDegradationProvider));

        this.provideUpsellPromoPackageProvider = DoubleCheck.provider(ConfigUpsellPromoModule_ProvideUpsellPromoPackageFactory.create(configUpsellPromoModuleParam));

        // Endpoints depend on both the config Api and the upsell promo package, which is why the
        // upsell module is required in the builder.
        this.provideAcdcApiEndPointProvider = DoubleCheck.provider(AcdcApiModule_ProvideAcdcApiEndPointFactory.create(acdcApiModuleParam, provideConfigAuthApiProvider, provideUpsellPromoPackageProvider));

        // Central value of this graph: combines the parent's device id with the device model, OS
        // name, base URL, API key, AcdcAuth and endpoints. Both interceptors, Retrofit and the
        // remote repository depend on it, so it must be assigned before them.
        this.provideAcdcApiProvider = DoubleCheck.provider(AcdcApiModule_ProvideAcdcApiFactory.create(acdcApiModuleParam, tveAuthComponent.getDeviceIdProvider, provideDeviceModelProvider, provideDeviceOsNameProvider, provideAuthBaseUrlProvider, provideAuthApiKeyProvider, provideAcdcAuthProvider, provideAcdcApiEndPointProvider));

        this.provideDefaultServerTimeoutProvider = SingleCheck.provider(ConfigAuthModule_ProvideDefaultServerTimeoutFactory.create(configAuthModuleParam));

        // Both interceptors take the same cached AcdcApi, so any state it holds is shared between
        // them.
        this.provideApiKeyInterceptorProvider = DoubleCheck.provider(NetworkInterceptorModule_ProvideApiKeyInterceptorFactory.create(networkInterceptorModuleParam, provideAcdcApiProvider));

        this.provideDeviceParameterInterceptorProvider = DoubleCheck.provider(NetworkInterceptorModule_ProvideDeviceParameterInterceptorFactory.create(networkInterceptorModuleParam, provideAcdcApiProvider));

        // Merges the parent's OkHttpClient and access token interceptor with this graph's API key
        // and device parameter interceptors and the configured timeout; cached with DoubleCheck so
        // one Retrofit is reused.
        this.provideRetrofitProvider = DoubleCheck.provider(AcdcRepoModule_ProvideRetrofitFactory.create(acdcRepoModule, tveAuthComponent.getOkHttpClientProvider, provideAcdcApiProvider, provideDefaultServerTimeoutProvider, tveAuthComponent.getAccessTokenKeyInterceptorProvider, provideApiKeyInterceptorProvider, provideDeviceParameterInterceptorProvider));

        // Not wrapped in caching, so each get calls the module method again, always with the
        // single cached Retrofit.
        this.provideAcdcApiServiceProvider = AcdcRepoModule_ProvideAcdcApiServiceFactory.create(acdcRepoModule, provideRetrofitProvider);

        this.provideRequiredMvpdNetworksProvider = SingleCheck.provider(ConfigAuthModule_ProvideRequiredMvpdNetworksFactory.create(configAuthModuleParam));

        // Cached with DoubleCheck, so every getRepo call hands the module the same
        // AcdcRemoteRepository; it mixes this graph's service, AcdcApi and MVPD config with six
        // providers from the parent.
        this.acdcRemoteRepositoryProvider = DoubleCheck.provider(AcdcRemoteRepository_Factory.create(provideAcdcApiServiceProvider, provideAcdcApiProvider, tveAuthComponent.foxKitAuthApiRxWrapperProvider, provideRequiredMvpdNetworksProvider, tveAuthComponent.getAccessTokenInteractorProvider, tveAuthComponent.getJsonParserProvider, tveAuthComponent.getDateProvider, tveAuthComponent.getFeatureFlagReaderProvider));
      }

      @Override
      public AcdcRepository getRepo() {
        // Calls the module's repository method on every call, without caching; only the remote
        // repository passed in is shared between calls.
        return AcdcRepoModule_ProvideAcdcRepositoryFactory.provideAcdcRepository(acdcRepoModule, acdcRemoteRepositoryProvider.get());
      }
    }

    /**
     * Each adapter below forwards get to one parent getter and throws a NullPointerException if
     * that getter returns null; none caches, so sharing depends entirely on the parent.
     */
    private static final class CmsFeatureFlagReaderProvider implements Provider<FeatureFlagReader> {
      private final CMSComponent cMSComponent;

      CmsFeatureFlagReaderProvider(CMSComponent cMSComponent) {
        this.cMSComponent = cMSComponent;
      }

      @Override
      public FeatureFlagReader get() {
        return Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader());
      }
    }

    private static final class CmsBuildFlavorProvider implements Provider<BuildFlavor> {
      private final CMSComponent cMSComponent;

      CmsBuildFlavorProvider(CMSComponent cMSComponent) {
        this.cMSComponent = cMSComponent;
      }

      @Override
      public BuildFlavor get() {
        return Preconditions.checkNotNullFromComponent(cMSComponent.getBuildFlavor());
      }
    }

    private static final class ConfigDcgConfigRepositoryProvider implements Provider<DcgConfigRepository> {
      private final ConfigComponent configComponent;

      ConfigDcgConfigRepositoryProvider(ConfigComponent configComponent) {
        this.configComponent = configComponent;
      }

      @Override
      public DcgConfigRepository get() {
        return Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository());
      }
    }

    private static final class CommonSchedulerProvider implements Provider<SchedulerProvider> {
      private final CommonComponent commonComponent;

      CommonSchedulerProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public SchedulerProvider get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getSchedulerProvider());
      }
    }

    private static final class CommonOkHttpClientProvider implements Provider<OkHttpClient> {
      private final CommonComponent commonComponent;

      CommonOkHttpClientProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public OkHttpClient get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getOkHttpClient());
      }
    }

    private static final class CommonJsonParserProvider implements Provider<JsonParser> {
      private final CommonComponent commonComponent;

      CommonJsonParserProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public JsonParser get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getJsonParser());
      }
    }

    /**
     * Returns the device id as a plain String; AcdcApi takes it through getDeviceIdProvider, so a
     * null id fails when the AcdcApi is first built.
     */
    private static final class CommonDeviceIdProvider implements Provider<String> {
      private final CommonComponent commonComponent;

      CommonDeviceIdProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public String get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getDeviceId());
      }
    }

    private static final class CommonDateProvider implements Provider<DateProvider> {
      private final CommonComponent commonComponent;

      CommonDateProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public DateProvider get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getDateProvider());
      }
    }

    private static final class CommonApplicationProvider implements Provider<Application> {
      private final CommonComponent commonComponent;

      CommonApplicationProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public Application get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getApplication());
      }
    }

    private static final class CommonAccessTokenKeyInterceptorProvider implements Provider<JwtAccessTokenKeyInterceptor> {
      private final CommonComponent commonComponent;

      CommonAccessTokenKeyInterceptorProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public JwtAccessTokenKeyInterceptor get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getAccessTokenKeyInterceptor());
      }
    }

    private static final class CommonAccessTokenInteractorProvider implements Provider<AccessTokenInteractor> {
      private final CommonComponent commonComponent;

      CommonAccessTokenInteractorProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public AccessTokenInteractor get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getAccessTokenInteractor());
      }
    }
}
