package com.privoza.delta.inject;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import com.privoza.delta.analytics.inject.AnalyticsComponent;
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyInteractor;
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyStorage;
import com.privoza.delta.analytics.metrics.localytics.LocalyticsWrapper;
import com.privoza.delta.analytics.metrics.nielsen.NielsenLaunchStep;
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryStartUpTimeTracker;
import com.privoza.delta.analytics.reporter.home.SectionLandingMetricsReporter;
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade;
import com.privoza.delta.analytics.reporter.profileIdentity.ProfileIdentifyEvent;
import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent;
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.inject.AuthenticationComponent;
import com.privoza.delta.authentication.previewpass.PreviewPassFacade;
import com.privoza.delta.build.BuildConfigProvider;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.DiscoveryFullscreenInteractor;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.appreviewprompt.ReviewPromptInteractor;
import com.privoza.delta.common.appreviewprompt.ReviewPromptSharedPreferencesPolicy;
import com.privoza.delta.common.consent.ConsentStoragePolicy;
import com.privoza.delta.common.constants.AppInfo;
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor;
import com.privoza.delta.common.iap.inject.IapComponent;
import com.privoza.delta.common.iap.interactors.IapConnectionManager;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.common.jwt.AccessTokenStoragePolicy;
import com.privoza.delta.common.releasetoggle.ReleaseToggleManager;
import com.privoza.delta.common.scheduledjobs.ScheduledJobManager;
import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Implements ApplicationComponentImpl on top of four upstream components: analytics, common,
 * in-app purchase and authentication. Each binding borrowed from one of them is wrapped in a small
 * static Provider adapter. The adapter forwards to the upstream getter, so the upstream component
 * keeps full control over whether a type is a singleton or built fresh each time.
 */
@DaggerGenerated
public final class DaggerApplicationComponentImpl implements ApplicationComponentImpl {
    /**
     * Upstream source for the analytics bindings. Every analytics adapter below receives this same
     * instance, so swapping it changes all of them together.
     */
    private final AnalyticsComponent analyticsComponent;

    /**
     * Upstream source for most bindings here: threading, storage, networking, app info and the
     * Android system objects. Most of the adapters in this class read from it.
     */
    private final CommonComponent commonComponent;

    /**
     * Upstream source for the in-app purchase bindings. Only the IapConnectionManager adapter
     * reads from it.
     */
    private final IapComponent iapComponent;

    /**
     * Upstream source for the sign-in and playback-permission bindings: AuthManager,
     * PlayabilityStateSelector and PreviewPassFacade.
     */
    private final AuthenticationComponent authenticationComponent;

    /**
     * Each adapter is a static nested class, so it holds no hidden reference to the enclosing
     * component, only to the one upstream component it reads from. Its name joins the upstream
     * component's full name with the getter it calls, which keeps every adapter name unique.
     * Adding a binding means adding another adapter in the same shape.
     */
    private static final class com_privoza_delta_common_inject_CommonComponent_getCoroutineDispatcherProvider
            implements Provider<CoroutineDispatcherProvider> {
        private final CommonComponent commonComponent;

        /**
         * The upstream component is stored as given and not checked here. A null argument only
         * shows up as a NullPointerException on the first get().
         */
        com_privoza_delta_common_inject_CommonComponent_getCoroutineDispatcherProvider(CommonComponent commonComponent) {
            this.commonComponent = commonComponent;
        }

        /**
         * This adapter keeps nothing between calls. Every get() asks the upstream component again,
         * so whether callers share one instance depends only on how getCoroutineDispatcherProvider
         * is scoped upstream.
         */
        @Override
        public CoroutineDispatcherProvider get() {
            // checkNotNullFromComponent returns the value unchanged when it is present. If the
            // upstream getter returns null, it throws a NullPointerException at this point instead
            // of injecting null into a dependent. Every adapter in this class follows the same
            // rule, so none of these bindings can be null.
            return Preconditions.checkNotNullFromComponent(commonComponent.getCoroutineDispatcherProvider());
        }
    }

    private static final class com_privoza_delta_common_inject_CommonComponent_getDateProvider
            implements Provider<DateProvider> {
        private final CommonComponent commonComponent;

        com_privoza_delta_common_inject_CommonComponent_getDateProvider(CommonComponent commonComponent) {
            this.commonComponent = commonComponent;
        }

        @Override
        public DateProvider get() {
            return Preconditions.checkNotNullFromComponent(commonComponent.getDateProvider());
        }
    }

    private static final class com_privoza_delta_common_inject_CommonComponent_getDiscoveryFullscreenInteractor
            implements Provider<DiscoveryFullscreenInteractor> {
        private final CommonComponent commonComponent;

        com_privoza_delta_common_inject_CommonComponent_getDiscoveryFullscreenInteractor(CommonComponent commonComponent) {
            this.commonComponent = commonComponent;
        }

        @Override
        public DiscoveryFullscreenInteractor get() {
            return Preconditions.checkNotNullFromComponent(commonComponent.getDiscoveryFullscreenInteractor());
        }
    }

    private static final class com_privoza_delta_common_inject_CommonComponent_getDiscoveryLoginStatusInteractor
            implements Provider<DiscoveryLoginStatusInteractor> {
        private final CommonComponent commonComponent;

        com_privoza_delta_common_inject_CommonComponent_getDiscoveryLoginStatusInteractor(CommonComponent commonComponent) {
            this.commonComponent = commonComponent;
        }

        @Override
        public DiscoveryLoginStatusInteractor get() {
            return Preconditions.checkNotNullFromComponent(commonComponent.getDiscoveryLoginStatusInteractor());
        }
    }

    private static final class com_privoza_delta_common_inject_CommonComponent_getFrontDoorPlugin
            implements Provider<FrontDoorPlugin> {
        private final CommonComponent commonComponent;

        com_privoza_delta_common_inject_CommonComponent_getFrontDoorPlugin(CommonComponent commonComponent) {
            this.commonComponent = commonComponent;
        }

        @Override
        public FrontDoorPlugin get() {
            return Preconditions.checkNotNullFromComponent(commonComponent.getFrontDoorPlugin());
        }
    }

    private static final class com_privoza_delta_common_inject_CommonComponent_getJsonParser implements Provider<JsonParser> {
        private final CommonComponent commonComponent;

        com_privoza_delta_common_inject_CommonComponent_getJsonParser(CommonComponent commonComponent) {
            this.commonComponent = commonComponent;
        }

        @Override
        public JsonParser get() {
            return Preconditions.checkNotNullFromComponent(commonComponent.getJsonParser());
        }
    }

    /**
     * The OkHttpClient is obtained from the common component rather than built here. All
     * dependents therefore get whatever client configuration that component supplies.
     */
    private static final class com_privoza_delta_common_inject_CommonComponent_getOkHttpClient
            implements Provider<OkHttpClient> {
        private final CommonComponent commonComponent;

        com_privoza_delta_common_inject_CommonComponent_getOkHttpClient(CommonComponent commonComponent) {
            this.commonComponent = commonComponent;
        }

        @Override
        public OkHttpClient get() {
            return Preconditions.checkNotNullFromComponent(commonComponent.getOkHttpClient());
        }
    }

    private static final class com_privoza_delta_common_inject_CommonComponent_getReleaseToggleManager
            implements Provider<ReleaseToggleManager> {
        private final CommonComponent commonComponent;

        com_privoza_delta_common_inject_CommonComponent_getReleaseToggleManager(CommonComponent commonComponent) {
            this.commonComponent = commonComponent;
        }

        @Override
        public ReleaseToggleManager get() {
            return Preconditions.checkNotNullFromComponent(commonComponent.getReleaseToggleManager());
        }
    }

    private static final class com_privoza_delta_common_inject_CommonComponent_getReviewPromptInteractor
            implements Provider<ReviewPromptInteractor> {
        private final CommonComponent commonComponent;

        com_privoza_delta_common_inject_CommonComponent_getReviewPromptInteractor(CommonComponent commonComponent) {
            this.commonComponent = commonComponent;
        }

        @Override
        public ReviewPromptInteractor get() {
            return Preconditions.checkNotNullFromComponent(commonComponent.getReviewPromptInteractor());
        }
    }

    private static final class com_privoza_delta_common_inject_CommonComponent_getReviewPromptSharedPreferencesPolicy
            implements Provider<ReviewPromptSharedPreferencesPolicy> {
        private final CommonComponent commonComponent;

        com_privoza_delta_common_inject_CommonComponent_getReviewPromptSharedPreferencesPolicy(CommonComponent commonComponent) {
            this.commonComponent = commonComponent;
        }

        @Override
        public ReviewPromptSharedPreferencesPolicy get() {
            return Preconditions.checkNotNullFromComponent(commonComponent.getReviewPromptSharedPreferencesPolicy());
        }
    }

    private static final class com_privoza_delta_common_inject_CommonComponent_getScheduledJobManager
            implements Provider<ScheduledJobManager> {
        private final CommonComponent commonComponent;

        com_privoza_delta_common_inject_CommonComponent_getScheduledJobManager(CommonComponent commonComponent) {
            this.commonComponent = commonComponent;
        }

        @Override
        public ScheduledJobManager get() {
            return Preconditions.checkNotNullFromComponent(commonComponent.getScheduledJobManager());
        }
    }

    private static final class com_privoza_delta_common_inject_CommonComponent_getSchedulerProvider
            implements Provider<SchedulerProvider> {
        private final CommonComponent commonComponent;

        com_privoza_delta_common_inject_CommonComponent_getSchedulerProvider(CommonComponent commonComponent) {
            this.commonComponent = commonComponent;
        }

        @Override
        public SchedulerProvider get() {
            return Preconditions.checkNotNullFromComponent(commonComponent.getSchedulerProvider());
        }
    }

    /**
     * Bound as the plain SharedPreferences type. This binding is whichever preferences object the
     * common component exposes, and it has no name or qualifier to tell it apart from any other.
     */
    private static final class com_privoza_delta_common_inject_CommonComponent_getSharedPreferences
            implements Provider<SharedPreferences> {
        private final CommonComponent commonComponent;

        com_privoza_delta_common_inject_CommonComponent_getSharedPreferences(CommonComponent commonComponent) {
            this.commonComponent = commonComponent;
        }

        @Override
        public SharedPreferences get() {
            return Preconditions.checkNotNullFromComponent(commonComponent.getSharedPreferences());
        }
    }

    /**
     * Unlike the adapters above, this one reads from the analytics component, not the common one.
     * Each adapter is tied to exactly one upstream component.
     */
    private static final class com_privoza_delta_analytics_inject_AnalyticsComponent_getUserProfileMetricsEvent
            implements Provider<UserProfileMetricsEvent> {
        private final AnalyticsComponent analyticsComponent;

        com_privoza_delta_analytics_inject_AnalyticsComponent_getUserProfileMetricsEvent(AnalyticsComponent analyticsComponent) {
            this.analyticsComponent = analyticsComponent;
        }

        @Override
        public UserProfileMetricsEvent get() {
            return Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsEvent());
        }
    }

    /**
     * Reads from the authentication component. Dependents that ask for AuthManager get the
     * instance owned by that component.
     */
    private static final class com_privoza_delta_authentication_inject_AuthenticationComponent_getAuthManager
            implements Provider<AuthManager> {
        private final AuthenticationComponent authenticationComponent;

        com_privoza_delta_authentication_inject_AuthenticationComponent_getAuthManager(AuthenticationComponent authenticationComponent) {
            this.authenticationComponent = authenticationComponent;
        }

        @Override
        public AuthManager get() {
            return Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager());
        }
    }

    /**
     * PlayabilityStateSelector belongs to the modeladaptation package, but it is taken from the
     * authentication component, because that is the component whose getter returns it.
     */
    private static final class com_privoza_delta_authentication_inject_AuthenticationComponent_getPlayabilityStateSelector
            implements Provider<PlayabilityStateSelector> {
        private final AuthenticationComponent authenticationComponent;

        com_privoza_delta_authentication_inject_AuthenticationComponent_getPlayabilityStateSelector(AuthenticationComponent authenticationComponent) {
            this.authenticationComponent = authenticationComponent;
        }

        @Override
        public PlayabilityStateSelector get() {
            return Preconditions.checkNotNullFromComponent(authenticationComponent.getPlayabilityStateSelector());
        }
    }

    private static final class com_privoza_delta_authentication_inject_AuthenticationComponent_getPreviewPassFacade
            implements Provider<PreviewPassFacade> {
        private final AuthenticationComponent authenticationComponent;

        com_privoza_delta_authentication_inject_AuthenticationComponent_getPreviewPassFacade(AuthenticationComponent authenticationComponent) {
            this.authenticationComponent = authenticationComponent;
        }

        @Override
        public PreviewPassFacade get() {
            return Preconditions.checkNotNullFromComponent(authenticationComponent.getPreviewPassFacade());
        }
    }

    /**
     * This is the only adapter that reads from the in-app purchase component.
     */
    private static final class com_privoza_delta_common_iap_inject_IapComponent_getIapConnectionManager
            implements Provider<IapConnectionManager> {
        private final IapComponent iapComponent;

        com_privoza_delta_common_iap_inject_IapComponent_getIapConnectionManager(IapComponent iapComponent) {
            this.iapComponent = iapComponent;
        }

        @Override
        public IapConnectionManager get() {
            return Preconditions.checkNotNullFromComponent(iapComponent.getIapConnectionManager());
        }
    }

    /**
     * AccessTokenInteractor comes from the common component, not the authentication component.
     * Moving it would mean changing this adapter to read from a different upstream component.
     */
    private static final class com_privoza_delta_common_inject_CommonComponent_getAccessTokenInteractor
            implements Provider<AccessTokenInteractor> {
        private final CommonComponent commonComponent;

        com_privoza_delta_common_inject_CommonComponent_getAccessTokenInteractor(CommonComponent commonComponent) {
            this.commonComponent = commonComponent;
        }

        @Override
        public AccessTokenInteractor get() {
            return Preconditions.checkNotNullFromComponent(commonComponent.getAccessTokenInteractor());
        }
    }

    private static final class com_privoza_delta_common_inject_CommonComponent_getAccessTokenStoragePolicy
            implements Provider<AccessTokenStoragePolicy> {
        private final CommonComponent commonComponent;

        com_privoza_delta_common_inject_CommonComponent_getAccessTokenStoragePolicy(CommonComponent commonComponent) {
            this.commonComponent = commonComponent;
        }

        @Override
        public AccessTokenStoragePolicy get() {
            return Preconditions.checkNotNullFromComponent(commonComponent.getAccessTokenStoragePolicy());
        }
    }

    private static final class com_privoza_delta_common_inject_CommonComponent_getAppInfo implements Provider<AppInfo> {
        private final CommonComponent commonComponent;

        com_privoza_delta_common_inject_CommonComponent_getAppInfo(CommonComponent commonComponent) {
            this.commonComponent = commonComponent;
        }

        @Override
        public AppInfo get() {
            return Preconditions.checkNotNullFromComponent(commonComponent.getAppInfo());
        }
    }

    /**
     * Bound as Application. The Context binding below is a separate binding from a separate
     * getter, so the two can be different objects.
     */
    private static final class com_privoza_delta_common_inject_CommonComponent_getApplication
            implements Provider<Application> {
        private final CommonComponent commonComponent;

        com_privoza_delta_common_inject_CommonComponent_getApplication(CommonComponent commonComponent) {
            this.commonComponent = commonComponent;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNullFromComponent(commonComponent.getApplication());
        }
    }

    /**
     * Bound as the plain Context type, filled by getApplicationContext. Anything that injects
     * Context receives this value, not the Application binding above.
     */
    private static final class com_privoza_delta_common_inject_CommonComponent_getApplicationContext
            implements Provider<Context> {
        private final CommonComponent commonComponent;

        com_privoza_delta_common_inject_CommonComponent_getApplicationContext(CommonComponent commonComponent) {
            this.commonComponent = commonComponent;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNullFromComponent(commonComponent.getApplicationContext());
        }
    }

    private static final class com_privoza_delta_common_inject_CommonComponent_getBuildConfigProvider
            implements Provider<BuildConfigProvider> {
        private final CommonComponent commonComponent;

        com_privoza_delta_common_inject_CommonComponent_getBuildConfigProvider(CommonComponent commonComponent) {
            this.commonComponent = commonComponent;
        }

        @Override
        public BuildConfigProvider get() {
            return Preconditions.checkNotNullFromComponent(commonComponent.getBuildConfigProvider());
        }
    }

    /**
     * The ConnectivityManager is taken from the common component like every other system object
     * here. This adapter does not look up the system service itself.
     */
    private static final class com_privoza_delta_common_inject_CommonComponent_getConnectivityManager
            implements Provider<ConnectivityManager> {
        private final CommonComponent commonComponent;

        com_privoza_delta_common_inject_CommonComponent_getConnectivityManager(CommonComponent commonComponent) {
            this.commonComponent = commonComponent;
        }

        @Override
        public ConnectivityManager get() {
            return Preconditions.checkNotNullFromComponent(commonComponent.getConnectivityManager());
        }
    }

    private static final class com_privoza_delta_common_inject_CommonComponent_getConsentStoragePolicy
            implements Provider<ConsentStoragePolicy> {
        private final CommonComponent commonComponent;

        com_privoza_delta_common_inject_CommonComponent_getConsentStoragePolicy(CommonComponent commonComponent) {
            this.commonComponent = commonComponent;
        }

        @Override
        public ConsentStoragePolicy get() {
            return Preconditions.checkNotNullFromComponent(commonComponent.getConsentStoragePolicy());
        }
    }

    /**
     * LocalyticsPrivacyInteractor and LocalyticsPrivacyStorage are two separate bindings from two
     * separate analytics getters. Nothing here requires them to be related.
     */
    private static final class com_privoza_delta_analytics_inject_AnalyticsComponent_getLocalyticsPrivacyInteractor
            implements Provider<LocalyticsPrivacyInteractor> {
        private final AnalyticsComponent analyticsComponent;

        com_privoza_delta_analytics_inject_AnalyticsComponent_getLocalyticsPrivacyInteractor(AnalyticsComponent analyticsComponent) {
            this.analyticsComponent = analyticsComponent;
        }

        @Override
        public LocalyticsPrivacyInteractor get() {
            return Preconditions.checkNotNullFromComponent(analyticsComponent.getLocalyticsPrivacyInteractor());
        }
    }

    private static final class com_privoza_delta_analytics_inject_AnalyticsComponent_getLocalyticsPrivacyStorage
            implements Provider<LocalyticsPrivacyStorage> {
        private final AnalyticsComponent analyticsComponent;

        com_privoza_delta_analytics_inject_AnalyticsComponent_getLocalyticsPrivacyStorage(AnalyticsComponent analyticsComponent) {
            this.analyticsComponent = analyticsComponent;
        }

        @Override
        public LocalyticsPrivacyStorage get() {
            return Preconditions.checkNotNullFromComponent(analyticsComponent.getLocalyticsPrivacyStorage());
        }
    }

    private static final class com_privoza_delta_analytics_inject_AnalyticsComponent_getLocalyticsWrapper
            implements Provider<LocalyticsWrapper> {
        private final AnalyticsComponent analyticsComponent;

        com_privoza_delta_analytics_inject_AnalyticsComponent_getLocalyticsWrapper(AnalyticsComponent analyticsComponent) {
            this.analyticsComponent = analyticsComponent;
        }

        @Override
        public LocalyticsWrapper get() {
            return Preconditions.checkNotNullFromComponent(analyticsComponent.getLocalyticsWrapper());
        }
    }

    private static final class com_privoza_delta_analytics_inject_AnalyticsComponent_getNavigationMetricsFacade
            implements Provider<NavigationMetricsFacade> {
        private final AnalyticsComponent analyticsComponent;

        com_privoza_delta_analytics_inject_AnalyticsComponent_getNavigationMetricsFacade(AnalyticsComponent analyticsComponent) {
            this.analyticsComponent = analyticsComponent;
        }

        @Override
        public NavigationMetricsFacade get() {
            return Preconditions.checkNotNullFromComponent(analyticsComponent.getNavigationMetricsFacade());
        }
    }

    private static final class com_privoza_delta_analytics_inject_AnalyticsComponent_getNielsenLaunchStep
            implements Provider<NielsenLaunchStep> {
        private final AnalyticsComponent analyticsComponent;

        com_privoza_delta_analytics_inject_AnalyticsComponent_getNielsenLaunchStep(AnalyticsComponent analyticsComponent) {
            this.analyticsComponent = analyticsComponent;
        }

        @Override
        public NielsenLaunchStep get() {
            return Preconditions.checkNotNullFromComponent(analyticsComponent.getNielsenLaunchStep());
        }
    }

    /**
     * The adapter name and the upstream getter say ProfileIdentifyFacade, but the bound type is
     * ProfileIdentifyEvent. Dependents must request ProfileIdentifyEvent to receive this value.
     */
    private static final class com_privoza_delta_analytics_inject_AnalyticsComponent_getProfileIdentifyFacade
            implements Provider<ProfileIdentifyEvent> {
        private final AnalyticsComponent analyticsComponent;

        com_privoza_delta_analytics_inject_AnalyticsComponent_getProfileIdentifyFacade(AnalyticsComponent analyticsComponent) {
            this.analyticsComponent = analyticsComponent;
        }

        @Override
        public ProfileIdentifyEvent get() {
            // getProfileIdentifyFacade must return a ProfileIdentifyEvent. If its return type
            // changes, this adapter's Provider type has to change with it.
            return Preconditions.checkNotNullFromComponent(analyticsComponent.getProfileIdentifyFacade());
        }
    }

    private static final class com_privoza_delta_analytics_inject_AnalyticsComponent_getSectionLandingMetricsReporter
            implements Provider<SectionLandingMetricsReporter> {
        private final AnalyticsComponent analyticsComponent;

        com_privoza_delta_analytics_inject_AnalyticsComponent_getSectionLandingMetricsReporter(AnalyticsComponent analyticsComponent) {
            this.analyticsComponent = analyticsComponent;
        }

        @Override
        public SectionLandingMetricsReporter get() {
            return Preconditions.checkNotNullFromComponent(analyticsComponent.getSectionLandingMetricsReporter());
        }
    }

    private static final class com_privoza_delta_analytics_inject_AnalyticsComponent_getSegmentWrapper
            implements Provider<SegmentWrapper> {
        private final AnalyticsComponent analyticsComponent;

        com_privoza_delta_analytics_inject_AnalyticsComponent_getSegmentWrapper(AnalyticsComponent analyticsComponent) {
            this.analyticsComponent = analyticsComponent;
        }

        @Override
        public SegmentWrapper get() {
            return Preconditions.checkNotNullFromComponent(analyticsComponent.getSegmentWrapper());
        }
    }

    private static final class com_privoza_delta_analytics_inject_AnalyticsComponent_getSettingsMetricsEvent
            implements Provider<SettingsMetricsEvent> {
        private final AnalyticsComponent analyticsComponent;

        com_privoza_delta_analytics_inject_AnalyticsComponent_getSettingsMetricsEvent(AnalyticsComponent analyticsComponent) {
            this.analyticsComponent = analyticsComponent;
        }

        @Override
        public SettingsMetricsEvent get() {
            return Preconditions.checkNotNullFromComponent(analyticsComponent.getSettingsMetricsEvent());
        }
    }

    /**
     * TelemetryProvider and TelemetryStartUpTimeTracker are bound separately. Each one comes from
     * its own analytics getter.
     */
    private static final class com_privoza_delta_analytics_inject_AnalyticsComponent_getTelemetryProvider
            implements Provider<TelemetryProvider> {
        private final AnalyticsComponent analyticsComponent;

        com_privoza_delta_analytics_inject_AnalyticsComponent_getTelemetryProvider(AnalyticsComponent analyticsComponent) {
            this.analyticsComponent = analyticsComponent;
        }

        @Override
        public TelemetryProvider get() {
            return Preconditions.checkNotNullFromComponent(analyticsComponent.getTelemetryProvider());
        }
    }

    private static final class com_privoza_delta_analytics_inject_AnalyticsComponent_getTelemetryStartUpTimeTracker
            implements Provider<TelemetryStartUpTimeTracker> {
        private final AnalyticsComponent analyticsComponent;

        com_privoza_delta_analytics_inject_AnalyticsComponent_getTelemetryStartUpTimeTracker(AnalyticsComponent analyticsComponent) {
            this.analyticsComponent = analyticsComponent;
        }

        @Override
        public TelemetryStartUpTimeTracker get() {
            return Preconditions.checkNotNullFromComponent(analyticsComponent.getTelemetryStartUpTimeTracker());
        }
    }

}
