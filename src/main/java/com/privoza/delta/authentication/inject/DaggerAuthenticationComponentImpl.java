/*
 * Dagger component implementation for authentication. It receives five dependency components
 * through Builder and turns their accessors into providers in initialize(). From those it serves
 * AuthManager, ACMManager, PreviewPassFacade, the provider-list event handler and the playability
 * selector. The inject methods fill fragment and view fields, mixing values held by this component
 * with values fetched from the dependency components on every call. AuthManager, ACMManager and
 * PreviewPassFacade are memoized with DoubleCheck; the handler and selector use SingleCheck. The
 * adapter providers over dependency components cache nothing.
 */
package com.privoza.delta.authentication.inject;

import android.content.SharedPreferences;

import com.privoza.delta.analytics.inject.AnalyticsComponent;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.concurrency.ACMManager;
import com.privoza.delta.authentication.concurrency.ACMManager_Factory;
import com.privoza.delta.authentication.concurrency.ConcurrencyConflictErrorSlateFragment;
import com.privoza.delta.authentication.concurrency.ConcurrencyConflictErrorSlateFragment_MembersInjector;
import com.privoza.delta.authentication.eventhandler.ProviderListScreenEventHandler;
import com.privoza.delta.authentication.facebook.graphapi.GraphRequestClient;
import com.privoza.delta.authentication.fragment.ActivationConfirmationFragment;
import com.privoza.delta.authentication.fragment.ActivationConfirmationFragment_MembersInjector;
import com.privoza.delta.authentication.fragment.OnboardProviderFragment;
import com.privoza.delta.authentication.fragment.OnboardProviderFragment_MembersInjector;
import com.privoza.delta.authentication.fragment.PreviewPassExpiredFragment;
import com.privoza.delta.authentication.fragment.PreviewPassExpiredFragment_MembersInjector;
import com.privoza.delta.authentication.fragment.ProviderListFragment;
import com.privoza.delta.authentication.fragment.ProviderListFragment_MembersInjector;
import com.privoza.delta.authentication.fragment.SimpleListProviderFragment;
import com.privoza.delta.authentication.fragment.SimpleListProviderFragment_MembersInjector;
import com.privoza.delta.authentication.previewpass.PreviewPassFacade;
import com.privoza.delta.authentication.previewpass.PreviewPassFacade_Factory;
import com.privoza.delta.authentication.utils.PlayabilityStateSelectorImpl;
import com.privoza.delta.authentication.utils.PlayabilityStateSelectorImpl_Factory;
import com.privoza.delta.authentication.view.AuthAwareNetworkAndMvpdLogoView;
import com.privoza.delta.authentication.view.AuthAwareNetworkAndMvpdLogoView_MembersInjector;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.commonuilib.view.NetworkAndMvpdLogoView_MembersInjector;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.inject.CMSComponent;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;
import com.privoza.delta.network.inject.NetworkComponent;
import com.privoza.delta.network.onscreenerror.OnScreenErrorHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAuthenticationComponentImpl implements AuthenticationComponentImpl {
  // Kept because getGraphRequestClient and several inject methods call its accessors directly, not
  // through a provider.
  private final CommonComponent commonComponent;

  private final DaggerAuthenticationComponentImpl authenticationComponentImpl = this;

  // Wrapped in DoubleCheck, so one AuthManager exists per component and is shared by ACMManager,
  // PreviewPassFacade, the selector, the getter and every inject method.
  private Provider<AuthManager> provideAuthManagerProvider;

  private Provider<ACMManager> aCMManagerProvider;

  // This provider and the three below are adapters over CommonComponent; they hold no value and
  // ask the component again on each get().
  private Provider<String> getDeviceIdProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  private Provider<DateProvider> getDateProvider;

  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<FeatureFlagReader> getFeatureFlagReaderProvider;

  // Wrapped in DoubleCheck, so every caller gets the same facade for this component's lifetime.
  private Provider<PreviewPassFacade> previewPassFacadeProvider;

  private Provider<Boolean> isD2CAppProvider;

  private Provider<OnScreenErrorHelper> getOnScreenErrorHelperProvider;

  // SingleCheck caches the handler after the first get() without locking; concurrent first calls
  // may each build one, and later calls all see the cached instance.
  private Provider<ProviderListScreenEventHandler> providesProviderListScreenEventHandlerProvider;

  // Unscoped: each get() builds a new PlayabilityStateSelectorImpl, and only the SingleCheck
  // wrapper below turns the exposed selector into one cached instance.
  private Provider<PlayabilityStateSelectorImpl> playabilityStateSelectorImplProvider;

  private Provider<PlayabilityStateSelector> bindPlayabilityStateSelectorProvider;

  // Read directly by injectProviderListFragment for its error and settings metrics events and
  // telemetry provider.
  private final AnalyticsComponent analyticsComponent;

  // Read directly by every inject method that needs the DcgConfigRepository; the repository is
  // fetched anew on each injection.
  private final ConfigComponent configComponent;

  // Source of FeatureFlagReader for the inject methods, which call it directly rather than through
  // getFeatureFlagReaderProvider.
  private final CMSComponent cMSComponent;

  // Private: the only way in is Builder.build(), which has already ensured no argument is null.
  // Fields are assigned before initialize(), though initialize() works from the parameters only.
  private DaggerAuthenticationComponentImpl(ConfigComponent configComponentParam,
      NetworkComponent networkComponentParam, CommonComponent commonComponentParam,
      AnalyticsComponent analyticsComponentParam, CMSComponent cMSComponentParam) {
    this.commonComponent = commonComponentParam;
    this.analyticsComponent = analyticsComponentParam;
    this.configComponent = configComponentParam;
    this.cMSComponent = cMSComponentParam;
    initialize(configComponentParam, networkComponentParam, commonComponentParam, analyticsComponentParam, cMSComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  // Order matters: each factory captures the current value of the provider fields it is given, so
  // a provider must be assigned before any line that uses it. Moving the ACMManager line above the
  // AuthManager line, for example, would pass a null provider to ACMManager_Factory.
  @SuppressWarnings("unchecked")
  private void initialize(final ConfigComponent configComponentParam,
      final NetworkComponent networkComponentParam, final CommonComponent commonComponentParam,
      final AnalyticsComponent analyticsComponentParam, final CMSComponent cMSComponentParam) {
    // The module factory is a stateless singleton; DoubleCheck adds the caching that makes
    // AuthManager one instance per component.
    this.provideAuthManagerProvider = DoubleCheck.provider(AuthManagerModule_ProvideAuthManagerFactory.create());
    this.aCMManagerProvider = DoubleCheck.provider(ACMManager_Factory.create(provideAuthManagerProvider));
    this.getDeviceIdProvider = new com_privoza_delta_common_inject_CommonComponent_getDeviceId(commonComponentParam);
    this.getOkHttpClientProvider = new com_privoza_delta_common_inject_CommonComponent_getOkHttpClient(commonComponentParam);
    this.getDateProvider = new com_privoza_delta_common_inject_CommonComponent_getDateProvider(commonComponentParam);
    this.getSharedPreferencesProvider = new com_privoza_delta_common_inject_CommonComponent_getSharedPreferences(commonComponentParam);
    this.getFeatureFlagReaderProvider = new com_privoza_delta_inject_CMSComponent_getFeatureFlagReader(cMSComponentParam);
    // Six dependencies, in the order PreviewPassFacade_Factory.create expects: four from
    // CommonComponent, the flag reader from CMSComponent and the shared AuthManager from this
    // component.
    this.previewPassFacadeProvider = DoubleCheck.provider(PreviewPassFacade_Factory.create(getDeviceIdProvider, provideAuthManagerProvider, getOkHttpClientProvider, getDateProvider, getSharedPreferencesProvider, getFeatureFlagReaderProvider));
    this.isD2CAppProvider = new com_privoza_delta_common_inject_CommonComponent_isD2CApp(commonComponentParam);
    this.getOnScreenErrorHelperProvider = new com_privoza_delta_network_inject_NetworkComponent_getOnScreenErrorHelper(networkComponentParam);
    // The handler factory reads the isD2CApp flag and error helper inside its get(), and
    // SingleCheck calls that only when the handler is first built. Later changes to the flag are
    // therefore not seen by the cached handler.
    this.providesProviderListScreenEventHandlerProvider = SingleCheck.provider(AuthManagerModule_ProvidesProviderListScreenEventHandlerFactory.create(isD2CAppProvider, getOnScreenErrorHelperProvider));
    this.playabilityStateSelectorImplProvider = PlayabilityStateSelectorImpl_Factory.create(getFeatureFlagReaderProvider, provideAuthManagerProvider, previewPassFacadeProvider);
    // The raw cast lets the implementation's provider serve as a
    // Provider<PlayabilityStateSelector>, binding the interface to PlayabilityStateSelectorImpl;
    // SingleCheck then caches the first instance built.
    this.bindPlayabilityStateSelectorProvider = SingleCheck.provider((Provider) playabilityStateSelectorImplProvider);
  }

  @Override
  public AuthManager getAuthManager() {
    // Returns the DoubleCheck-held instance that all other consumers in this component also
    // resolve.
    return provideAuthManagerProvider.get();
  }

  @Override
  public GraphRequestClient getGraphRequestClient() {
    // Not cached: each call builds a new GraphRequestClient around CommonComponent's JSON parser,
    // throwing NullPointerException if that parser is null.
    return new GraphRequestClient(Preconditions.checkNotNullFromComponent(commonComponent.getJsonParser()));
  }

  @Override
  public ACMManager getAcmManager() {
    return aCMManagerProvider.get();
  }

  @Override
  public PreviewPassFacade getPreviewPassFacade() {
    return previewPassFacadeProvider.get();
  }

  // Returns the same SingleCheck-cached handler that injectProviderListFragment places into
  // fragments.
  @Override
  public ProviderListScreenEventHandler getProvider() {
    return providesProviderListScreenEventHandlerProvider.get();
  }

  @Override
  public PlayabilityStateSelector getPlayabilityStateSelector() {
    // Always goes through the SingleCheck wrapper, so callers share one selector rather than
    // getting a fresh one from the unscoped factory.
    return bindPlayabilityStateSelectorProvider.get();
  }

  // Each inject overload forwards to a private helper that sets fields through that type's
  // MembersInjector; the helper returns the instance, which the overload ignores.
  @Override
  public void inject(ProviderListFragment instance) {
    injectProviderListFragment(instance);
  }

  @Override
  public void inject(ActivationConfirmationFragment instance) {
    injectActivationConfirmationFragment(instance);
  }

  @Override
  public void inject(SimpleListProviderFragment instance) {
    injectSimpleListProviderFragment(instance);
  }

  @Override
  public void inject(PreviewPassExpiredFragment instance) {
    injectPreviewPassExpiredFragment(instance);
  }

  @Override
  public void inject(OnboardProviderFragment instance) {
    injectOnboardProviderFragment(instance);
  }

  @Override
  public void inject(ConcurrencyConflictErrorSlateFragment instance) {
    injectConcurrencyConflictErrorSlateFragment(instance);
  }

  @Override
  public void inject(AuthAwareNetworkAndMvpdLogoView instance) {
    injectAuthAwareNetworkAndMvpdLogoView(instance);
  }

  // The handler and AuthManager are shared component-wide, while analytics and config objects come
  // from dependency components on each injection. A null from any accessor throws at that step,
  // leaving earlier fields set and later ones unset.
  private ProviderListFragment injectProviderListFragment(ProviderListFragment instance) {
    ProviderListFragment_MembersInjector.injectProviderListScreenEventHandler(instance, providesProviderListScreenEventHandlerProvider.get());
    ProviderListFragment_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent()));
    ProviderListFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
    ProviderListFragment_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
    ProviderListFragment_MembersInjector.injectTelemetryProvider(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getTelemetryProvider()));
    ProviderListFragment_MembersInjector.injectSettingsMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getSettingsMetricsEvent()));
    return instance;
  }

  // Both StringProvider and FeatureFlagReader are fetched directly from their components here, not
  // from this component's providers.
  private ActivationConfirmationFragment injectActivationConfirmationFragment(
      ActivationConfirmationFragment instance) {
    ActivationConfirmationFragment_MembersInjector.injectStringsProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
    ActivationConfirmationFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
    ActivationConfirmationFragment_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
    ActivationConfirmationFragment_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
    return instance;
  }

  // Needs only the config repository and the shared AuthManager.
  private SimpleListProviderFragment injectSimpleListProviderFragment(
      SimpleListProviderFragment instance) {
    SimpleListProviderFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
    SimpleListProviderFragment_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
    return instance;
  }

  private PreviewPassExpiredFragment injectPreviewPassExpiredFragment(
      PreviewPassExpiredFragment instance) {
    PreviewPassExpiredFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
    return instance;
  }

  private OnboardProviderFragment injectOnboardProviderFragment(OnboardProviderFragment instance) {
    OnboardProviderFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
    OnboardProviderFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
    return instance;
  }

  private ConcurrencyConflictErrorSlateFragment injectConcurrencyConflictErrorSlateFragment(
      ConcurrencyConflictErrorSlateFragment instance) {
    ConcurrencyConflictErrorSlateFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
    return instance;
  }

  // The view's inherited NetworkAndMvpdLogoView fields are injected first, then its own
  // AuthManager and scheduler provider.
  private AuthAwareNetworkAndMvpdLogoView injectAuthAwareNetworkAndMvpdLogoView(
      AuthAwareNetworkAndMvpdLogoView instance) {
    NetworkAndMvpdLogoView_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
    NetworkAndMvpdLogoView_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
    AuthAwareNetworkAndMvpdLogoView_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
    AuthAwareNetworkAndMvpdLogoView_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getSchedulerProvider()));
    return instance;
  }

  // Collects the five dependency components. Each setter rejects null immediately, and calling a
  // setter twice keeps the later value.
  public static final class Builder {
    private ConfigComponent configComponent;

    private NetworkComponent networkComponent;

    private CommonComponent commonComponent;

    private AnalyticsComponent analyticsComponent;

    private CMSComponent cMSComponent;

    private Builder() {
    }

    public Builder configComponent(ConfigComponent configComponent) {
      this.configComponent = Preconditions.checkNotNull(configComponent);
      return this;
    }

    public Builder networkComponent(NetworkComponent networkComponent) {
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }

    public Builder commonComponent(CommonComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }

    public Builder analyticsComponent(AnalyticsComponent analyticsComponent) {
      this.analyticsComponent = Preconditions.checkNotNull(analyticsComponent);
      return this;
    }

    public Builder cMSComponent(CMSComponent cMSComponent) {
      this.cMSComponent = Preconditions.checkNotNull(cMSComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the first unset component,
     * checked in config, network, common, analytics, CMS order. A builder missing several
     * components reports only the first.
     */
    public AuthenticationComponentImpl build() {
      Preconditions.checkBuilderRequirement(configComponent, ConfigComponent.class);
      Preconditions.checkBuilderRequirement(networkComponent, NetworkComponent.class);
      Preconditions.checkBuilderRequirement(commonComponent, CommonComponent.class);
      Preconditions.checkBuilderRequirement(analyticsComponent, AnalyticsComponent.class);
      Preconditions.checkBuilderRequirement(cMSComponent, CMSComponent.class);
      return new DaggerAuthenticationComponentImpl(configComponent, networkComponent, commonComponent, analyticsComponent, cMSComponent);
    }
  }

  // Adapter that re-reads the device id from CommonComponent on each get() and throws if it is
  // null; the adapters below follow the same pattern for their own accessors.
  private static final class com_privoza_delta_common_inject_CommonComponent_getDeviceId implements Provider<String> {
    private final CommonComponent commonComponent;

    com_privoza_delta_common_inject_CommonComponent_getDeviceId(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public String get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getDeviceId());
    }
  }

  private static final class com_privoza_delta_common_inject_CommonComponent_getOkHttpClient implements Provider<OkHttpClient> {
    private final CommonComponent commonComponent;

    com_privoza_delta_common_inject_CommonComponent_getOkHttpClient(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getOkHttpClient());
    }
  }

  private static final class com_privoza_delta_common_inject_CommonComponent_getDateProvider implements Provider<DateProvider> {
    private final CommonComponent commonComponent;

    com_privoza_delta_common_inject_CommonComponent_getDateProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public DateProvider get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getDateProvider());
    }
  }

  private static final class com_privoza_delta_common_inject_CommonComponent_getSharedPreferences implements Provider<SharedPreferences> {
    private final CommonComponent commonComponent;

    com_privoza_delta_common_inject_CommonComponent_getSharedPreferences(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getSharedPreferences());
    }
  }

  private static final class com_privoza_delta_inject_CMSComponent_getFeatureFlagReader implements Provider<FeatureFlagReader> {
    private final CMSComponent cMSComponent;

    com_privoza_delta_inject_CMSComponent_getFeatureFlagReader(CMSComponent cMSComponent) {
      this.cMSComponent = cMSComponent;
    }

    @Override
    public FeatureFlagReader get() {
      return Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader());
    }
  }

  private static final class com_privoza_delta_common_inject_CommonComponent_isD2CApp implements Provider<Boolean> {
    private final CommonComponent commonComponent;

    com_privoza_delta_common_inject_CommonComponent_isD2CApp(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    /**
     * Unlike the other adapters, the value is returned without a null check.
     */
    @Override
    public Boolean get() {
      return commonComponent.isD2CApp();
    }
  }

  // NetworkComponent is not stored as a field of the component; this adapter holds the only
  // reference to it, for the error helper.
  private static final class com_privoza_delta_network_inject_NetworkComponent_getOnScreenErrorHelper implements Provider<OnScreenErrorHelper> {
    private final NetworkComponent networkComponent;

    com_privoza_delta_network_inject_NetworkComponent_getOnScreenErrorHelper(
        NetworkComponent networkComponent) {
      this.networkComponent = networkComponent;
    }

    @Override
    public OnScreenErrorHelper get() {
      return Preconditions.checkNotNullFromComponent(networkComponent.getOnScreenErrorHelper());
    }
  }
}
