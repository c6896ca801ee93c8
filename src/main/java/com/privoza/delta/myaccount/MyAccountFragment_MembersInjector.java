/*
 * Copies twenty-three dependencies into MyAccountFragment's fields, one provider per field. The
 * constructor, or the static create taking the same parameters, only stores the providers.
 * injectMembers later asks each provider once for a value and hands it to the matching static
 * inject method, which writes straight to the fragment's field. Values are fetched when
 * injectMembers runs, not when the injector is built, so one injector can fill several fragments,
 * each getting whatever its providers return at that moment. The fields written must be reachable
 * from this package, since each assignment touches them directly.
 */
package com.privoza.delta.myaccount;

import android.content.SharedPreferences;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.analytics.metrics.localytics.LocalyticsWrapper;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.analytics.reporter.myaccount.MyAccountMetricsFacade;
import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.configuration.HelpConfigurationAdapter;
import com.privoza.delta.configuration.StoreConfigurationAdapter;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.D2CScreenRepository;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;
import com.privoza.delta.eventhandler.MyAccountScreenEventHandler;
import com.privoza.delta.facebook.FacebookManager;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.flavor.BuildFlavor;
import com.privoza.delta.legal.landing.inject.LegalLandingComponent;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.network.onscreenerror.OnScreenErrorHelper;
import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.utilities.ShareHelper;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import io.reactivex.Single;
import javax.inject.Provider;

/**
 * Fills the injected fields of MyAccountFragment, in the order DaggerMyAccountComponent sets them.
 */
@DaggerGenerated
public final class MyAccountFragment_MembersInjector implements MembersInjector<MyAccountFragment> {
  /**
   * Providers are held rather than values, so nothing is built before injectMembers runs. The
   * mFacebookManager prefix matches the fragment's field name as it stands.
   */
  private final Provider<FacebookManager> mFacebookManagerProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<StoreConfigurationAdapter> storeConfigAdapterProvider;

  private final Provider<D2CScreenRepository> d2CScreenRepositoryProvider;

  /**
   * Supplies a Single wrapping the ProfileManager, so the fragment receives a stream it must
   * subscribe to, not the manager itself.
   */
  private final Provider<Single<ProfileManager>> profileManagerProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<StringProvider> stringProviderProvider;

  private final Provider<HelpConfigurationAdapter> helpConfigurationAdapterProvider;

  private final Provider<OnScreenErrorHelper> onScreenErrorHelperProvider;

  /**
   * Supplies a builder for the legal landing component rather than a built component; the fragment
   * has to run the builder itself to get one.
   */
  private final Provider<LegalLandingComponent.Builder> legalLandingComponentBuilderProvider;

  private final Provider<ProfileAccountInteractor> profileInteractorProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<LocalyticsWrapper> localyticsWrapperProvider;

  private final Provider<MyAccountScreenEventHandler> myAccountScreenEventHandlerProvider;

  private final Provider<MyAccountMetricsFacade> myAccountMetricsFacadeProvider;

  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  private final Provider<ShareHelper> shareHelperProvider;

  private final Provider<ErrorMetricsEvent> errorMetricsEventProvider;

  private final Provider<SettingsMetricsEvent> settingsMetricsEventProvider;

  private final Provider<BuildFlavor> buildFlavorProvider;

  private final Provider<TelemetryProvider> telemetryProviderProvider;

  /**
   * Last field in both the constructor and injectMembers, so its value is fetched after every
   * other dependency.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Stores the providers without calling or null-checking them; a null provider only shows up as a
   * NullPointerException when injectMembers reaches its get(). Each parameter has a distinct
   * Provider type, so passing two of them out of order fails to compile instead of silently
   * crossing wires.
   */
  public MyAccountFragment_MembersInjector(Provider<FacebookManager> mFacebookManagerProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<StoreConfigurationAdapter> storeConfigAdapterProvider,
      Provider<D2CScreenRepository> d2CScreenRepositoryProvider,
      Provider<Single<ProfileManager>> profileManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<HelpConfigurationAdapter> helpConfigurationAdapterProvider,
      Provider<OnScreenErrorHelper> onScreenErrorHelperProvider,
      Provider<LegalLandingComponent.Builder> legalLandingComponentBuilderProvider,
      Provider<ProfileAccountInteractor> profileInteractorProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<LocalyticsWrapper> localyticsWrapperProvider,
      Provider<MyAccountScreenEventHandler> myAccountScreenEventHandlerProvider,
      Provider<MyAccountMetricsFacade> myAccountMetricsFacadeProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<ShareHelper> shareHelperProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider,
      Provider<SettingsMetricsEvent> settingsMetricsEventProvider,
      Provider<BuildFlavor> buildFlavorProvider,
      Provider<TelemetryProvider> telemetryProviderProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Plain assignments into final fields: once set, an injector's providers never change, so
    // every later injectMembers call draws from the same twenty-three sources.
    this.mFacebookManagerProvider = mFacebookManagerProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.storeConfigAdapterProvider = storeConfigAdapterProvider;
    this.d2CScreenRepositoryProvider = d2CScreenRepositoryProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.authManagerProvider = authManagerProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.helpConfigurationAdapterProvider = helpConfigurationAdapterProvider;
    this.onScreenErrorHelperProvider = onScreenErrorHelperProvider;
    this.legalLandingComponentBuilderProvider = legalLandingComponentBuilderProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.localyticsWrapperProvider = localyticsWrapperProvider;
    this.myAccountScreenEventHandlerProvider = myAccountScreenEventHandlerProvider;
    this.myAccountMetricsFacadeProvider = myAccountMetricsFacadeProvider;
    this.frontDoorPluginProvider = frontDoorPluginProvider;
    this.shareHelperProvider = shareHelperProvider;
    this.errorMetricsEventProvider = errorMetricsEventProvider;
    this.settingsMetricsEventProvider = settingsMetricsEventProvider;
    this.buildFlavorProvider = buildFlavorProvider;
    this.telemetryProviderProvider = telemetryProviderProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Static entry point returning a new injector. It adds nothing over the constructor and takes
   * the same twenty-three providers in the same order.
   */
  public static MembersInjector<MyAccountFragment> create(Provider<FacebookManager> mFacebookManagerProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<StoreConfigurationAdapter> storeConfigAdapterProvider,
      Provider<D2CScreenRepository> d2CScreenRepositoryProvider,
      Provider<Single<ProfileManager>> profileManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<HelpConfigurationAdapter> helpConfigurationAdapterProvider,
      Provider<OnScreenErrorHelper> onScreenErrorHelperProvider,
      Provider<LegalLandingComponent.Builder> legalLandingComponentBuilderProvider,
      Provider<ProfileAccountInteractor> profileInteractorProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<LocalyticsWrapper> localyticsWrapperProvider,
      Provider<MyAccountScreenEventHandler> myAccountScreenEventHandlerProvider,
      Provider<MyAccountMetricsFacade> myAccountMetricsFacadeProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<ShareHelper> shareHelperProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider,
      Provider<SettingsMetricsEvent> settingsMetricsEventProvider,
      Provider<BuildFlavor> buildFlavorProvider,
      Provider<TelemetryProvider> telemetryProviderProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Arguments pass through one to one, in the constructor's parameter order.
    return new MyAccountFragment_MembersInjector(mFacebookManagerProvider, dcgConfigRepositoryProvider, storeConfigAdapterProvider, d2CScreenRepositoryProvider, profileManagerProvider, authManagerProvider, profileRepositoryProvider, stringProviderProvider, helpConfigurationAdapterProvider, onScreenErrorHelperProvider, legalLandingComponentBuilderProvider, profileInteractorProvider, featureFlagReaderProvider, localyticsWrapperProvider, myAccountScreenEventHandlerProvider, myAccountMetricsFacadeProvider, frontDoorPluginProvider, shareHelperProvider, errorMetricsEventProvider, settingsMetricsEventProvider, buildFlavorProvider, telemetryProviderProvider, sharedPreferencesProvider);
  }

  /**
   * Fetches one value from each of the twenty-three providers and assigns it, in field-declaration
   * order. Fetching happens here on each call, so dependencies are obtained in this order. If any
   * get() throws, the exception propagates and the fields after it keep their previous values,
   * leaving the fragment partly filled. No value is checked for null before it is stored.
   */
  @Override
  public void injectMembers(MyAccountFragment instance) {
    // First fetch: if this get() throws, no field of the fragment has been touched yet.
    injectMFacebookManager(instance, mFacebookManagerProvider.get());
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectStoreConfigAdapter(instance, storeConfigAdapterProvider.get());
    injectD2CScreenRepository(instance, d2CScreenRepositoryProvider.get());
    // The field receives the Single itself; nothing here subscribes to it.
    injectProfileManager(instance, profileManagerProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectProfileRepository(instance, profileRepositoryProvider.get());
    injectStringProvider(instance, stringProviderProvider.get());
    injectHelpConfigurationAdapter(instance, helpConfigurationAdapterProvider.get());
    injectOnScreenErrorHelper(instance, onScreenErrorHelperProvider.get());
    // Only the builder is stored; no legal landing component is built during injection.
    injectLegalLandingComponentBuilder(instance, legalLandingComponentBuilderProvider.get());
    injectProfileInteractor(instance, profileInteractorProvider.get());
    injectFeatureFlagReader(instance, featureFlagReaderProvider.get());
    injectLocalyticsWrapper(instance, localyticsWrapperProvider.get());
    injectMyAccountScreenEventHandler(instance, myAccountScreenEventHandlerProvider.get());
    injectMyAccountMetricsFacade(instance, myAccountMetricsFacadeProvider.get());
    injectFrontDoorPlugin(instance, frontDoorPluginProvider.get());
    injectShareHelper(instance, shareHelperProvider.get());
    injectErrorMetricsEvent(instance, errorMetricsEventProvider.get());
    injectSettingsMetricsEvent(instance, settingsMetricsEventProvider.get());
    injectBuildFlavor(instance, buildFlavorProvider.get());
    injectTelemetryProvider(instance, telemetryProviderProvider.get());
    // Last fetch: once this line completes, all twenty-three fields have been written in this
    // call.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Each static inject method writes exactly one field and nothing else, overwriting any earlier
   * value. The annotation's string names that field by its qualified path, matching the assignment
   * in the body. injectMembers goes through these methods, and other callers can use one alone to
   * set a single dependency.
   */
  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.mFacebookManager")
  public static void injectMFacebookManager(MyAccountFragment instance, FacebookManager mFacebookManager) {
    instance.mFacebookManager = mFacebookManager;
  }

  /**
   * The inject methods share no state and each touches a distinct field, so calling them in a
   * different order than injectMembers gives the same final fields.
   */
  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(MyAccountFragment instance, DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.storeConfigAdapter")
  public static void injectStoreConfigAdapter(MyAccountFragment instance, StoreConfigurationAdapter storeConfigAdapter) {
    instance.storeConfigAdapter = storeConfigAdapter;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.d2CScreenRepository")
  public static void injectD2CScreenRepository(MyAccountFragment instance, D2CScreenRepository d2CScreenRepository) {
    instance.d2CScreenRepository = d2CScreenRepository;
  }

  /**
   * The parameter type is Single<ProfileManager>, matching both the provider and the fragment
   * field, so a plain ProfileManager cannot be passed here.
   */
  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.profileManager")
  public static void injectProfileManager(MyAccountFragment instance, Single<ProfileManager> profileManager) {
    instance.profileManager = profileManager;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.authManager")
  public static void injectAuthManager(MyAccountFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.profileRepository")
  public static void injectProfileRepository(MyAccountFragment instance, ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.stringProvider")
  public static void injectStringProvider(MyAccountFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.helpConfigurationAdapter")
  public static void injectHelpConfigurationAdapter(MyAccountFragment instance, HelpConfigurationAdapter helpConfigurationAdapter) {
    instance.helpConfigurationAdapter = helpConfigurationAdapter;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.onScreenErrorHelper")
  public static void injectOnScreenErrorHelper(MyAccountFragment instance, OnScreenErrorHelper onScreenErrorHelper) {
    instance.onScreenErrorHelper = onScreenErrorHelper;
  }

  /**
   * The nested type LegalLandingComponent.Builder must match the fragment field's declared type
   * for this assignment to compile.
   */
  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.legalLandingComponentBuilder")
  public static void injectLegalLandingComponentBuilder(MyAccountFragment instance, LegalLandingComponent.Builder legalLandingComponentBuilder) {
    instance.legalLandingComponentBuilder = legalLandingComponentBuilder;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.profileInteractor")
  public static void injectProfileInteractor(MyAccountFragment instance, ProfileAccountInteractor profileInteractor) {
    instance.profileInteractor = profileInteractor;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.featureFlagReader")
  public static void injectFeatureFlagReader(MyAccountFragment instance, FeatureFlagReader featureFlagReader) {
    instance.featureFlagReader = featureFlagReader;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.localyticsWrapper")
  public static void injectLocalyticsWrapper(MyAccountFragment instance, LocalyticsWrapper localyticsWrapper) {
    instance.localyticsWrapper = localyticsWrapper;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.myAccountScreenEventHandler")
  public static void injectMyAccountScreenEventHandler(MyAccountFragment instance, MyAccountScreenEventHandler myAccountScreenEventHandler) {
    instance.myAccountScreenEventHandler = myAccountScreenEventHandler;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.myAccountMetricsFacade")
  public static void injectMyAccountMetricsFacade(MyAccountFragment instance, MyAccountMetricsFacade myAccountMetricsFacade) {
    instance.myAccountMetricsFacade = myAccountMetricsFacade;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.frontDoorPlugin")
  public static void injectFrontDoorPlugin(MyAccountFragment instance, FrontDoorPlugin frontDoorPlugin) {
    instance.frontDoorPlugin = frontDoorPlugin;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.shareHelper")
  public static void injectShareHelper(MyAccountFragment instance, ShareHelper shareHelper) {
    instance.shareHelper = shareHelper;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.errorMetricsEvent")
  public static void injectErrorMetricsEvent(MyAccountFragment instance, ErrorMetricsEvent errorMetricsEvent) {
    instance.errorMetricsEvent = errorMetricsEvent;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.settingsMetricsEvent")
  public static void injectSettingsMetricsEvent(MyAccountFragment instance, SettingsMetricsEvent settingsMetricsEvent) {
    instance.settingsMetricsEvent = settingsMetricsEvent;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.buildFlavor")
  public static void injectBuildFlavor(MyAccountFragment instance, BuildFlavor buildFlavor) {
    instance.buildFlavor = buildFlavor;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.telemetryProvider")
  public static void injectTelemetryProvider(MyAccountFragment instance, TelemetryProvider telemetryProvider) {
    instance.telemetryProvider = telemetryProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.sharedPreferences")
  public static void injectSharedPreferences(MyAccountFragment instance, SharedPreferences sharedPreferences) {
    // Sets the last field in injection order. Like the others, it stores whatever it receives,
    // null included, without a check.
    instance.sharedPreferences = sharedPreferences;
  }
}
