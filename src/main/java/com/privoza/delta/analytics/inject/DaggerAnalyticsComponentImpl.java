/*
 * Assembles the analytics object graph (trackers, per-screen reporters, facades, privacy
 * interactors and telemetry) from objects supplied by four dependency components that the nested
 * Builder collects. The constructor assigns every Provider field once, in a fixed order: first
 * initialize, then initialize2. Each field is built only from fields assigned above it, so the
 * order of assignments is a dependency order. Fields wrapped in DoubleCheck or SingleCheck hand
 * out one cached instance per component, while bare factory fields build a new object on every
 * get. The public accessors either return those cached objects or construct a fresh object per
 * call around shared dependencies.
 */
package com.privoza.delta.analytics.inject;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.privoza.delta.analytics.adobe.AdobePrivacyInteractor;
import com.privoza.delta.analytics.adobe.AdobePrivacyInteractor_Factory;
import com.privoza.delta.analytics.adobe.AdobePrivacyPolicy;
import com.privoza.delta.analytics.adobe.AdobePrivacyStorage;
import com.privoza.delta.analytics.adobe.AdobePrivacyStorage_Factory;
import com.privoza.delta.analytics.adobe.PrivacyStatus;
import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyInteractor;
import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyInteractor_Factory;
import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyPolicy;
import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyStorage;
import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyStorage_Factory;
import com.privoza.delta.analytics.ccpa.CcpaMigrationDelegate;
import com.privoza.delta.analytics.ccpa.CcpaMigrator_Factory;
import com.privoza.delta.analytics.ccpa.CcpaRepo;
import com.privoza.delta.analytics.ccpa.CcpaRepo_Factory;
import com.privoza.delta.analytics.ccpa.CcpaRepository;
import com.privoza.delta.analytics.data.AnalyticsDataProvider;
import com.privoza.delta.analytics.iap.IapSubscriptionDetailsProvider;
import com.privoza.delta.analytics.iap.IapSubscriptionDetailsProvider_Factory;
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyInteractor;
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyInteractor_Factory;
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyStorage;
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyStorage_Factory;
import com.privoza.delta.analytics.metrics.adobe.AdobeLaunchStep;
import com.privoza.delta.analytics.metrics.adobe.AdobeWrapper;
import com.privoza.delta.analytics.metrics.appsflyer.AppsFlyerConversion;
import com.privoza.delta.analytics.metrics.appsflyer.AppsFlyerConversionOnIntegrationReady;
import com.privoza.delta.analytics.metrics.appsflyer.AppsFlyerConversionOnIntegrationReady_Factory;
import com.privoza.delta.analytics.metrics.appsflyer.AppsFlyerSegmentWrapper;
import com.privoza.delta.analytics.metrics.appsflyer.AppsFlyerSegmentWrapperImpl;
import com.privoza.delta.analytics.metrics.appsflyer.AppsFlyerSegmentWrapperImpl_Factory;
import com.privoza.delta.analytics.metrics.composite.AnalyticsFacadeImpl;
import com.privoza.delta.analytics.metrics.composite.AnalyticsFacadeImpl_Factory;
import com.privoza.delta.analytics.metrics.composite.CompositeMetricsTrackerImpl;
import com.privoza.delta.analytics.metrics.composite.CompositeMetricsTrackerImpl_Factory;
import com.privoza.delta.analytics.metrics.composite.EventsTracker;
import com.privoza.delta.analytics.metrics.comscore.ComscoreCore;
import com.privoza.delta.analytics.metrics.comscore.ComscoreCoreImpl_Factory;
import com.privoza.delta.analytics.metrics.comscore.ComscoreWrapper;
import com.privoza.delta.analytics.metrics.comscore.ComscoreWrapperImpl;
import com.privoza.delta.analytics.metrics.comscore.ComscoreWrapperImpl_Factory;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsFacade;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsFacade_Factory;
import com.privoza.delta.analytics.metrics.error.TelemetryErrorReporter;
import com.privoza.delta.analytics.metrics.error.TelemetryErrorReporter_Factory;
import com.privoza.delta.analytics.metrics.google.AdIdProvider;
import com.privoza.delta.analytics.metrics.google.GoogleAdIdProvider;
import com.privoza.delta.analytics.metrics.localytics.LocalyticsWrapper;
import com.privoza.delta.analytics.metrics.nielsen.NielsenLaunchStep;
import com.privoza.delta.analytics.metrics.screentrack.AnalyticsScreenTracker;
import com.privoza.delta.analytics.metrics.screentrack.ChartBeatTracker;
import com.privoza.delta.analytics.metrics.screentrack.ChartBeatTracker_Factory;
import com.privoza.delta.analytics.metrics.segment.SegmentCore;
import com.privoza.delta.analytics.metrics.segment.SegmentCoreImpl;
import com.privoza.delta.analytics.metrics.segment.SegmentCoreImpl_Factory;
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;
import com.privoza.delta.analytics.metrics.segment.SegmentWrapperImpl;
import com.privoza.delta.analytics.metrics.segment.SegmentWrapperImpl_Factory;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryCommonAttributes;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryCommonAttributes_Factory;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryMetricsTrackerImpl;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryMetricsTrackerImpl_Factory;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryStartUpTimeTracker;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryStartUpTimeTracker_Factory;
import com.privoza.delta.analytics.reporter.consent.ConsentMetricsEvent;
import com.privoza.delta.analytics.reporter.consent.ConsentMetricsFacade;
import com.privoza.delta.analytics.reporter.consent.ConsentMetricsFacade_Factory;
import com.privoza.delta.analytics.reporter.consent.SegmentConsentReporter;
import com.privoza.delta.analytics.reporter.consent.SegmentConsentReporter_Factory;
import com.privoza.delta.analytics.reporter.detailscreen.ChartbeatDetailScreenReporter;
import com.privoza.delta.analytics.reporter.detailscreen.ChartbeatDetailScreenReporter_Factory;
import com.privoza.delta.analytics.reporter.detailscreen.DetailScreenMetricsEvent;
import com.privoza.delta.analytics.reporter.detailscreen.DetailScreenMetricsFacade;
import com.privoza.delta.analytics.reporter.detailscreen.DetailScreenMetricsFacade_Factory;
import com.privoza.delta.analytics.reporter.detailscreen.DetailScreenMetricsReporter;
import com.privoza.delta.analytics.reporter.detailscreen.Report;
import com.privoza.delta.analytics.reporter.detailscreen.Report_Factory;
import com.privoza.delta.analytics.reporter.detailscreen.SegmentDetailScreenMetricsReporter;
import com.privoza.delta.analytics.reporter.detailscreen.SegmentDetailScreenMetricsReporter_Factory;
import com.privoza.delta.analytics.reporter.find.ChartbeatFindMetricsReporter;
import com.privoza.delta.analytics.reporter.find.ChartbeatFindMetricsReporter_Factory;
import com.privoza.delta.analytics.reporter.find.FindMetricsEvent;
import com.privoza.delta.analytics.reporter.find.FindMetricsFacade;
import com.privoza.delta.analytics.reporter.find.FindMetricsFacade_Factory;
import com.privoza.delta.analytics.reporter.find.FindMetricsReporter;
import com.privoza.delta.analytics.reporter.find.SegmentFindMetricsReporter;
import com.privoza.delta.analytics.reporter.find.SegmentFindMetricsReporter_Factory;
import com.privoza.delta.analytics.reporter.home.AdobeSectionLandingMetricsReporter;
import com.privoza.delta.analytics.reporter.home.AdobeSectionLandingMetricsReporter_Factory;
import com.privoza.delta.analytics.reporter.home.ChartbeatSectionLandingMetricsReporter;
import com.privoza.delta.analytics.reporter.home.ChartbeatSectionLandingMetricsReporter_Factory;
import com.privoza.delta.analytics.reporter.home.SectionLandingMetricsFacade;
import com.privoza.delta.analytics.reporter.home.SectionLandingMetricsFacade_Factory;
import com.privoza.delta.analytics.reporter.home.SectionLandingMetricsReporter;
import com.privoza.delta.analytics.reporter.home.SegmentSectionLandingMetricsReporter;
import com.privoza.delta.analytics.reporter.home.SegmentSectionLandingMetricsReporter_Factory;
import com.privoza.delta.analytics.reporter.home.banner.AdobeBannerMetricsReporter;
import com.privoza.delta.analytics.reporter.home.banner.AdobeBannerMetricsReporter_Factory;
import com.privoza.delta.analytics.reporter.home.banner.BannerMetricsFacade;
import com.privoza.delta.analytics.reporter.home.banner.BannerMetricsReporter;
import com.privoza.delta.analytics.reporter.home.banner.SegmentBannerMetricsReporter;
import com.privoza.delta.analytics.reporter.home.banner.SegmentBannerMetricsReporter_Factory;
import com.privoza.delta.analytics.reporter.home.personalised.CollectionItemsRenderedMetricsReporter;
import com.privoza.delta.analytics.reporter.home.personalised.HomeScreenCollectionItemsRenderedMetricsReporter;
import com.privoza.delta.analytics.reporter.home.personalised.HomeScreenCollectionItemsRenderedMetricsReporter_Factory;
import com.privoza.delta.analytics.reporter.inapppurchase_barebones.AdobeInAppPurchaseMetricsReporter;
import com.privoza.delta.analytics.reporter.inapppurchase_barebones.AdobeInAppPurchaseMetricsReporter_Factory;
import com.privoza.delta.analytics.reporter.inapppurchase_barebones.InAppPurchaseMetricsEvent;
import com.privoza.delta.analytics.reporter.inapppurchase_barebones.InAppPurchaseMetricsFacade;
import com.privoza.delta.analytics.reporter.inapppurchase_barebones.InAppPurchaseMetricsFacade_Factory;
import com.privoza.delta.analytics.reporter.inapppurchase_barebones.SegmentInAppPurchaseMetricsReporter;
import com.privoza.delta.analytics.reporter.inapppurchase_barebones.SegmentInAppPurchaseMetricsReporter_Factory;
import com.privoza.delta.analytics.reporter.liveepg.AdobeLiveEpgMetricsReporter;
import com.privoza.delta.analytics.reporter.liveepg.AdobeLiveEpgMetricsReporter_Factory;
import com.privoza.delta.analytics.reporter.liveepg.ChartBeatLiveEpgMetricsReporter;
import com.privoza.delta.analytics.reporter.liveepg.ChartBeatLiveEpgMetricsReporter_Factory;
import com.privoza.delta.analytics.reporter.liveepg.LiveEpgMetricsFacade;
import com.privoza.delta.analytics.reporter.liveepg.LiveEpgMetricsReporter;
import com.privoza.delta.analytics.reporter.liveepg.SegmentLiveEpgMetricsReporter;
import com.privoza.delta.analytics.reporter.liveepg.SegmentLiveEpgMetricsReporter_Factory;
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade;
import com.privoza.delta.analytics.reporter.notificationstatus.NotificationStatusMetricsFacade;
import com.privoza.delta.analytics.reporter.performance.ScreenLoadMetricsEvent;
import com.privoza.delta.analytics.reporter.performance.ScreenLoadMetricsFacade;
import com.privoza.delta.analytics.reporter.performance.TelemetryScreenLoadReporter;
import com.privoza.delta.analytics.reporter.preview.ChartbeatPreviewMetricsReporter;
import com.privoza.delta.analytics.reporter.preview.ChartbeatPreviewMetricsReporter_Factory;
import com.privoza.delta.analytics.reporter.preview.PreviewMetricsEvent;
import com.privoza.delta.analytics.reporter.preview.PreviewMetricsFacade;
import com.privoza.delta.analytics.reporter.preview.PreviewMetricsFacade_Factory;
import com.privoza.delta.analytics.reporter.preview.PreviewMetricsReporter;
import com.privoza.delta.analytics.reporter.preview.SegmentPreviewMetricsReporter;
import com.privoza.delta.analytics.reporter.preview.SegmentPreviewMetricsReporter_Factory;
import com.privoza.delta.analytics.reporter.profileIdentity.ProfileIdentifyEvent;
import com.privoza.delta.analytics.reporter.profileIdentity.ProfileIdentifyFacade;
import com.privoza.delta.analytics.reporter.settings.ChartBeatSettingsReporter;
import com.privoza.delta.analytics.reporter.settings.ChartBeatSettingsReporter_Factory;
import com.privoza.delta.analytics.reporter.settings.SegmentSettingsReporter;
import com.privoza.delta.analytics.reporter.settings.SegmentSettingsReporter_Factory;
import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent;
import com.privoza.delta.analytics.reporter.settings.SettingsMetricsFacade;
import com.privoza.delta.analytics.reporter.settings.SettingsMetricsFacade_Factory;
import com.privoza.delta.analytics.reporter.startup.StartupMetricsFacade;
import com.privoza.delta.analytics.reporter.userprofile.AdobeUserProfileMetricsReporter;
import com.privoza.delta.analytics.reporter.userprofile.LocalyticsUserProfileMetricsReporter;
import com.privoza.delta.analytics.reporter.userprofile.SegmentUserProfileMetricsReporter;
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent;
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsFacade;
import com.privoza.delta.build.BuildConfigProvider;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.KeyRing;
import com.privoza.delta.common.constants.AppInfo;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.common.persistence.KeyValueCache;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.flavor.BuildFlavor;
import com.privoza.delta.inject.CMSComponent;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.network.inject.NetworkComponent;
import com.valroto.android.foxkit.telemetry.provider.FoxKitTelemetryProvider;
import com.google.common.collect.ImmutableSet;
import com.segment.analytics.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;

import io.reactivex.Single;

import java.util.Set;

import javax.inject.Provider;

/**
 * The constructor is private, so instances come only from Builder.build. Each build produces its
 * own graph, and its cached singletons are never shared with another instance of this class.
 */
@DaggerGenerated
public final class DaggerAnalyticsComponentImpl implements AnalyticsComponentImpl {
  private final DaggerAnalyticsComponentImpl analyticsComponentImpl = this;

  /**
   * Fields whose names start with get hold the nested adapter classes below. An adapter asks its
   * dependency component again on every get and keeps nothing, so any caching of these objects is
   * left to the component that owns them.
   */
  private Provider<Context> getApplicationContextProvider;

  private Provider<BuildConfigProvider> getBuildConfigProvider;

  private Provider<Application> getApplicationProvider;

  private Provider<AppInfo> getAppInfoProvider;

  private Provider<DateProvider> getDateProvider;

  private Provider<KeyRing> getKeyRingProvider;

  private Provider<FeatureFlagReader> getFeatureFlagReaderProvider;

  private Provider<BuildFlavor> getBuildFlavorProvider;

  /**
   * DoubleCheck makes this one instance per component, created on the first get. The same object
   * is returned by getTelemetryInterface and is also fed into providesTelemetryProvider, so both
   * paths see one telemetry interface.
   */
  private Provider<FoxKitTelemetryProvider> provideFoxKitTelemetryProvider;

  private Provider<FrontDoorPlugin> getFrontDoorPluginProvider;

  private Provider<SharedPreferences> getSharedPreferencesProvider;

  /**
   * Unscoped, so the key would be recomputed from KeyRing on every get. Its only reader is the
   * Segment Analytics factory behind providesSegmentAnalyticsProvider, and that result is cached,
   * so in practice the key is read when that Analytics object is first built.
   */
  private Provider<String> provideSegmentWriteKeyProvider;

  /**
   * SingleCheck caches the Analytics instance after the first get. It is shared by the Segment
   * core factory and by every NielsenLaunchStep that getNielsenLaunchStep creates.
   */
  private Provider<Analytics> providesSegmentAnalyticsProvider;

  /**
   * Unscoped: each get builds a new SegmentCoreImpl. The cached SegmentCore that callers receive
   * comes from provideSegmentCoreProvider, which hands this provider, together with the build
   * config, to the module method.
   */
  private Provider<SegmentCoreImpl> segmentCoreImplProvider;

  private Provider<SegmentCore> provideSegmentCoreProvider;

  private Provider<AppsFlyerConversionOnIntegrationReady> appsFlyerConversionOnIntegrationReadyProvider;

  private Provider<AppsFlyerConversion> bindOnIntegrationReadyConversionProvider;

  private Provider<AppsFlyerSegmentWrapperImpl> appsFlyerSegmentWrapperImplProvider;

  private Provider<AppsFlyerSegmentWrapper> bindAppsFlyerSegmentWrapperProvider;

  /**
   * This binding yields the ProfileManager wrapped in an RxJava Single and is consumed only by
   * SegmentWrapperImpl. The plain-instance binding is getProfileManagerInstanceProvider, which the
   * Adobe reporters use. Both come from NetworkComponent through different methods.
   */
  private Provider<Single<ProfileManager>> getProfileManagerProvider;

  private Provider<LocalyticsPrivacyStorage> localyticsPrivacyStorageProvider;

  /**
   * Three distinct PrivacyStatus types are used here: the Localytics and AppsFlyer ones are
   * written fully qualified, and the imported one belongs to the Adobe package. Swapping them
   * would fail to compile, not misroute at run time.
   */
  private Provider<com.privoza.delta.analytics.localytics.PrivacyStatus> provideLocalyticsInitialStateProvider;

  private Provider<LocalyticsPrivacyInteractor> localyticsPrivacyInteractorProvider;

  private Provider<KeyValueCache> getKeyValueCacheProvider;

  private Provider<IapSubscriptionDetailsProvider> iapSubscriptionDetailsProvider;

  /**
   * One SegmentWrapperImpl per component (DoubleCheck). It has four direct consumers in this
   * class: TelemetryCommonAttributes, the Segment events tracker, AnalyticsFacadeImpl and the
   * Segment banner reporter. Every other Segment reporter reaches it only through the facade.
   */
  private Provider<SegmentWrapperImpl> segmentWrapperImplProvider;

  private Provider<TelemetryCommonAttributes> telemetryCommonAttributesProvider;

  private Provider<TelemetryProvider> providesTelemetryProvider;

  private Provider<EventsTracker> provideSegmentEventsTrackerProvider;

  private Provider<TelemetryMetricsTrackerImpl> telemetryMetricsTrackerImplProvider;

  private Provider<EventsTracker> bindTelemetryMetricsTrackerImplProvider;

  /**
   * Holds the two EventsTracker contributions, Segment and telemetry, that
   * CompositeMetricsTrackerImpl fans out to.
   */
  private Provider<Set<EventsTracker>> setOfEventsTrackerProvider;

  private Provider<CompositeMetricsTrackerImpl> compositeMetricsTrackerImplProvider;

  private Provider<EventsTracker> bindCompositeMetricsTrackerProvider;

  private Provider<AnalyticsFacadeImpl> analyticsFacadeImplProvider;

  /**
   * Declared as SegmentWrapper but backed by AnalyticsFacadeImpl, which combines the raw wrapper
   * with the composite tracker. getSegmentWrapper and most Segment reporters receive this facade,
   * not the raw SegmentWrapperImpl.
   */
  private Provider<SegmentWrapper> bindAnalyticsAllMetricsTrackerProvider;

  private Provider<SegmentConsentReporter> segmentConsentReporterProvider;

  private Provider<ConsentMetricsEvent> bindSegmentConsentReporterProvider;

  private Provider<ConsentMetricsFacade> consentMetricsFacadeProvider;

  private Provider<ConsentMetricsEvent> bindConsentMetricsEventProvider;

  private Provider<SegmentSettingsReporter> segmentSettingsReporterProvider;

  private Provider<SettingsMetricsEvent> bindSegmentSettingsReporterProvider;

  private Provider<SettingsMetricsEvent> bindSettingsReporterProvider;

  /**
   * Unscoped, so every reporter that takes this provider builds its own ChartBeatTracker. For
   * example, the settings, live EPG, find, preview, section landing and detail screen reporters
   * end up with six separate trackers. getAnalyticsScreenTracker creates yet another one per call.
   */
  private Provider<ChartBeatTracker> chartBeatTrackerProvider;

  private Provider<ChartBeatSettingsReporter> chartBeatSettingsReporterProvider;

  private Provider<SettingsMetricsFacade> settingsMetricsFacadeProvider;

  private Provider<SettingsMetricsEvent> bindSettingsMetricsEventProvider;

  private Provider<SegmentInAppPurchaseMetricsReporter> segmentInAppPurchaseMetricsReporterProvider;

  private Provider<InAppPurchaseMetricsEvent> bindSegmentInAppPurchaseReporterProvider;

  private Provider<AdobeWrapper> provideAdobeWrapperProvider;

  private Provider<AdobeInAppPurchaseMetricsReporter> adobeInAppPurchaseMetricsReporterProvider;

  private Provider<InAppPurchaseMetricsEvent> bindAdobeReporterProvider;

  private Provider<InAppPurchaseMetricsFacade> inAppPurchaseMetricsFacadeProvider;

  private Provider<InAppPurchaseMetricsEvent> bindInAppPurchaseMetricsEventProvider;

  private Provider<TelemetryStartUpTimeTracker> telemetryStartUpTimeTrackerProvider;

  private Provider<AppsFlyerPrivacyStorage> appsFlyerPrivacyStorageProvider;

  private Provider<com.privoza.delta.analytics.appsflyer.PrivacyStatus> provideAppsFlyerInitialStateProvider;

  private Provider<AppsFlyerPrivacyInteractor> appsFlyerPrivacyInteractorProvider;

  private Provider<AdobePrivacyStorage> adobePrivacyStorageProvider;

  private Provider<PrivacyStatus> provideAdobeInitialStateProvider;

  private Provider<AdobePrivacyInteractor> adobePrivacyInteractorProvider;

  private Provider<HomeScreenCollectionItemsRenderedMetricsReporter> homeScreenCollectionItemsRenderedMetricsReporterProvider;

  private Provider<CollectionItemsRenderedMetricsReporter> bindMetricsReporterProvider;

  private Provider<SegmentLiveEpgMetricsReporter> segmentLiveEpgMetricsReporterProvider;

  private Provider<LiveEpgMetricsReporter> bindSegmentLiveEpgMetricsReporterProvider;

  private Provider<ChartBeatLiveEpgMetricsReporter> chartBeatLiveEpgMetricsReporterProvider;

  private Provider<LiveEpgMetricsReporter> bindChartbeatLiveEpgMetricsReporterProvider;

  private Provider<ProfileManager> getProfileManagerInstanceProvider;

  private Provider<AdobeLiveEpgMetricsReporter> adobeLiveEpgMetricsReporterProvider;

  private Provider<LiveEpgMetricsReporter> bindAdobeLiveEpgMetricsReporterProvider;

  private Provider<SegmentFindMetricsReporter> segmentFindMetricsReporterProvider;

  private Provider<FindMetricsReporter> bindSegmentFindMetricsReporterProvider;

  private Provider<ChartbeatFindMetricsReporter> chartbeatFindMetricsReporterProvider;

  private Provider<FindMetricsReporter> bindChartbeatFindMetricsReporterProvider;

  private Provider<FindMetricsFacade> findMetricsFacadeProvider;

  private Provider<FindMetricsEvent> bindFindMetricsFacadeProvider;

  private Provider<SegmentPreviewMetricsReporter> segmentPreviewMetricsReporterProvider;

  private Provider<PreviewMetricsReporter> bindSegmentPreviewMetricsProvider;

  private Provider<ChartbeatPreviewMetricsReporter> chartbeatPreviewMetricsReporterProvider;

  private Provider<PreviewMetricsReporter> bindChartbeatPreviewMetricsProvider;

  private Provider<PreviewMetricsFacade> previewMetricsFacadeProvider;

  private Provider<PreviewMetricsEvent> bindPreviewMetricsFacadeProvider;

  private Provider<SegmentSectionLandingMetricsReporter> segmentSectionLandingMetricsReporterProvider;

  private Provider<AdobeSectionLandingMetricsReporter> adobeSectionLandingMetricsReporterProvider;

  private Provider<ChartbeatSectionLandingMetricsReporter> chartbeatSectionLandingMetricsReporterProvider;

  private Provider<SectionLandingMetricsFacade> sectionLandingMetricsFacadeProvider;

  private Provider<SectionLandingMetricsReporter> bindSectionLandingMetricsFacadeProvider;

  /**
   * Unscoped: SegmentDetailScreenMetricsReporter gets a new Report each time it is built, and all
   * of those share the cached analytics facade.
   */
  private Provider<Report> reportProvider;

  private Provider<SegmentDetailScreenMetricsReporter> segmentDetailScreenMetricsReporterProvider;

  private Provider<ChartbeatDetailScreenReporter> chartbeatDetailScreenReporterProvider;

  private Provider<DetailScreenMetricsFacade> detailScreenMetricsFacadeProvider;

  private Provider<DetailScreenMetricsEvent> bindDetailScreenMetricsFacadeProvider;

  private Provider<CcpaMigrationDelegate> bindMigrationDelegateProvider;

  private Provider<CcpaRepo> ccpaRepoProvider;

  private Provider<ComscoreCore> bindComscoreCoreProvider;

  private Provider<ComscoreWrapperImpl> comscoreWrapperImplProvider;

  private Provider<TelemetryErrorReporter> telemetryErrorReporterProvider;

  private Provider<ErrorMetricsEvent> bindNewRelicErrorReporterProvider;

  private Provider<ErrorMetricsFacade> errorMetricsFacadeProvider;

  private Provider<ErrorMetricsEvent> bindErrorMetricsEventProvider;

  private Provider<SegmentBannerMetricsReporter> segmentBannerMetricsReporterProvider;

  private Provider<BannerMetricsReporter> bindSegmentBannerMetricsReporterProvider;

  private Provider<AdobeBannerMetricsReporter> adobeBannerMetricsReporterProvider;

  private Provider<BannerMetricsReporter> bindAdobeBannerMetricsReporterProvider;

  /**
   * Only three dependency components are kept as fields. They are read directly by accessors that
   * construct objects per call. NetworkComponent is not stored; it lives on only inside the two
   * ProfileManager adapters.
   */
  private final ConfigComponent configComponent;

  private final CommonComponent commonComponent;

  private final CMSComponent cMSComponent;

  /**
   * Stores the retained components before the two initialize steps. The assignment order inside
   * those steps is what keeps every factory from receiving a field that is still null.
   */
  private DaggerAnalyticsComponentImpl(ConfigComponent configComponentParam,
      NetworkComponent networkComponentParam, CommonComponent commonComponentParam,
      CMSComponent cMSComponentParam) {
    this.configComponent = configComponentParam;
    this.commonComponent = commonComponentParam;
    this.cMSComponent = cMSComponentParam;
    // initialize must run before initialize2. initialize2 passes getKeyValueCacheProvider,
    // getFrontDoorPluginProvider, providesTelemetryProvider, segmentWrapperImplProvider and
    // provideAdobeWrapperProvider, all assigned in initialize. Run in reverse, those factories
    // would be handed null providers and fail on their first get.
    initialize(configComponentParam, networkComponentParam, commonComponentParam, cMSComponentParam);
    initialize2(configComponentParam, networkComponentParam, commonComponentParam, cMSComponentParam);

  }

  /**
   * Entry point for creating the component. All four dependency components must be set on the
   * returned Builder before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new GoogleAdIdProvider is built on every call. Its context and feature flag reader are
   * fetched straight from the components, and a null from either component raises
   * NullPointerException from checkNotNullFromComponent.
   */
  private GoogleAdIdProvider googleAdIdProvider() {
    return new GoogleAdIdProvider(Preconditions.checkNotNullFromComponent(commonComponent.getApplicationContext()), Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
  }

  /**
   * Built per call, but every instance writes through the one cached TelemetryProvider. This is
   * the only ScreenLoadMetricsEvent implementation wired here.
   */
  private TelemetryScreenLoadReporter telemetryScreenLoadReporter() {
    return new TelemetryScreenLoadReporter(providesTelemetryProvider.get(), Preconditions.checkNotNullFromComponent(commonComponent.getDateProvider()));
  }

  private Set<ScreenLoadMetricsEvent> setOfScreenLoadMetricsEvent() {
    // Guava's ImmutableSet.of with one element gives a one-member set. A null reporter would throw
    // NullPointerException here rather than being stored.
    return ImmutableSet.<ScreenLoadMetricsEvent>of(telemetryScreenLoadReporter());
  }

  /**
   * Each call yields a new facade over a new set holding a new TelemetryScreenLoadReporter. The
   * chain is screenLoadMetricsFacade, then setOfScreenLoadMetricsEvent, then
   * telemetryScreenLoadReporter, with nothing cached along the way.
   */
  private ScreenLoadMetricsFacade screenLoadMetricsFacade() {
    return new ScreenLoadMetricsFacade(setOfScreenLoadMetricsEvent());
  }

  /**
   * Built per call from the cached analytics facade, the cached Adobe wrapper and
   * SharedPreferences. The analytics data provider comes from a static module method that is
   * called again for each construction.
   */
  private ProfileIdentifyFacade profileIdentifyFacade() {
    return new ProfileIdentifyFacade(bindAnalyticsAllMetricsTrackerProvider.get(), provideAdobeWrapperProvider.get(), Preconditions.checkNotNullFromComponent(commonComponent.getSharedPreferences()), AnalyticsModule_ProvideAnalyticsDataProviderFactory.provideAnalyticsDataProvider());
  }

  /**
   * Uses the same three inputs as chartBeatTrackerProvider's factory, but builds an instance
   * directly, so the tracker returned to callers is never one of the reporters' trackers.
   */
  private ChartBeatTracker chartBeatTracker() {
    return new ChartBeatTracker(Preconditions.checkNotNullFromComponent(commonComponent.getFrontDoorPlugin()), Preconditions.checkNotNullFromComponent(commonComponent.getKeyRing()), Preconditions.checkNotNullFromComponent(commonComponent.getApplication()));
  }

  /**
   * New reporter per call around the single cached AdobeWrapper.
   */
  private AdobeUserProfileMetricsReporter adobeUserProfileMetricsReporter() {
    return new AdobeUserProfileMetricsReporter(provideAdobeWrapperProvider.get());
  }

  /**
   * New reporter per call around the cached analytics facade, not the raw SegmentWrapperImpl.
   */
  private SegmentUserProfileMetricsReporter segmentUserProfileMetricsReporter() {
    return new SegmentUserProfileMetricsReporter(bindAnalyticsAllMetricsTrackerProvider.get());
  }

  /**
   * The Localytics helper comes from a static module method each time. This class adds no caching
   * to it.
   */
  private LocalyticsUserProfileMetricsReporter localyticsUserProfileMetricsReporter() {
    return new LocalyticsUserProfileMetricsReporter(AnalyticsModule_ProvidesLocalyticsHelperFactory.providesLocalyticsHelper());
  }

  private Set<UserProfileMetricsEvent> setOfUserProfileMetricsEvent() {
    // Builds three fresh reporters per call. ImmutableSet keeps insertion order (Adobe, Segment,
    // Localytics), so iteration by the facade follows that order. A null from any of them throws
    // NullPointerException.
    return ImmutableSet.<UserProfileMetricsEvent>of(adobeUserProfileMetricsReporter(), segmentUserProfileMetricsReporter(), localyticsUserProfileMetricsReporter());
  }

  /**
   * The raw Provider casts below re-type an implementation provider as the interface it is bound
   * to, for example Provider<ChartBeatSettingsReporter> used as a SettingsMetricsEvent provider.
   * The suppression covers those unchecked conversions.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize(final ConfigComponent configComponentParam,
      final NetworkComponent networkComponentParam, final CommonComponent commonComponentParam,
      final CMSComponent cMSComponentParam) {
    // Adapters are created first because nearly every factory below takes one of them as an input.
    this.getApplicationContextProvider = new ApplicationContextProvider(commonComponentParam);
    this.getBuildConfigProvider = new BuildConfigProviderProvider(commonComponentParam);
    this.getApplicationProvider = new ApplicationProvider(commonComponentParam);
    this.getAppInfoProvider = new AppInfoProvider(commonComponentParam);
    this.getDateProvider = new DateProviderProvider(commonComponentParam);
    this.getKeyRingProvider = new KeyRingProvider(commonComponentParam);
    this.getFeatureFlagReaderProvider = new FeatureFlagReaderProvider(cMSComponentParam);
    this.getBuildFlavorProvider = new BuildFlavorProvider(cMSComponentParam);
    // Built from Application, KeyRing, BuildFlavor and FeatureFlagReader. The object is created on
    // the first get, not here; this line only wires the provider.
    this.provideFoxKitTelemetryProvider = DoubleCheck.provider(AnalyticsModule_ProvideFoxKitTelemetryProviderFactory.create(getApplicationProvider, getKeyRingProvider, getBuildFlavorProvider, getFeatureFlagReaderProvider));
    this.getFrontDoorPluginProvider = new FrontDoorPluginProvider(commonComponentParam);
    this.getSharedPreferencesProvider = new SharedPreferencesProvider(commonComponentParam);
    this.provideSegmentWriteKeyProvider = AnalyticsModule_ProvideSegmentWriteKeyFactory.create(getKeyRingProvider);
    // SingleCheck memoizes without locking. Two threads making the first call at the same moment
    // could each build an Analytics instance, after which one cached value is kept.
    this.providesSegmentAnalyticsProvider = SingleCheck.provider(SegmentModule_ProvidesSegmentAnalytics$com_privoza_delta_analyticsFactory.create(getApplicationContextProvider, provideSegmentWriteKeyProvider, getBuildConfigProvider));
    // Unscoped factory; the Localytics wrapper input comes from the module's no-argument factory
    // rather than from a dependency component.
    this.segmentCoreImplProvider = SegmentCoreImpl_Factory.create(getApplicationContextProvider, providesSegmentAnalyticsProvider, AnalyticsModule_ProvidesLocalyticsWrapperFactory.create(), getSharedPreferencesProvider);
    // The module method receives both the build config and the SegmentCoreImpl provider. Whatever
    // it returns is cached for the component's lifetime by DoubleCheck.
    this.provideSegmentCoreProvider = DoubleCheck.provider(SegmentModule_ProvideSegmentCore$com_privoza_delta_analyticsFactory.create(getBuildConfigProvider, segmentCoreImplProvider));
    this.appsFlyerConversionOnIntegrationReadyProvider = AppsFlyerConversionOnIntegrationReady_Factory.create(getApplicationContextProvider, getSharedPreferencesProvider);
    // SingleCheck turns the unscoped conversion factory into a cached AppsFlyerConversion.
    // getAppsFlyerOnIntegrationReadyConversion and SegmentWrapperImpl therefore see one instance
    // in the usual single-threaded case.
    this.bindOnIntegrationReadyConversionProvider = SingleCheck.provider((Provider) appsFlyerConversionOnIntegrationReadyProvider);
    this.appsFlyerSegmentWrapperImplProvider = AppsFlyerSegmentWrapperImpl_Factory.create(getApplicationContextProvider, getBuildConfigProvider, AnalyticsModule_ProvideAnalyticsDataProviderFactory.create());
    this.bindAppsFlyerSegmentWrapperProvider = SingleCheck.provider((Provider) appsFlyerSegmentWrapperImplProvider);
    this.getProfileManagerProvider = new ProfileManagerProvider(networkComponentParam);
    // Localytics privacy chain: storage over SharedPreferences is cached, the initial status is
    // read from that storage once and cached, and the interactor is seeded with it. Trace: the
    // first getLocalyticsPrivacyInteractor resolves interactor, then initial state, then storage,
    // then the SharedPreferences adapter. A status written to storage later does not change the
    // cached initial value.
    this.localyticsPrivacyStorageProvider = SingleCheck.provider(LocalyticsPrivacyStorage_Factory.create(getSharedPreferencesProvider));
    this.provideLocalyticsInitialStateProvider = SingleCheck.provider(AnalyticsPrivacyModule_ProvideLocalyticsInitialStateFactory.create(localyticsPrivacyStorageProvider));
    this.localyticsPrivacyInteractorProvider = DoubleCheck.provider(LocalyticsPrivacyInteractor_Factory.create(provideLocalyticsInitialStateProvider));
    this.getKeyValueCacheProvider = new KeyValueCacheProvider(commonComponentParam);
    this.iapSubscriptionDetailsProvider = DoubleCheck.provider(IapSubscriptionDetailsProvider_Factory.create(getSharedPreferencesProvider));
    // SegmentWrapperImpl takes ten inputs, among them the Single ProfileManager and the raw-cast
    // IapSubscriptionDetailsProvider. DoubleCheck guarantees one instance even under concurrent
    // first access.
    this.segmentWrapperImplProvider = DoubleCheck.provider(SegmentWrapperImpl_Factory.create(getFrontDoorPluginProvider, provideSegmentCoreProvider, bindOnIntegrationReadyConversionProvider, bindAppsFlyerSegmentWrapperProvider, getProfileManagerProvider, AnalyticsModule_ProvideAnalyticsDataProviderFactory.create(), getAppInfoProvider, localyticsPrivacyInteractorProvider, getKeyValueCacheProvider, (Provider) iapSubscriptionDetailsProvider));
    // Receives the wrapper provider rather than an instance, and is itself unscoped. A new
    // TelemetryCommonAttributes is made only when the telemetry provider is first built.
    this.telemetryCommonAttributesProvider = TelemetryCommonAttributes_Factory.create(getApplicationContextProvider, (Provider) segmentWrapperImplProvider, AnalyticsModule_ProvideAnalyticsDataProviderFactory.create(), getBuildConfigProvider);
    // The single TelemetryProvider used by the telemetry tracker, the screen load, start-up and
    // error reporters, and the navigation and start-up facades.
    this.providesTelemetryProvider = DoubleCheck.provider(AnalyticsModule_ProvidesTelemetryProviderFactory.create(getBuildConfigProvider, provideFoxKitTelemetryProvider, telemetryCommonAttributesProvider));
    // Unscoped module binding that adapts the cached SegmentWrapperImpl into an EventsTracker for
    // the composite set.
    this.provideSegmentEventsTrackerProvider = AnalyticsModule_ProvideSegmentEventsTrackerFactory.create((Provider) segmentWrapperImplProvider);
    this.telemetryMetricsTrackerImplProvider = TelemetryMetricsTrackerImpl_Factory.create(providesTelemetryProvider);
    this.bindTelemetryMetricsTrackerImplProvider = DoubleCheck.provider((Provider) telemetryMetricsTrackerImplProvider);
    // The arguments 2 and 0 mean two single-element providers and no set-valued providers,
    // matching the two addProvider calls. The set is rebuilt on each get, but only
    // CompositeMetricsTrackerImpl's factory reads it, and that result is cached just below.
    this.setOfEventsTrackerProvider = SetFactory.<EventsTracker>builder(2, 0).addProvider(provideSegmentEventsTrackerProvider).addProvider(bindTelemetryMetricsTrackerImplProvider).build();
    this.compositeMetricsTrackerImplProvider = CompositeMetricsTrackerImpl_Factory.create(setOfEventsTrackerProvider);
    this.bindCompositeMetricsTrackerProvider = DoubleCheck.provider((Provider) compositeMetricsTrackerImplProvider);
    // The facade combines the raw wrapper with the composite tracker. Once wrapped by 499 it is
    // the object behind the SegmentWrapper type everywhere in this component.
    this.analyticsFacadeImplProvider = AnalyticsFacadeImpl_Factory.create((Provider) segmentWrapperImplProvider, (Provider) bindCompositeMetricsTrackerProvider);
    this.bindAnalyticsAllMetricsTrackerProvider = DoubleCheck.provider((Provider) analyticsFacadeImplProvider);
    // Pattern repeated below for most event types: an unscoped reporter factory, SingleCheck to
    // cache it as its interface, a one-or-more-element SetFactory, a facade factory over that set,
    // and SingleCheck again on the facade. Here the consent set has exactly one member, the
    // Segment reporter.
    this.segmentConsentReporterProvider = SegmentConsentReporter_Factory.create(bindAnalyticsAllMetricsTrackerProvider);
    this.bindSegmentConsentReporterProvider = SingleCheck.provider((Provider) segmentConsentReporterProvider);
    this.consentMetricsFacadeProvider = ConsentMetricsFacade_Factory.create(SetFactory.<ConsentMetricsEvent>builder(1, 0).addProvider(bindSegmentConsentReporterProvider).build());
    this.bindConsentMetricsEventProvider = SingleCheck.provider((Provider) consentMetricsFacadeProvider);
    this.segmentSettingsReporterProvider = SegmentSettingsReporter_Factory.create(bindAnalyticsAllMetricsTrackerProvider);
    this.bindSegmentSettingsReporterProvider = SingleCheck.provider((Provider) segmentSettingsReporterProvider);
    // Unscoped tracker factory; each of the Chartbeat reporters wired below calls it and receives
    // its own tracker.
    this.chartBeatTrackerProvider = ChartBeatTracker_Factory.create(getFrontDoorPluginProvider, getKeyRingProvider, getApplicationProvider);
    this.chartBeatSettingsReporterProvider = ChartBeatSettingsReporter_Factory.create(chartBeatTrackerProvider);
    this.bindSettingsReporterProvider = SingleCheck.provider((Provider) chartBeatSettingsReporterProvider);
    // The settings facade fans out to two reporters, Segment first and Chartbeat second. The
    // Chartbeat one is stored in bindSettingsReporterProvider despite its generic name.
    this.settingsMetricsFacadeProvider = SettingsMetricsFacade_Factory.create(SetFactory.<SettingsMetricsEvent>builder(2, 0).addProvider(bindSegmentSettingsReporterProvider).addProvider(bindSettingsReporterProvider).build());
    this.bindSettingsMetricsEventProvider = SingleCheck.provider((Provider) settingsMetricsFacadeProvider);
    this.segmentInAppPurchaseMetricsReporterProvider = SegmentInAppPurchaseMetricsReporter_Factory.create(bindAnalyticsAllMetricsTrackerProvider);
    this.bindSegmentInAppPurchaseReporterProvider = SingleCheck.provider((Provider) segmentInAppPurchaseMetricsReporterProvider);
    // The module method takes no inputs. DoubleCheck makes one AdobeWrapper shared by every Adobe
    // reporter, the Adobe privacy policy, the launch step and the profile identify facade.
    this.provideAdobeWrapperProvider = DoubleCheck.provider(AnalyticsModule_ProvideAdobeWrapperFactory.create());
    this.adobeInAppPurchaseMetricsReporterProvider = AdobeInAppPurchaseMetricsReporter_Factory.create(provideAdobeWrapperProvider);
    this.bindAdobeReporterProvider = SingleCheck.provider((Provider) adobeInAppPurchaseMetricsReporterProvider);
    // The in-app purchase facade reaches Segment through the facade and Adobe through the cached
    // AdobeWrapper.
    this.inAppPurchaseMetricsFacadeProvider = InAppPurchaseMetricsFacade_Factory.create(SetFactory.<InAppPurchaseMetricsEvent>builder(2, 0).addProvider(bindSegmentInAppPurchaseReporterProvider).addProvider(bindAdobeReporterProvider).build());
    this.bindInAppPurchaseMetricsEventProvider = SingleCheck.provider((Provider) inAppPurchaseMetricsFacadeProvider);
    // Cached start-up tracker. It reads time from DateProvider and shares the one
    // TelemetryProvider.
    this.telemetryStartUpTimeTrackerProvider = DoubleCheck.provider(TelemetryStartUpTimeTracker_Factory.create(providesTelemetryProvider, getDateProvider, getFrontDoorPluginProvider));
    // AppsFlyer privacy chain, built the same way as the Localytics one: cached storage, cached
    // initial status read once from it, and an interactor seeded with that status.
    // getAppsFlyerPrivacyPolicy reuses the cached interactor and storage.
    this.appsFlyerPrivacyStorageProvider = SingleCheck.provider(AppsFlyerPrivacyStorage_Factory.create(getSharedPreferencesProvider));
    this.provideAppsFlyerInitialStateProvider = SingleCheck.provider(AnalyticsPrivacyModule_ProvideAppsFlyerInitialStateFactory.create(appsFlyerPrivacyStorageProvider));
    this.appsFlyerPrivacyInteractorProvider = DoubleCheck.provider(AppsFlyerPrivacyInteractor_Factory.create(provideAppsFlyerInitialStateProvider));
    // Adobe privacy chain with the same structure; its PrivacyStatus is the imported Adobe type.
    this.adobePrivacyStorageProvider = SingleCheck.provider(AdobePrivacyStorage_Factory.create(getSharedPreferencesProvider));
    this.provideAdobeInitialStateProvider = SingleCheck.provider(AnalyticsPrivacyModule_ProvideAdobeInitialStateFactory.create(adobePrivacyStorageProvider));
    this.adobePrivacyInteractorProvider = DoubleCheck.provider(AdobePrivacyInteractor_Factory.create(provideAdobeInitialStateProvider));
    this.homeScreenCollectionItemsRenderedMetricsReporterProvider = HomeScreenCollectionItemsRenderedMetricsReporter_Factory.create(bindAnalyticsAllMetricsTrackerProvider);
    this.bindMetricsReporterProvider = SingleCheck.provider((Provider) homeScreenCollectionItemsRenderedMetricsReporterProvider);
    this.segmentLiveEpgMetricsReporterProvider = SegmentLiveEpgMetricsReporter_Factory.create(bindAnalyticsAllMetricsTrackerProvider);
    this.bindSegmentLiveEpgMetricsReporterProvider = SingleCheck.provider((Provider) segmentLiveEpgMetricsReporterProvider);
    // The raw cast lets the ChartBeatTracker provider be passed where the reporter factory's
    // declared provider type is different. The same cast appears for the other Chartbeat
    // reporters.
    this.chartBeatLiveEpgMetricsReporterProvider = ChartBeatLiveEpgMetricsReporter_Factory.create((Provider) chartBeatTrackerProvider);
    this.bindChartbeatLiveEpgMetricsReporterProvider = SingleCheck.provider((Provider) chartBeatLiveEpgMetricsReporterProvider);
    this.getProfileManagerInstanceProvider = new ProfileManagerInstanceProvider(networkComponentParam);
    // Unlike the Segment wrapper, this reporter takes the plain ProfileManager binding, fetched
    // from NetworkComponent on each construction.
    this.adobeLiveEpgMetricsReporterProvider = AdobeLiveEpgMetricsReporter_Factory.create(getApplicationProvider, provideAdobeWrapperProvider, getProfileManagerInstanceProvider, AnalyticsModule_ProvideAnalyticsDataProviderFactory.create());
    this.bindAdobeLiveEpgMetricsReporterProvider = SingleCheck.provider((Provider) adobeLiveEpgMetricsReporterProvider);
    this.segmentFindMetricsReporterProvider = SegmentFindMetricsReporter_Factory.create(bindAnalyticsAllMetricsTrackerProvider);
    this.bindSegmentFindMetricsReporterProvider = SingleCheck.provider((Provider) segmentFindMetricsReporterProvider);
    this.chartbeatFindMetricsReporterProvider = ChartbeatFindMetricsReporter_Factory.create((Provider) chartBeatTrackerProvider);
    this.bindChartbeatFindMetricsReporterProvider = SingleCheck.provider((Provider) chartbeatFindMetricsReporterProvider);
    // The find facade fans out to Segment then Chartbeat reporters, two single-element providers
    // as counted by the builder arguments.
    this.findMetricsFacadeProvider = FindMetricsFacade_Factory.create(SetFactory.<FindMetricsReporter>builder(2, 0).addProvider(bindSegmentFindMetricsReporterProvider).addProvider(bindChartbeatFindMetricsReporterProvider).build());
    this.bindFindMetricsFacadeProvider = SingleCheck.provider((Provider) findMetricsFacadeProvider);
    this.segmentPreviewMetricsReporterProvider = SegmentPreviewMetricsReporter_Factory.create(bindAnalyticsAllMetricsTrackerProvider);
    this.bindSegmentPreviewMetricsProvider = SingleCheck.provider((Provider) segmentPreviewMetricsReporterProvider);
    this.chartbeatPreviewMetricsReporterProvider = ChartbeatPreviewMetricsReporter_Factory.create((Provider) chartBeatTrackerProvider);
    this.bindChartbeatPreviewMetricsProvider = SingleCheck.provider((Provider) chartbeatPreviewMetricsReporterProvider);
    // The preview facade is wired the same way: two single-element providers, Segment then
    // Chartbeat.
    this.previewMetricsFacadeProvider = PreviewMetricsFacade_Factory.create(SetFactory.<PreviewMetricsReporter>builder(2, 0).addProvider(bindSegmentPreviewMetricsProvider).addProvider(bindChartbeatPreviewMetricsProvider).build());
    this.bindPreviewMetricsFacadeProvider = SingleCheck.provider((Provider) previewMetricsFacadeProvider);
    this.segmentSectionLandingMetricsReporterProvider = SegmentSectionLandingMetricsReporter_Factory.create(getApplicationContextProvider, bindAnalyticsAllMetricsTrackerProvider);
    this.adobeSectionLandingMetricsReporterProvider = AdobeSectionLandingMetricsReporter_Factory.create(getApplicationContextProvider, AnalyticsModule_ProvideAnalyticsDataProviderFactory.create(), provideAdobeWrapperProvider, getProfileManagerInstanceProvider);
    this.chartbeatSectionLandingMetricsReporterProvider = ChartbeatSectionLandingMetricsReporter_Factory.create((Provider) chartBeatTrackerProvider);
    // These three section landing reporters are put into the set without SingleCheck, so each set
    // build makes new ones. Because the facade itself is cached at 550, that normally happens
    // once.
    this.sectionLandingMetricsFacadeProvider = SectionLandingMetricsFacade_Factory.create(SetFactory.<SectionLandingMetricsReporter>builder(3, 0).addProvider(segmentSectionLandingMetricsReporterProvider).addProvider(adobeSectionLandingMetricsReporterProvider).addProvider(chartbeatSectionLandingMetricsReporterProvider).build());
    this.bindSectionLandingMetricsFacadeProvider = SingleCheck.provider((Provider) sectionLandingMetricsFacadeProvider);
    // The detail screen path adds one step: the Segment reporter wraps a Report that wraps the
    // analytics facade. Like the section landing set, its two reporters are not individually
    // cached.
    this.reportProvider = Report_Factory.create(bindAnalyticsAllMetricsTrackerProvider);
    this.segmentDetailScreenMetricsReporterProvider = SegmentDetailScreenMetricsReporter_Factory.create(reportProvider);
    this.chartbeatDetailScreenReporterProvider = ChartbeatDetailScreenReporter_Factory.create((Provider) chartBeatTrackerProvider);
    this.detailScreenMetricsFacadeProvider = DetailScreenMetricsFacade_Factory.create(SetFactory.<DetailScreenMetricsReporter>builder(2, 0).addProvider(segmentDetailScreenMetricsReporterProvider).addProvider(chartbeatDetailScreenReporterProvider).build());
    this.bindDetailScreenMetricsFacadeProvider = SingleCheck.provider((Provider) detailScreenMetricsFacadeProvider);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize2(final ConfigComponent configComponentParam,
      final NetworkComponent networkComponentParam, final CommonComponent commonComponentParam,
      final CMSComponent cMSComponentParam) {
    // The CCPA repository gets a cached migration delegate and the shared KeyValueCache.
    // DoubleCheck on the repo gives one instance, which both getCcpaRepository and the Comscore
    // wrapper receive.
    this.bindMigrationDelegateProvider = SingleCheck.provider((Provider) CcpaMigrator_Factory.create());
    this.ccpaRepoProvider = DoubleCheck.provider(CcpaRepo_Factory.create(getKeyValueCacheProvider, bindMigrationDelegateProvider));
    // The Comscore wrapper depends on the CCPA repository, FrontDoorPlugin and a cached
    // ComscoreCoreImpl. Its repository input is the same DoubleCheck instance that
    // getCcpaRepository returns.
    this.bindComscoreCoreProvider = SingleCheck.provider((Provider) ComscoreCoreImpl_Factory.create());
    this.comscoreWrapperImplProvider = DoubleCheck.provider(ComscoreWrapperImpl_Factory.create((Provider) ccpaRepoProvider, getFrontDoorPluginProvider, (Provider) bindComscoreCoreProvider));
    this.telemetryErrorReporterProvider = TelemetryErrorReporter_Factory.create(providesTelemetryProvider);
    this.bindNewRelicErrorReporterProvider = SingleCheck.provider((Provider) telemetryErrorReporterProvider);
    // The error facade's set has one member, the telemetry error reporter held in
    // bindNewRelicErrorReporterProvider, which writes through the shared TelemetryProvider.
    this.errorMetricsFacadeProvider = ErrorMetricsFacade_Factory.create(SetFactory.<ErrorMetricsEvent>builder(1, 0).addProvider(bindNewRelicErrorReporterProvider).build());
    this.bindErrorMetricsEventProvider = SingleCheck.provider((Provider) errorMetricsFacadeProvider);
    // This reporter receives segmentWrapperImplProvider directly, so banner events go to the raw
    // SegmentWrapperImpl rather than through AnalyticsFacadeImpl like the other Segment reporters.
    this.segmentBannerMetricsReporterProvider = SegmentBannerMetricsReporter_Factory.create(segmentWrapperImplProvider);
    this.bindSegmentBannerMetricsReporterProvider = SingleCheck.provider((Provider) segmentBannerMetricsReporterProvider);
    // Cached Adobe banner reporter over the shared AdobeWrapper; the pair is combined only in
    // getBannerMetricReporters.
    this.adobeBannerMetricsReporterProvider = AdobeBannerMetricsReporter_Factory.create(provideAdobeWrapperProvider);
    this.bindAdobeBannerMetricsReporterProvider = SingleCheck.provider((Provider) adobeBannerMetricsReporterProvider);
  }

  @Override
  public AdIdProvider getAdIdProvider() {
    // A new GoogleAdIdProvider on every call; callers that need one instance must hold on to it.
    return googleAdIdProvider();
  }

  @Override
  public ScreenLoadMetricsEvent getScreenLoadMetricsEvent() {
    // Returns a fresh ScreenLoadMetricsFacade each call, though all of them report through the
    // same TelemetryProvider.
    return screenLoadMetricsFacade();
  }

  @Override
  public NavigationMetricsFacade getNavigationMetricsFacade() {
    // A new facade per call over two cached dependencies: the analytics facade and the
    // TelemetryProvider.
    return new NavigationMetricsFacade(bindAnalyticsAllMetricsTrackerProvider.get(), providesTelemetryProvider.get());
  }

  @Override
  public ConsentMetricsEvent getConsentMetricsEvent() {
    // Cached through SingleCheck, so repeated calls normally return the same consent facade.
    return bindConsentMetricsEventProvider.get();
  }

  @Override
  public SettingsMetricsEvent getSettingsMetricsEvent() {
    return bindSettingsMetricsEventProvider.get();
  }

  @Override
  public InAppPurchaseMetricsEvent getInAppPurchaseBareBonesMetricsEvent() {
    // Cached facade over the Segment and Adobe in-app purchase reporters.
    return bindInAppPurchaseMetricsEventProvider.get();
  }

  @Override
  public StartupMetricsFacade getStartupMetricsFacade() {
    // DoubleCheck.lazy defers resolving the telemetry provider until the facade first calls get on
    // it. Because the wrapped provider is already DoubleCheck-scoped, that call yields the
    // component-wide instance.
    return new StartupMetricsFacade(DoubleCheck.lazy(providesTelemetryProvider));
  }

  @Override
  public FoxKitTelemetryProvider getTelemetryInterface() {
    // Same object that was passed into providesTelemetryProvider's factory.
    return provideFoxKitTelemetryProvider.get();
  }

  @Override
  public TelemetryProvider getTelemetryProvider() {
    return providesTelemetryProvider.get();
  }

  @Override
  public TelemetryStartUpTimeTracker getTelemetryStartUpTimeTracker() {
    // Cached start-up tracker; calls before and after start-up see the same instance and state.
    return telemetryStartUpTimeTrackerProvider.get();
  }

  @Override
  public AppsFlyerPrivacyInteractor getAppsFlyerPrivacyInteractor() {
    // The interactor's starting status is the value read from AppsFlyerPrivacyStorage on first
    // resolution.
    return appsFlyerPrivacyInteractorProvider.get();
  }

  @Override
  public AppsFlyerPrivacyPolicy getAppsFlyerPrivacyPolicy() {
    // A new policy per call that shares the cached interactor and storage, so policies created at
    // different times act on the same privacy state objects.
    return new AppsFlyerPrivacyPolicy(Preconditions.checkNotNullFromComponent(commonComponent.getApplication()), appsFlyerPrivacyInteractorProvider.get(), appsFlyerPrivacyStorageProvider.get());
  }

  @Override
  public LocalyticsPrivacyInteractor getLocalyticsPrivacyInteractor() {
    return localyticsPrivacyInteractorProvider.get();
  }

  @Override
  public LocalyticsPrivacyStorage getLocalyticsPrivacyStorage() {
    // The same storage instance that seeded the Localytics interactor's initial status.
    return localyticsPrivacyStorageProvider.get();
  }

  @Override
  public AdobePrivacyInteractor getAdobePrivacyInteractor() {
    return adobePrivacyInteractorProvider.get();
  }

  @Override
  public AdobePrivacyPolicy getAdobePrivacyPolicy() {
    // A new policy per call built on the cached Adobe interactor, storage and wrapper.
    return new AdobePrivacyPolicy(adobePrivacyInteractorProvider.get(), adobePrivacyStorageProvider.get(), provideAdobeWrapperProvider.get());
  }

  @Override
  public SegmentCore getSegmentCore() {
    // Returns whatever the Segment module method chose from the build config and SegmentCoreImpl,
    // cached for the component's lifetime.
    return provideSegmentCoreProvider.get();
  }

  @Override
  public SegmentWrapper getSegmentWrapper() {
    // Returns AnalyticsFacadeImpl typed as SegmentWrapper, not the raw SegmentWrapperImpl.
    return bindAnalyticsAllMetricsTrackerProvider.get();
  }

  @Override
  public LocalyticsWrapper getLocalyticsWrapper() {
    // Calls the static module method each time; any reuse of the wrapper depends on that method,
    // not on this component.
    return AnalyticsModule_ProvidesLocalyticsWrapperFactory.providesLocalyticsWrapper();
  }

  @Override
  public AppsFlyerSegmentWrapper getAppsFlyerSegmentWrapper() {
    return bindAppsFlyerSegmentWrapperProvider.get();
  }

  @Override
  public NielsenLaunchStep getNielsenLaunchStep() {
    // Built per call around the cached Segment Analytics instance. A null DcgConfigRepository from
    // ConfigComponent throws NullPointerException here.
    return new NielsenLaunchStep(providesSegmentAnalyticsProvider.get(), Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
  }

  @Override
  public AdobeLaunchStep getAdobeLaunchStep() {
    // Built per call from seven inputs; of these, the Adobe wrapper, analytics facade and IAP
    // subscription details are cached, while the config repository, application and feature flag
    // reader come straight from the components.
    return new AdobeLaunchStep(Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()), Preconditions.checkNotNullFromComponent(commonComponent.getApplication()), provideAdobeWrapperProvider.get(), bindAnalyticsAllMetricsTrackerProvider.get(), AnalyticsModule_ProvideAnalyticsDataProviderFactory.provideAnalyticsDataProvider(), Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()), iapSubscriptionDetailsProvider.get());
  }

  @Override
  public AdobeWrapper getAdobeWrapper() {
    return provideAdobeWrapperProvider.get();
  }

  @Override
  public AppsFlyerConversion getAppsFlyerOnIntegrationReadyConversion() {
    // Same cached conversion object that SegmentWrapperImpl was constructed with.
    return bindOnIntegrationReadyConversionProvider.get();
  }

  @Override
  public CollectionItemsRenderedMetricsReporter getCollectionItemsRenderedMetricsReporter() {
    // Cached reporter over the analytics facade.
    return bindMetricsReporterProvider.get();
  }

  @Override
  public ProfileIdentifyEvent getProfileIdentifyFacade() {
    // A new ProfileIdentifyFacade per call; see profileIdentifyFacade for its inputs.
    return profileIdentifyFacade();
  }

  @Override
  public AnalyticsScreenTracker getAnalyticsScreenTracker() {
    // A new ChartBeatTracker per call, separate from the trackers held by the Chartbeat reporters.
    return chartBeatTracker();
  }

  @Override
  public Set<LiveEpgMetricsReporter> getLiveEpgMetricReporters() {
    // The three reporters are cached, but a new ImmutableSet is made per call. Its iteration order
    // is Segment, Chartbeat, Adobe.
    return ImmutableSet.<LiveEpgMetricsReporter>of(bindSegmentLiveEpgMetricsReporterProvider.get(), bindChartbeatLiveEpgMetricsReporterProvider.get(), bindAdobeLiveEpgMetricsReporterProvider.get());
  }

  @Override
  public LiveEpgMetricsFacade getLiveEpgMetricsFacade() {
    // A new facade per call over the cached live EPG reporters, so facades from separate calls
    // drive the same reporter instances.
    return new LiveEpgMetricsFacade(getLiveEpgMetricReporters());
  }

  @Override
  public FindMetricsEvent getFindMetricsEvent() {
    // Cached find facade over the Segment and Chartbeat reporters.
    return bindFindMetricsFacadeProvider.get();
  }

  @Override
  public PreviewMetricsEvent getPreviewMetricsFacade() {
    return bindPreviewMetricsFacadeProvider.get();
  }

  @Override
  public SectionLandingMetricsReporter getSectionLandingMetricsReporter() {
    // Returns the cached section landing facade typed as SectionLandingMetricsReporter.
    return bindSectionLandingMetricsFacadeProvider.get();
  }

  @Override
  public DetailScreenMetricsEvent getDetailScreenMetricsEvent() {
    // Cached detail screen facade.
    return bindDetailScreenMetricsFacadeProvider.get();
  }

  @Override
  public UserProfileMetricsEvent getUserProfileMetricsEvent() {
    // Delegates to getUserProfileMetricsFacade, so each call also builds three fresh reporters.
    return getUserProfileMetricsFacade();
  }

  @Override
  public UserProfileMetricsFacade getUserProfileMetricsFacade() {
    // A new facade over a new three-element set per call; only the Adobe wrapper and analytics
    // facade inside the reporters are shared.
    return new UserProfileMetricsFacade(setOfUserProfileMetricsEvent());
  }

  @Override
  public AnalyticsDataProvider getAnalyticsDataProvider() {
    // Calls the static module method directly, the same source that several factories above use
    // through its create method.
    return AnalyticsModule_ProvideAnalyticsDataProviderFactory.provideAnalyticsDataProvider();
  }

  @Override
  public CcpaRepository getCcpaRepository() {
    // The same DoubleCheck instance the Comscore wrapper was built with.
    return ccpaRepoProvider.get();
  }

  @Override
  public ComscoreWrapper getComscoreWrapper() {
    return comscoreWrapperImplProvider.get();
  }

  @Override
  public ErrorMetricsEvent getErrorMetricsEvent() {
    // Cached error facade; each reported error reaches the telemetry reporter through it.
    return bindErrorMetricsEventProvider.get();
  }

  @Override
  public NotificationStatusMetricsFacade getNotificationStatusMetricsFacade() {
    // The facade takes no dependencies, so each call just returns a new independent instance.
    return new NotificationStatusMetricsFacade();
  }

  @Override
  public Set<BannerMetricsReporter> getBannerMetricReporters() {
    // Both reporters are cached; a new two-element set is made per call with Segment first, then
    // Adobe.
    return ImmutableSet.<BannerMetricsReporter>of(bindSegmentBannerMetricsReporterProvider.get(), bindAdobeBannerMetricsReporterProvider.get());
  }

  @Override
  public BannerMetricsFacade getBannerMetricsFacade() {
    // A new facade per call over the cached banner reporters.
    return new BannerMetricsFacade(getBannerMetricReporters());
  }

  /**
   * Adapter pattern shared by the nested classes below: each holds one dependency component, calls
   * the matching getter on every get, and caches nothing. checkNotNullFromComponent throws
   * NullPointerException when that getter returns null.
   */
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

  private static final class BuildConfigProviderProvider implements Provider<BuildConfigProvider> {
    private final CommonComponent commonComponent;

    BuildConfigProviderProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public BuildConfigProvider get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getBuildConfigProvider());
    }
  }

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

  private static final class AppInfoProvider implements Provider<AppInfo> {
    private final CommonComponent commonComponent;

    AppInfoProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public AppInfo get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getAppInfo());
    }
  }

  private static final class DateProviderProvider implements Provider<DateProvider> {
    private final CommonComponent commonComponent;

    DateProviderProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public DateProvider get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getDateProvider());
    }
  }

  private static final class KeyRingProvider implements Provider<KeyRing> {
    private final CommonComponent commonComponent;

    KeyRingProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public KeyRing get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getKeyRing());
    }
  }

  private static final class FeatureFlagReaderProvider implements Provider<FeatureFlagReader> {
    private final CMSComponent cMSComponent;

    FeatureFlagReaderProvider(CMSComponent cMSComponent) {
      this.cMSComponent = cMSComponent;
    }

    @Override
    public FeatureFlagReader get() {
      return Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader());
    }
  }

  private static final class BuildFlavorProvider implements Provider<BuildFlavor> {
    private final CMSComponent cMSComponent;

    BuildFlavorProvider(CMSComponent cMSComponent) {
      this.cMSComponent = cMSComponent;
    }

    @Override
    public BuildFlavor get() {
      return Preconditions.checkNotNullFromComponent(cMSComponent.getBuildFlavor());
    }
  }

  private static final class FrontDoorPluginProvider implements Provider<FrontDoorPlugin> {
    private final CommonComponent commonComponent;

    FrontDoorPluginProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public FrontDoorPlugin get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getFrontDoorPlugin());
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

  /**
   * Adapts the Single-wrapped ProfileManager; the object is fetched from NetworkComponent on each
   * get, and any subscription happens in the consumer.
   */
  private static final class ProfileManagerProvider implements Provider<Single<ProfileManager>> {
    private final NetworkComponent networkComponent;

    ProfileManagerProvider(NetworkComponent networkComponent) {
      this.networkComponent = networkComponent;
    }

    @Override
    public Single<ProfileManager> get() {
      return Preconditions.checkNotNullFromComponent(networkComponent.getProfileManager());
    }
  }

  private static final class KeyValueCacheProvider implements Provider<KeyValueCache> {
    private final CommonComponent commonComponent;

    KeyValueCacheProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public KeyValueCache get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getKeyValueCache());
    }
  }

  /**
   * Plain-instance counterpart of ProfileManagerProvider, reading a different NetworkComponent
   * method.
   */
  private static final class ProfileManagerInstanceProvider implements Provider<ProfileManager> {
    private final NetworkComponent networkComponent;

    ProfileManagerInstanceProvider(NetworkComponent networkComponent) {
      this.networkComponent = networkComponent;
    }

    @Override
    public ProfileManager get() {
      return Preconditions.checkNotNullFromComponent(networkComponent.getProfileManagerInstance());
    }
  }

  /**
   * Collects the four required dependency components. Setters reject null right away with
   * NullPointerException, and build can be called more than once, each time producing a new,
   * independent component.
   */
  public static final class Builder {
    private ConfigComponent configComponent;

    private NetworkComponent networkComponent;

    private CommonComponent commonComponent;

    private CMSComponent cMSComponent;

    /**
     * Private so that builder() is the only way to obtain a Builder.
     */
    private Builder() {
    }


    public Builder configComponent(ConfigComponent config) {
      // Setting a component twice simply replaces the earlier value; only the last one set is used
      // by build.
      this.configComponent = Preconditions.checkNotNull(config);
      return this;
    }

    public Builder networkComponent(NetworkComponent network) {
      this.networkComponent = Preconditions.checkNotNull(network);
      return this;
    }

    public Builder commonComponent(CommonComponent common) {
      this.commonComponent = Preconditions.checkNotNull(common);
      return this;
    }

    public Builder cMSComponent(CMSComponent cMS) {
      this.cMSComponent = Preconditions.checkNotNull(cMS);
      return this;
    }

    /**
     * Each requirement check throws IllegalStateException naming the missing component class. For
     * example, omitting networkComponent fails at the second check before any graph is built.
     */
    public AnalyticsComponentImpl build() {
      Preconditions.checkBuilderRequirement(configComponent, ConfigComponent.class);
      Preconditions.checkBuilderRequirement(networkComponent, NetworkComponent.class);
      Preconditions.checkBuilderRequirement(commonComponent, CommonComponent.class);
      Preconditions.checkBuilderRequirement(cMSComponent, CMSComponent.class);
      return new DaggerAnalyticsComponentImpl(configComponent, networkComponent, commonComponent, cMSComponent);
    }
  }
}
