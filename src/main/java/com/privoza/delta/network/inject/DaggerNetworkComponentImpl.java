/*
 * Dagger component that serves the network layer's objects from providers wired once in
 * initialize: the network and profile managers, images helper, error-screen helper, JSON adapter
 * factory and user agent. The Builder requires a CommonComponent and a ConfigComponent and passes
 * them to the constructor. Small nested Provider classes then fetch the Application, context, JSON
 * parser, string provider and DCG config from those parent components on each get(). Scoped
 * bindings wrap their factories in SingleCheck or DoubleCheck so repeat calls return a cached
 * value, while the JSON adapter factory is built anew on each call.
 */
package com.privoza.delta.network.inject;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.configuration.models.DcgConfig;
import com.privoza.delta.network.DefaultUserAgentProvider;
import com.privoza.delta.network.DefaultUserAgentProvider_Factory;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.network.UserAgentProvider;
import com.privoza.delta.network.adapter.ImagesHelper;
import com.privoza.delta.network.model.shared.item.converters.moshi.AbstractItemJsonAdapterFactory;
import com.privoza.delta.network.onscreenerror.OnScreenErrorHelper;
import com.privoza.delta.network.onscreenerror.OnScreenErrorHelperImpl;
import com.privoza.delta.network.onscreenerror.OnScreenErrorHelperImpl_Factory;
import com.squareup.moshi.JsonAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import io.reactivex.Single;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerNetworkComponentImpl implements NetworkComponentImpl {
  private final DaggerNetworkComponentImpl networkComponentImpl = this;

  private Provider<Application> getApplicationProvider;

  private Provider<Single<NetworkManager>> provideNetworkManagerProvider;

  private Provider<ImagesHelper> provideImagesHelperProvider;

  private Provider<Single<ProfileManager>> provideProfileManagerProvider;

  private Provider<ProfileManager> provideProfileManagerInstanceProvider;

  private Provider<Context> getApplicationContextProvider;

  private Provider<SharedPreferences> providesErrorScreenCacheProvider;

  private Provider<JsonParser> getJsonParserProvider;

  private Provider<OnScreenErrorHelper> providesOnScreenErrorHelperProvider;

  private Provider<StringProvider> getStringProvider;

  private Provider<Single<DcgConfig>> getDcgConfigProvider;

  private Provider<UserAgentProvider> bindUserAgentProvider;

  private Provider<DefaultUserAgentProvider> defaultUserAgentProvider;

  private Provider<OnScreenErrorHelperImpl> onScreenErrorHelperImplProvider;

  // Private: instances come only from Builder.build(), which has already checked that both parent
  // components are set.
  private DaggerNetworkComponentImpl(CommonComponent commonComponentParam,
      ConfigComponent configComponentParam) {
    initialize(commonComponentParam, configComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private AbstractItemJsonAdapterFactory abstractItemJsonAdapterFactory() {
    return new AbstractItemJsonAdapterFactory(getDcgConfigProvider);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final CommonComponent commonComponentParam,
      final ConfigComponent configComponentParam) {
    this.getApplicationProvider = new ApplicationProvider(commonComponentParam);
    // SingleCheck caches the first result but may run the factory more than once if first calls
    // happen at the same time. DoubleCheck, used for the images helper below, locks so that its
    // factory runs at most once.
    this.provideNetworkManagerProvider = SingleCheck.provider(NetworkModule_ProvideNetworkManagerFactory.create(getApplicationProvider));
    this.provideImagesHelperProvider = DoubleCheck.provider(NetworkModule_ProvideImagesHelperFactory.create());
    this.provideProfileManagerProvider = SingleCheck.provider(NetworkModule_ProvideProfileManagerFactory.create(getApplicationProvider));
    // A cache separate from the Single binding above, so the plain ProfileManager and the
    // Single<ProfileManager> each come from their own module call.
    this.provideProfileManagerInstanceProvider = SingleCheck.provider(NetworkModule_ProvideProfileManagerInstanceFactory.create(getApplicationProvider));
    this.getStringProvider = new StringProviderProvider(commonComponentParam);
    this.getApplicationContextProvider = new ApplicationContextProvider(commonComponentParam);
    this.providesErrorScreenCacheProvider = SingleCheck.provider(NetworkModule_ProvidesErrorScreenCacheFactory.create(getApplicationContextProvider));
    this.getJsonParserProvider = new JsonParserProvider(commonComponentParam);
    // Unscoped: each get() on this factory would build a new OnScreenErrorHelperImpl. The raw-type
    // cast lets DoubleCheck wrap it as the OnScreenErrorHelper binding, so a single instance is
    // shared.
    this.onScreenErrorHelperImplProvider = OnScreenErrorHelperImpl_Factory.create(getStringProvider, providesErrorScreenCacheProvider, getJsonParserProvider);
    this.providesOnScreenErrorHelperProvider = DoubleCheck.provider((Provider) onScreenErrorHelperImplProvider);
    this.getDcgConfigProvider = new DcgConfigProvider(configComponentParam);
    // Same pattern: DefaultUserAgentProvider is bound as UserAgentProvider and cached in
    // DoubleCheck, so getUserAgentProvider returns one instance per component.
    this.defaultUserAgentProvider = DefaultUserAgentProvider_Factory.create(getApplicationContextProvider);
    this.bindUserAgentProvider = DoubleCheck.provider((Provider) defaultUserAgentProvider);
  }

  @Override
  public Single<NetworkManager> getNetworkManager() {
    return provideNetworkManagerProvider.get();
  }

  @Override
  public ImagesHelper getImagesHelper() {
    return provideImagesHelperProvider.get();
  }

  @Override
  public Single<ProfileManager> getProfileManager() {
    return provideProfileManagerProvider.get();
  }

  @Override
  public ProfileManager getProfileManagerInstance() {
    return provideProfileManagerInstanceProvider.get();
  }

  @Override
  public OnScreenErrorHelper getOnScreenErrorHelper() {
    return providesOnScreenErrorHelperProvider.get();
  }

  @Override
  public JsonAdapter.Factory getJsonAdapterFactory() {
    return abstractItemJsonAdapterFactory();
  }

  @Override
  public UserAgentProvider getUserAgentProvider() {
    return bindUserAgentProvider.get();
  }

  // Collects the two parent components. The setters reject null at once through checkNotNull, and
  // build() throws an IllegalStateException naming the class of any component that was never set.
  public static final class Builder {
    private CommonComponent commonComponent;

    private ConfigComponent configComponent;

    private Builder() {
    }

    public Builder commonComponent(CommonComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }

    public Builder configComponent(ConfigComponent configComponent) {
      this.configComponent = Preconditions.checkNotNull(configComponent);
      return this;
    }

    public NetworkComponentImpl build() {
      Preconditions.checkBuilderRequirement(commonComponent, CommonComponent.class);
      Preconditions.checkBuilderRequirement(configComponent, ConfigComponent.class);
      return new DaggerNetworkComponentImpl(commonComponent, configComponent);
    }
  }

  // Re-reads the Application from the CommonComponent on every get(), without caching;
  // checkNotNullFromComponent throws a NullPointerException if the parent returns null.
  private static final class ApplicationProvider implements Provider<Application> {
    private final CommonComponent commonComponent;

    ApplicationProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getApplication());
    }
  }

  // Same delegation for the application context, which feeds both the error-screen cache and the
  // user agent provider.
  private static final class ApplicationContextProvider implements Provider<Context> {
    private final CommonComponent commonComponent;

    ApplicationContextProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getApplicationContext());
    }
  }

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

  private static final class StringProviderProvider implements Provider<StringProvider> {
    private final CommonComponent commonComponent;

    StringProviderProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider());
    }
  }

  // Hands through the parent's Single<DcgConfig> unchanged; nothing here subscribes to it.
  private static final class DcgConfigProvider implements Provider<Single<DcgConfig>> {
    private final ConfigComponent configComponent;

    DcgConfigProvider(ConfigComponent configComponent) {
      this.configComponent = configComponent;
    }

    @Override
    public Single<DcgConfig> get() {
      return Preconditions.checkNotNullFromComponent(configComponent.getDcgConfig());
    }
  }
}
