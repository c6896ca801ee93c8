/*
 * Wires the configuration feature's objects from two parent components: a CommonComponent supplies
 * context, Gson, JSON parser, HTTP client, build config and front-door plugin, and a CMSComponent
 * supplies the feature-flag reader and writer. The constructor calls initialize once, which builds
 * a graph of Providers over those parents. DcgConfigRepository, IapConfigRepositoryImpl and the
 * feature-flag initializer are wrapped in DoubleCheck, so one component instance hands out a
 * single shared object of each. The manager, persistence, config client and ConfigService are
 * rebuilt on every call. Instances come only from builder(), which needs both parents before
 * build, and every value read from a parent passes checkNotNullFromComponent, so a null from a
 * parent throws at the point of use.
 */
package com.privoza.delta.configuration.inject;

import android.content.Context;

import com.privoza.delta.build.BuildConfigProvider;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.configuration.ConfigService;
import com.privoza.delta.configuration.DcgConfigManager;
import com.privoza.delta.configuration.DcgConfigManagerImpl;
import com.privoza.delta.configuration.featureflags.ConfigFeatureFlagSource;
import com.privoza.delta.configuration.featureflags.ConfigFeatureFlagSource_Factory;
import com.privoza.delta.configuration.featureflags.ConfigFeatureFlagsInitializer;
import com.privoza.delta.configuration.models.DcgConfig;
import com.privoza.delta.configuration.repository.ConfigPersistence;
import com.privoza.delta.configuration.repository.DcgConfigPersistence;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.configuration.repository.DcgConfigRepository_Factory;
import com.privoza.delta.configuration.repository.IapConfigRepository;
import com.privoza.delta.configuration.repository.IapConfigRepositoryImpl;
import com.privoza.delta.configuration.repository.IapConfigRepositoryImpl_Factory;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.featureflag.writer.FeatureFlagWriter;
import com.privoza.delta.inject.CMSComponent;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Single;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerConfigComponentImpl implements ConfigComponentImpl {
  // Kept so that the per-call factory methods below can read parent dependencies directly instead
  // of going through the provider fields.
  private final CommonComponent commonComponent;

  private final DaggerConfigComponentImpl configComponentImpl = this;

  // Scoped in initialize and passed to the IAP repository and DcgConfig providers, so all of them
  // and getDcgConfigRepository see the same repository instance.
  private Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private Provider<Context> getApplicationContextProvider;

  private Provider<FrontDoorPlugin> getFrontDoorPluginProvider;

  private Provider<Gson> getGsonProvider;

  private Provider<BuildConfigProvider> getBuildConfigProvider;

  // Config-specific client built from the build config, separate from getOkHttpClientProvider,
  // which returns the parent's client.
  private Provider<OkHttpClient> provideConfigOkHttpClientProvider;

  // Unscoped, so nothing is cached here: each get calls the module method again with a freshly
  // built config client.
  private Provider<ConfigService> provideConfigServiceProvider;

  private Provider<JsonParser> getJsonParserProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  private Provider<IapConfigRepositoryImpl> iapConfigRepositoryImplProvider;

  private Provider<FeatureFlagWriter> getFeatureFlagWriterProvider;

  private Provider<FeatureFlagReader> getFeatureFlagReaderProvider;

  private Provider<ConfigFeatureFlagSource> configFeatureFlagSourceProvider;

  private Provider<ConfigFeatureFlagsInitializer> bindConfigFeatureFlagsInitializerProvider;

  // Unscoped: each get asks the module for a Single built from the shared repository.
  private Provider<Single<DcgConfig>> provideDcgConfigProvider;

  // Private; Builder.build has already rejected missing parents before this runs.
  private DaggerConfigComponentImpl(CommonComponent commonComponentParam,
      CMSComponent cMSComponentParam) {
    this.commonComponent = commonComponentParam;
    initialize(commonComponentParam, cMSComponentParam);

  }

  public static ConfigComponentImpl.Builder builder() {
    return new Builder();
  }

  // Builds a new config client on each call, reading BuildConfigProvider from the parent each time
  // rather than using provideConfigOkHttpClientProvider.
  private OkHttpClient namedOkHttpClient() {
    return ConfigModule_ProvideConfigOkHttpClientFactory.provideConfigOkHttpClient(Preconditions.checkNotNullFromComponent(commonComponent.getBuildConfigProvider()));
  }

  // Each call produces a new ConfigService with its own new client from namedOkHttpClient.
  private ConfigService configService() {
    return ConfigModule_ProvideConfigServiceFactory.provideConfigService(Preconditions.checkNotNullFromComponent(commonComponent.getGson()), Preconditions.checkNotNullFromComponent(commonComponent.getFrontDoorPlugin()), namedOkHttpClient());
  }

  // A new manager per call, but its IAP repository is the scoped shared one. Two managers
  // therefore share repository state while each gets its own ConfigService.
  private DcgConfigManagerImpl dcgConfigManagerImpl() {
    return new DcgConfigManagerImpl(Preconditions.checkNotNullFromComponent(commonComponent.getApplicationContext()), iapConfigRepositoryImplProvider.get(), configService());
  }

  // Fresh persistence on each call, built from the parent's context and JSON parser.
  private DcgConfigPersistence dcgConfigPersistence() {
    return new DcgConfigPersistence(Preconditions.checkNotNullFromComponent(commonComponent.getApplicationContext()), Preconditions.checkNotNullFromComponent(commonComponent.getJsonParser()));
  }

  // Order matters: each create(...) captures the field values at the moment it runs. Every
  // provider must therefore be assigned before any line that passes it on, or the factory would
  // hold null. For example, provideConfigServiceProvider needs the Gson, front-door and
  // config-client providers already set.
  @SuppressWarnings("unchecked")
  private void initialize(final CommonComponent commonComponentParam,
      final CMSComponent cMSComponentParam) {
    this.getApplicationContextProvider = new CommonApplicationContextProvider(commonComponentParam);
    this.getFrontDoorPluginProvider = new CommonFrontDoorPluginProvider(commonComponentParam);
    this.getGsonProvider = new CommonGsonProvider(commonComponentParam);
    this.getBuildConfigProvider = new CommonBuildConfigProvider(commonComponentParam);
    this.provideConfigOkHttpClientProvider = ConfigModule_ProvideConfigOkHttpClientFactory.create(getBuildConfigProvider);
    this.provideConfigServiceProvider = ConfigModule_ProvideConfigServiceFactory.create(getGsonProvider, getFrontDoorPluginProvider, provideConfigOkHttpClientProvider);
    this.getJsonParserProvider = new CommonJsonParserProvider(commonComponentParam);
    this.getOkHttpClientProvider = new CommonOkHttpClientProvider(commonComponentParam);
    // DoubleCheck creates the repository on the first get and returns that same object,
    // thread-safely, for the life of this component.
    this.dcgConfigRepositoryProvider = DoubleCheck.provider(DcgConfigRepository_Factory.create(getApplicationContextProvider, getFrontDoorPluginProvider, provideConfigServiceProvider, getJsonParserProvider, getOkHttpClientProvider));
    // Also scoped, and built on the scoped repository provider, so the IAP repository wraps the
    // same shared DcgConfigRepository.
    this.iapConfigRepositoryImplProvider = DoubleCheck.provider(IapConfigRepositoryImpl_Factory.create(dcgConfigRepositoryProvider, getOkHttpClientProvider, getJsonParserProvider));
    this.getFeatureFlagWriterProvider = new CmsFeatureFlagWriterProvider(cMSComponentParam);
    this.getFeatureFlagReaderProvider = new CmsFeatureFlagReaderProvider(cMSComponentParam);
    this.configFeatureFlagSourceProvider = ConfigFeatureFlagSource_Factory.create(getFeatureFlagWriterProvider, getFeatureFlagReaderProvider);
    // The raw cast lets the ConfigFeatureFlagSource provider serve as the initializer binding.
    // DoubleCheck makes that one source shared, although configFeatureFlagSourceProvider itself
    // stays unscoped.
    this.bindConfigFeatureFlagsInitializerProvider = DoubleCheck.provider((Provider) configFeatureFlagSourceProvider);
    // Left unscoped, so every get through getConfigProvider re-runs the module against the shared
    // repository.
    this.provideDcgConfigProvider = ConfigModule_ProvideDcgConfigFactory.create(dcgConfigRepositoryProvider);
  }

  @Override
  public DcgConfigManager getDcgConfigManager() {
    // Returns a new manager on every call; see dcgConfigManagerImpl for what is shared.
    return dcgConfigManagerImpl();
  }

  @Override
  public DcgConfigRepository getDcgConfigRepository() {
    return dcgConfigRepositoryProvider.get();
  }

  @Override
  public IapConfigRepository getIapConfigRepository() {
    return iapConfigRepositoryImplProvider.get();
  }

  @Override
  public Single<DcgConfig> getDcgConfig() {
    // Calls the module directly rather than through provideDcgConfigProvider, with the same
    // result: the module's Single over the shared repository.
    return ConfigModule_ProvideDcgConfigFactory.provideDcgConfig(dcgConfigRepositoryProvider.get());
  }

  @Override
  public ConfigPersistence getConfigPersistence() {
    return dcgConfigPersistence();
  }

  @Override
  public ConfigFeatureFlagsInitializer getConfigFeatureFlagsInitializer() {
    // Returns the same instance on every call, because of the DoubleCheck wrapper.
    return bindConfigFeatureFlagsInitializerProvider.get();
  }

  @Override
  public Provider<Single<DcgConfig>> getConfigProvider() {
    // Hands out the provider itself so callers can defer the request or repeat it; each get builds
    // the Single again.
    return provideDcgConfigProvider;
  }

  // Both setters throw at once on null, and calling one twice keeps the later value. build throws
  // IllegalStateException if either parent was never set.
  private static final class Builder implements ConfigComponentImpl.Builder {
    private CommonComponent commonComponent;

    private CMSComponent cMSComponent;

    @Override
    public Builder commonComponent(CommonComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }

    @Override
    public Builder cmsComponent(CMSComponent cMSComponent) {
      this.cMSComponent = Preconditions.checkNotNull(cMSComponent);
      return this;
    }

    @Override
    public ConfigComponentImpl build() {
      Preconditions.checkBuilderRequirement(commonComponent, CommonComponent.class);
      Preconditions.checkBuilderRequirement(cMSComponent, CMSComponent.class);
      return new DaggerConfigComponentImpl(commonComponent, cMSComponent);
    }
  }

  // Each get asks the CMS component again; any caching comes only from the DoubleCheck wrappers in
  // initialize.
  private static final class CmsFeatureFlagWriterProvider implements Provider<FeatureFlagWriter> {
    private final CMSComponent cMSComponent;

    CmsFeatureFlagWriterProvider(CMSComponent cMSComponent) {
      this.cMSComponent = cMSComponent;
    }

    @Override
    public FeatureFlagWriter get() {
      return Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagWriter());
    }
  }

  // Like the writer adapter, this reads from the CMS component on every get and throws if it
  // returns null.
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

  // Supplies the parent's general client to both repositories; it is distinct from the
  // config-specific client.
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

  // Feeds the repositories; persistence reads the parser straight from commonComponent instead of
  // through this adapter.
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

  // Feeds provideConfigServiceProvider, so each ConfigService built through it gets the parent's
  // current Gson.
  private static final class CommonGsonProvider implements Provider<Gson> {
    private final CommonComponent commonComponent;

    CommonGsonProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getGson());
    }
  }

  // Shared by the DcgConfigRepository factory and the ConfigService factory.
  private static final class CommonFrontDoorPluginProvider implements Provider<FrontDoorPlugin> {
    private final CommonComponent commonComponent;

    CommonFrontDoorPluginProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public FrontDoorPlugin get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getFrontDoorPlugin());
    }
  }

  // Read only by the config-client factory. namedOkHttpClient bypasses this adapter and reads the
  // parent directly.
  private static final class CommonBuildConfigProvider implements Provider<BuildConfigProvider> {
    private final CommonComponent commonComponent;

    CommonBuildConfigProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public BuildConfigProvider get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getBuildConfigProvider());
    }
  }

  // Read by the DcgConfigRepository factory; the manager and persistence methods take the context
  // from the parent directly.
  private static final class CommonApplicationContextProvider implements Provider<Context> {
    private final CommonComponent commonComponent;

    CommonApplicationContextProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getApplicationContext());
    }
  }
}
