package com.privoza.delta.inject;
import com.privoza.delta.analytics.adobe.AdobePrivacyInteractor;
import com.privoza.delta.analytics.adobe.AdobePrivacyPolicy;
import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyInteractor;
import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyPolicy;
import com.privoza.delta.analytics.ccpa.CcpaRepository;
import com.privoza.delta.analytics.data.AnalyticsDataProvider;
import com.privoza.delta.analytics.inject.AnalyticsComponent;
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyInteractor;
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyStorage;
import com.privoza.delta.analytics.metrics.adobe.AdobeLaunchStep;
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
import com.privoza.delta.auth.ResetPasswordFragmentRedesign;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.concurrency.ACMManager;
import com.privoza.delta.authentication.eventhandler.ProviderListScreenEventHandler;
import com.privoza.delta.authentication.facebook.graphapi.GraphRequestClient;
import com.privoza.delta.authentication.inject.AuthenticationComponent;
import com.privoza.delta.authentication.previewpass.PreviewPassFacade;
import com.privoza.delta.common.VideoBookmarkManager;
import com.privoza.delta.common.launch.AppLaunchInteractor;
import com.privoza.delta.debug.DebugSettingsActivity;
import com.privoza.delta.debug.FniDebugActivity;
import com.privoza.delta.debug.environmentoverride.EnvironmentOverrideDialog;
import com.privoza.delta.epg.EpgGridFragment;
import com.privoza.delta.epg.contentoverlay.ContentOverlayFragment;
import com.privoza.delta.findscreen.FindSectionFragment;
import com.privoza.delta.forceupdate.AppUpdateInteractor;
import com.privoza.delta.fragment.DownloadOverlayFragment;
import com.privoza.delta.fragment.PasswordSetupFragment;
import com.privoza.delta.fragment.ResetPasswordFragment;
import com.privoza.delta.fragment.SettingsFragment;
import com.privoza.delta.fragment.SignUpConfirmFragment;
import com.privoza.delta.launch.AppLaunchRepository;
import com.privoza.delta.legal.landing.inject.LegalLandingComponent;
import com.privoza.delta.legal.optout.inject.OptOutComponent;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.network.UserAgentProvider;
import com.privoza.delta.network.adapter.ImagesHelper;
import com.privoza.delta.network.inject.NetworkComponent;
import com.privoza.delta.network.onscreenerror.OnScreenErrorHelper;
import com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesFragment;
import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.profile.ProfileFavoritesInteractor;
import com.privoza.delta.profile.ProfileRemindersInteractor;
import com.privoza.delta.profile.ProfileService;
import com.privoza.delta.profile.inject.ProfileComponent;
import com.privoza.delta.profile.policy.FavoritesPersistencePolicy;
import com.privoza.delta.profile.policy.FetchBookmarksPolicy;
import com.privoza.delta.profile.policy.FetchFavoritesPolicy;
import com.privoza.delta.profile.policy.FetchRemindersPolicy;
import com.privoza.delta.profile.policy.ProfileAccountPersistencePolicy;
import com.privoza.delta.profile.policy.ProfileTokenUpdatePolicy;
import com.privoza.delta.profile.policy.RemindersPersistencePolicy;
import com.privoza.delta.profile.test.ProfileUITestLoginHelper;
import com.valroto.android.foxkit.telemetry.provider.FoxKitTelemetryProvider;
import com.squareup.moshi.JsonAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import io.reactivex.Single;
import java.util.Set;

import javax.inject.Provider;

/**
 * Application-wide component. Most members come from four dependency components held in final
 * fields. Each forwarding getter passes the result through checkNotNullFromComponent, which throws
 * NullPointerException if a dependency returns null. A misconfigured dependency therefore fails at
 * the getter, not later inside the caller.
 */
@DaggerGenerated
public final class DaggerApplicationComponentImpl implements ApplicationComponentImpl {
    /**
     * The four dependency components are assigned once and never replaced. The forwarding getters
     * read through them on every call, so nothing is cached in this class.
     */
    private final ProfileComponent profileComponent;

    private final NetworkComponent networkComponent;

    private final AnalyticsComponent analyticsComponent;

    private final AuthenticationComponent authenticationComponent;

    /**
     * Holds this component so that child component builders receive the parent they resolve
     * bindings against.
     */
    private final DaggerApplicationComponentImpl applicationComponentImpl = this;

    private Provider<AdIdProvider> getAdIdProvider;

    private Provider<TelemetryProvider> getTelemetryProvider;

    private Provider<AppLaunchRepository> appLaunchRepositoryProvider;

    private Provider<AppUpdateInteractor> bindsForceUpdateRepositoryProvider;

    /**
     * Java picks the inject overload from the argument's declared type at compile time. A subclass
     * reference typed as one of the listed classes goes through that class's helper.
     */
    @Override
    public void inject(final SignUpConfirmFragment fragment) {
        injectSignUpConfirmFragment(fragment);
    }

    @Override
    public void inject(final PasswordSetupFragment fragment) {
        injectPasswordSetupFragment(fragment);
    }

    @Override
    public void inject(final ResetPasswordFragment fragment) {
        injectResetPasswordFragment(fragment);
    }

    @Override
    public void inject(final EpgGridFragment fragment) {
        injectEpgGridFragment(fragment);
    }

    @Override
    public void inject(final DownloadOverlayFragment fragment) {
        injectDownloadOverlayFragment(fragment);
    }

    @Override
    public void inject(final OnboardingFavoritesFragment fragment) {
        injectOnboardingFavoritesFragment(fragment);
    }

    @Override
    public void inject(final ContentOverlayFragment fragment) {
        injectContentOverlayFragment(fragment);
    }

    @Override
    public void inject(final ResetPasswordFragmentRedesign fragmentRedesign) {
        injectResetPasswordFragmentRedesign(fragmentRedesign);
    }

    @Override
    public void inject(final FindSectionFragment fragment) {
        injectFindSectionFragment(fragment);
    }

    @Override
    public void inject(final EnvironmentOverrideDialog dialog) {
        injectEnvironmentOverrideDialog(dialog);
    }

    @Override
    public void inject(final DebugSettingsActivity activity) {
        injectDebugSettingsActivity(activity);
    }

    @Override
    public void inject(final FniDebugActivity activity) {
        injectFniDebugActivity(activity);
    }

    @Override
    public void inject(final SettingsFragment fragment) {
        injectSettingsFragment(fragment);
    }

    /**
     * Only the Single itself is checked for null. The NetworkManager it emits reaches subscribers
     * later and is not checked here.
     */
    @Override
    public Single<NetworkManager> getNetworkManager() {
        return Preconditions.checkNotNullFromComponent(networkComponent.getNetworkManager());
    }

    @Override
    public ImagesHelper getImagesHelper() {
        return Preconditions.checkNotNullFromComponent(networkComponent.getImagesHelper());
    }

    /**
     * This one also yields a Single. getProfileManagerInstance below returns the ProfileManager
     * directly, with the same null check on the instance.
     */
    @Override
    public Single<ProfileManager> getProfileManager() {
        return Preconditions.checkNotNullFromComponent(networkComponent.getProfileManager());
    }

    @Override
    public ProfileManager getProfileManagerInstance() {
        return Preconditions.checkNotNullFromComponent(networkComponent.getProfileManagerInstance());
    }

    @Override
    public OnScreenErrorHelper getOnScreenErrorHelper() {
        return Preconditions.checkNotNullFromComponent(networkComponent.getOnScreenErrorHelper());
    }

    @Override
    public JsonAdapter.Factory getJsonAdapterFactory() {
        return Preconditions.checkNotNullFromComponent(networkComponent.getJsonAdapterFactory());
    }

    @Override
    public UserAgentProvider getUserAgentProvider() {
        return Preconditions.checkNotNullFromComponent(networkComponent.getUserAgentProvider());
    }

    @Override
    public ProfileAccountInteractor getProfileAccountInteractor() {
        return Preconditions.checkNotNullFromComponent(profileComponent.getProfileAccountInteractor());
    }

    @Override
    public ProfileService getProfileService() {
        return Preconditions.checkNotNullFromComponent(profileComponent.getProfileService());
    }

    @Override
    public ProfileRemindersInteractor getProfileRemindersInteractor() {
        return Preconditions.checkNotNullFromComponent(profileComponent.getProfileRemindersInteractor());
    }

    @Override
    public ProfileFavoritesInteractor getProfileFavoritesInteractor() {
        return Preconditions.checkNotNullFromComponent(profileComponent.getProfileFavoritesInteractor());
    }

    @Override
    public ProfileAccountPersistencePolicy getProfileAccountPersistencePolicy() {
        return Preconditions.checkNotNullFromComponent(profileComponent.getProfileAccountPersistencePolicy());
    }

    @Override
    public FavoritesPersistencePolicy getFavoritesPersistencePolicy() {
        return Preconditions.checkNotNullFromComponent(profileComponent.getFavoritesPersistencePolicy());
    }

    @Override
    public RemindersPersistencePolicy getRemindersPersistencePolicy() {
        return Preconditions.checkNotNullFromComponent(profileComponent.getRemindersPersistencePolicy());
    }

    @Override
    public ProfileTokenUpdatePolicy getProfileTokenUpdatePolicy() {
        return Preconditions.checkNotNullFromComponent(profileComponent.getProfileTokenUpdatePolicy());
    }

    @Override
    public FetchFavoritesPolicy getFetchFavoritesPolicy() {
        return Preconditions.checkNotNullFromComponent(profileComponent.getFetchFavoritesPolicy());
    }

    @Override
    public FetchRemindersPolicy getFetchRemindersPolicy() {
        return Preconditions.checkNotNullFromComponent(profileComponent.getFetchRemindersPolicy());
    }

    @Override
    public FetchBookmarksPolicy getFetchBookmarksPolicy() {
        return Preconditions.checkNotNullFromComponent(profileComponent.getFetchBookmarksPolicy());
    }

    @Override
    public VideoBookmarkManager getVideoBookmarkManager() {
        return Preconditions.checkNotNullFromComponent(profileComponent.getVideoBookmarkManager());
    }

    @Override
    public ProfileUITestLoginHelper getProfileUITestLoginHelper() {
        return Preconditions.checkNotNullFromComponent(profileComponent.getProfileUITestLoginHelper());
    }

    @Override
    public AuthManager getAuthManager() {
        return Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager());
    }

    @Override
    public GraphRequestClient getGraphRequestClient() {
        return Preconditions.checkNotNullFromComponent(authenticationComponent.getGraphRequestClient());
    }

    @Override
    public ACMManager getAcmManager() {
        return Preconditions.checkNotNullFromComponent(authenticationComponent.getAcmManager());
    }

    @Override
    public PreviewPassFacade getPreviewPassFacade() {
        return Preconditions.checkNotNullFromComponent(authenticationComponent.getPreviewPassFacade());
    }

    @Override
    public ProviderListScreenEventHandler getProvider() {
        return Preconditions.checkNotNullFromComponent(authenticationComponent.getProvider());
    }

    @Override
    public PlayabilityStateSelector getPlayabilityStateSelector() {
        return Preconditions.checkNotNullFromComponent(authenticationComponent.getPlayabilityStateSelector());
    }

    /**
     * Each call returns a new builder bound to this component. Builders are not cached, so two
     * calls give two independent builders.
     */
    @Override
    public LegalLandingComponent.Builder getLegalLandingComponentBuilder() {
        return new LegalLandingComponentBuilder(applicationComponentImpl);
    }

    /**
     * Like getLegalLandingComponentBuilder, this returns a new builder on every call.
     */
    @Override
    public OptOutComponent.Builder getOptOutComponentBuilder() {
        return new OptOutComponentBuilder(applicationComponentImpl);
    }

    @Override
    public AdIdProvider getAdIdProvider() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getAdIdProvider());
    }

    @Override
    public ScreenLoadMetricsEvent getScreenLoadMetricsEvent() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getScreenLoadMetricsEvent());
    }

    @Override
    public NavigationMetricsFacade getNavigationMetricsFacade() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getNavigationMetricsFacade());
    }

    @Override
    public ConsentMetricsEvent getConsentMetricsEvent() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getConsentMetricsEvent());
    }

    @Override
    public SettingsMetricsEvent getSettingsMetricsEvent() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getSettingsMetricsEvent());
    }

    @Override
    public InAppPurchaseMetricsEvent getInAppPurchaseBareBonesMetricsEvent() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getInAppPurchaseBareBonesMetricsEvent());
    }

    @Override
    public StartupMetricsFacade getStartupMetricsFacade() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getStartupMetricsFacade());
    }

    /**
     * This returns FoxKitTelemetryProvider, while getTelemetryProvider returns TelemetryProvider.
     * Each comes from its own method on analyticsComponent.
     */
    @Override
    public FoxKitTelemetryProvider getTelemetryInterface() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getTelemetryInterface());
    }

    @Override
    public TelemetryProvider getTelemetryProvider() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getTelemetryProvider());
    }

    @Override
    public TelemetryStartUpTimeTracker getTelemetryStartUpTimeTracker() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getTelemetryStartUpTimeTracker());
    }

    @Override
    public AppsFlyerPrivacyInteractor getAppsFlyerPrivacyInteractor() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getAppsFlyerPrivacyInteractor());
    }

    @Override
    public AppsFlyerPrivacyPolicy getAppsFlyerPrivacyPolicy() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getAppsFlyerPrivacyPolicy());
    }

    @Override
    public LocalyticsPrivacyInteractor getLocalyticsPrivacyInteractor() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getLocalyticsPrivacyInteractor());
    }

    @Override
    public LocalyticsPrivacyStorage getLocalyticsPrivacyStorage() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getLocalyticsPrivacyStorage());
    }

    @Override
    public AdobePrivacyInteractor getAdobePrivacyInteractor() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getAdobePrivacyInteractor());
    }

    @Override
    public AdobePrivacyPolicy getAdobePrivacyPolicy() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getAdobePrivacyPolicy());
    }

    @Override
    public SegmentCore getSegmentCore() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getSegmentCore());
    }

    @Override
    public SegmentWrapper getSegmentWrapper() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getSegmentWrapper());
    }

    @Override
    public LocalyticsWrapper getLocalyticsWrapper() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getLocalyticsWrapper());
    }

    @Override
    public AppsFlyerSegmentWrapper getAppsFlyerSegmentWrapper() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getAppsFlyerSegmentWrapper());
    }

    @Override
    public NielsenLaunchStep getNielsenLaunchStep() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getNielsenLaunchStep());
    }

    @Override
    public AdobeLaunchStep getAdobeLaunchStep() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getAdobeLaunchStep());
    }

    @Override
    public AppsFlyerConversion getAppsFlyerOnIntegrationReadyConversion() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getAppsFlyerOnIntegrationReadyConversion());
    }

    @Override
    public CollectionItemsRenderedMetricsReporter getCollectionItemsRenderedMetricsReporter() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getCollectionItemsRenderedMetricsReporter());
    }

    @Override
    public ProfileIdentifyEvent getProfileIdentifyFacade() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getProfileIdentifyFacade());
    }

    @Override
    public AnalyticsScreenTracker getAnalyticsScreenTracker() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getAnalyticsScreenTracker());
    }

    /**
     * The set reference is null-checked, but an empty set passes. Callers that iterate it must
     * handle zero reporters.
     */
    @Override
    public Set<LiveEpgMetricsReporter> getLiveEpgMetricReporters() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getLiveEpgMetricReporters());
    }

    @Override
    public LiveEpgMetricsFacade getLiveEpgMetricsFacade() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getLiveEpgMetricsFacade());
    }

    @Override
    public FindMetricsEvent getFindMetricsEvent() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getFindMetricsEvent());
    }

    @Override
    public PreviewMetricsEvent getPreviewMetricsFacade() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getPreviewMetricsFacade());
    }

    @Override
    public SectionLandingMetricsReporter getSectionLandingMetricsReporter() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getSectionLandingMetricsReporter());
    }

    @Override
    public DetailScreenMetricsEvent getDetailScreenMetricsEvent() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getDetailScreenMetricsEvent());
    }

    @Override
    public UserProfileMetricsEvent getUserProfileMetricsEvent() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsEvent());
    }

    @Override
    public UserProfileMetricsFacade getUserProfileMetricsFacade() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsFacade());
    }

    @Override
    public AnalyticsDataProvider getAnalyticsDataProvider() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getAnalyticsDataProvider());
    }

    @Override
    public CcpaRepository getCcpaRepository() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getCcpaRepository());
    }

    @Override
    public ComscoreWrapper getComscoreWrapper() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getComscoreWrapper());
    }

    @Override
    public ErrorMetricsEvent getErrorMetricsEvent() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent());
    }

    @Override
    public NotificationStatusMetricsFacade getNotificationStatusMetricsFacade() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getNotificationStatusMetricsFacade());
    }

    /**
     * As with the live EPG reporters, an empty set passes the check, so callers must cope with no
     * banner reporters.
     */
    @Override
    public Set<BannerMetricsReporter> getBannerMetricReporters() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getBannerMetricReporters());
    }

    @Override
    public BannerMetricsFacade getBannerMetricsFacade() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getBannerMetricsFacade());
    }

    /**
     * Unlike the forwarding getters, this calls the provider directly and skips the null check.
     * appLaunchRepositoryProvider must be assigned before the first call, or this throws
     * NullPointerException. The AppLaunchRepository it yields is handed out as the
     * AppLaunchInteractor.
     */
    @Override
    public AppLaunchInteractor getAppLaunchInteractor() {
        return appLaunchRepositoryProvider.get();
    }

    /**
     * The same rule as getAppLaunchInteractor applies. bindsForceUpdateRepositoryProvider has to
     * be set before use, and its value is returned unchecked.
     */
    @Override
    public AppUpdateInteractor getAppUpdateInteractor() {
        return bindsForceUpdateRepositoryProvider.get();
    }
}
