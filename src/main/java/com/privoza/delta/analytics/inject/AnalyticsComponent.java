/*
 * Lists the objects the analytics graph hands out, one getter each, so code outside Dagger
 * injection can fetch them, as AppStartInstrumentation does for telemetry. The nested Owner lets
 * any Context reach the graph through its application. Privacy interactors sit beside the policies
 * and storage that act on their status, and two groups of reporters come back as sets.
 */
package com.privoza.delta.analytics.inject;

import com.privoza.delta.analytics.adobe.AdobePrivacyInteractor;
import com.privoza.delta.analytics.adobe.AdobePrivacyPolicy;
import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyInteractor;
import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyPolicy;
import com.privoza.delta.analytics.ccpa.CcpaRepository;
import com.privoza.delta.analytics.data.AnalyticsDataProvider;
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyInteractor;
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyStorage;
import com.privoza.delta.analytics.metrics.adobe.AdobeLaunchStep;
import com.privoza.delta.analytics.metrics.adobe.AdobeWrapper;
import com.privoza.delta.analytics.metrics.appsflyer.AppsFlyerConversion;
import com.privoza.delta.analytics.metrics.appsflyer.AppsFlyerSegmentWrapper;
import com.privoza.delta.analytics.metrics.comscore.ComscoreWrapper;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.analytics.metrics.google.AdIdProvider;
import com.privoza.delta.analytics.metrics.localytics.LocalyticsWrapper;
import com.privoza.delta.analytics.metrics.nielsen.NielsenLaunchStep;
import com.privoza.delta.analytics.metrics.screentrack.AnalyticsScreenTracker;
import com.privoza.delta.analytics.metrics.segment.SegmentCore;
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryStartUpTimeTracker;
import com.privoza.delta.analytics.reporter.consent.ConsentMetricsEvent;
import com.privoza.delta.analytics.reporter.detailscreen.DetailScreenMetricsEvent;
import com.privoza.delta.analytics.reporter.find.FindMetricsEvent;
import com.privoza.delta.analytics.reporter.home.SectionLandingMetricsReporter;
import com.privoza.delta.analytics.reporter.home.banner.BannerMetricsFacade;
import com.privoza.delta.analytics.reporter.home.banner.BannerMetricsReporter;
import com.privoza.delta.analytics.reporter.home.personalised.CollectionItemsRenderedMetricsReporter;
import com.privoza.delta.analytics.reporter.inapppurchase_barebones.InAppPurchaseMetricsEvent;
import com.privoza.delta.analytics.reporter.liveepg.LiveEpgMetricsFacade;
import com.privoza.delta.analytics.reporter.liveepg.LiveEpgMetricsReporter;
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade;
import com.privoza.delta.analytics.reporter.notificationstatus.NotificationStatusMetricsFacade;
import com.privoza.delta.analytics.reporter.performance.ScreenLoadMetricsEvent;
import com.privoza.delta.analytics.reporter.preview.PreviewMetricsEvent;
import com.privoza.delta.analytics.reporter.profileIdentity.ProfileIdentifyEvent;
import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent;
import com.privoza.delta.analytics.reporter.startup.StartupMetricsFacade;
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent;
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsFacade;
import com.valroto.android.foxkit.telemetry.provider.FoxKitTelemetryProvider;
import java.util.Set;

/**
 * The analytics graph: the app's Segment client and its facade, telemetry, the partner SDKs'
 * wrappers and privacy settings, and the screens' metrics reporters. Kotlin callers read these as
 * properties, so it is a Java interface.
 */
public interface AnalyticsComponent {

    AdIdProvider getAdIdProvider();

    ScreenLoadMetricsEvent getScreenLoadMetricsEvent();

    NavigationMetricsFacade getNavigationMetricsFacade();

    ConsentMetricsEvent getConsentMetricsEvent();

    SettingsMetricsEvent getSettingsMetricsEvent();

    InAppPurchaseMetricsEvent getInAppPurchaseBareBonesMetricsEvent();

    StartupMetricsFacade getStartupMetricsFacade();

    /**
     * The telemetry library's own provider type, beside the app's TelemetryProvider below, through
     * which app start and search load times are reported.
     */
    FoxKitTelemetryProvider getTelemetryInterface();

    TelemetryProvider getTelemetryProvider();

    TelemetryStartUpTimeTracker getTelemetryStartUpTimeTracker();

    AppsFlyerPrivacyInteractor getAppsFlyerPrivacyInteractor();

    /**
     * Subscribes to the AppsFlyer interactor when applied: it saves each status, and for OPT_OUT
     * it anonymizes the user and stops the AppsFlyer SDK, while other statuses resume it. Nothing
     * happens until apply() is called, and disposing its result ends the subscription.
     */
    AppsFlyerPrivacyPolicy getAppsFlyerPrivacyPolicy();

    LocalyticsPrivacyInteractor getLocalyticsPrivacyInteractor();

    LocalyticsPrivacyStorage getLocalyticsPrivacyStorage();

    AdobePrivacyInteractor getAdobePrivacyInteractor();

    /**
     * Works like the AppsFlyer policy, but saves each Adobe status and passes it to AdobeWrapper
     * instead of stopping an SDK.
     */
    AdobePrivacyPolicy getAdobePrivacyPolicy();

    SegmentCore getSegmentCore();

    SegmentWrapper getSegmentWrapper();

    LocalyticsWrapper getLocalyticsWrapper();

    AppsFlyerSegmentWrapper getAppsFlyerSegmentWrapper();

    NielsenLaunchStep getNielsenLaunchStep();

    AdobeLaunchStep getAdobeLaunchStep();

    /**
     * AdobePrivacyPolicy pushes each Adobe privacy status into an AdobeWrapper, the type returned
     * here.
     */
    AdobeWrapper getAdobeWrapper();

    AppsFlyerConversion getAppsFlyerOnIntegrationReadyConversion();

    CollectionItemsRenderedMetricsReporter getCollectionItemsRenderedMetricsReporter();

    ProfileIdentifyEvent getProfileIdentifyFacade();

    AnalyticsScreenTracker getAnalyticsScreenTracker();

    /**
     * Holds a set of LiveEpgMetricsReporter objects, separate from the single LiveEpgMetricsFacade
     * fetched below.
     */
    Set<LiveEpgMetricsReporter> getLiveEpgMetricReporters();

    LiveEpgMetricsFacade getLiveEpgMetricsFacade();

    FindMetricsEvent getFindMetricsEvent();

    PreviewMetricsEvent getPreviewMetricsFacade();

    SectionLandingMetricsReporter getSectionLandingMetricsReporter();

    DetailScreenMetricsEvent getDetailScreenMetricsEvent();

    UserProfileMetricsEvent getUserProfileMetricsEvent();

    UserProfileMetricsFacade getUserProfileMetricsFacade();

    /**
     * Holds the shared analytics state; AuthManagerAnalytics.from treats the user as signed in
     * whenever its providerId is non-empty, and as on the preview pass when that id starts with
     * "TempPass_fbcfox", ignoring case.
     */
    AnalyticsDataProvider getAnalyticsDataProvider();

    /**
     * CcpaMigrator falls back to this repository's CCPA_LOCAL_DEFAULT_PRIVACY_STRING when a stored
     * string is invalid and the updated default is empty.
     */
    CcpaRepository getCcpaRepository();

    ComscoreWrapper getComscoreWrapper();

    ErrorMetricsEvent getErrorMetricsEvent();

    NotificationStatusMetricsFacade getNotificationStatusMetricsFacade();

    /**
     * Banner reporters also come as a set, next to the BannerMetricsFacade below.
     */
    Set<BannerMetricsReporter> getBannerMetricReporters();

    BannerMetricsFacade getBannerMetricsFacade();

    /** Implemented by whatever holds the built component. */
    interface Owner {
        /**
         * getAnalyticsComponent(context) casts the application context to Owner, so an application
         * that does not implement it fails there with ClassCastException.
         */
        AnalyticsComponent getAnalyticsComponent();
    }
}
