package com.privoza.delta.inject;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.ListenableWorker;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.mediahome.video.PreviewChannelHelper;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;
import com.privoza.delta.about.AboutAdapter_Factory;
import com.privoza.delta.about.AboutFragment;
import com.privoza.delta.about.AboutFragment_MembersInjector;
import com.privoza.delta.about.AboutViewDelegate;
import com.privoza.delta.about.AboutViewDelegate_Factory;
import com.privoza.delta.about.AboutViewModel;
import com.privoza.delta.about.AboutViewModel_Factory_Factory;
import com.privoza.delta.about.inject.AboutComponent;
import com.privoza.delta.about.inject.AboutModule_ProvideAsFactory;
import com.privoza.delta.about.inject.AboutModule_ProvidesAboutViewModelFactory;
import com.privoza.delta.acdcauth.inject.AcdcAuthComponent;
import com.privoza.delta.acdcauth.inject.TveAuthComponent;
import com.privoza.delta.acdcauth.policy.AuthTokenUpdatePolicy;
import com.privoza.delta.activity.ActivationPromptActivity;
import com.privoza.delta.activity.ActivationPromptActivity_MembersInjector;
import com.privoza.delta.activity.LoginActivity;
import com.privoza.delta.activity.LoginActivity_MembersInjector;
import com.privoza.delta.activity.SignUpActivity;
import com.privoza.delta.activity.SignUpActivity_MembersInjector;
import com.privoza.delta.analytics.D2cIdentityPolicy;
import com.privoza.delta.analytics.D2cIdentityPolicy_Factory;
import com.privoza.delta.analytics.DetailsScreenInstrumentation;
import com.privoza.delta.analytics.HomeAnalytics;
import com.privoza.delta.analytics.ImageLoadInstrumentation;
import com.privoza.delta.analytics.ProfileAccountTraitsPolicy;
import com.privoza.delta.analytics.ProfileAccountTraitsPolicy_Factory;
import com.privoza.delta.analytics.SearchScreenInstrumentation;
import com.privoza.delta.analytics.adobe.AdobePrivacyInteractor;
import com.privoza.delta.analytics.metrics.adobe.AdobeWrapper;
import com.privoza.delta.analytics.adobe.AdobePrivacyPolicy;
import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyInteractor;
import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyPolicy;
import com.privoza.delta.analytics.ccpa.CcpaRepository;
import com.privoza.delta.analytics.data.AnalyticsDataProvider;
import com.privoza.delta.analytics.inject.AnalyticsComponent;
import com.privoza.delta.analytics.inject.ErrorReporterModule_ProvideActivityObserver$com_privoza_delta_analyticsFactory;
import com.privoza.delta.analytics.inject.ErrorReporterModule_ProvideFragmentObserver$com_privoza_delta_analyticsFactory;
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyInteractor;
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyPolicy;
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyPolicy_Factory;
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyStorage;
import com.privoza.delta.analytics.metrics.adobe.AdobeLaunchStep;
import com.privoza.delta.analytics.metrics.appsflyer.AppsFlyerConversion;
import com.privoza.delta.analytics.metrics.appsflyer.AppsFlyerSegmentWrapper;
import com.privoza.delta.analytics.metrics.comscore.CcpaLaunchStep;
import com.privoza.delta.analytics.metrics.comscore.CcpaLaunchStep_Factory;
import com.privoza.delta.analytics.metrics.comscore.ComscoreWrapper;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsReporterViewDelegate;
import com.privoza.delta.analytics.metrics.google.AdIdProvider;
import com.privoza.delta.analytics.metrics.localytics.LocalyticsLaunchStep;
import com.privoza.delta.analytics.metrics.localytics.LocalyticsLaunchStep_Factory;
import com.privoza.delta.analytics.metrics.localytics.LocalyticsWrapper;
import com.privoza.delta.analytics.metrics.nielsen.NielsenLaunchStep;
import com.privoza.delta.analytics.metrics.optimizely.ABHelper;
import com.privoza.delta.analytics.metrics.optimizely.OptimizelyABHelper;
import com.privoza.delta.analytics.metrics.optimizely.OptimizelyABHelper_Factory;
import com.privoza.delta.analytics.metrics.screentrack.AnalyticsScreenTracker;
import com.privoza.delta.analytics.metrics.segment.AnalyticsHelperLaunchStep;
import com.privoza.delta.analytics.metrics.segment.AnalyticsHelperLaunchStep_Factory;
import com.privoza.delta.analytics.metrics.segment.SegmentCore;
import com.privoza.delta.analytics.metrics.segment.SegmentDownloadsMetricsProvider;
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryStartUpTimeTracker;
import com.privoza.delta.analytics.metrics.telemetry.splash.SplashScreenTracker;
import com.privoza.delta.analytics.metrics.telemetry.splash.SplashScreenTracker_Factory;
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
import com.privoza.delta.analytics.reporter.reviewprompt.ReviewPromptMetricsFacade_Factory;
import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent;
import com.privoza.delta.analytics.reporter.startup.StartupMetricsFacade;
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent;
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsFacade;
import com.privoza.delta.appreviewprompt.ReviewPromptPresenter;
import com.privoza.delta.appreviewprompt.ReviewPromptPresenter_Factory;
import com.privoza.delta.auth.ResetPasswordFragmentRedesign;
import com.privoza.delta.auth.ResetPasswordFragmentRedesign_MembersInjector;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.AuthManagerLaunchStep;
import com.privoza.delta.authentication.AuthManagerLaunchStep_Factory;
import com.privoza.delta.authentication.concurrency.ACMManager;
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
import com.privoza.delta.authentication.inject.AuthenticationComponent;
import com.privoza.delta.authentication.policy.AuthStatusUpdatePolicy;
import com.privoza.delta.authentication.policy.AuthStatusUpdatePolicy_Factory;
import com.privoza.delta.authentication.policy.DmaUpdatePolicy;
import com.privoza.delta.authentication.policy.DmaUpdatePolicy_Factory;
import com.privoza.delta.authentication.previewpass.PreviewPassFacade;
import com.privoza.delta.authentication.previewpass.PreviewPassUpdatePolicy;
import com.privoza.delta.authentication.previewpass.PreviewPassUpdatePolicy_Factory;
import com.privoza.delta.authentication.view.AuthAwareNetworkAndMvpdLogoView;
import com.privoza.delta.authentication.view.AuthAwareNetworkAndMvpdLogoView_MembersInjector;
import com.privoza.delta.bridge.AnalyticsBridgeConnector;
import com.privoza.delta.build.BuildConfigProvider;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.DiscoveryFullscreenInteractor;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.KeyRing;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.VideoBookmarkManager;
import com.privoza.delta.common.accessibility.AccessibilityHelper;
import com.privoza.delta.common.appreviewprompt.ReviewPromptInteractor;
import com.privoza.delta.common.appreviewprompt.ReviewPromptSharedPreferencesPolicy;
import com.privoza.delta.common.consent.ConsentInteractor;
import com.privoza.delta.common.consent.ConsentStoragePolicy;
import com.privoza.delta.common.constants.AppInfo;
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor;
import com.privoza.delta.common.googlesignin.GoogleSignInActivityComponent;
import com.privoza.delta.common.googlesignin.GoogleSignInApplicationComponent;
import com.privoza.delta.common.iap.inject.IapComponent;
import com.privoza.delta.common.iap.interactors.IapConnectionManager;
import com.privoza.delta.common.iap.interactors.IapInteractor;
import com.privoza.delta.common.iap.interactors.IapReceiptInteractor;
import com.privoza.delta.common.inject.ActivityNode;
import com.privoza.delta.common.inject.ActivityNode_Factory;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.common.inject.FragmentNode;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.common.jwt.AccessTokenStoragePolicy;
import com.privoza.delta.common.jwt.JwtAccessTokenKeyInterceptor;
import com.privoza.delta.common.launch.AppLaunchInteractor;
import com.privoza.delta.common.launch.LaunchStep;
import com.privoza.delta.common.persistence.KeyValueCache;
import com.privoza.delta.common.policies.CompositePolicy;
import com.privoza.delta.common.policies.CompositePolicy_Factory;
import com.privoza.delta.common.policies.Policy;
import com.privoza.delta.common.policies.coroutine.CompositeCoroutinePolicy;
import com.privoza.delta.common.policies.coroutine.CompositeCoroutinePolicy_Factory;
import com.privoza.delta.common.policies.coroutine.CoroutinePolicy;
import com.privoza.delta.common.releasetoggle.ReleaseToggleManager;
import com.privoza.delta.common.scheduledjobs.JobWorkerCreator;
import com.privoza.delta.common.scheduledjobs.ScheduledJobManager;
import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.common.screenutils.DeviceDisplayProfileFactory;
import com.privoza.delta.commonuilib.error.ErrorRetryViewDelegate;
import com.privoza.delta.commonuilib.formatter.DateFormatter;
import com.privoza.delta.commonuilib.inject.ErrorRetryModule;
import com.privoza.delta.commonuilib.inject.ErrorRetryModule_ProvideActivityObserverFactory;
import com.privoza.delta.commonuilib.inject.ErrorRetryModule_ProvideFragmentObserverFactory;
import com.privoza.delta.commonuilib.view.NetworkAndMvpdLogoView_MembersInjector;
import com.privoza.delta.configuration.ConfigLaunchStep;
import com.privoza.delta.configuration.ConfigLaunchStep_Factory;
import com.privoza.delta.configuration.DcgConfigManager;
import com.privoza.delta.configuration.StoreConfigurationAdapter;
import com.privoza.delta.configuration.StoreConfigurationAdapter_Factory;
import com.privoza.delta.configuration.featureflags.ConfigFeatureFlagsInitializer;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.configuration.models.DcgConfig;
import com.privoza.delta.configuration.repository.ConfigPersistence;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.configuration.repository.IapConfigRepository;
import com.privoza.delta.d2c.activity.IapActivity;
import com.privoza.delta.d2c.activity.IapActivity_MembersInjector;
import com.privoza.delta.d2c.analytics.OnBoardingAnalytics;
import com.privoza.delta.d2c.analytics.OnBoardingAnalytics_Factory;
import com.privoza.delta.d2c.analytics.OnBoardingInstrumentation;
import com.privoza.delta.d2c.auth.UserStateInteractor;
import com.privoza.delta.d2c.auth.UserStateInteractor_Factory;
import com.privoza.delta.d2c.eventhandler.IapEventHandler;
import com.privoza.delta.d2c.eventhandler.LoginScreenEventHandler;
import com.privoza.delta.d2c.eventhandler.NameScreenEventHandler;
import com.privoza.delta.d2c.eventhandler.PasswordCreationScreenEventHandler;
import com.privoza.delta.d2c.eventhandler.SignUpOptionScreenEventHandler;
import com.privoza.delta.d2c.inject.D2cComponent;
import com.privoza.delta.d2c.onboarding.PaymentFragment;
import com.privoza.delta.d2c.onboarding.PaymentFragment_MembersInjector;
import com.privoza.delta.d2c.onboarding.login.ForgotPasswordFragment;
import com.privoza.delta.d2c.onboarding.login.LoginFragment;
import com.privoza.delta.d2c.onboarding.login.LoginFragment_MembersInjector;
import com.privoza.delta.d2c.onboarding.payment.PaymentViewIapConnectionDelegate;
import com.privoza.delta.d2c.onboarding.payment.PaymentViewIapConnectionDelegate_Factory;
import com.privoza.delta.d2c.onboarding.payment.PaymentViewIapConnectionDelegate_Factory_Impl;
import com.privoza.delta.d2c.onboarding.plans.PlansSelectionIapConnectionDelegate;
import com.privoza.delta.d2c.onboarding.plans.PlansSelectionIapConnectionDelegate_Factory;
import com.privoza.delta.d2c.onboarding.plans.PlansSelectionIapConnectionDelegate_Factory_Impl;
import com.privoza.delta.d2c.onboarding.profile.BirthdateEntryFragment;
import com.privoza.delta.d2c.onboarding.profile.BirthdateEntryFragment_MembersInjector;
import com.privoza.delta.d2c.onboarding.profile.ExistingEmailFragment;
import com.privoza.delta.d2c.onboarding.profile.ExistingEmailFragment_MembersInjector;
import com.privoza.delta.d2c.onboarding.profile.PasswordCreationFragment;
import com.privoza.delta.d2c.onboarding.profile.PasswordCreationFragment_MembersInjector;
import com.privoza.delta.d2c.onboarding.profile.PlanSelectionFragment;
import com.privoza.delta.d2c.onboarding.profile.PlanSelectionFragment_MembersInjector;
import com.privoza.delta.d2c.onboarding.profile.SignUpOptionFragment;
import com.privoza.delta.d2c.onboarding.profile.SignUpOptionFragment_MembersInjector;
import com.privoza.delta.d2c.onboarding.usersetup.NameUserFragment;
import com.privoza.delta.d2c.onboarding.usersetup.NameUserFragment_MembersInjector;
import com.privoza.delta.d2c.settings.MySubscriptionFragment;
import com.privoza.delta.d2c.settings.MySubscriptionFragment_MembersInjector;
import com.privoza.delta.datamanager.ContentService;
import com.privoza.delta.datamanager.D2CScreenRepository;
import com.privoza.delta.datamanager.DataManager;
import com.privoza.delta.datamanager.PlayerRepository;
import com.privoza.delta.datamanager.inject.DataManagerComponent;
import com.privoza.delta.datamanager.policies.ClearSubscriptionCacheWhenLoggedOutPolicy;
import com.privoza.delta.datamanager.policies.ClearSubscriptionCacheWhenLoggedOutPolicy_Factory;
import com.privoza.delta.datamanager.repository.VideoCache;
import com.privoza.delta.datamanager.repository.VideoDataRepository;
import com.privoza.delta.datamanager.repository.home.HomeScreenRepository;
import com.privoza.delta.datamanager.repository.home.NetworkHomeScreenRepository;
import com.privoza.delta.datamanager.repository.home.NetworkHomeScreenRepository_Factory;
import com.privoza.delta.datamanager.repository.onboarding.WelcomeScreenRepository;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;
import com.privoza.delta.debug.DebugItemDecorationAttacher;
import com.privoza.delta.debug.DebugItemDecorationAttacher_Factory;
import com.privoza.delta.debug.DebugSettingsActivity;
import com.privoza.delta.debug.DebugSettingsActivity_MembersInjector;
import com.privoza.delta.debug.FniDebugActivity;
import com.privoza.delta.debug.FniDebugActivity_MembersInjector;
import com.privoza.delta.debug.HiddenAdDebugActivity;
import com.privoza.delta.debug.HiddenAdDebugActivity_MembersInjector;
import com.privoza.delta.debug.environmentoverride.EnvironmentOverrideDialog;
import com.privoza.delta.debug.environmentoverride.EnvironmentOverrideDialog_MembersInjector;
import com.privoza.delta.debug.locationoverride.LocationOverrideActivity;
import com.privoza.delta.debug.locationoverride.LocationOverrideActivity_MembersInjector;
import com.privoza.delta.debug.releasetoggle.ReleaseTogglesViewModel;
import com.privoza.delta.detailscreen.content.DetailClipFragment;
import com.privoza.delta.detailscreen.content.DetailClipFragment_MembersInjector;
import com.privoza.delta.detailscreen.content.DetailMovieFragment;
import com.privoza.delta.detailscreen.content.DetailMovieFragment_MembersInjector;
import com.privoza.delta.detailscreen.content.DetailSeasonFragment;
import com.privoza.delta.detailscreen.content.DetailSeasonFragment_MembersInjector;
import com.privoza.delta.detailscreen.content.PersonalityDetailShowFragment;
import com.privoza.delta.detailscreen.content.PersonalityDetailShowFragment_MembersInjector;
import com.privoza.delta.detailscreen.content.categoryselector.DetailCategorySelectionFragment;
import com.privoza.delta.detailscreen.content.categoryselector.DetailCategorySelectionFragment_MembersInjector;
import com.privoza.delta.detailscreen.content.special.DetailSpecialClipFragment;
import com.privoza.delta.detailscreen.content.special.DetailSpecialClipFragment_MembersInjector;
import com.privoza.delta.detailscreen.content.special.DetailSpecialFragment;
import com.privoza.delta.detailscreen.content.special.DetailSpecialFragment_MembersInjector;
import com.privoza.delta.detailscreenredesign.DetailScreenFragment;
import com.privoza.delta.detailscreenredesign.DetailScreenFragment_MembersInjector;
import com.privoza.delta.detailscreenredesign.content.LeagueContentDetailFragment;
import com.privoza.delta.detailscreenredesign.content.LeagueContentDetailFragment_MembersInjector;
import com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment;
import com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment_MembersInjector;
import com.privoza.delta.discovery.DiscoveryLifecycle;
import com.privoza.delta.discovery.DiscoveryLifecycle_Factory;
import com.privoza.delta.discovery.inject.DiscoveryConfirmationPromptComponent;
import com.privoza.delta.discovery.inject.DiscoveryConfirmationPromptModule_ProvideAsFactory;
import com.privoza.delta.discovery.inject.DiscoveryLoginPromptComponent;
import com.privoza.delta.discovery.inject.DiscoveryLoginPromptModule_ProvideAsFactory;
import com.privoza.delta.discovery.prompt.DiscoveryConfirmationPromptViewDelegate;
import com.privoza.delta.discovery.prompt.DiscoveryConfirmationPromptViewDelegate_Factory;
import com.privoza.delta.discovery.prompt.DiscoveryConfirmationPromptViewModel;
import com.privoza.delta.discovery.prompt.DiscoveryConfirmationPromptViewModel_Factory;
import com.privoza.delta.discovery.prompt.DiscoveryLoginPromptPresenter;
import com.privoza.delta.discovery.prompt.DiscoveryLoginPromptPresenter_Factory;
import com.privoza.delta.discovery.prompt.DiscoveryLoginPromptViewModel;
import com.privoza.delta.discovery.prompt.DiscoveryLoginPromptViewModel_Factory;
import com.privoza.delta.discovery.server.DiscoveryServer;
import com.privoza.delta.discovery.server.DiscoveryServer_Factory;
import com.privoza.delta.downloads.SegmentDownloadsMetricsProviderImpl;
import com.privoza.delta.downloads.SegmentDownloadsMetricsProviderImpl_Factory;
import com.privoza.delta.epg.EpgGridFragment;
import com.privoza.delta.epg.EpgGridFragment_MembersInjector;
import com.privoza.delta.epg.FoxEpgManager;
import com.privoza.delta.epg.contentoverlay.ContentOverlayFragment;
import com.privoza.delta.epg.contentoverlay.ContentOverlayFragment_MembersInjector;
import com.privoza.delta.epg.contentoverlay.ContentOverlayRepository;
import com.privoza.delta.epg.contentoverlay.ContentOverlayRepositoryInterface;
import com.privoza.delta.epg.contentoverlay.ContentOverlayRepository_Factory;
import com.privoza.delta.epg.inject.FoxEpgComponent;
import com.privoza.delta.epg.policy.EpgTokenUpdatePolicy;
import com.privoza.delta.epg.policy.EpgTokenUpdatePolicy_Factory;
import com.privoza.delta.eventhandler.DetailScreenEventHandler;
import com.privoza.delta.eventhandler.EmailSignInScreenEventHandler;
import com.privoza.delta.eventhandler.EmailSignUpScreenEventHandler;
import com.privoza.delta.eventhandler.FindScreenEventHandler;
import com.privoza.delta.eventhandler.LiveEpgScreenEventHandler;
import com.privoza.delta.eventhandler.OnboardingFavoritesScreenEventHandler;
import com.privoza.delta.eventhandler.OnboardingProfileScreenEventHandler;
import com.privoza.delta.eventhandler.ProfileEventHandler;
import com.privoza.delta.eventhandler.ResumeUpsellScreenEventHandler;
import com.privoza.delta.eventhandler.SearchScreenEventHandler;
import com.privoza.delta.eventhandler.SearchScreenEventHandlerImpl;
import com.privoza.delta.eventhandler.SearchScreenEventHandlerImpl_Factory;
import com.privoza.delta.eventhandler.TvProviderScreenEventHandler;
import com.privoza.delta.eventhandler.discovery.DiscoveryConfirmationPromptEventHandler;
import com.privoza.delta.eventhandler.discovery.DiscoveryConfirmationPromptEventHandler_Factory;
import com.privoza.delta.eventhandler.discovery.DiscoveryLoginPromptEventHandler;
import com.privoza.delta.eventhandler.discovery.DiscoveryLoginPromptEventHandler_Factory;
import com.privoza.delta.eventhandler.reviewprompt.ReviewPromptEventHandlerImpl;
import com.privoza.delta.eventhandler.reviewprompt.ReviewPromptEventHandlerImpl_Factory;
import com.privoza.delta.facebook.FacebookLoginApiErrorListener;
import com.privoza.delta.facebook.FacebookManager;
import com.privoza.delta.facebook.FacebookManagerListener;
import com.privoza.delta.featureflag.FeatureFlagInitializer;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.featureflag.repository.overidesource.FlagOverrideSourceProvider;
import com.privoza.delta.featureflag.writer.FeatureFlagWriter;
import com.privoza.delta.findscreen.CategorySelectionFragment;
import com.privoza.delta.findscreen.CategorySelectionFragment_MembersInjector;
import com.privoza.delta.findscreen.FindScreenFragment;
import com.privoza.delta.findscreen.FindScreenFragment_MembersInjector;
import com.privoza.delta.findscreen.FindSectionFragment;
import com.privoza.delta.findscreen.FindSectionFragment_MembersInjector;
import com.privoza.delta.flavor.BuildFlavor;
import com.privoza.delta.forceupdate.AppUpdateInteractor;
import com.privoza.delta.forceupdate.AppUpgradeCheckLaunchStep;
import com.privoza.delta.forceupdate.AppUpgradeCheckLaunchStep_Factory;
import com.privoza.delta.forceupdate.ForceUpdateRepository;
import com.privoza.delta.forceupdate.ForceUpdateRepository_Factory;
import com.privoza.delta.fragment.DownloadOverlayFragment;
import com.privoza.delta.fragment.DownloadOverlayFragment_MembersInjector;
import com.privoza.delta.fragment.EmailSignInFragment;
import com.privoza.delta.fragment.EmailSignInFragment_MembersInjector;
import com.privoza.delta.fragment.EmailSignUpFragment;
import com.privoza.delta.fragment.EmailSignUpFragment_MembersInjector;
import com.privoza.delta.fragment.PasswordSetupFragment;
import com.privoza.delta.fragment.PasswordSetupFragment_MembersInjector;
import com.privoza.delta.fragment.ResetPasswordFragment;
import com.privoza.delta.fragment.ResetPasswordFragment_MembersInjector;
import com.privoza.delta.fragment.SearchVideosFragment;
import com.privoza.delta.fragment.SearchVideosFragment_MembersInjector;
import com.privoza.delta.fragment.SettingsFragment;
import com.privoza.delta.fragment.SettingsFragment_MembersInjector;
import com.privoza.delta.fragment.SignUpConfirmFragment;
import com.privoza.delta.fragment.SignUpConfirmFragment_MembersInjector;
import com.privoza.delta.fragment.viewmodel.EmailSignInComponent;
import com.privoza.delta.fragment.viewmodel.EmailSignInModule_Companion_ProvideFacebookManagerFactory;
import com.privoza.delta.fragment.viewmodel.EmailSignUpComponent;
import com.privoza.delta.fragment.viewmodel.EmailSignUpModule_Companion_ProvideFacebookManagerFactory;
import com.privoza.delta.googlebilling.inject.IapSdkProviderComponent;
import com.privoza.delta.googlebilling.integration.initialization.IapSDKInitializer;
import com.privoza.delta.googlebilling.integration.initialization.IapSDKInitializer_Factory;
import com.privoza.delta.googlebilling.integration.policy.IapTokenUpdatePolicy;
import com.privoza.delta.googlebilling.integration.policy.IapTokenUpdatePolicy_Factory;
import com.privoza.delta.googlechannel.GoogleChannelCreator;
import com.privoza.delta.googlechannel.GooglePreviewChannelSynchronizer;
import com.privoza.delta.googlechannel.GooglePreviewChannelSynchronizer_Factory_Factory;
import com.privoza.delta.googlechannel.GoogleWatchNextSynchronizer;
import com.privoza.delta.googlechannel.GoogleWatchNextSynchronizer_Factory_Factory;
import com.privoza.delta.home.HomeScreenCategoriesCache;
import com.privoza.delta.home.HomeScreenCategoriesCacheLaunchStep;
import com.privoza.delta.home.HomeScreenCategoriesCacheLaunchStep_Factory;
import com.privoza.delta.home.HomeScreenCategoriesCache_Factory;
import com.privoza.delta.home.datacollection.CollectionItemMetricsReporterWorker;
import com.privoza.delta.home.datacollection.CollectionItemMetricsReporterWorker_Factory_Factory;
import com.privoza.delta.home.datacollection.PersonalisedCollectionScreenDataCollector;
import com.privoza.delta.home.datacollection.PersonalisedHomeScreenDataCollectorDelegate;
import com.privoza.delta.home.datacollection.PersonalisedHomeScreenDataCollectorDelegate_Factory;
import com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment;
import com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment_MembersInjector;
import com.privoza.delta.home.foundation.view.fragment.HomeFragment;
import com.privoza.delta.home.foundation.view.fragment.HomeFragment_MembersInjector;
import com.privoza.delta.home.foundation.view.fragment.SeriesFavoriteDelegate;
import com.privoza.delta.home.foundation.view.fragment.SeriesFavoriteDelegate_Factory;
import com.privoza.delta.home.foundation.viewmodel.HomeCategoryViewModel;
import com.privoza.delta.home.foundation.viewmodel.HomeCategoryViewModel_Factory_Factory;
import com.privoza.delta.home.foundation.viewmodel.HomeViewModel;
import com.privoza.delta.home.foundation.viewmodel.HomeViewModel_Factory_Factory;
import com.privoza.delta.home.foundation.viewmodel.NavHeader;
import com.privoza.delta.home.inject.HomeCategoryFragmentComponent;
import com.privoza.delta.home.inject.HomeCategoryFragmentModule_ProvideAutoPlayLifecycleObserverFactory;
import com.privoza.delta.home.inject.HomeCategoryFragmentModule_ProvideContentCacheIdFactory;
import com.privoza.delta.home.inject.HomeCategoryFragmentModule_ProvideContentUrlFactory;
import com.privoza.delta.home.inject.HomeCategoryFragmentModule_ProvideIsChannelFactory;
import com.privoza.delta.home.inject.HomeCategoryFragmentModule_ProvideSectionIndexFactory;
import com.privoza.delta.home.inject.HomeCategoryFragmentModule_ProvideSectionNameFactory;
import com.privoza.delta.home.inject.HomeCategoryFragmentModule_ProvideTalkBackStateViewDelegateFactory;
import com.privoza.delta.home.inject.HomeCategoryFragmentModule_ProvidesHomeCategoryViewModelFactory;
import com.privoza.delta.home.inject.HomeFragmentComponent;
import com.privoza.delta.home.inject.HomeFragmentModule_ProvideInteractiveMvpdLogoRepositoryFactory;
import com.privoza.delta.home.inject.HomeFragmentModule_ProvideReviewPromptObserverFactory;
import com.privoza.delta.home.inject.HomeFragmentModule_ProvidesHomeViewModelFactory;
import com.privoza.delta.home.inject.HomeFragmentModule_ProvidesScreenOverrideFactory;
import com.privoza.delta.home.previews.PreviewsComponent;
import com.privoza.delta.home.previews.PreviewsConfiguration;
import com.privoza.delta.home.previews.PreviewsModule;
import com.privoza.delta.home.previews.PreviewsModule_ProvidePlaybackInitDataLoaderFactory;
import com.privoza.delta.home.previews.PreviewsModule_ProvidePreviewsPresenterFactory;
import com.privoza.delta.home.previews.PreviewsModule_ProvidePreviewsViewModelFactory;
import com.privoza.delta.home.previews.PreviewsModule_ProvideVideoLoaderFactory;
import com.privoza.delta.home.previews.PreviewsModule_ProvideViewModelFactoryFactory;
import com.privoza.delta.home.previews.PreviewsModule_ProvideViewModelProviderFactory;
import com.privoza.delta.home.previews.PreviewsViewDelegate;
import com.privoza.delta.home.previews.PreviewsViewModel;
import com.privoza.delta.home.upcomingprogramdetailsoverlay.UpcomingProgramDetailsOverlayActivity;
import com.privoza.delta.home.upcomingprogramdetailsoverlay.UpcomingProgramDetailsOverlayActivity_MembersInjector;
import com.privoza.delta.launch.AppLaunchActivityDispatcher;
import com.privoza.delta.launch.AppLaunchFinishDestination;
import com.privoza.delta.launch.AppLaunchPolicy;
import com.privoza.delta.launch.AppLaunchPolicy_Factory;
import com.privoza.delta.launch.AppLaunchRepository;
import com.privoza.delta.launch.AppLaunchRepository_Factory;
import com.privoza.delta.launch.inject.AppLaunchActivityComponent;
import com.privoza.delta.launch.inject.AppLaunchActivityModule_ProvideAppLaunchViewModelFactory;
import com.privoza.delta.launch.inject.AppLaunchActivityModule_ProvideObserverFactory;
import com.privoza.delta.launch.inject.AppLaunchActivityModule_ProvidesFinishDestinationFactory;
import com.privoza.delta.launch.inject.AppLaunchActivityModule_ProvidesShowSplashFactory;
import com.privoza.delta.launch.ui.AppLaunchViewDelegate;
import com.privoza.delta.launch.ui.AppLaunchViewDelegate_Factory;
import com.privoza.delta.launch.ui.AppLaunchViewModel;
import com.privoza.delta.launch.ui.AppLaunchViewModel_Factory;
import com.privoza.delta.launch.ui.SplashFragment;
import com.privoza.delta.launch.ui.SplashFragment_MembersInjector;
import com.privoza.delta.legal.landing.LegalLandingAdapter;
import com.privoza.delta.legal.landing.LegalLandingAdapter_Factory;
import com.privoza.delta.legal.landing.LegalLandingFragment;
import com.privoza.delta.legal.landing.LegalLandingFragment_Factory;
import com.privoza.delta.legal.landing.LegalLandingViewDelegate;
import com.privoza.delta.legal.landing.LegalLandingViewDelegate_Factory;
import com.privoza.delta.legal.landing.LegalLandingViewModel;
import com.privoza.delta.legal.landing.LegalLandingViewModel_Factory;
import com.privoza.delta.legal.landing.inject.LegalLandingComponent;
import com.privoza.delta.legal.landing.inject.LegalLandingModule_ProvideAsFactory;
import com.privoza.delta.legal.optout.OptOutAdapter;
import com.privoza.delta.legal.optout.OptOutAdapter_Factory;
import com.privoza.delta.legal.optout.OptOutFragment;
import com.privoza.delta.legal.optout.OptOutFragment_Factory;
import com.privoza.delta.legal.optout.OptOutViewDelegate;
import com.privoza.delta.legal.optout.OptOutViewDelegate_Factory;
import com.privoza.delta.legal.optout.OptOutViewModel;
import com.privoza.delta.legal.optout.OptOutViewModel_Factory;
import com.privoza.delta.legal.optout.inject.OptOutComponent;
import com.privoza.delta.legal.optout.inject.OptOutModule_ProvideAsFactory;
import com.privoza.delta.modeladaptation.detailscreenredesign.adaptation.DetailScreenConfigurationAdapter;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;
import com.privoza.delta.mvpd.InteractiveMvpdLogoRepository;
import com.privoza.delta.myaccount.ccpa.CcpaTrackingDelegate;
import com.privoza.delta.myaccount.ccpa.CcpaTrackingDelegate_Factory;
import com.privoza.delta.myaccount.ccpa.CcpaTrackingRequestDelegate;
import com.privoza.delta.myaccount.ccpa.CcpaTrackingRequestWorker;
import com.privoza.delta.myaccount.ccpa.CcpaTrackingRequestWorker_Factory_Factory;
import com.privoza.delta.navigation.DeepLinkNavigator;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.network.UserAgentProvider;
import com.privoza.delta.network.adapter.ImagesHelper;
import com.privoza.delta.network.inject.NetworkComponent;
import com.privoza.delta.network.onscreenerror.OnScreenErrorHelper;
import com.privoza.delta.onboarding.favorites.foundation.view.fragment.OnboardFavsFragment;
import com.privoza.delta.onboarding.favorites.foundation.view.fragment.OnboardFavsFragment_MembersInjector;
import com.privoza.delta.onboarding.favorites.notification.OnboardNotifFragment;
import com.privoza.delta.onboarding.favorites.notification.OnboardNotifFragment_MembersInjector;
import com.privoza.delta.onboarding.foundation.view.activity.OnboardingActivity;
import com.privoza.delta.onboarding.foundation.view.activity.OnboardingActivity_MembersInjector;
import com.privoza.delta.onboarding.profile.OnboardProfileFragment;
import com.privoza.delta.onboarding.profile.OnboardProfileFragment_MembersInjector;
import com.privoza.delta.onboarding.redesign.DefaultOnboardingRepository;
import com.privoza.delta.onboarding.redesign.OnboardingRepository;
import com.privoza.delta.onboarding.redesign.favorites.DefaultFavoritesRepository;
import com.privoza.delta.onboarding.redesign.favorites.FavoritesRepository;
import com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesAnalyticsEventHandler;
import com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesFragment;
import com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesFragment_MembersInjector;
import com.privoza.delta.profile.AnonymousLoginLaunchStep;
import com.privoza.delta.profile.AnonymousLoginLaunchStep_Factory;
import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.profile.ProfileFavoritesInteractor;
import com.privoza.delta.profile.ProfileLaunchStep;
import com.privoza.delta.profile.ProfileLaunchStep_Factory;
import com.privoza.delta.profile.ProfileRemindersInteractor;
import com.privoza.delta.profile.ProfileService;
import com.privoza.delta.profile.inject.ProfileComponent;
import com.privoza.delta.profile.policy.AnonymousLoginPolicy;
import com.privoza.delta.profile.policy.AnonymousLoginPolicy_Factory;
import com.privoza.delta.profile.policy.FavoritesPersistencePolicy;
import com.privoza.delta.profile.policy.FetchBookmarksPolicy;
import com.privoza.delta.profile.policy.FetchFavoritesPolicy;
import com.privoza.delta.profile.policy.FetchRemindersPolicy;
import com.privoza.delta.profile.policy.ProfileAccountPersistencePolicy;
import com.privoza.delta.profile.policy.ProfileTokenUpdatePolicy;
import com.privoza.delta.profile.policy.RemindersPersistencePolicy;
import com.privoza.delta.profile.test.ProfileUITestLoginHelper;
import com.privoza.delta.resumeupsell.ResumeUpsellFragment;
import com.privoza.delta.resumeupsell.ResumeUpsellFragment_MembersInjector;
import com.privoza.delta.telemetry.DeviceIdTelemetryCommonAttributeGenerator;
import com.privoza.delta.telemetry.LazyTelemetryLogKicker;
import com.privoza.delta.ui.cms.HomeRedesignABTestManager;
import com.privoza.delta.ui.cms.HomeRedesignABTestManagerImpl;
import com.privoza.delta.ui.cms.HomeRedesignABTestManagerImpl_Factory;
import com.privoza.delta.utilities.ShareHelper;
import com.privoza.delta.utilities.ShareHelper_Factory;
import com.privoza.delta.utilities.deeplink.DeepLinkNavigationProvider;
import com.privoza.delta.utilities.deeplink.DeepLinkNavigationProviderImpl;
import com.privoza.delta.utilities.deeplink.DeepLinkRedirectRetrofitImpl;
import com.privoza.delta.utilities.deeplink.DeepLinkTaskBuilderProviderImpl;
import com.privoza.delta.utilities.deeplink.adapter.DetailAuthorityUriAdapter;
import com.privoza.delta.videoplayer.error.PlayerErrorProvider;
import com.privoza.delta.videoplayer.eventhandler.LivePlayerScreenEventHandler;
import com.privoza.delta.videoplayer.googlecast.model.gateway.ICastGateway;
import com.privoza.delta.videoplayer.inject.VideoPlayerComponent;
import com.privoza.delta.videoplayer.live.liveplayercontent.LivePlayerContentFragment;
import com.privoza.delta.videoplayer.live.liveplayercontent.LivePlayerContentFragment_MembersInjector;
import com.privoza.delta.videoplayer.mpf.MpfConfiguration;
import com.privoza.delta.videoplayer.mpf.StreamMediaAdapter;
import com.privoza.delta.videoplayer.mpf.cast.CastEventSource;
import com.privoza.delta.videoplayer.mpf.cast.CastInitializer;
import com.privoza.delta.videoplayer.mpf.cast.RelayingCastEventSource;
import com.privoza.delta.videoplayer.mpf.policy.MpfClientConfigurationUpdatePolicy;
import com.privoza.delta.videoplayer.playback.repository.PlaybackInitDataLoader;
import com.privoza.delta.videoplayer.videosession.BelsarioVideoSessionPolicy;
import com.privoza.delta.videoplayer.videosession.BelsarioVideoSessionPolicy_Factory;
import com.privoza.delta.videoplayer.videosession.ChromecastVideoSessionPolicy;
import com.privoza.delta.videoplayer.videosession.ChromecastVideoSessionPolicy_Factory;
import com.privoza.delta.videoplayer.videosession.FetchVideoSessionPolicy;
import com.privoza.delta.videoplayer.videosession.FetchVideoSessionPolicy_Factory;
import com.privoza.delta.videoplayer.videosession.MaxLifecycleHelper;
import com.privoza.delta.videoplayer.videosession.PendingVideoSessionPolicy;
import com.privoza.delta.videoplayer.videosession.PendingVideoSessionPolicy_Factory;
import com.privoza.delta.videoplayer.videosession.RefetchVideoSessionPolicy;
import com.privoza.delta.videoplayer.videosession.RefetchVideoSessionPolicy_Factory;
import com.privoza.delta.videoplayer.videosession.RequestPreviewPassPolicy;
import com.privoza.delta.videoplayer.videosession.RequestPreviewPassPolicy_Factory;
import com.privoza.delta.videoplayer.videosession.ResumeUpsellPolicy;
import com.privoza.delta.videoplayer.videosession.ResumeUpsellPolicy_Factory;
import com.privoza.delta.videoplayer.videosession.UnauthenticatedVideoSessionPolicy;
import com.privoza.delta.videoplayer.videosession.UnauthenticatedVideoSessionPolicy_Factory;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;
import com.privoza.delta.watch.ui.app.loading.loaders.FirstEpisodeOfSeriesLoader;
import com.privoza.delta.watch.ui.app.loading.loaders.FirstEpisodeOfSeriesLoader_Factory;
import com.privoza.delta.watch.ui.app.loading.loaders.VideoLoader;
import com.privoza.delta.workmanager.LazyWorkManagerFactoryProvider;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.otto.Bus;
import com.valroto.android.foxkit.iap.api.coroutines.FoxKitIapApiCoroutineInterface;
import com.valroto.android.foxkit.telemetry.provider.FoxKitTelemetryProvider;
import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration;
import com.valroto.android.video.player.args.ParcelableBookMarkLoader;
import com.valroto.android.video.player.args.ParcelableConcurrencyMonitor;
import com.valroto.android.video.player.args.ParcelableFilmStripLoader;
import com.valroto.android.video.player.args.ParcelableLiveAdMetadataLoader;
import com.valroto.android.video.player.args.ParcelableLiveAssetMetadataLoader;
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader;
import com.valroto.android.video.player.args.ParcelableMediaPlaybackLoader;
import com.valroto.android.video.player.ext.cast.args.ParcelableCastPlaybackLoader;
import com.valroto.android.video.player.ext.cast.args.ParcelableCastResumeLoader;
import com.valroto.android.video.player.listener.conviva.ConvivaEventListener;
import com.valroto.android.video.player.listener.logging.LoggingEventListener;
import com.valroto.android.video.player.listener.mux.MuxEventListener;
import com.valroto.android.video.player.listener.openmeasurement.VASTAdListener;
import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;
import io.reactivex.Single;
import java.io.File;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;


/**
 * Holds one Provider per binding that this application graph exposes. The fields are not final, so
 * each is null until it is assigned. A provider that captures another must be wired only after the
 * one it captures, or it keeps the null. The class is final, so this wiring can't be changed by
 * subclassing.
 */
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerApplicationComponentImpl implements ApplicationComponentImpl {
  /**
   * Typed as the Policy interface and separate from the AnonymousLoginPolicy-typed provider
   * further down. Callers that need only Policy are served here, and retyping either field changes
   * which callers it can satisfy.
   */
  private Provider<Policy> bindAnonymousLoginPolicyProvider;

  private Provider<HomeScreenRepository> bindHomeScreenRepositoryProvider;

  private Provider<Application> getApplicationProvider;

  private Provider<Context> getApplicationContextProvider;

  private Provider<OptimizelyABHelper> optimizelyABHelperProvider;

  private Provider<FetchRemindersPolicy> getFetchRemindersPolicyProvider;

  private Provider<RemindersPersistencePolicy> getRemindersPersistencePolicyProvider;

  private Provider<AccessTokenStoragePolicy> getAccessTokenStoragePolicyProvider;

  private Provider<AccessTokenInteractor> getAccessTokenInteractorProvider;

  private Provider<DmaUpdatePolicy> dmaUpdatePolicyProvider;

  private Provider<AnonymousLoginPolicy> anonymousLoginPolicyProvider;

  private Provider<FavoritesPersistencePolicy> getFavoritesPersistencePolicyProvider;

  private Provider<FetchFavoritesPolicy> getFetchFavoritesPolicyProvider;

  private Provider<ProfileAccountPersistencePolicy> getProfileAccountPersistencePolicyProvider;

  private Provider<ProfileTokenUpdatePolicy> getProfileTokenUpdatePolicyProvider;

  private Provider<AuthStatusUpdatePolicy> authStatusUpdatePolicyProvider;

  private Provider<ClearSubscriptionCacheWhenLoggedOutPolicy> clearSubscriptionCacheWhenLoggedOutPolicyProvider;

  private Provider<EpgTokenUpdatePolicy> epgTokenUpdatePolicyProvider;

  private Provider<AuthTokenUpdatePolicy> getAuthTokenUpdatePolicyProvider;

  private Provider<IapTokenUpdatePolicy> iapTokenUpdatePolicyProvider;

  private Provider<D2cIdentityPolicy> d2cIdentityPolicyProvider;

  private Provider<MpfClientConfigurationUpdatePolicy> getMpfClientConfigurationUpdatePolicyProvider;

  private Provider<ChromecastVideoSessionPolicy> chromecastVideoSessionPolicyProvider;

  private Provider<FetchVideoSessionPolicy> fetchVideoSessionPolicyProvider;

  private Provider<PendingVideoSessionPolicy> pendingVideoSessionPolicyProvider;

  private Provider<AdobePrivacyPolicy> getAdobePrivacyPolicyProvider;

  private Provider<AdobePrivacyInteractor> getAdobePrivacyInteractorProvider;

  private Provider<AppsFlyerPrivacyPolicy> getAppsFlyerPrivacyPolicyProvider;

  private Provider<AppsFlyerPrivacyInteractor> getAppsFlyerPrivacyInteractorProvider;

  private Provider<LocalyticsPrivacyStorage> getLocalyticsPrivacyStorageProvider;

  private Provider<LocalyticsPrivacyPolicy> localyticsPrivacyPolicyProvider;

  private Provider<LocalyticsPrivacyInteractor> getLocalyticsPrivacyInteractorProvider;

  private Provider<CcpaRepository> getCcpaRepositoryProvider;

  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<ReviewPromptSharedPreferencesPolicy> getReviewPromptSharedPreferencesPolicyProvider;

  private Provider<ReviewPromptInteractor> getReviewPromptInteractorProvider;

  private Provider<ConsentStoragePolicy> getConsentStoragePolicyProvider;

  private Provider<AuthManagerLaunchStep> authManagerLaunchStepProvider;

  /**
   * Launch steps are collected as a Set, so two equal steps collapse into one. The Set contract
   * gives no iteration order, so code that runs these steps must not depend on the order they come
   * back in.
   */
  private Provider<Set<LaunchStep>> namedSetOfLaunchStepProvider;

  private Provider<CompositePolicy> compositePolicyProvider;

  /**
   * These Provider fields are not final and are read with get() inside the inject methods, so each
   * must be assigned before the first injection that uses it; calling get() while one is still
   * null throws NullPointerException.
   */
  private Provider<AppLaunchRepository> appLaunchRepositoryProvider;

  private Provider<BuildConfigProvider> getBuildConfigProvider;

  private Provider<BuildFlavor> getBuildFlavorProvider;

  private Provider<AppLaunchPolicy> appLaunchPolicyProvider;

  private Provider<DateProvider> getDateProvider;

  private Provider<ForceUpdateRepository> forceUpdateRepositoryProvider;

  /**
   * Typed as AppUpdateInteractor, not ForceUpdateRepository, whatever the name suggests. Callers
   * reach only the interface through this field.
   */
  private Provider<AppUpdateInteractor> bindsForceUpdateRepositoryProvider;

  private Provider<TelemetryProvider> getTelemetryProvider;

  private Provider<TelemetryStartUpTimeTracker> getTelemetryStartUpTimeTrackerProvider;

  private Provider<AppInfo> getAppInfoProvider;

  private Provider<AppUpgradeCheckLaunchStep> appUpgradeCheckLaunchStepProvider;

  private Provider<CcpaLaunchStep> ccpaLaunchStepProvider;

  /**
   * The numeric suffixes on the factoryProvider fields only tell them apart and do not follow
   * declaration order (6 is declared before 5). Match them by their Factory type, not by number.
   */
  private Provider<PaymentViewIapConnectionDelegate.Factory> factoryProvider;

  /**
   * The numbering does not follow declaration order. factoryProvider2 feeds PlanSelectionFragment,
   * and factoryProvider feeds PaymentFragment. Check the generic type, not the suffix, when wiring
   * a new consumer.
   */
  private Provider<PlansSelectionIapConnectionDelegate.Factory> factoryProvider2;

  private Provider<DcgConfigManager> getDcgConfigManagerProvider;

  private Provider<IapConnectionManager> getIapConnectionManagerProvider;

  private Provider<FoxKitIapApiCoroutineInterface> getFoxKitIapApiCoroutineInterfaceProvider;

  private Provider<OnBoardingAnalytics> onBoardingAnalyticsProvider;

  private Provider<ScheduledJobManager> getScheduledJobManagerProvider;

  private Provider<VideoDataRepository> getVideoDataRepositoryProvider;

  private Provider<VideoSessionInteractor> getVideoSessionInteractorProvider;

  private Provider<NetworkHomeScreenRepository> networkHomeScreenRepositoryProvider;

  private Provider<StringProvider> getStringProvider;

  private Provider<AnonymousLoginLaunchStep> anonymousLoginLaunchStepProvider;

  private Provider<NielsenLaunchStep> getNielsenLaunchStepProvider;

  private Provider<SegmentWrapper> getSegmentWrapperProvider;

  private Provider<HomeScreenCategoriesCache> homeScreenCategoriesCacheProvider;

  private Provider<HomeScreenCategoriesCacheLaunchStep> homeScreenCategoriesCacheLaunchStepProvider;

  private Provider<AnalyticsHelperLaunchStep> analyticsHelperLaunchStepProvider;

  private Provider<ComscoreWrapper> getComscoreWrapperProvider;

  private Provider<LocalyticsWrapper> getLocalyticsWrapperProvider;

  private Provider<LocalyticsLaunchStep> localyticsLaunchStepProvider;
  /**
   * These Provider fields are not final, so each holds null until it is assigned. Any getter that
   * calls get() on one of them throws NullPointerException if it runs before that assignment.
   * Whether get() returns one shared instance or a new one depends on the Provider stored, not on
   * the field.
   */
  private Provider<SegmentDownloadsMetricsProvider> bindAsDownloadsMetricsProvider$com_privoza_delta_appProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  private Provider<AdobeLaunchStep> getAdobeLaunchStepProvider;

  private Provider<AdIdProvider> getAdIdProvider;

  /**
   * Each get() yields an RxJava Single rather than the NetworkManager itself. Nothing is available
   * until the Single is subscribed to, and a failure arrives as an error signal rather than a
   * thrown exception.
   */
  private Provider<Single<NetworkManager>> getNetworkManagerProvider;

  private Provider<FrontDoorPlugin> getFrontDoorPluginProvider;

  private Provider<ConnectivityManager> getConnectivityManagerProvider;

  private Provider<WifiManager> getWifiManagerProvider;

  /**
   * Same shape as the NetworkManager binding: subscribe to obtain the ProfileManager and handle
   * the error path.
   */
  private Provider<Single<ProfileManager>> getProfileManagerProvider;

  private Provider<ProfileRepository> getProfileRepositoryProvider;

  private Provider<ICastGateway> getCastGatewayProvider;

  private Provider<DataManager> getDataManagerProvider;

  private Provider<DcgConfigRepository> getDcgConfigRepositoryProvider;

  /**
   * The config also arrives through a Single, which emits either one value or one error, so every
   * subscriber needs an error handler.
   */
  private Provider<Single<DcgConfig>> getDcgConfigProvider;

  private Provider<JsonParser> getJsonParserProvider;

  private Provider<PreviewPassFacade> getPreviewPassFacadeProvider;

  private Provider<ReleaseToggleManager> getReleaseToggleManagerProvider;

  private Provider<ProfileAccountInteractor> getProfileAccountInteractorProvider;

  /**
   * Cached javax.inject.Provider handles. A Provider defers the lookup until get() is called, so
   * the dependency is not resolved when the component is built.
   */
  private Provider<SchedulerProvider> getSchedulerProvider;

  private Provider<FeatureFlagReader> getFeatureFlagReaderProvider;

  private Provider<VideoBookmarkManager> getVideoBookmarkManagerProvider;

  private Provider<IapSDKInitializer> iapSDKInitializerProvider;

  private Provider<GooglePreviewChannelSynchronizer.Factory> factoryProvider3;

  private Provider<GoogleWatchNextSynchronizer.Factory> factoryProvider4;

  /**
   * Declared with the concrete _Factory class rather than Provider. Code using this field is tied
   * to that class's API, not only to get().
   */
  private PlansSelectionIapConnectionDelegate_Factory plansSelectionIapConnectionDelegateProvider;

  private PaymentViewIapConnectionDelegate_Factory paymentViewIapConnectionDelegateProvider;

  private Provider<ProfileUITestLoginHelper> getProfileUITestLoginHelperProvider;

  private Provider<HomeRedesignABTestManagerImpl> homeRedesignABTestManagerImplProvider;

  /**
   * Interface-typed counterpart of the Impl provider above it. Consumers asking for
   * HomeRedesignABTestManager are served from this field, not from the Impl one.
   */
  private Provider<HomeRedesignABTestManager> bindHomeRedesignABTestManagerProvider;

  private Provider<D2CScreenRepository> getD2CScreenRepositoryProvider;

  /**
   * The config Builder is reached through a Provider, so whether two get() calls share one builder
   * depends on how the binding is scoped. Don't configure a builder obtained elsewhere on that
   * assumption.
   */
  private Provider<MediaMetadataLoaderConfiguration.Builder> getMediaLoaderConfigurationBuilderProvider;

  private Provider<ParcelableMediaMetadataLoader> getMediaLoaderProvider;

  private Provider<ContentOverlayRepository> contentOverlayRepositoryProvider;

  /**
   * Unlike the component fields above, this provider is not final, so it must be assigned before
   * injectContentOverlayFragment runs; if it is still null, the get() call there throws
   * NullPointerException. Whatever get() returns is injected as is, without the non-null check the
   * component getters go through.
   */
  private Provider<ContentOverlayRepositoryInterface> bindContentOverlayRepositoryProvider;

  private Provider<FoxEpgManager> getEpgManagerProvider;

  private Provider<AnalyticsScreenTracker> getAnalyticsScreenTrackerProvider;

  /**
   * Declared alongside AuthManagerLaunchStep's provider, but the two are distinct bindings with
   * distinct types. Replacing one does not replace the other.
   */
  private Provider<AuthManager> getAuthManagerProvider;

  private Provider<CoroutineDispatcherProvider> getCoroutineDispatcherProvider;

  private Provider<CompositeCoroutinePolicy> compositeCoroutinePolicyProvider;

  private Provider<PlayabilityStateSelector> getPlayabilityStateSelectorProvider;

  private Provider<PersonalisedHomeScreenDataCollectorDelegate> personalisedHomeScreenDataCollectorDelegateProvider;

  /**
   * Typed as PersonalisedCollectionScreenDataCollector and kept apart from the delegate provider
   * above it. Consumers of the collector type therefore don't depend on the delegate class.
   */
  private Provider<PersonalisedCollectionScreenDataCollector> bindsHomeScreenDataCollectorProvider;

  private Provider<CollectionItemsRenderedMetricsReporter> getCollectionItemsRenderedMetricsReporterProvider;

  private Provider<SectionLandingMetricsReporter> getSectionLandingMetricsReporterProvider;

  private Provider<CollectionItemMetricsReporterWorker.Factory> factoryProvider6;

  private Provider<DiscoveryLifecycle> discoveryLifecycleProvider;

  private Provider<DebugItemDecorationAttacher> debugItemDecorationAttacherProvider;

  private Provider<DiscoveryLoginStatusInteractor> getDiscoveryLoginStatusInteractorProvider;

  private Provider<DiscoveryServer> discoveryServerProvider;

  private Provider<DiscoveryFullscreenInteractor> getDiscoveryFullscreenInteractorProvider;

  private Provider<DiscoveryLoginPromptEventHandler> discoveryLoginPromptEventHandlerProvider;

  /**
   * Worker creators keyed by worker class. The values are Providers, so a creator is built only
   * when its class is looked up. A class with no entry gives null from Map.get, and a map can hold
   * only one creator provider per worker class.
   */
  private Provider<Map<Class<? extends ListenableWorker>, Provider<JobWorkerCreator>>> mapOfClassOfAndProviderOfJobWorkerCreatorProvider;

  private Provider<CcpaTrackingRequestWorker.Factory> factoryProvider5;

  private Provider<CcpaTrackingDelegate> ccpaTrackingDelegateProvider;

  private Provider<NavigationMetricsFacade> getNavigationMetricsFacadeProvider;

  private Provider<UserProfileMetricsEvent> getUserProfileMetricsEventProvider;

  private Provider<SettingsMetricsEvent> getSettingsMetricsEventProvider;

  private Provider<FindMetricsEvent> getFindMetricsEventProvider;

  private Provider<SearchScreenEventHandler> bindSearchScreenEventHandlerProvider;

  private Provider<ProfileIdentifyEvent> getProfileIdentifyFacadeProvider;

  private Provider<ConfigFeatureFlagsInitializer> getConfigFeatureFlagsInitializerProvider;

  private Provider<ConfigLaunchStep> configLaunchStepProvider;

  /**
   * Subcomponent builders come through a Provider so each get() can hand out its own builder.
   * Configuring one shared builder from two callers would mix their inputs.
   */
  private Provider<AcdcAuthComponent.Builder> getAcdcAuthComponentBuilderProvider;

  /**
   * Same pattern as the AcdcAuth builder provider: take a builder per use rather than keeping and
   * reusing one.
   */
  private Provider<OptOutComponent.Builder> getOptOutComponentBuilderProvider;
    private Provider<PreviewPassUpdatePolicy> previewPassUpdatePolicyProvider;
    private Provider<ProfileAccountTraitsPolicy> profileAccountTraitsPolicyProvider;
    private Provider<ProfileLaunchStep> profileLaunchStepProvider;
    private Provider<Policy> provideClearSubscriptionCacheWhenLoggedOutPolicyProvider;
    private Provider<CcpaTrackingRequestDelegate> provideCcpaTrackingRequestDelegateProvider;
    private Provider<LazyWorkManagerFactoryProvider> provideWorkerCreatorsProvider;
    private Provider<GoogleChannelCreator> providesGoogleChannelCreatorProvider;
    private Provider<PreviewChannelHelper> providesPreviewChannelHelperProvider;
    private Provider<RefetchVideoSessionPolicy> refetchVideoSessionPolicyProvider;
    private Provider<RequestPreviewPassPolicy> requestPreviewPassPolicyProvider;
    private Provider<ResumeUpsellPolicy> resumeUpsellPolicyProvider;
    private Provider<SearchScreenEventHandlerImpl> searchScreenEventHandlerImplProvider;
    private Provider<SegmentDownloadsMetricsProviderImpl> segmentDownloadsMetricsProviderImplProvider;
    /**
     * Multibound set of coroutine policies, exposed as one Provider so callers receive the whole
     * set at once.
     */
    private Provider<Set<CoroutinePolicy>> setOfCoroutinePolicyProvider;
    private Provider<Set<Policy>> setOfPolicyProvider;

  /**
   * Unlike the component fields, these three providers are not final. Each must be assigned before
   * any inject method that calls its get() runs; otherwise that call throws a
   * NullPointerException.
   */
  private Provider<SplashScreenTracker> splashScreenTrackerProvider;
    private Provider<StoreConfigurationAdapter> storeConfigurationAdapterProvider;
    private Provider<UnauthenticatedVideoSessionPolicy> unauthenticatedVideoSessionPolicyProvider;
    private Provider<UserStateInteractor> userStateInteractorProvider;
    private Provider<BelsarioVideoSessionPolicy> belsarioVideoSessionPolicyProvider;

  /**
   * The component passes itself to every subcomponent factory and builder below. Children
   * therefore resolve parent bindings through this same instance and share its Provider fields.
   */
  private final DaggerApplicationComponentImpl applicationComponentImpl = this;
  /**
   * The dependency components are final and fixed for the life of this object; every inject method
   * reads them again on each call, so whether two screens share an instance is up to the
   * dependency component, not this class.
   */
  private final CommonComponent commonComponent;
    private final DataManagerComponent dataManagerComponent;
    private final ConfigComponent configComponent;
    private final D2cComponent d2cComponent;
    /**
     * The four dependency components are assigned once and never replaced. The forwarding getters
     * read through them on every call, so nothing is cached in this class.
     */
    private final ProfileComponent profileComponent;
  /**
   * Each dependency component supplies one area's objects. These fields are final, and every
   * injector below asks them again on each call, so whether two fragments share an instance is
   * decided by those components, not here.
   */
  private final NetworkComponent networkComponent;
    /**
     * Upstream source for the analytics bindings. Every analytics adapter below receives this same
     * instance, so swapping it changes all of them together.
     */
    private final AnalyticsComponent analyticsComponent;

    /**
     * Upstream source for the sign-in and playback-permission bindings: AuthManager,
     * PlayabilityStateSelector and PreviewPassFacade.
     */
    private final AuthenticationComponent authenticationComponent;

    /**
     * Upstream source for the in-app purchase bindings. Only the IapConnectionManager adapter
     * reads from it.
     */
    private final IapComponent iapComponent;
    private final CMSComponent cMSComponent;
    private final VideoPlayerComponent videoPlayerComponent;
    private final GoogleSignInApplicationComponent googleSignInApplicationComponent;
    private final IapSdkProviderComponent iapSdkProviderComponent;

    /**
     * tveAuthComponent and foxEpgComponent are handed only to initialize and initialize2 and are
     * not stored as fields. Nothing after construction can reach them directly.
     */
    private DaggerApplicationComponentImpl(CommonComponent commonComponent, ConfigComponent configComponent,
            DataManagerComponent dataManagerComponent, D2cComponent d2cComponent, AnalyticsComponent analyticsComponent,
            NetworkComponent networkComponent, ProfileComponent profileComponent,
            AuthenticationComponent authenticationComponent, TveAuthComponent tveAuthComponent,
            VideoPlayerComponent videoPlayerComponent, FoxEpgComponent foxEpgComponent, IapComponent iapComponent,
            IapSdkProviderComponent iapSdkProviderComponent,
            GoogleSignInApplicationComponent googleSignInApplicationComponent, CMSComponent cMSComponent) {
        // The component fields are assigned before either initialize method runs. Anything built
        // during initialization therefore finds them already set.
        this.commonComponent = commonComponent;
        this.dataManagerComponent = dataManagerComponent;
        this.configComponent = configComponent;
        this.d2cComponent = d2cComponent;
        this.profileComponent = profileComponent;
        this.networkComponent = networkComponent;
        this.analyticsComponent = analyticsComponent;
        this.authenticationComponent = authenticationComponent;
        this.iapComponent = iapComponent;
        this.cMSComponent = cMSComponent;
        this.videoPlayerComponent = videoPlayerComponent;
        this.googleSignInApplicationComponent = googleSignInApplicationComponent;
        this.iapSdkProviderComponent = iapSdkProviderComponent;
        // initialize runs before initialize2. Keep this order when moving provider setup between
        // the two methods, because a provider may need one that was set up earlier.
        initialize(commonComponent, configComponent, dataManagerComponent, d2cComponent, analyticsComponent,
                networkComponent, profileComponent, authenticationComponent, tveAuthComponent, videoPlayerComponent,
                foxEpgComponent, iapComponent, iapSdkProviderComponent, googleSignInApplicationComponent, cMSComponent);
        initialize2(commonComponent, configComponent, dataManagerComponent, d2cComponent, analyticsComponent,
                networkComponent, profileComponent, authenticationComponent, tveAuthComponent, videoPlayerComponent,
                foxEpgComponent, iapComponent, iapSdkProviderComponent, googleSignInApplicationComponent, cMSComponent);
    }

    /**
     * Each call returns a fresh Builder. Components made from different builders share no provider
     * state.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a new UserStateInteractor on every call. Only userStateInteractorProvider, once set,
     * decides whether callers share an instance.
     */
    private UserStateInteractor userStateInteractor() {
        // checkNotNullFromComponent throws NullPointerException when a dependency component
        // returns null. A missing binding therefore fails here, at construction, rather than later
        // inside the interactor.
        return new UserStateInteractor(Preconditions.checkNotNullFromComponent(dataManagerComponent.getProfileRepository()),
                Preconditions.checkNotNullFromComponent(d2cComponent.getD2CScreenRepository()),
                Preconditions.checkNotNullFromComponent(profileComponent.getProfileAccountInteractor()));
    }

    private IapEventHandler iapEventHandler() {
        return new IapEventHandler(Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsEvent()));
    }

    private OnBoardingInstrumentation onBoardingInstrumentation() {
        // Uses the provider field rather than building OnBoardingAnalytics inline, so it follows
        // whatever scoping that provider was set up with.
        return new OnBoardingInstrumentation(onBoardingAnalyticsProvider.get());
    }

    /**
     * These screen handlers all take the same analytics metrics event. Each call still yields a
     * separate handler object.
     */
    private LoginScreenEventHandler loginScreenEventHandler() {
        return new LoginScreenEventHandler(Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsEvent()));
    }

    private PasswordCreationScreenEventHandler passwordCreationScreenEventHandler() {
        return new PasswordCreationScreenEventHandler(Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsEvent()));
    }

    private SignUpOptionScreenEventHandler signUpOptionScreenEventHandler() {
        return new SignUpOptionScreenEventHandler(Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsEvent()));
    }

    private NameScreenEventHandler nameScreenEventHandler() {
        return new NameScreenEventHandler(Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsEvent()));
    }

    private LivePlayerScreenEventHandler livePlayerScreenEventHandler() {
        return new LivePlayerScreenEventHandler(Preconditions.checkNotNullFromComponent(analyticsComponent.getLiveEpgMetricsFacade()));
    }

    private ProfileEventHandler profileEventHandler() {
        return new ProfileEventHandler(Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsEvent()));
    }

    private TvProviderScreenEventHandler tvProviderScreenEventHandler() {
        return new TvProviderScreenEventHandler(Preconditions.checkNotNullFromComponent(commonComponent.getFrontDoorPlugin()));
    }

    private DeepLinkTaskBuilderProviderImpl deepLinkTaskBuilderProviderImpl() {
        return new DeepLinkTaskBuilderProviderImpl(Preconditions.checkNotNullFromComponent(commonComponent.getApplicationContext()));
    }

    private DeepLinkRedirectRetrofitImpl deepLinkRedirectRetrofitImpl() {
        return new DeepLinkRedirectRetrofitImpl(Preconditions.checkNotNullFromComponent(commonComponent.getRetrofit()));
    }

    /**
     * A fresh task builder and redirect client are built for each navigation provider. The
     * DetailAuthorityUriAdapter is constructed with no arguments, so it depends on no component.
     */
    private DeepLinkNavigationProviderImpl deepLinkNavigationProviderImpl() {
        return new DeepLinkNavigationProviderImpl(deepLinkTaskBuilderProviderImpl(), deepLinkRedirectRetrofitImpl(),
                Preconditions.checkNotNullFromComponent(analyticsComponent.getAnalyticsDataProvider()),
                new DetailAuthorityUriAdapter(),
                Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()),
                Preconditions.checkNotNullFromComponent(dataManagerComponent.getDataManager()),
                Preconditions.checkNotNullFromComponent(videoPlayerComponent.getVideoSessionInteractor()));
    }

    private FindScreenEventHandler findScreenEventHandler() {
        return new FindScreenEventHandler(Preconditions.checkNotNullFromComponent(analyticsComponent.getFindMetricsEvent()));
    }

    private ResumeUpsellScreenEventHandler resumeUpsellScreenEventHandler() {
        return new ResumeUpsellScreenEventHandler(Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsEvent()));
    }

    private OnboardingFavoritesScreenEventHandler onboardingFavoritesScreenEventHandler() {
        return new OnboardingFavoritesScreenEventHandler(Preconditions.checkNotNullFromComponent(commonComponent.getFrontDoorPlugin()),
                Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsEvent()));
    }

    private OnboardingProfileScreenEventHandler onboardingProfileScreenEventHandler() {
        return new OnboardingProfileScreenEventHandler(Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsEvent()));
    }

    private SearchScreenInstrumentation searchScreenInstrumentation() {
        // DoubleCheck.lazy delays the first get() on the telemetry provider until the
        // instrumentation actually asks for it. After that it returns the same value on every
        // later call. Both search and details instrumentation wrap the same provider field.
        return new SearchScreenInstrumentation(DoubleCheck.lazy(getTelemetryProvider));
    }

    private DefaultFavoritesRepository defaultFavoritesRepository() {
        return new DefaultFavoritesRepository(Preconditions.checkNotNullFromComponent(networkComponent.getNetworkManager()),
                Preconditions.checkNotNullFromComponent(commonComponent.getSharedPreferences()));
    }

    private DetailsScreenInstrumentation detailsScreenInstrumentation() {
        return new DetailsScreenInstrumentation(DoubleCheck.lazy(getTelemetryProvider));
    }

    private LiveEpgScreenEventHandler liveEpgScreenEventHandler() {
        return new LiveEpgScreenEventHandler(Preconditions.checkNotNullFromComponent(analyticsComponent.getLiveEpgMetricsFacade()));
    }

    private OnboardingFavoritesAnalyticsEventHandler onboardingFavoritesAnalyticsEventHandler() {
        return new OnboardingFavoritesAnalyticsEventHandler(Preconditions.checkNotNullFromComponent(commonComponent.getFrontDoorPlugin()),
                Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsEvent()));
    }

    private ReleaseTogglesViewModel.Factory releaseTogglesViewModelFactory() {
        return new ReleaseTogglesViewModel.Factory(Preconditions.checkNotNullFromComponent(commonComponent.getReleaseToggleManager()));
    }

    /**
     * Exposes the preview-pass policy as a plain LifecycleObserver so it can be registered against
     * the application lifecycle without callers knowing its concrete type.
     */
    private LifecycleObserver bindPreviewPassUpdatePolicy() {
        return ApplicationLifecycleModule_Companion_BindPreviewPassUpdatePolicyFactory.bindPreviewPassUpdatePolicy(previewPassUpdatePolicyProvider.get());
    }

    private LifecycleObserver bindAuthStatusUpdatePolicy() {
        return ApplicationLifecycleModule_Companion_BindAuthStatusUpdatePolicyFactory.bindAuthStatusUpdatePolicy(authStatusUpdatePolicyProvider.get());
    }

    /**
     * The login helper is passed as a Provider, not an instance, together with the build config.
     * No ProfileUITestLoginHelper is created unless the module factory calls get().
     */
    private LifecycleObserver provideProfileUITestLoginHelper() {
        return ApplicationLifecycleModule_Companion_ProvideProfileUITestLoginHelperFactory.provideProfileUITestLoginHelper(getProfileUITestLoginHelperProvider,
                Preconditions.checkNotNullFromComponent(commonComponent.getBuildConfigProvider()));
    }

    private CastInitializer castInitializer() {
        return new CastInitializer(Preconditions.checkNotNullFromComponent(videoPlayerComponent.getCastPlaybackLoader()),
                Preconditions.checkNotNullFromComponent(videoPlayerComponent.getCastResumeLoader()),
                Preconditions.checkNotNullFromComponent(videoPlayerComponent.getFilmStripLoader()),
                Preconditions.checkNotNullFromComponent(videoPlayerComponent.getRelayingCastEventSource()));
    }

    /**
     * Same pattern as the login helper: the attacher is created only if the module factory calls
     * get() on the provider, based on the build config it receives.
     */
    private Application.ActivityLifecycleCallbacks provideDebugItemDecorationAttacher() {
        return ApplicationLifecycleModule_Companion_ProvideDebugItemDecorationAttacherFactory.provideDebugItemDecorationAttacher(debugItemDecorationAttacherProvider,
                Preconditions.checkNotNullFromComponent(commonComponent.getBuildConfigProvider()));
    }

    private AppLaunchActivityDispatcher appLaunchActivityDispatcher() {
        // Reads the launch repository from its provider field, while the start-up time tracker
        // comes straight from the analytics component on every call.
        return new AppLaunchActivityDispatcher(appLaunchRepositoryProvider.get(),
                Preconditions.checkNotNullFromComponent(analyticsComponent.getTelemetryStartUpTimeTracker()));
    }

    /**
     * Needs five separate components. A null from any of them stops construction with
     * NullPointerException before the repository exists.
     */
    private DefaultOnboardingRepository defaultOnboardingRepository() {
        return new DefaultOnboardingRepository(Preconditions.checkNotNullFromComponent(commonComponent.getApplication()),
                Preconditions.checkNotNullFromComponent(commonComponent.getSharedPreferences()),
                Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()),
                Preconditions.checkNotNullFromComponent(networkComponent.getNetworkManager()),
                Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
    }

  /**
   * Fields stay null until this method assigns them, so no provider may be read before it returns.
   * The statement order is a dependency order. Each factory captures the provider references it is
   * handed when it is created, so a field must be assigned before the line that passes it on. A
   * factory given a field that is still null would keep that null. For example,
   * appLaunchRepositoryProvider needs namedSetOfLaunchStepProvider first, and five later policies
   * need appLaunchRepositoryProvider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final CommonComponent commonComponent,
      final ConfigComponent configComponent, final DataManagerComponent dataManagerComponent,
      final D2cComponent d2cComponent, final AnalyticsComponent analyticsComponent,
      final NetworkComponent networkComponent, final ProfileComponent profileComponent,
      final AuthenticationComponent authenticationComponent,
      final TveAuthComponent tveAuthComponent, final VideoPlayerComponent videoPlayerComponent,
      final FoxEpgComponent foxEpgComponent, final IapComponent iapComponent,
      final IapSdkProviderComponent iapSdkProviderComponent,
      final GoogleSignInApplicationComponent googleSignInApplicationComponent,
      final CMSComponent cMSComponent) {

    // Yields the config as an io.reactivex Single. Holders receive the Single itself, not a loaded
    // DcgConfig.
    this.getDcgConfigProvider = new com_privoza_delta_configuration_inject_ConfigComponent_getDcgConfig(configComponent);

    this.getTelemetryProvider = new com_privoza_delta_analytics_inject_AnalyticsComponent_getTelemetryProvider(analyticsComponent);

    // DoubleCheck keeps one OnBoardingAnalytics per component. It depends on the telemetry
    // provider assigned on the line above.
    this.onBoardingAnalyticsProvider = DoubleCheck.provider(OnBoardingAnalytics_Factory.create(getTelemetryProvider));

    this.getIapConnectionManagerProvider = new com_privoza_delta_common_iap_inject_IapComponent_getIapConnectionManager(iapComponent);

    this.paymentViewIapConnectionDelegateProvider = PaymentViewIapConnectionDelegate_Factory.create(getIapConnectionManagerProvider);

    // factoryProvider serves PaymentViewIapConnectionDelegate.Factory. The Impl wraps the unscoped
    // delegate factory, so each create call builds a new delegate around the IAP connection
    // manager.
    this.factoryProvider = PaymentViewIapConnectionDelegate_Factory_Impl.create(paymentViewIapConnectionDelegateProvider);

    this.plansSelectionIapConnectionDelegateProvider = PlansSelectionIapConnectionDelegate_Factory.create(getIapConnectionManagerProvider);

    // factoryProvider2 is the plans-selection counterpart of factoryProvider. It is built the same
    // way and shares the same IAP connection manager provider.
    this.factoryProvider2 = PlansSelectionIapConnectionDelegate_Factory_Impl.create(plansSelectionIapConnectionDelegateProvider);

    // One SplashScreenTracker per component, fed by the same telemetry provider as the onboarding
    // analytics.
    this.splashScreenTrackerProvider = DoubleCheck.provider(SplashScreenTracker_Factory.create(getTelemetryProvider));

    this.getDcgConfigRepositoryProvider = new com_privoza_delta_configuration_inject_ConfigComponent_getDcgConfigRepository(configComponent);

    this.getConfigFeatureFlagsInitializerProvider = new com_privoza_delta_configuration_inject_ConfigComponent_getConfigFeatureFlagsInitializer(configComponent);

    // Unscoped: every get() builds a new ConfigLaunchStep. This is the first of the eleven
    // providers added to the launch-step set.
    this.configLaunchStepProvider = ConfigLaunchStep_Factory.create(getDcgConfigRepositoryProvider, getConfigFeatureFlagsInitializerProvider);

    this.getOkHttpClientProvider = new com_privoza_delta_common_inject_CommonComponent_getOkHttpClient(commonComponent);

    this.getCoroutineDispatcherProvider = new com_privoza_delta_common_inject_CommonComponent_getCoroutineDispatcherProvider(commonComponent);

    this.getJsonParserProvider = new com_privoza_delta_common_inject_CommonComponent_getJsonParser(commonComponent);

    this.getFrontDoorPluginProvider = new com_privoza_delta_common_inject_CommonComponent_getFrontDoorPlugin(commonComponent);

    this.getBuildConfigProvider = new com_privoza_delta_common_inject_CommonComponent_getBuildConfigProvider(commonComponent);

    this.getAppInfoProvider = new com_privoza_delta_common_inject_CommonComponent_getAppInfo(commonComponent);

    // Each get() builds a new repository from these six providers. Caching happens only through
    // the SingleCheck wrapper on the next statement, so consumers must use that wrapper to share
    // an instance.
    this.forceUpdateRepositoryProvider = ForceUpdateRepository_Factory.create(getOkHttpClientProvider, getCoroutineDispatcherProvider, getJsonParserProvider, getFrontDoorPluginProvider, getBuildConfigProvider, getAppInfoProvider);

    // SingleCheck caches the repository after the first get() without taking a lock. Concurrent
    // first calls may each build one, but later calls return the cached instance. The raw cast
    // exposes the ForceUpdateRepository provider as a provider of AppUpdateInteractor, which is
    // the type the upgrade-check step below depends on.
    this.bindsForceUpdateRepositoryProvider = SingleCheck.provider((Provider) forceUpdateRepositoryProvider);

    this.appUpgradeCheckLaunchStepProvider = AppUpgradeCheckLaunchStep_Factory.create(bindsForceUpdateRepositoryProvider, getCoroutineDispatcherProvider);

    this.getProfileManagerProvider = new com_privoza_delta_network_inject_NetworkComponent_getProfileManager(networkComponent);

    this.profileLaunchStepProvider = ProfileLaunchStep_Factory.create(getDcgConfigRepositoryProvider, getProfileManagerProvider);

    this.getAccessTokenInteractorProvider = new com_privoza_delta_common_inject_CommonComponent_getAccessTokenInteractor(commonComponent);

    this.getProfileAccountInteractorProvider = new com_privoza_delta_profile_inject_ProfileComponent_getProfileAccountInteractor(profileComponent);

    this.getDateProvider = new com_privoza_delta_common_inject_CommonComponent_getDateProvider(commonComponent);

    this.anonymousLoginLaunchStepProvider = AnonymousLoginLaunchStep_Factory.create(getAccessTokenInteractorProvider, getProfileAccountInteractorProvider, getDateProvider);

    this.getApplicationProvider = new com_privoza_delta_common_inject_CommonComponent_getApplication(commonComponent);

    this.getAcdcAuthComponentBuilderProvider = new com_privoza_delta_acdcauth_inject_TveAuthComponent_getAcdcAuthComponentBuilder(tveAuthComponent);

    this.getFeatureFlagReaderProvider = new com_privoza_delta_inject_CMSComponent_getFeatureFlagReader(cMSComponent);

    // The step receives a provider of AcdcAuthComponent.Builder rather than a built component.
    this.authManagerLaunchStepProvider = AuthManagerLaunchStep_Factory.create(getApplicationProvider, getDcgConfigRepositoryProvider, getAcdcAuthComponentBuilderProvider, getFeatureFlagReaderProvider);

    this.getSegmentWrapperProvider = new com_privoza_delta_analytics_inject_AnalyticsComponent_getSegmentWrapper(analyticsComponent);

    this.getAnalyticsScreenTrackerProvider = new com_privoza_delta_analytics_inject_AnalyticsComponent_getAnalyticsScreenTracker(analyticsComponent);

    this.analyticsHelperLaunchStepProvider = AnalyticsHelperLaunchStep_Factory.create(getDcgConfigRepositoryProvider, getApplicationProvider, getSegmentWrapperProvider, getAnalyticsScreenTrackerProvider);

    this.getLocalyticsWrapperProvider = new com_privoza_delta_analytics_inject_AnalyticsComponent_getLocalyticsWrapper(analyticsComponent);

    this.localyticsLaunchStepProvider = LocalyticsLaunchStep_Factory.create(getApplicationProvider, getSegmentWrapperProvider, getDcgConfigRepositoryProvider, getLocalyticsWrapperProvider, getProfileAccountInteractorProvider);

    this.getNielsenLaunchStepProvider = new com_privoza_delta_analytics_inject_AnalyticsComponent_getNielsenLaunchStep(analyticsComponent);

    this.getAdobeLaunchStepProvider = new com_privoza_delta_analytics_inject_AnalyticsComponent_getAdobeLaunchStep(analyticsComponent);

    this.getDataManagerProvider = new com_privoza_delta_datamanager_inject_DataManagerComponent_getDataManager(dataManagerComponent);

    this.networkHomeScreenRepositoryProvider = NetworkHomeScreenRepository_Factory.create(getDcgConfigRepositoryProvider, getDataManagerProvider, getDateProvider, getFeatureFlagReaderProvider);

    // DoubleCheck makes the network repository a single, lock-guarded instance exposed as
    // HomeScreenRepository. The categories cache below is built from this cached provider, so it
    // shares that instance.
    this.bindHomeScreenRepositoryProvider = DoubleCheck.provider((Provider) networkHomeScreenRepositoryProvider);

    this.getSchedulerProvider = new com_privoza_delta_common_inject_CommonComponent_getSchedulerProvider(commonComponent);

    // The cache is scoped, so the launch step below and any other consumer of this provider share
    // one HomeScreenCategoriesCache.
    this.homeScreenCategoriesCacheProvider = DoubleCheck.provider(HomeScreenCategoriesCache_Factory.create(bindHomeScreenRepositoryProvider, getSchedulerProvider));

    // Receives the cached categories-cache provider, so the step and other consumers work on one
    // cache.
    this.homeScreenCategoriesCacheLaunchStepProvider = HomeScreenCategoriesCacheLaunchStep_Factory.create(homeScreenCategoriesCacheProvider, getFeatureFlagReaderProvider);

    this.getComscoreWrapperProvider = new com_privoza_delta_analytics_inject_AnalyticsComponent_getComscoreWrapper(analyticsComponent);

    this.getCcpaRepositoryProvider = new com_privoza_delta_analytics_inject_AnalyticsComponent_getCcpaRepository(analyticsComponent);

    this.ccpaLaunchStepProvider = CcpaLaunchStep_Factory.create(getDcgConfigRepositoryProvider, getComscoreWrapperProvider, getCcpaRepositoryProvider);

    // SetFactory.builder(11, 0) sizes the builder for eleven single-element providers and no
    // collection providers, matching the eleven addProvider calls. Keep the count in step when
    // adding or removing a launch step. The set itself is not cached: each get() calls all eleven
    // providers again, and the unscoped ones build fresh step instances. The raw cast widens the
    // set factory to the field's declared type, which the unchecked suppression on initialize
    // permits.
    this.namedSetOfLaunchStepProvider = (Provider) SetFactory.builder(11, 0).addProvider(configLaunchStepProvider).addProvider(appUpgradeCheckLaunchStepProvider).addProvider(profileLaunchStepProvider).addProvider(anonymousLoginLaunchStepProvider).addProvider(authManagerLaunchStepProvider).addProvider(analyticsHelperLaunchStepProvider).addProvider(localyticsLaunchStepProvider).addProvider(getNielsenLaunchStepProvider).addProvider(getAdobeLaunchStepProvider).addProvider(homeScreenCategoriesCacheLaunchStepProvider).addProvider(ccpaLaunchStepProvider).build();

    // There is one AppLaunchRepository per component, because DoubleCheck caches the first result
    // under a lock. The launch-step set is therefore resolved only once, when that first instance
    // is built. The anonymous login, Localytics privacy, profile traits, app launch and D2C
    // identity policies below all receive this same provider, so they all see one repository.
    this.appLaunchRepositoryProvider = DoubleCheck.provider(AppLaunchRepository_Factory.create(namedSetOfLaunchStepProvider));

    this.optimizelyABHelperProvider = DoubleCheck.provider(OptimizelyABHelper_Factory.create(getSegmentWrapperProvider, getFeatureFlagReaderProvider));

    this.getFindMetricsEventProvider = new com_privoza_delta_analytics_inject_AnalyticsComponent_getFindMetricsEvent(analyticsComponent);

    this.searchScreenEventHandlerImplProvider = SearchScreenEventHandlerImpl_Factory.create(getFindMetricsEventProvider);

    // Cached the same way as the force-update binding: SingleCheck without a lock, with a raw cast
    // to the SearchScreenEventHandler interface.
    this.bindSearchScreenEventHandlerProvider = SingleCheck.provider((Provider) searchScreenEventHandlerImplProvider);

    this.contentOverlayRepositoryProvider = ContentOverlayRepository_Factory.create(getProfileManagerProvider);

    // One ContentOverlayRepository per component, exposed through its interface type.
    this.bindContentOverlayRepositoryProvider = DoubleCheck.provider((Provider) contentOverlayRepositoryProvider);

    this.getPreviewPassFacadeProvider = new com_privoza_delta_authentication_inject_AuthenticationComponent_getPreviewPassFacade(authenticationComponent);

    this.getAuthManagerProvider = new com_privoza_delta_authentication_inject_AuthenticationComponent_getAuthManager(authenticationComponent);

    // Scoped, so every consumer gets the same PreviewPassUpdatePolicy. Its date, scheduler,
    // config-repository and access-token providers must already be assigned, as they are above.
    this.previewPassUpdatePolicyProvider = DoubleCheck.provider(PreviewPassUpdatePolicy_Factory.create(getPreviewPassFacadeProvider, getAuthManagerProvider, getAccessTokenInteractorProvider, getDcgConfigRepositoryProvider, getDateProvider, getSchedulerProvider));

    // One AuthStatusUpdatePolicy per component, built from the auth manager provider assigned just
    // above.
    this.authStatusUpdatePolicyProvider = DoubleCheck.provider(AuthStatusUpdatePolicy_Factory.create(getAuthManagerProvider, getAccessTokenInteractorProvider, getDateProvider, getSchedulerProvider));

    this.getProfileUITestLoginHelperProvider = new com_privoza_delta_profile_inject_ProfileComponent_getProfileUITestLoginHelper(profileComponent);

    this.getReleaseToggleManagerProvider = new com_privoza_delta_common_inject_CommonComponent_getReleaseToggleManager(commonComponent);

    this.debugItemDecorationAttacherProvider = DebugItemDecorationAttacher_Factory.create(getReleaseToggleManagerProvider);

    this.getConnectivityManagerProvider = new com_privoza_delta_common_inject_CommonComponent_getConnectivityManager(commonComponent);

    this.getWifiManagerProvider = new com_privoza_delta_common_inject_CommonComponent_getWifiManager(commonComponent);

    // Scoped with DoubleCheck, so the lifecycle below and any other consumer share one
    // DiscoveryServer.
    this.discoveryServerProvider = DoubleCheck.provider(DiscoveryServer_Factory.create(getConnectivityManagerProvider, getWifiManagerProvider, getFrontDoorPluginProvider, getFeatureFlagReaderProvider, getProfileAccountInteractorProvider, getSchedulerProvider));

    this.getDiscoveryLoginStatusInteractorProvider = new com_privoza_delta_common_inject_CommonComponent_getDiscoveryLoginStatusInteractor(commonComponent);

    this.getDiscoveryFullscreenInteractorProvider = new com_privoza_delta_common_inject_CommonComponent_getDiscoveryFullscreenInteractor(commonComponent);

    this.getProfileRepositoryProvider = new com_privoza_delta_datamanager_inject_DataManagerComponent_getProfileRepository(dataManagerComponent);

    this.getStringProvider = new com_privoza_delta_common_inject_CommonComponent_getStringProvider(commonComponent);

    // Built from the cached discoveryServerProvider, which is why the server must be assigned
    // above. It is also cached, so there is one DiscoveryLifecycle per component.
    this.discoveryLifecycleProvider = DoubleCheck.provider(DiscoveryLifecycle_Factory.create(discoveryServerProvider, getDiscoveryLoginStatusInteractorProvider, getDiscoveryFullscreenInteractorProvider, getProfileRepositoryProvider, getAuthManagerProvider, getSchedulerProvider, getStringProvider, getFrontDoorPluginProvider));

    // Unscoped: each get() builds a new AnonymousLoginPolicy, although every one of them shares
    // the single AppLaunchRepository. The raw cast lets the scoped repository provider feed a
    // parameter declared with a different type.
    this.anonymousLoginPolicyProvider = AnonymousLoginPolicy_Factory.create(getAccessTokenInteractorProvider, getProfileAccountInteractorProvider, (Provider) appLaunchRepositoryProvider, getDateProvider);

    // The module factory receives the policy provider and the feature-flag reader and yields a
    // plain Policy. It is not cached, so every get() runs the module method again.
    this.bindAnonymousLoginPolicyProvider = ApplicationPolicyModule_BindAnonymousLoginPolicyFactory.create(anonymousLoginPolicyProvider, getFeatureFlagReaderProvider);

    this.getD2CScreenRepositoryProvider = new com_privoza_delta_d2c_inject_D2cComponent_getD2CScreenRepository(d2cComponent);

    this.clearSubscriptionCacheWhenLoggedOutPolicyProvider = ClearSubscriptionCacheWhenLoggedOutPolicy_Factory.create(getProfileAccountInteractorProvider, getD2CScreenRepositoryProvider);

    // Not cached: each get() runs the module method again with the application and the unscoped
    // subscription-cache policy provider.
    this.provideClearSubscriptionCacheWhenLoggedOutPolicyProvider = ApplicationPolicyModule_ProvideClearSubscriptionCacheWhenLoggedOutPolicyFactory.create(getApplicationProvider, clearSubscriptionCacheWhenLoggedOutPolicyProvider);

    this.getAccessTokenStoragePolicyProvider = new com_privoza_delta_common_inject_CommonComponent_getAccessTokenStoragePolicy(commonComponent);

    this.getProfileAccountPersistencePolicyProvider = new com_privoza_delta_profile_inject_ProfileComponent_getProfileAccountPersistencePolicy(profileComponent);

    this.getFavoritesPersistencePolicyProvider = new com_privoza_delta_profile_inject_ProfileComponent_getFavoritesPersistencePolicy(profileComponent);

    this.getRemindersPersistencePolicyProvider = new com_privoza_delta_profile_inject_ProfileComponent_getRemindersPersistencePolicy(profileComponent);

    this.getProfileTokenUpdatePolicyProvider = new com_privoza_delta_profile_inject_ProfileComponent_getProfileTokenUpdatePolicy(profileComponent);

    this.getFetchFavoritesPolicyProvider = new com_privoza_delta_profile_inject_ProfileComponent_getFetchFavoritesPolicy(profileComponent);

    this.getAuthTokenUpdatePolicyProvider = new com_privoza_delta_acdcauth_inject_TveAuthComponent_getAuthTokenUpdatePolicy(tveAuthComponent);

    this.getEpgManagerProvider = new com_privoza_delta_epg_inject_FoxEpgComponent_getEpgManager(foxEpgComponent);

    // Unscoped: each get() builds a new EpgTokenUpdatePolicy from the access-token interactor, the
    // EPG manager and the config repository.
    this.epgTokenUpdatePolicyProvider = EpgTokenUpdatePolicy_Factory.create(getAccessTokenInteractorProvider, getEpgManagerProvider, getDcgConfigRepositoryProvider);

    this.getFetchRemindersPolicyProvider = new com_privoza_delta_profile_inject_ProfileComponent_getFetchRemindersPolicy(profileComponent);

    this.getMpfClientConfigurationUpdatePolicyProvider = new com_privoza_delta_videoplayer_inject_VideoPlayerComponent_getMpfClientConfigurationUpdatePolicy(videoPlayerComponent);

    this.getConsentStoragePolicyProvider = new com_privoza_delta_common_inject_CommonComponent_getConsentStoragePolicy(commonComponent);

    this.getAppsFlyerPrivacyPolicyProvider = new com_privoza_delta_analytics_inject_AnalyticsComponent_getAppsFlyerPrivacyPolicy(analyticsComponent);

    this.getLocalyticsPrivacyInteractorProvider = new com_privoza_delta_analytics_inject_AnalyticsComponent_getLocalyticsPrivacyInteractor(analyticsComponent);

    this.getLocalyticsPrivacyStorageProvider = new com_privoza_delta_analytics_inject_AnalyticsComponent_getLocalyticsPrivacyStorage(analyticsComponent);

    // Shares the single AppLaunchRepository with the other launch-aware policies; the raw cast
    // adapts its declared type.
    this.localyticsPrivacyPolicyProvider = LocalyticsPrivacyPolicy_Factory.create(getLocalyticsPrivacyInteractorProvider, getLocalyticsPrivacyStorageProvider, getDcgConfigRepositoryProvider, (Provider) appLaunchRepositoryProvider);

    this.getAdobePrivacyPolicyProvider = new com_privoza_delta_analytics_inject_AnalyticsComponent_getAdobePrivacyPolicy(analyticsComponent);

    this.getReviewPromptSharedPreferencesPolicyProvider = new com_privoza_delta_common_inject_CommonComponent_getReviewPromptSharedPreferencesPolicy(commonComponent);

    this.getProfileIdentifyFacadeProvider = new com_privoza_delta_analytics_inject_AnalyticsComponent_getProfileIdentifyFacade(analyticsComponent);

    // Unscoped, like the Localytics privacy policy, and also given the shared launch repository
    // through a raw cast.
    this.profileAccountTraitsPolicyProvider = ProfileAccountTraitsPolicy_Factory.create(getProfileAccountInteractorProvider, getAuthManagerProvider, (Provider) appLaunchRepositoryProvider, getProfileIdentifyFacadeProvider);

    // Depends only on the shared launch repository; each get() builds a new AppLaunchPolicy.
    this.appLaunchPolicyProvider = AppLaunchPolicy_Factory.create((Provider) appLaunchRepositoryProvider);

    this.getDcgConfigManagerProvider = new com_privoza_delta_configuration_inject_ConfigComponent_getDcgConfigManager(configComponent);

    // The fifth and last consumer of the shared AppLaunchRepository in this method.
    this.d2cIdentityPolicyProvider = D2cIdentityPolicy_Factory.create(getFrontDoorPluginProvider, getDcgConfigManagerProvider, getD2CScreenRepositoryProvider, getSegmentWrapperProvider, (Provider) appLaunchRepositoryProvider);

    // Unscoped: each get() builds a new DmaUpdatePolicy. Its four inputs are all assigned earlier
    // in this method.
    this.dmaUpdatePolicyProvider = DmaUpdatePolicy_Factory.create(getApplicationProvider, getAuthManagerProvider, getDcgConfigRepositoryProvider, getSchedulerProvider);

    this.getVideoSessionInteractorProvider = new com_privoza_delta_videoplayer_inject_VideoPlayerComponent_getVideoSessionInteractor(videoPlayerComponent);
  }

    /**
     * Wires part of the graph. Many factories below read fields that this method never assigns,
     * such as getVideoSessionInteractorProvider, getSchedulerProvider, getStringProvider and the
     * policy providers added to the set. Each factory keeps the provider object it is given at
     * create time and does not re-read the field. So those fields must already hold their
     * providers when this runs, and any provider assigned here must be assigned before the line
     * that first reads it.
     */
    private void initialize2(final CommonComponent commonComponent, final ConfigComponent configComponent, final DataManagerComponent dataManagerComponent, final D2cComponent d2cComponent, final AnalyticsComponent analyticsComponent, final NetworkComponent networkComponent, final ProfileComponent profileComponent, final AuthenticationComponent authenticationComponent, final TveAuthComponent tveAuthComponent, final VideoPlayerComponent videoPlayerComponent, final FoxEpgComponent foxEpgComponent, final IapComponent iapComponent, final IapSdkProviderComponent iapSdkProviderComponent, final GoogleSignInApplicationComponent googleSignInApplicationComponent, final CMSComponent cMSComponent) {
        com_privoza_delta_videoplayer_inject_VideoPlayerComponent_getCastGateway castGateway = new com_privoza_delta_videoplayer_inject_VideoPlayerComponent_getCastGateway(videoPlayerComponent);
        this.getCastGatewayProvider = castGateway;
        // Unscoped: each get() creates a new policy. It normally runs once, through the composite
        // policy set below.
        Provider<PendingVideoSessionPolicy> pendingSessionPolicy = PendingVideoSessionPolicy_Factory.create(this.getVideoSessionInteractorProvider, this.getFrontDoorPluginProvider, this.getFeatureFlagReaderProvider, this.getProfileAccountInteractorProvider, this.getAuthManagerProvider, castGateway, this.getSchedulerProvider);
        this.pendingVideoSessionPolicyProvider = pendingSessionPolicy;
        this.requestPreviewPassPolicyProvider = RequestPreviewPassPolicy_Factory.create(this.getVideoSessionInteractorProvider, this.getPreviewPassFacadeProvider, this.getSchedulerProvider);
        this.unauthenticatedVideoSessionPolicyProvider = UnauthenticatedVideoSessionPolicy_Factory.create(this.getVideoSessionInteractorProvider, this.getAuthManagerProvider, this.getSchedulerProvider);
        com_privoza_delta_datamanager_inject_DataManagerComponent_getVideoDataRepository videoDataRepository = new com_privoza_delta_datamanager_inject_DataManagerComponent_getVideoDataRepository(dataManagerComponent);
        this.getVideoDataRepositoryProvider = videoDataRepository;
        this.refetchVideoSessionPolicyProvider = RefetchVideoSessionPolicy_Factory.create(this.getVideoSessionInteractorProvider, videoDataRepository, this.getSchedulerProvider);
        // Reads the field assigned two lines above. Moving that assignment below this line would
        // hand the factory a missing provider.
        Provider<FetchVideoSessionPolicy> fetchSessionPolicy = FetchVideoSessionPolicy_Factory.create(this.getVideoSessionInteractorProvider, this.getVideoDataRepositoryProvider, this.getSchedulerProvider);
        this.fetchVideoSessionPolicyProvider = fetchSessionPolicy;
        this.resumeUpsellPolicyProvider = ResumeUpsellPolicy_Factory.create(this.getVideoSessionInteractorProvider, this.getProfileAccountInteractorProvider, this.getSchedulerProvider);
        com_privoza_delta_videoplayer_inject_VideoPlayerComponent_getMediaLoader mediaLoader = new com_privoza_delta_videoplayer_inject_VideoPlayerComponent_getMediaLoader(videoPlayerComponent);
        this.getMediaLoaderProvider = mediaLoader;
        com_privoza_delta_videoplayer_inject_VideoPlayerComponent_getMediaLoaderConfigurationBuilder mediaLoaderConfigurationBuilder = new com_privoza_delta_videoplayer_inject_VideoPlayerComponent_getMediaLoaderConfigurationBuilder(videoPlayerComponent);
        this.getMediaLoaderConfigurationBuilderProvider = mediaLoaderConfigurationBuilder;
        com_privoza_delta_profile_inject_ProfileComponent_getVideoBookmarkManager videoBookmarkManager = new com_privoza_delta_profile_inject_ProfileComponent_getVideoBookmarkManager(profileComponent);
        this.getVideoBookmarkManagerProvider = videoBookmarkManager;
        // Uses the locals and the Belsario policy below uses the fields. Both refer to the same
        // provider objects, so the two cast policies get identical dependencies.
        Provider<ChromecastVideoSessionPolicy> chromecastSessionPolicy = ChromecastVideoSessionPolicy_Factory.create(this.getVideoSessionInteractorProvider, this.getCastGatewayProvider, mediaLoader, mediaLoaderConfigurationBuilder, videoBookmarkManager, this.getSchedulerProvider, this.getDateProvider);
        this.chromecastVideoSessionPolicyProvider = chromecastSessionPolicy;
        this.belsarioVideoSessionPolicyProvider = BelsarioVideoSessionPolicy_Factory.create(this.getVideoSessionInteractorProvider, this.getCastGatewayProvider, this.getMediaLoaderProvider, this.getMediaLoaderConfigurationBuilderProvider, this.getVideoBookmarkManagerProvider, this.getSchedulerProvider, this.getDateProvider);
        // Collects every Policy contribution. The 29 passed to SetFactory.builder is the number of
        // addProvider calls (0 collection providers), so adding or removing a contribution means
        // updating that count. The raw Provider casts drop the element type, so the compiler does
        // not check that each contribution is a Policy. Every provider added here must still yield
        // one.
        Provider policies = SetFactory.builder(29, 0).addProvider((Provider) this.bindAnonymousLoginPolicyProvider).addProvider((Provider) this.provideClearSubscriptionCacheWhenLoggedOutPolicyProvider).addProvider((Provider) this.getAccessTokenStoragePolicyProvider).addProvider((Provider) this.getProfileAccountPersistencePolicyProvider).addProvider((Provider) this.getFavoritesPersistencePolicyProvider).addProvider((Provider) this.getRemindersPersistencePolicyProvider).addProvider((Provider) this.getProfileTokenUpdatePolicyProvider).addProvider((Provider) this.getFetchFavoritesPolicyProvider).addProvider((Provider) this.getAuthTokenUpdatePolicyProvider).addProvider((Provider) this.epgTokenUpdatePolicyProvider).addProvider((Provider) this.getFetchRemindersPolicyProvider).addProvider((Provider) this.getMpfClientConfigurationUpdatePolicyProvider).addProvider((Provider) this.getConsentStoragePolicyProvider).addProvider((Provider) this.getAppsFlyerPrivacyPolicyProvider).addProvider((Provider) this.localyticsPrivacyPolicyProvider).addProvider((Provider) this.getAdobePrivacyPolicyProvider).addProvider((Provider) this.getReviewPromptSharedPreferencesPolicyProvider).addProvider((Provider) this.profileAccountTraitsPolicyProvider).addProvider((Provider) this.appLaunchPolicyProvider).addProvider((Provider) this.d2cIdentityPolicyProvider).addProvider((Provider) this.dmaUpdatePolicyProvider).addProvider((Provider) pendingSessionPolicy).addProvider((Provider) this.requestPreviewPassPolicyProvider).addProvider((Provider) this.unauthenticatedVideoSessionPolicyProvider).addProvider((Provider) this.refetchVideoSessionPolicyProvider).addProvider((Provider) fetchSessionPolicy).addProvider((Provider) this.resumeUpsellPolicyProvider).addProvider((Provider) chromecastSessionPolicy).addProvider((Provider) this.belsarioVideoSessionPolicyProvider).build();
        this.setOfPolicyProvider = policies;
        // The composite is cached by SingleCheck, so the set is normally resolved once and every
        // contributed policy is created at that moment. That includes the unscoped video session
        // policies. SingleCheck does not lock, so concurrent first calls may each build a
        // composite.
        this.compositePolicyProvider = SingleCheck.provider((Provider) CompositePolicy_Factory.create(policies));
        com_privoza_delta_googlebilling_inject_IapSdkProviderComponent_getFoxKitIapApiCoroutineInterface foxKitIapApi = new com_privoza_delta_googlebilling_inject_IapSdkProviderComponent_getFoxKitIapApiCoroutineInterface(iapSdkProviderComponent);
        this.getFoxKitIapApiCoroutineInterfaceProvider = foxKitIapApi;
        com_privoza_delta_inject_CMSComponent_getBuildFlavor buildFlavor = new com_privoza_delta_inject_CMSComponent_getBuildFlavor(cMSComponent);
        this.getBuildFlavorProvider = buildFlavor;
        // DoubleCheck gives one initializer for the whole component, even when several threads ask
        // at once. Every IapTokenUpdatePolicy built from this provider therefore shares the same
        // initializer.
        this.iapSDKInitializerProvider = DoubleCheck.provider(IapSDKInitializer_Factory.create(this.getApplicationProvider, foxKitIapApi, buildFlavor));
        // Reads the IAP interface through the field assigned at the top of this block. It must
        // stay after that assignment.
        Provider<IapTokenUpdatePolicy> iapTokenUpdatePolicy = IapTokenUpdatePolicy_Factory.create(this.getAccessTokenInteractorProvider, this.getDcgConfigRepositoryProvider, this.getFoxKitIapApiCoroutineInterfaceProvider, this.iapSDKInitializerProvider);
        this.iapTokenUpdatePolicyProvider = iapTokenUpdatePolicy;
        // The coroutine policies are kept apart from the Policy set above, so IapTokenUpdatePolicy
        // reaches callers only through CompositeCoroutinePolicy. The builder size of 1 matches the
        // single addProvider call.
        Provider coroutinePolicies = SetFactory.builder(1, 0).addProvider((Provider) iapTokenUpdatePolicy).build();
        this.setOfCoroutinePolicyProvider = coroutinePolicies;
        // Cached the same way as the main composite: the single coroutine policy is created when
        // the composite is first built.
        this.compositeCoroutinePolicyProvider = SingleCheck.provider((Provider) CompositeCoroutinePolicy_Factory.create(coroutinePolicies));
        // One StoreConfigurationAdapter per component, created on first use under a lock.
        this.storeConfigurationAdapterProvider = DoubleCheck.provider(StoreConfigurationAdapter_Factory.create(this.getDcgConfigRepositoryProvider));
        // The offline video repository factory is created inline, so this provider is its only
        // holder here.
        this.segmentDownloadsMetricsProviderImplProvider = SegmentDownloadsMetricsProviderImpl_Factory.create(OfflineVideoModule_Companion_ProvidesOfflineVideoRepositoryFactory.create());
        // Callers of SegmentDownloadsMetricsProvider get one cached instance. The Impl provider
        // above still creates a new object on each get().
        this.bindAsDownloadsMetricsProvider$com_privoza_delta_appProvider = SingleCheck.provider((Provider) this.segmentDownloadsMetricsProviderImplProvider);
        final com_privoza_delta_common_inject_CommonComponent_getScheduledJobManager scheduledJobManager = new com_privoza_delta_common_inject_CommonComponent_getScheduledJobManager(commonComponent);
        this.getScheduledJobManagerProvider = scheduledJobManager;
        this.personalisedHomeScreenDataCollectorDelegateProvider = PersonalisedHomeScreenDataCollectorDelegate_Factory.create(this.getCoroutineDispatcherProvider, scheduledJobManager);
        // Same pattern: the delegate factory is unscoped and the collector interface binding is
        // cached once.
        this.bindsHomeScreenDataCollectorProvider = SingleCheck.provider((Provider) this.personalisedHomeScreenDataCollectorDelegateProvider);
        this.getApplicationContextProvider = new com_privoza_delta_common_inject_CommonComponent_getApplicationContext(commonComponent);
        // Kept in a local so the channel creator below and the synchronizer factories share this
        // one helper provider.
        final ApplicationModule_ProvidesPreviewChannelHelperFactory previewChannelHelperFactory = ApplicationModule_ProvidesPreviewChannelHelperFactory.create(this.getApplicationContextProvider);
        this.providesPreviewChannelHelperProvider = previewChannelHelperFactory;
        // The channel utilities factory is created separately here and in both synchronizer
        // factories. Whether they share state depends on that factory's own scoping.
        this.providesGoogleChannelCreatorProvider = ApplicationModule_ProvidesGoogleChannelCreatorFactory.create(this.getApplicationContextProvider, previewChannelHelperFactory, ApplicationModule_ProvidesGoogleChannelUtilitiesFactory.create());
        com_privoza_delta_authentication_inject_AuthenticationComponent_getPlayabilityStateSelector playabilityStateSelector = new com_privoza_delta_authentication_inject_AuthenticationComponent_getPlayabilityStateSelector(authenticationComponent);
        this.getPlayabilityStateSelectorProvider = playabilityStateSelector;
        // Keyed under GooglePreviewChannelSynchronizer in the worker map below. Each get() on this
        // provider returns a factory for that worker.
        Provider<GooglePreviewChannelSynchronizer.Factory> previewChannelSynchronizerFactory = GooglePreviewChannelSynchronizer_Factory_Factory.create(this.providesPreviewChannelHelperProvider, this.providesGoogleChannelCreatorProvider, ApplicationModule_ProvidesGoogleChannelUtilitiesFactory.create(), this.bindHomeScreenRepositoryProvider, this.getDcgConfigRepositoryProvider, this.getStringProvider, this.getSchedulerProvider, this.getVideoBookmarkManagerProvider, this.getAuthManagerProvider, playabilityStateSelector, this.getFeatureFlagReaderProvider);
        this.factoryProvider3 = previewChannelSynchronizerFactory;
        // Reads getPlayabilityStateSelectorProvider, assigned just above. Like the preview
        // synchronizer, it must stay after that assignment.
        this.factoryProvider4 = GoogleWatchNextSynchronizer_Factory_Factory.create(this.providesPreviewChannelHelperProvider, this.providesGoogleChannelCreatorProvider, ApplicationModule_ProvidesGoogleChannelUtilitiesFactory.create(), this.bindHomeScreenRepositoryProvider, this.getSchedulerProvider, this.getVideoBookmarkManagerProvider, this.getAuthManagerProvider, this.getPlayabilityStateSelectorProvider, this.getFeatureFlagReaderProvider);
        com_privoza_delta_analytics_inject_AnalyticsComponent_getAdIdProvider adIdProvider = new com_privoza_delta_analytics_inject_AnalyticsComponent_getAdIdProvider(analyticsComponent);
        this.getAdIdProvider = adIdProvider;
        Provider<CcpaTrackingDelegate> ccpaTrackingDelegate = CcpaTrackingDelegate_Factory.create(this.getOkHttpClientProvider, this.getCoroutineDispatcherProvider, adIdProvider);
        this.ccpaTrackingDelegateProvider = ccpaTrackingDelegate;
        // The delegate factory is unscoped; this cached binding is what the worker factory
        // receives. CCPA workers made through factoryProvider5 therefore share one delegate.
        this.provideCcpaTrackingRequestDelegateProvider = SingleCheck.provider((Provider) ccpaTrackingDelegate);
        // Takes the cached delegate provider, not ccpaTrackingDelegateProvider, which would build
        // a new delegate per call.
        this.factoryProvider5 = CcpaTrackingRequestWorker_Factory_Factory.create(this.provideCcpaTrackingRequestDelegateProvider);
        com_privoza_delta_analytics_inject_AnalyticsComponent_getCollectionItemsRenderedMetricsReporter collectionItemsRenderedMetricsReporter = new com_privoza_delta_analytics_inject_AnalyticsComponent_getCollectionItemsRenderedMetricsReporter(analyticsComponent);
        this.getCollectionItemsRenderedMetricsReporterProvider = collectionItemsRenderedMetricsReporter;
        // Kept in a local and also passed into the worker map below, so the map and
        // factoryProvider6 refer to the same provider.
        Provider<CollectionItemMetricsReporterWorker.Factory> collectionItemMetricsWorkerFactory = CollectionItemMetricsReporterWorker_Factory_Factory.create(collectionItemsRenderedMetricsReporter);
        this.factoryProvider6 = collectionItemMetricsWorkerFactory;
        // Worker factories keyed by the worker class they create
        Provider workerCreators = MapProviderFactory.builder(4).put(GooglePreviewChannelSynchronizer.class, (Provider) this.factoryProvider3).put(GoogleWatchNextSynchronizer.class, (Provider) this.factoryProvider4).put(CcpaTrackingRequestWorker.class, (Provider) this.factoryProvider5).put(CollectionItemMetricsReporterWorker.class, (Provider) collectionItemMetricsWorkerFactory).build();
        this.mapOfClassOfAndProviderOfJobWorkerCreatorProvider = workerCreators;
        // The worker creator object built from this map is cached once. Later changes to which
        // providers the map holds only take effect if made before that first get().
        this.provideWorkerCreatorsProvider = SingleCheck.provider((Provider) ApplicationModule_ProvideWorkerCreatorsFactory.create(workerCreators));
        this.getSharedPreferencesProvider = new com_privoza_delta_common_inject_CommonComponent_getSharedPreferences(commonComponent);
        // Unlike the factories above, this reads applicationComponentImpl on every get(), not at
        // assignment. That field only has to be set before the first request. Each get() returns a
        // new OptOutComponentBuilder.
        this.getOptOutComponentBuilderProvider = new Provider<OptOutComponent.Builder>() {
            @Override
            public OptOutComponent.Builder get() {
                return new OptOutComponentBuilder(DaggerApplicationComponentImpl.this.applicationComponentImpl);
            }
        };
        this.getSettingsMetricsEventProvider = new com_privoza_delta_analytics_inject_AnalyticsComponent_getSettingsMetricsEvent(analyticsComponent);
        this.getAppsFlyerPrivacyInteractorProvider = new com_privoza_delta_analytics_inject_AnalyticsComponent_getAppsFlyerPrivacyInteractor(analyticsComponent);
        this.getAdobePrivacyInteractorProvider = new com_privoza_delta_analytics_inject_AnalyticsComponent_getAdobePrivacyInteractor(analyticsComponent);
        // Supplies an Rx Single, so consumers only get the NetworkManager once they subscribe.
        this.getNetworkManagerProvider = new com_privoza_delta_network_inject_NetworkComponent_getNetworkManager(networkComponent);
        // Unscoped: each request builds a new interactor from the profile, D2C screen and profile
        // account providers.
        this.userStateInteractorProvider = UserStateInteractor_Factory.create(this.getProfileRepositoryProvider, this.getD2CScreenRepositoryProvider, this.getProfileAccountInteractorProvider);
        com_privoza_delta_analytics_inject_AnalyticsComponent_getUserProfileMetricsEvent userProfileMetricsEvent = new com_privoza_delta_analytics_inject_AnalyticsComponent_getUserProfileMetricsEvent(analyticsComponent);
        this.getUserProfileMetricsEventProvider = userProfileMetricsEvent;
        // Unscoped: every injection gets its own handler sharing the same user profile metrics
        // event provider.
        this.discoveryLoginPromptEventHandlerProvider = DiscoveryLoginPromptEventHandler_Factory.create(userProfileMetricsEvent);
        this.getReviewPromptInteractorProvider = new com_privoza_delta_common_inject_CommonComponent_getReviewPromptInteractor(commonComponent);
        this.getTelemetryStartUpTimeTrackerProvider = new com_privoza_delta_analytics_inject_AnalyticsComponent_getTelemetryStartUpTimeTracker(analyticsComponent);
        HomeRedesignABTestManagerImpl_Factory homeRedesignABTestManagerFactory = HomeRedesignABTestManagerImpl_Factory.create(this.getFeatureFlagReaderProvider, this.getApplicationProvider);
        this.homeRedesignABTestManagerImplProvider = homeRedesignABTestManagerFactory;
        // DoubleCheck makes HomeRedesignABTestManager a single instance for the component, even
        // under concurrent first access. The Impl factory kept in
        // homeRedesignABTestManagerImplProvider still creates a new one per call.
        this.bindHomeRedesignABTestManagerProvider = DoubleCheck.provider((Provider) homeRedesignABTestManagerFactory);
        this.getSectionLandingMetricsReporterProvider = new com_privoza_delta_analytics_inject_AnalyticsComponent_getSectionLandingMetricsReporter(analyticsComponent);
        this.getNavigationMetricsFacadeProvider = new com_privoza_delta_analytics_inject_AnalyticsComponent_getNavigationMetricsFacade(analyticsComponent);
    }

  /**
   * Preconditions.checkNotNullFromComponent throws NullPointerException if the upstream component
   * returns null. A broken upstream binding therefore fails here, at the accessor, rather than
   * later inside the caller. The same wrapper is used on every object-returning accessor below.
   */
  @Override
  public FrontDoorPlugin getFrontDoorPlugin() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getFrontDoorPlugin());
  }

  @Override
  public Application getApplication() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getApplication());
  }

  @Override
  public Context getApplicationContext() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getApplicationContext());
  }

  /**
   * This and getExternalStringsSharedPreferences return the same type but read separate provisions
   * on commonComponent. Swapping one call for the other would read and write a different
   * preferences store.
   */
  @Override
  public SharedPreferences getSharedPreferences() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getSharedPreferences());
  }

  /**
   * The second SharedPreferences accessor. Keep it paired with its own commonComponent method, not
   * getSharedPreferences.
   */
  @Override
  public SharedPreferences getExternalStringsSharedPreferences() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getExternalStringsSharedPreferences());
  }

  @Override
  public StringProvider getStringProvider() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider());
  }

  @Override
  public SchedulerProvider getSchedulerProvider() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getSchedulerProvider());
  }

  @Override
  public DateProvider getDateProvider() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getDateProvider());
  }

  @Override
  public BuildConfigProvider getBuildConfigProvider() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getBuildConfigProvider());
  }

  @Override
  public KeyRing getKeyRing() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getKeyRing());
  }

  @Override
  public Gson getGson() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getGson());
  }

  @Override
  public Moshi getMoshi() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getMoshi());
  }

  @Override
  public JsonParser getJsonParser() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getJsonParser());
  }

  @Override
  public Resources getAndroidResources() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getAndroidResources());
  }

  @Override
  public KeyValueCache getKeyValueCache() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getKeyValueCache());
  }

  /**
   * This and getDeviceIdUUID are both plain Strings from separate provisions, so the compiler will
   * not catch a mix-up between them. Pick the one whose format the caller expects.
   */
  @Override
  public String getDeviceId() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getDeviceId());
  }

  /**
   * The counterpart to getDeviceId. Same type, different provision on commonComponent.
   */
  @Override
  public String getDeviceIdUUID() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getDeviceIdUUID());
  }

  @Override
  public AccessTokenInteractor getAccessTokenInteractor() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getAccessTokenInteractor());
  }

  @Override
  public AccessTokenStoragePolicy getAccessTokenStoragePolicy() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getAccessTokenStoragePolicy());
  }

  @Override
  public JwtAccessTokenKeyInterceptor getAccessTokenKeyInterceptor() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getAccessTokenKeyInterceptor());
  }

  @Override
  public ConnectivityManager getConnectivityManager() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getConnectivityManager());
  }

  @Override
  public WifiManager getWifiManager() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getWifiManager());
  }

  @Override
  public ScheduledJobManager getScheduledJobManager() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getScheduledJobManager());
  }

  @Override
  public File getAppCacheDir() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getAppCacheDir());
  }

  @Override
  public OkHttpClient getOkHttpClient() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getOkHttpClient());
  }

  @Override
  public CoroutineDispatcherProvider getCoroutineDispatcherProvider() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getCoroutineDispatcherProvider());
  }

  @Override
  public NotificationManagerCompat getNotificationManager() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getNotificationManager());
  }

  @Override
  public Converter.Factory getRetrofitConverterFactory() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getRetrofitConverterFactory());
  }

  @Override
  public CallAdapter.Factory getRetrofitCallAdapterFactory() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getRetrofitCallAdapterFactory());
  }

  /**
   * This is a primitive boolean, so it cannot be null and has no null check, unlike every other
   * accessor here.
   */
  @Override
  public boolean isD2CApp() {
    return commonComponent.isD2CApp();
  }

  @Override
  public DeviceDisplayProfileFactory getDisplayProfileFactory() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getDisplayProfileFactory());
  }

  @Override
  public Retrofit getRetrofit() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getRetrofit());
  }

  @Override
  public IapReceiptInteractor getIapReceiptInteractor() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getIapReceiptInteractor());
  }

  @Override
  public DiscoveryLoginStatusInteractor getDiscoveryLoginStatusInteractor() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getDiscoveryLoginStatusInteractor());
  }

  @Override
  public ConsentInteractor getConsentInteractor() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getConsentInteractor());
  }

  @Override
  public DiscoveryFullscreenInteractor getDiscoveryFullscreenInteractor() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getDiscoveryFullscreenInteractor());
  }

  @Override
  public ConsentStoragePolicy getConsentStoragePolicy() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getConsentStoragePolicy());
  }

  @Override
  public Handler getHandler() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getHandler());
  }

  @Override
  public ReviewPromptInteractor getReviewPromptInteractor() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getReviewPromptInteractor());
  }

  @Override
  public ReviewPromptSharedPreferencesPolicy getReviewPromptSharedPreferencesPolicy() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getReviewPromptSharedPreferencesPolicy());
  }

  @Override
  public AppInfo getAppInfo() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getAppInfo());
  }

  @Override
  public ReleaseToggleManager getReleaseToggleManager() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getReleaseToggleManager());
  }

  @Override
  public AccessibilityHelper getAccessibilityHelper() {
    return Preconditions.checkNotNullFromComponent(commonComponent.getAccessibilityHelper());
  }

  /**
   * The accessors from here to getBus read from dataManagerComponent, not commonComponent. A type
   * moved between components must be re-pointed here too.
   */
  @Override
  public DataManager getDataManager() {
    return Preconditions.checkNotNullFromComponent(dataManagerComponent.getDataManager());
  }

  @Override
  public WelcomeScreenRepository getWelcomeScreenRepository() {
    return Preconditions.checkNotNullFromComponent(dataManagerComponent.getWelcomeScreenRepository());
  }

  @Override
  public ProfileRepository getProfileRepository() {
    return Preconditions.checkNotNullFromComponent(dataManagerComponent.getProfileRepository());
  }

  @Override
  public PlayerRepository getPlayerRepository() {
    return Preconditions.checkNotNullFromComponent(dataManagerComponent.getPlayerRepository());
  }

  @Override
  public ContentService getContentService() {
    return Preconditions.checkNotNullFromComponent(dataManagerComponent.getContentService());
  }

  @Override
  public VideoCache getVideoCache() {
    return Preconditions.checkNotNullFromComponent(dataManagerComponent.getVideoCache());
  }

  @Override
  public VideoDataRepository getVideoDataRepository() {
    return Preconditions.checkNotNullFromComponent(dataManagerComponent.getVideoDataRepository());
  }

  /**
   * The Otto event bus comes from dataManagerComponent. Callers that post and subscribe only reach
   * each other if both get it through the same component.
   */
  @Override
  public Bus getBus() {
    return Preconditions.checkNotNullFromComponent(dataManagerComponent.getBus());
  }

  /**
   * The accessors from here to getConfigFeatureFlagsInitializer read from configComponent.
   */
  @Override
  public DcgConfigManager getDcgConfigManager() {
    return Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigManager());
  }

  @Override
  public DcgConfigRepository getDcgConfigRepository() {
    return Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository());
  }

  @Override
  public IapConfigRepository getIapConfigRepository() {
    return Preconditions.checkNotNullFromComponent(configComponent.getIapConfigRepository());
  }

  /**
   * Only the Single itself is checked for null. Whether the config loads, and any error it emits,
   * shows up only when the caller subscribes.
   */
  @Override
  public Single<DcgConfig> getDcgConfig() {
    return Preconditions.checkNotNullFromComponent(configComponent.getDcgConfig());
  }

  @Override
  public ConfigPersistence getConfigPersistence() {
    return Preconditions.checkNotNullFromComponent(configComponent.getConfigPersistence());
  }

  @Override
  public ConfigFeatureFlagsInitializer getConfigFeatureFlagsInitializer() {
    return Preconditions.checkNotNullFromComponent(configComponent.getConfigFeatureFlagsInitializer());
  }

  /**
   * This hands out the stored provider itself rather than a value, and it has no null check. Any
   * check on the config is left to whoever calls get(), and each get() call is a separate lookup.
   */
  @Override
  public Provider<Single<DcgConfig>> getConfigProvider() {
    return getDcgConfigProvider;
  }

  /**
   * The only accessor backed by d2cComponent.
   */
  @Override
  public D2CScreenRepository getD2CScreenRepository() {
    return Preconditions.checkNotNullFromComponent(d2cComponent.getD2CScreenRepository());
  }

  /**
   * Each inject overload fixes the target type at compile time. Dagger picks the overload by the
   * static type of the argument, so passing a subclass through a supertype reference injects only
   * the supertype's members.
   */
  @Override
  public void inject(ActivationConfirmationFragment fragment) {
    injectActivationConfirmationFragment(fragment);
  }

  @Override
  public void inject(ActivationPromptActivity activity) {
    injectActivationPromptActivity(activity);
  }

  @Override
  public void inject(SignUpActivity activity
      ) {
    injectSignUpActivity(activity );
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  /**
   * OnboardingActivity is the one onboarding screen here injected at activity level. Its fragments
   * below have their own overloads.
   */
  @Override
  public void inject(OnboardingActivity activity) {
    injectOnboardingActivity(activity);
  }

  @Override
  public void inject(ProviderListFragment fragment) {
    injectProviderListFragment(fragment);
  }

  @Override
  public void inject(SimpleListProviderFragment fragment) {
    injectSimpleListProviderFragment(fragment);
  }

  @Override
  public void inject(PreviewPassExpiredFragment fragment) {
    injectPreviewPassExpiredFragment(fragment);
  }

  /**
   * This overload takes the OnboardProviderFragment imported from authentication.fragment. The
   * next one takes a different class with the same simple name.
   */
  @Override
  public void inject(OnboardProviderFragment fragment) {
    injectOnboardProviderFragment(fragment);
  }

  /**
   * This type is written fully qualified because its simple name clashes with the imported
   * authentication.fragment.OnboardProviderFragment. Its helper carries a 2 suffix so the two
   * helpers do not collide. Importing this one instead would silently change which class the other
   * overload accepts.
   */
  @Override
  public void inject(com.privoza.delta.onboarding.provider.OnboardProviderFragment fragment) {
    injectOnboardProviderFragment2(fragment);
  }

  @Override
  public void inject(ConcurrencyConflictErrorSlateFragment fragment) {
    injectConcurrencyConflictErrorSlateFragment(fragment);
  }

  @Override
  public void inject(DetailClipFragment fragment) {
    injectDetailClipFragment(fragment);
  }

  @Override
  public void inject(DetailMovieFragment fragment) {
    injectDetailMovieFragment(fragment);
  }

  @Override
  public void inject(DetailSeasonFragment fragment) {
    injectDetailSeasonFragment(fragment);
  }

  @Override
  public void inject(DetailSpecialFragment fragment) {
    injectDetailSpecialFragment(fragment);
  }

  @Override
  public void inject(DetailSpecialClipFragment fragment) {
    injectDetailSpecialClipFragment(fragment);
  }

  @Override
  public void inject(PersonalityDetailShowFragment fragment) {
    injectPersonalityDetailShowFragment(fragment);
  }

  @Override
  public void inject(FindScreenFragment fragment) {
    injectFindScreenFragment(fragment);
  }

  /**
   * The IapActivity and the D2C onboarding and settings fragments that follow share this one
   * component with the rest of the app. They do not get their own component.
   */
  @Override
  public void inject(IapActivity activity) {
    injectIapActivity(activity);
  }

  @Override
  public void inject(LoginFragment fragment) {
    injectLoginFragment(fragment);
  }

  @Override
  public void inject(PasswordCreationFragment fragment) {
    injectPasswordCreationFragment(fragment);
  }

  @Override
  public void inject(ExistingEmailFragment fragment) {
    injectExistingEmailFragment(fragment);
  }

  @Override
  public void inject(SignUpOptionFragment fragment) {
    injectSignUpOptionFragment(fragment);
  }

  @Override
  public void inject(PaymentFragment fragment) {
    injectPaymentFragment(fragment);
  }

  @Override
  public void inject(NameUserFragment fragment) {
    injectNameUserFragment(fragment);
  }

  @Override
  public void inject(MySubscriptionFragment fragment) {
    injectMySubscriptionFragment(fragment);
  }

  @Override
  public void inject(CategorySelectionFragment fragment) {
    injectCategorySelectionFragment(fragment);
  }

  @Override
  public void inject(PlanSelectionFragment fragment) {
    injectPlanSelectionFragment(fragment);
  }

  @Override
  public void inject(BirthdateEntryFragment fragment) {
    injectBirthdateEntryFragment(fragment);
  }

  /**
   * The one View injected here. Unlike the activities and fragments, it has no lifecycle callback
   * of its own, so inject must be called from its own setup code.
   */
  @Override
  public void inject(AuthAwareNetworkAndMvpdLogoView view) {
    injectAuthAwareNetworkAndMvpdLogoView(view);
  }

  @Override
  public void inject(DetailCategorySelectionFragment fragment) {
    injectDetailCategorySelectionFragment(fragment);
  }

  @Override
  public void inject(LivePlayerContentFragment fragment) {
    injectLivePlayerContentFragment(fragment);
  }

  @Override
  public void inject(SplashFragment fragment) {
    injectSplashFragment(fragment);
  }

  @Override
  public void inject(ResumeUpsellFragment fragment) {
    injectResumeUpsellFragment(fragment);
  }

  @Override
  public void inject(LeagueContentDetailFragment fragment) {
    injectLeagueContentDetailFragment(fragment);
  }

  @Override
  public void inject(SearchVideosFragment fragment) {
    injectSearchVideosFragment(fragment);
  }

  @Override
  public void inject(DetailHeaderFragment fragment) {
    injectDetailHeaderFragment(fragment);
  }

  @Override
  public void inject(DetailScreenFragment fragment) {
    injectDetailScreenFragment(fragment);
  }

  @Override
  public void inject(OnboardProfileFragment fragment) {
    injectOnboardProfileFragment(fragment);
  }

  @Override
  public void inject(OnboardFavsFragment fragment) {
    injectOnboardFavsFragment(fragment);
  }

  @Override
  public void inject(OnboardNotifFragment fragment) {
    injectOnboardNotifFragment(fragment);
  }

  /**
   * Debug screens are injected from the same component as production screens, so they see the same
   * instances the rest of the app uses.
   */
  @Override
  public void inject(HiddenAdDebugActivity activity) {
    injectHiddenAdDebugActivity(activity);
  }

  @Override
  public void inject(LocationOverrideActivity activity) {
    injectLocationOverrideActivity(activity);
  }

  @Override
  public void inject(UpcomingProgramDetailsOverlayActivity activity) {
    injectUpcomingProgramDetailsOverlayActivity(activity);
  }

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
    public AdobeWrapper getAdobeWrapper() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getAdobeWrapper());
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

  @Override
  public Set<Application.ActivityLifecycleCallbacks> getAppActivityLifecycleCallbacks() {
    // Guava's ImmutableSet.of rejects null elements and keeps first-insertion order, so callers
    // that register these callbacks see them in this order. Equal elements collapse into one
    // entry. The set is rebuilt on every call, so callers that cache it will not see later
    // changes.
    return ImmutableSet.of(provideDebugItemDecorationAttacher(), discoveryLifecycleProvider.get(), appLaunchActivityDispatcher(), Preconditions.checkNotNullFromComponent(videoPlayerComponent.getMpfClientConfigurationUpdatePolicy()));
  }

  @Override
  public AboutComponent.Factory getAboutComponent() {
    // A new factory is returned per call. Each one is tied to this component through
    // applicationComponentImpl.
    return new AboutComponentFactory(applicationComponentImpl);
  }

  @Override
  public AnalyticsBridgeConnector getAnalyticsBridgeConnector() {
    // checkNotNullFromComponent throws NullPointerException when the upstream component method
    // returns null. A missing binding therefore fails here rather than later inside the consumer.
    // A new connector is built on every call.
    return new AnalyticsBridgeConnector(Preconditions.checkNotNullFromComponent(authenticationComponent.getPreviewPassFacade()), Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager()));
  }

  @Override
  public AppLaunchActivityComponent.Factory getAppLaunchActivityComponentFactory() {
    return new AppLaunchActivityComponentFactory(applicationComponentImpl);
  }

  @Override
  public DetailScreenEventHandler getDetailScreenEventHandler() {
    // Not cached: each call builds a new handler from the two analytics events.
    return new DetailScreenEventHandler(Preconditions.checkNotNullFromComponent(analyticsComponent.getDetailScreenMetricsEvent()), Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsEvent()));
  }

  @Override
  public BuildFlavor getBuildFlavor() {
    return Preconditions.checkNotNullFromComponent(cMSComponent.getBuildFlavor());
  }

  @Override
  public ABHelper getAbHelper() {
    // The OptimizelyABHelper from the provider is returned under the ABHelper type. Callers must
    // not depend on the concrete class.
    return optimizelyABHelperProvider.get();
  }

  @Override
  public ClientConfiguration getClientConfiguration() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getClientConfiguration());
  }

  @Override
  public Set<LifecycleObserver> getLifecycleObservers() {
    // Rebuilt on each call, with the same ImmutableSet rules: iteration order is the order below,
    // a null from any helper throws, and equal observers count once.
    return ImmutableSet.of(bindPreviewPassUpdatePolicy(), bindAuthStatusUpdatePolicy(), provideProfileUITestLoginHelper(), castInitializer());
  }

  @Override
  public MediaMetadataLoaderConfiguration.Builder getMediaLoaderConfigurationBuilder() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getMediaLoaderConfigurationBuilder());
  }

  @Override
  public CastEventSource getCastEventSource() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getCastEventSource());
  }

  @Override
  public RelayingCastEventSource getRelayingCastEventSource() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getRelayingCastEventSource());
  }

  @Override
  public ICastGateway getCastGateway() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getCastGateway());
  }

  @Override
  public MpfConfiguration getMpfConfiguration() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getMpfConfiguration());
  }

  @Override
  public DeepLinkNavigationProvider getDeepLinkNavigationProvider() {
    // Delegates to a private helper. Whether the result is shared or rebuilt is decided there, not
    // here.
    return deepLinkNavigationProviderImpl();
  }

  @Override
  public DeepLinkNavigator getDeepLinkNavigator() {
    // Only the string provider is needed. A new navigator is created on every call.
    return new DeepLinkNavigator(Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
  }

  @Override
  public Cache getExoPlayerCache() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getExoPlayerCache());
  }

  @Override
  public FeatureFlagInitializer getFeatureFlagInitializer() {
    return Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagInitializer());
  }

  @Override
  public FavoritesRepository getFavoritesRepository() {
    // The repository comes from defaultFavoritesRepository(), which is called again each time this
    // getter runs.
    return defaultFavoritesRepository();
  }

  @Override
  public GoogleSignInActivityComponent.Factory getGoogleSignInActivityComponentFactory() {
    // The factory is taken from googleSignInApplicationComponent rather than built here. Its
    // lifetime follows that component.
    return Preconditions.checkNotNullFromComponent(googleSignInApplicationComponent.getGoogleSignInActivityComponentFactory());
  }

  @Override
  public HomeScreenCategoriesCache getHomeScreenCategoriesCache() {
    return homeScreenCategoriesCacheProvider.get();
  }

  @Override
  public CompositePolicy getCompositePolicy() {
    return compositePolicyProvider.get();
  }

  @Override
  public CompositeCoroutinePolicy getCompositeCoroutinePolicy() {
    return compositeCoroutinePolicyProvider.get();
  }

  @Override
  public MuxEventListener getMux() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getMux());
  }

  @Override
  public ConvivaEventListener getConviva() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getConviva());
  }

  @Override
  public LoggingEventListener getLoggingEventListener() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getLoggingEventListener());
  }

  @Override
  public VASTAdListener getVastAd() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getVastAd());
  }

  @Override
  public DiscoveryConfirmationPromptComponent.Builder getDiscoveryConfirmationPromptComponent() {
    // The discovery, email and previews builders below each start empty per call. Setting values
    // on one builder does not affect another.
    return new DiscoveryConfirmationPromptComponentBuilder(applicationComponentImpl);
  }

  @Override
  public DiscoveryLoginPromptComponent.Builder getDiscoveryLoginPromptComponent() {
    return new DiscoveryLoginPromptComponentBuilder(applicationComponentImpl);
  }

  @Override
  public EmailSignInComponent.Builder getEmailSignInComponent() {
    return new EmailSignInComponentBuilder(applicationComponentImpl);
  }

  @Override
  public EmailSignUpComponent.Builder getEmailSignUpComponent() {
    return new EmailSignUpComponentBuilder(applicationComponentImpl);
  }

  @Override
  public HomeFragmentComponent.Factory getHomeFragmentComponent() {
    return new HomeFragmentComponentFactory(applicationComponentImpl);
  }

  @Override
  public HomeCategoryFragmentComponent.Factory getHomeCategoryFragmentComponent() {
    return new HomeCategoryFragmentComponentFactory(applicationComponentImpl);
  }

  @Override
  public PreviewsComponent.Builder getPreviewsComponent() {
    return new PreviewsComponentBuilder(applicationComponentImpl);
  }

  @Override
  public ParcelableMediaPlaybackLoader getPlaybackLoader() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getPlaybackLoader());
  }

  @Override
  public ParcelableMediaMetadataLoader getMediaLoader() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getMediaLoader());
  }

  @Override
  public MpfClientConfigurationUpdatePolicy getMpfClientConfigurationUpdatePolicy() {
    // The same policy object also appears in getAppActivityLifecycleCallbacks. Both paths read
    // videoPlayerComponent, so whether they return one instance is decided by that component.
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getMpfClientConfigurationUpdatePolicy());
  }

  @Override
  public DiscoveryServer getDiscoveryServer() {
    return discoveryServerProvider.get();
  }

  @Override
  public PlayerErrorProvider getPlayerErrorProvider() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getPlayerErrorProvider());
  }

  @Override
  public ImageLoadInstrumentation getImageLoadInstrumentation() {
    // DoubleCheck.lazy delays getTelemetryProvider.get() until the instrumentation first asks for
    // it, then caches that result inside this one Lazy. Each call makes a new
    // ImageLoadInstrumentation with its own Lazy, so the provider may be consulted once per
    // instance.
    return new ImageLoadInstrumentation(DoubleCheck.lazy(getTelemetryProvider));
  }

  @Override
  public IapConnectionManager getIapConnectionManager() {
    return Preconditions.checkNotNullFromComponent(iapComponent.getIapConnectionManager());
  }

  @Override
  public IapInteractor getIapInteractor() {
    return Preconditions.checkNotNullFromComponent(iapComponent.getIapInteractor());
  }

  @Override
  public DiscoveryLoginPromptEventHandler getEventHandler() {
    // Needs only the user-profile metrics event. A new handler is built on each call.
    return new DiscoveryLoginPromptEventHandler(Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsEvent()));
  }

  @Override
  public ParcelableLiveAssetMetadataLoader getAssetLoader() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getAssetLoader());
  }

  @Override
  public DeviceIdTelemetryCommonAttributeGenerator getDeviceIdTelemetryCommonAttributeGenerator() {
    // Both the telemetry provider and SharedPreferences are wrapped lazily. Neither is resolved
    // when the generator is created, only on its first use of each. Every call to this getter
    // returns a new generator with fresh Lazy wrappers.
    return new DeviceIdTelemetryCommonAttributeGenerator(DoubleCheck.lazy(getTelemetryProvider), DoubleCheck.lazy(getSharedPreferencesProvider));
  }

  @Override
  public ParcelableBookMarkLoader getBookmarkLoader() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getBookmarkLoader());
  }

  @Override
  public ParcelableFilmStripLoader getFilmStripLoader() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getFilmStripLoader());
  }

  @Override
  public VideoSessionInteractor getVideoSessionInteractor() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getVideoSessionInteractor());
  }

  @Override
  public ParcelableCastPlaybackLoader getCastPlaybackLoader() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getCastPlaybackLoader());
  }

  @Override
  public ParcelableCastResumeLoader getCastResumeLoader() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getCastResumeLoader());
  }

  @Override
  public ParcelableLiveAdMetadataLoader getAdMetadataLoader() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getAdMetadataLoader());
  }

  @Override
  public ParcelableConcurrencyMonitor getConcurrencyMonitor() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getConcurrencyMonitor());
  }

  @Override
  public SegmentDownloadsMetricsProvider getDownloadsMetricsProvider() {
    // Returns whatever the provider assigned to this field yields.
    return bindAsDownloadsMetricsProvider$com_privoza_delta_appProvider.get();
  }

  @Override
  public LazyTelemetryLogKicker getLazyTelemetryLogKicker() {
    // Same lazy wrapping as getImageLoadInstrumentation. A new kicker is made per call, and
    // telemetry is resolved at most once per kicker.
    return new LazyTelemetryLogKicker(DoubleCheck.lazy(getTelemetryProvider));
  }

  @Override
  public LazyWorkManagerFactoryProvider getLazyWorkManagerFactoryProvider() {
    return provideWorkerCreatorsProvider.get();
  }

  @Override
  public PersonalisedCollectionScreenDataCollector getPersonalisedCollectionScreenDataCollector() {
    return bindsHomeScreenDataCollectorProvider.get();
  }

  @Override
  public FeatureFlagReader getFeatureFlagReader() {
    return Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader());
  }

  @Override
  public FeatureFlagWriter getFeatureFlagWriter() {
    return Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagWriter());
  }

  @Override
  public FoxKitIapApiCoroutineInterface getFoxKitIapApiCoroutineInterface() {
    return Preconditions.checkNotNullFromComponent(iapSdkProviderComponent.getFoxKitIapApiCoroutineInterface());
  }

  @Override
  public OnboardingRepository getOnboardingRepository() {
    // Each call goes through defaultOnboardingRepository() again.
    return defaultOnboardingRepository();
  }

  @Override
  public StoreConfigurationAdapter getStoreConfigurationAdapter() {
    return storeConfigurationAdapterProvider.get();
  }

  @Override
  public StreamMediaAdapter getStreamMediaAdapter() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getStreamMediaAdapter());
  }

  /**
   * Fills IapActivity's members in the order listed. Each upstream lookup passes through
   * checkNotNullFromComponent, so a null from a later source throws after the earlier fields are
   * already set, and the activity is left partly injected. The same instance is returned, which is
   * why callers may ignore the result.
   */
  @CanIgnoreReturnValue
  private IapActivity injectIapActivity(IapActivity instance) {
    IapActivity_MembersInjector.injectDcgConfigManager(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigManager()));
    IapActivity_MembersInjector.injectD2cScreenRepository(instance, Preconditions.checkNotNullFromComponent(d2cComponent.getD2CScreenRepository()));
    IapActivity_MembersInjector.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getProfileRepository()));
    IapActivity_MembersInjector.injectUserStateInteractor(instance, userStateInteractor());
    IapActivity_MembersInjector.injectProfileAccountInteractor(instance, Preconditions.checkNotNullFromComponent(profileComponent.getProfileAccountInteractor()));
    IapActivity_MembersInjector.injectOnScreenErrorHelper(instance, Preconditions.checkNotNullFromComponent(networkComponent.getOnScreenErrorHelper()));
    IapActivity_MembersInjector.injectEventHandler(instance, iapEventHandler());
    IapActivity_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent()));
    IapActivity_MembersInjector.injectOnBoardingInstrumentation(instance, onBoardingInstrumentation());
    return instance;
  }

  /**
   * Fills LoginFragment's four members in order. As with injectIapActivity, a null from
   * configComponent, d2cComponent or analyticsComponent throws part-way and leaves the fields
   * assigned before it in place. The argument itself is returned.
   */
  @CanIgnoreReturnValue
  private LoginFragment injectLoginFragment(LoginFragment instance) {
    LoginFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
    LoginFragment_MembersInjector.injectD2CScreenRepository(instance, Preconditions.checkNotNullFromComponent(d2cComponent.getD2CScreenRepository()));
    LoginFragment_MembersInjector.injectLoginScreenEventHandler(instance, loginScreenEventHandler());
    LoginFragment_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent()));
    return instance;
  }

  /**
   * The instance passed in is the one returned, so callers may chain the call or ignore the
   * result. The fragment is created elsewhere; this only fills in its members after construction.
   */
  @CanIgnoreReturnValue
  private PasswordCreationFragment injectPasswordCreationFragment(PasswordCreationFragment instance) {
    // Each member is assigned as soon as its value is fetched. If a later provision method returns
    // null, checkNotNullFromComponent throws a NullPointerException after earlier members were
    // already set, leaving the fragment partly injected. The same applies to every inject method
    // in this class.
    PasswordCreationFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
    PasswordCreationFragment_MembersInjector.injectD2CScreenRepository(instance, Preconditions.checkNotNullFromComponent(d2cComponent.getD2CScreenRepository()));
    PasswordCreationFragment_MembersInjector.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getProfileRepository()));
    // This value comes from a method of this class rather than from a dependency component, so it
    // is not wrapped in a null check here. Whether it can be null depends on that method alone.
    PasswordCreationFragment_MembersInjector.injectUserStateInteractor(instance, userStateInteractor());
    PasswordCreationFragment_MembersInjector.injectProfileAccountInteractor(instance, Preconditions.checkNotNullFromComponent(profileComponent.getProfileAccountInteractor()));
    PasswordCreationFragment_MembersInjector.injectOnScreenErrorHelper(instance, Preconditions.checkNotNullFromComponent(networkComponent.getOnScreenErrorHelper()));
    // Both handlers come from local methods of this class, one per injection call. The sign-up
    // option handler is also given to SignUpOptionFragment, through the same local method.
    PasswordCreationFragment_MembersInjector.injectPasswordCreationScreenEventHandler(instance, passwordCreationScreenEventHandler());
    PasswordCreationFragment_MembersInjector.injectSignUpOptionScreenEventHandler(instance, signUpOptionScreenEventHandler());
    return instance;
  }

  @CanIgnoreReturnValue
  private PaymentFragment injectPaymentFragment(PaymentFragment instance) {
    PaymentFragment_MembersInjector.injectDcgConfigManager(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigManager()));
    PaymentFragment_MembersInjector.injectD2CScreenRepository(instance, Preconditions.checkNotNullFromComponent(d2cComponent.getD2CScreenRepository()));
    PaymentFragment_MembersInjector.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getProfileRepository()));
    PaymentFragment_MembersInjector.injectUserStateInteractor(instance, userStateInteractor());
    PaymentFragment_MembersInjector.injectProfileAccountInteractor(instance, Preconditions.checkNotNullFromComponent(profileComponent.getProfileAccountInteractor()));
    PaymentFragment_MembersInjector.injectOnScreenErrorHelper(instance, Preconditions.checkNotNullFromComponent(networkComponent.getOnScreenErrorHelper()));
    PaymentFragment_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager()));
    PaymentFragment_MembersInjector.injectIapInteractor(instance, Preconditions.checkNotNullFromComponent(iapComponent.getIapInteractor()));
    PaymentFragment_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent()));
    // get() is called on every injection, so each PaymentFragment instance receives whatever the
    // provider yields at that moment. Sharing one factory across fragments depends on how the
    // provider was built, not on this line.
    PaymentFragment_MembersInjector.injectPaymentViewIapConnectionDelegateFactory(instance, factoryProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private ExistingEmailFragment injectExistingEmailFragment(ExistingEmailFragment instance) {
    // ExistingEmailFragment takes a single member. A null D2C screen repository makes the call
    // throw before anything is assigned.
    ExistingEmailFragment_MembersInjector.injectD2CScreenRepository(instance, Preconditions.checkNotNullFromComponent(d2cComponent.getD2CScreenRepository()));
    return instance;
  }

  @CanIgnoreReturnValue
  private SignUpOptionFragment injectSignUpOptionFragment(SignUpOptionFragment instance) {
    SignUpOptionFragment_MembersInjector.injectD2CScreenRepository(instance, Preconditions.checkNotNullFromComponent(d2cComponent.getD2CScreenRepository()));
    SignUpOptionFragment_MembersInjector.injectOnScreenErrorHelper(instance, Preconditions.checkNotNullFromComponent(networkComponent.getOnScreenErrorHelper()));
    SignUpOptionFragment_MembersInjector.injectSignUpOptionScreenEventHandler(instance, signUpOptionScreenEventHandler());
    SignUpOptionFragment_MembersInjector.injectEventMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent()));
    return instance;
  }

  @CanIgnoreReturnValue
  private NameUserFragment injectNameUserFragment(NameUserFragment instance) {
    NameUserFragment_MembersInjector.injectD2CScreenRepository(instance, Preconditions.checkNotNullFromComponent(d2cComponent.getD2CScreenRepository()));
    NameUserFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
    NameUserFragment_MembersInjector.injectNameEventHandler(instance, nameScreenEventHandler());
    return instance;
  }

  @CanIgnoreReturnValue
  private MySubscriptionFragment injectMySubscriptionFragment(MySubscriptionFragment instance) {
    MySubscriptionFragment_MembersInjector.injectD2CScreenRepository(instance, Preconditions.checkNotNullFromComponent(d2cComponent.getD2CScreenRepository()));
    MySubscriptionFragment_MembersInjector.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getProfileRepository()));
    MySubscriptionFragment_MembersInjector.injectOnScreenErrorHelper(instance, Preconditions.checkNotNullFromComponent(networkComponent.getOnScreenErrorHelper()));
    MySubscriptionFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
    MySubscriptionFragment_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getSchedulerProvider()));
    MySubscriptionFragment_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private PlanSelectionFragment injectPlanSelectionFragment(PlanSelectionFragment instance) {
    PlanSelectionFragment_MembersInjector.injectDcgConfigManager(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigManager()));
    PlanSelectionFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
    PlanSelectionFragment_MembersInjector.injectOnScreenErrorHelper(instance, Preconditions.checkNotNullFromComponent(networkComponent.getOnScreenErrorHelper()));
    PlanSelectionFragment_MembersInjector.injectIapInteractor(instance, Preconditions.checkNotNullFromComponent(iapComponent.getIapInteractor()));
    PlanSelectionFragment_MembersInjector.injectAccessibilityHelper(instance, Preconditions.checkNotNullFromComponent(commonComponent.getAccessibilityHelper()));
    // Same pattern as PaymentFragment, but the value is read from factoryProvider2 and typed for
    // plan selection. Swapping the two providers would not compile because their Factory types
    // differ.
    PlanSelectionFragment_MembersInjector.injectPlanSelectionIapConnectionDelegateFactory(instance, factoryProvider2.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private BirthdateEntryFragment injectBirthdateEntryFragment(BirthdateEntryFragment instance) {
    BirthdateEntryFragment_MembersInjector.injectDateProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getDateProvider()));
    BirthdateEntryFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
    return instance;
  }

  @CanIgnoreReturnValue
  private ProviderListFragment injectProviderListFragment(ProviderListFragment instance) {
    // The screen event handler member is filled from the authentication component's getProvider
    // method. Its null check behaves like the others.
    ProviderListFragment_MembersInjector.injectProviderListScreenEventHandler(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getProvider()));
    ProviderListFragment_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent()));
    ProviderListFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
    ProviderListFragment_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager()));
    ProviderListFragment_MembersInjector.injectTelemetryProvider(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getTelemetryProvider()));
    ProviderListFragment_MembersInjector.injectSettingsMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getSettingsMetricsEvent()));
    return instance;
  }

  @CanIgnoreReturnValue
  private ActivationConfirmationFragment injectActivationConfirmationFragment(
      ActivationConfirmationFragment instance) {
    ActivationConfirmationFragment_MembersInjector.injectStringsProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
    ActivationConfirmationFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
    ActivationConfirmationFragment_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager()));
    ActivationConfirmationFragment_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
    return instance;
  }

  @CanIgnoreReturnValue
  private SimpleListProviderFragment injectSimpleListProviderFragment(
      SimpleListProviderFragment instance) {
    SimpleListProviderFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
    SimpleListProviderFragment_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private PreviewPassExpiredFragment injectPreviewPassExpiredFragment(
      PreviewPassExpiredFragment instance) {
    // A single member again; on a null repository the fragment is left with no injected members.
    PreviewPassExpiredFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
    return instance;
  }

  @CanIgnoreReturnValue
  private OnboardProviderFragment injectOnboardProviderFragment(OnboardProviderFragment instance) {
    OnboardProviderFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
    OnboardProviderFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
    return instance;
  }

  @CanIgnoreReturnValue
  private ConcurrencyConflictErrorSlateFragment injectConcurrencyConflictErrorSlateFragment(
      ConcurrencyConflictErrorSlateFragment instance) {
    ConcurrencyConflictErrorSlateFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
    return instance;
  }

  @CanIgnoreReturnValue
  private AuthAwareNetworkAndMvpdLogoView injectAuthAwareNetworkAndMvpdLogoView(
      AuthAwareNetworkAndMvpdLogoView instance) {
    // Members declared on the NetworkAndMvpdLogoView supertype are injected before the AuthAware
    // subclass's own members, so supertype fields are already set when subclass fields are
    // assigned. A new member belongs with the injector class that declares it, keeping supertype
    // injection first.
    NetworkAndMvpdLogoView_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
    // The feature flag reader for this view comes from cMSComponent, the same source as in
    // ActivationConfirmationFragment and HiddenAdDebugActivity.
    NetworkAndMvpdLogoView_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
    AuthAwareNetworkAndMvpdLogoView_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager()));
    AuthAwareNetworkAndMvpdLogoView_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getSchedulerProvider()));
    return instance;
  }

  @CanIgnoreReturnValue
  private SplashFragment injectSplashFragment(SplashFragment instance) {
    SplashFragment_MembersInjector.injectStartUpTimeTracker(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getTelemetryStartUpTimeTracker()));
    // The splash tracker comes from a provider held by this class, while the start-up time tracker
    // beside it comes from the analytics component. A change to one source does not affect the
    // other.
    SplashFragment_MembersInjector.injectSplashScreenTracker(instance, splashScreenTrackerProvider.get());
    SplashFragment_MembersInjector.injectBuildConfigProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getBuildConfigProvider()));
    return instance;
  }

  @CanIgnoreReturnValue
  private LivePlayerContentFragment injectLivePlayerContentFragment(
      LivePlayerContentFragment instance) {
    // The only member is built locally, so no component null check applies. Failures can come only
    // from livePlayerScreenEventHandler itself.
    LivePlayerContentFragment_MembersInjector.injectEventHandler(instance, livePlayerScreenEventHandler());
    return instance;
  }

  @CanIgnoreReturnValue
  private SignUpActivity injectSignUpActivity(SignUpActivity instance) {
    // The profile event handler is built locally and set first. The profile manager is then
    // checked for null, so a null from the network component leaves only the handler assigned.
    SignUpActivity_MembersInjector.injectProfileEventHandler(instance, profileEventHandler());
    // This reads getProfileManagerInstance, a separate provision method from the getProfileManager
    // call used for HiddenAdDebugActivity. Changing one accessor leaves the other activity's
    // wiring as it is.
    SignUpActivity_MembersInjector.injectProfileManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getProfileManagerInstance()));
    return instance;
  }

  @CanIgnoreReturnValue
  private HiddenAdDebugActivity injectHiddenAdDebugActivity(HiddenAdDebugActivity instance) {
    // This activity draws on seven dependency components. Any one returning null stops injection
    // at that line, and every member set before it stays in place.
    HiddenAdDebugActivity_MembersInjector.injectDcgConfigManager(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigManager()));
    HiddenAdDebugActivity_MembersInjector.injectReviewPromptInteractor(instance, Preconditions.checkNotNullFromComponent(commonComponent.getReviewPromptInteractor()));
    HiddenAdDebugActivity_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
    HiddenAdDebugActivity_MembersInjector.injectPreviewPassFacade(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getPreviewPassFacade()));
    HiddenAdDebugActivity_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
    HiddenAdDebugActivity_MembersInjector.injectFeatureFlagWriter(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagWriter()));
    HiddenAdDebugActivity_MembersInjector.injectFrontDoorPlugin(instance, Preconditions.checkNotNullFromComponent(commonComponent.getFrontDoorPlugin()));
    HiddenAdDebugActivity_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager()));
    HiddenAdDebugActivity_MembersInjector.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getProfileRepository()));
    HiddenAdDebugActivity_MembersInjector.injectProfileManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getProfileManager()));
    HiddenAdDebugActivity_MembersInjector.injectProfileInteractor(instance, Preconditions.checkNotNullFromComponent(profileComponent.getProfileAccountInteractor()));
    HiddenAdDebugActivity_MembersInjector.injectSegmentWrapper(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getSegmentWrapper()));
    return instance;
  }

  @CanIgnoreReturnValue
  private LocationOverrideActivity injectLocationOverrideActivity(LocationOverrideActivity instance) {
    // Only the config manager is injected. A null from the config component throws before
    // assignment, leaving the activity untouched.
    LocationOverrideActivity_MembersInjector.injectDcgConfigManager(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    // Built by a method of this class instead of fetched from a dependency component, so no null
    // check is applied to it here.
    LoginActivity_MembersInjector.injectTvProviderScreenEventHandler(instance, tvProviderScreenEventHandler());
    LoginActivity_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
    LoginActivity_MembersInjector.injectOnScreenErrorHelper(instance, Preconditions.checkNotNullFromComponent(networkComponent.getOnScreenErrorHelper()));
    LoginActivity_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
    LoginActivity_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager()));
    LoginActivity_MembersInjector.injectVideoSessionInteractor(instance, Preconditions.checkNotNullFromComponent(videoPlayerComponent.getVideoSessionInteractor()));
    LoginActivity_MembersInjector.injectBuildConfigProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getBuildConfigProvider()));
    LoginActivity_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent()));
    LoginActivity_MembersInjector.injectTelemetryProvider(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getTelemetryProvider()));
    // Returning the argument allows a caller to chain the call, but nothing relies on getting a
    // different object back.
    return instance;
  }

  @CanIgnoreReturnValue
  private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
    OnboardingActivity_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
    // Taken from a provider held by this class rather than a dependency component; whether each
    // get() gives a new or a shared repository depends on how the provider was built.
    OnboardingActivity_MembersInjector.injectAppLaunchInteractor(instance, appLaunchRepositoryProvider.get());
    OnboardingActivity_MembersInjector.injectProfileManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getProfileManager()));
    OnboardingActivity_MembersInjector.injectNetworkManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getNetworkManager()));
    // Built locally like the screen event handlers, so it bypasses the null check that guards the
    // component lookups around it.
    OnboardingActivity_MembersInjector.injectDeepLinkNavigationProvider(instance, deepLinkNavigationProviderImpl());
    OnboardingActivity_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getDataManager()));
    OnboardingActivity_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager()));
    OnboardingActivity_MembersInjector.injectBus(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getBus()));
    OnboardingActivity_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
    // The provider's name and the injected type differ: the field is named for a force-update
    // repository but yields an AppUpdateInteractor.
    OnboardingActivity_MembersInjector.injectAppUpdateInteractor(instance, bindsForceUpdateRepositoryProvider.get());
    OnboardingActivity_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
    return instance;
  }

  @CanIgnoreReturnValue
  private ActivationPromptActivity injectActivationPromptActivity(ActivationPromptActivity instance) {
    ActivationPromptActivity_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
    ActivationPromptActivity_MembersInjector.injectVideoSessionInteractor(instance, Preconditions.checkNotNullFromComponent(videoPlayerComponent.getVideoSessionInteractor()));
    return instance;
  }

  /**
   * Only two members are set here; both come from dependency components, so a null from either
   * makes opening this overlay fail with NullPointerException.
   */
  @CanIgnoreReturnValue
  private UpcomingProgramDetailsOverlayActivity injectUpcomingProgramDetailsOverlayActivity(UpcomingProgramDetailsOverlayActivity instance) {
    UpcomingProgramDetailsOverlayActivity_MembersInjector.injectContentService(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getContentService()));
    UpcomingProgramDetailsOverlayActivity_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
    return instance;
  }

  @CanIgnoreReturnValue
  private FindScreenFragment injectFindScreenFragment(FindScreenFragment instance) {
    FindScreenFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
    FindScreenFragment_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getDataManager()));
    FindScreenFragment_MembersInjector.injectBus(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getBus()));
    FindScreenFragment_MembersInjector.injectDateProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getDateProvider()));
    FindScreenFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
    FindScreenFragment_MembersInjector.injectFindScreenEventHandler(instance, findScreenEventHandler());
    FindScreenFragment_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent()));
    FindScreenFragment_MembersInjector.injectTelemetryProvider(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getTelemetryProvider()));
    FindScreenFragment_MembersInjector.injectNetworkManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getNetworkManager()));
    // The same optimizelyABHelperProvider also feeds SearchVideosFragment, so a change to how it
    // is built affects both the find and search screens.
    FindScreenFragment_MembersInjector.injectAbHelper(instance, optimizelyABHelperProvider.get());
    FindScreenFragment_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
    FindScreenFragment_MembersInjector.injectGson(instance, Preconditions.checkNotNullFromComponent(commonComponent.getGson()));
    return instance;
  }

  @CanIgnoreReturnValue
  private ResumeUpsellFragment injectResumeUpsellFragment(ResumeUpsellFragment instance) {
    ResumeUpsellFragment_MembersInjector.injectResumeUpsellScreenEventHandler(instance, resumeUpsellScreenEventHandler());
    ResumeUpsellFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
    ResumeUpsellFragment_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
    ResumeUpsellFragment_MembersInjector.injectVideoSessionInteractor(instance, Preconditions.checkNotNullFromComponent(videoPlayerComponent.getVideoSessionInteractor()));
    ResumeUpsellFragment_MembersInjector.injectProfileAccountInteractor(instance, Preconditions.checkNotNullFromComponent(profileComponent.getProfileAccountInteractor()));
    ResumeUpsellFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
    return instance;
  }

  @CanIgnoreReturnValue
  private OnboardFavsFragment injectOnboardFavsFragment(OnboardFavsFragment instance) {
    // Unlike OnboardingActivity and OnboardNotifFragment, which call getProfileManager, this reads
    // getProfileManagerInstance from NetworkComponent; the two accessors are separate component
    // methods and may not return the same object.
    OnboardFavsFragment_MembersInjector.injectProfileManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getProfileManagerInstance()));
    OnboardFavsFragment_MembersInjector.injectNetworkManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getNetworkManager()));
    OnboardFavsFragment_MembersInjector.injectBus(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getBus()));
    OnboardFavsFragment_MembersInjector.injectTelemetryProvider(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getTelemetryProvider()));
    OnboardFavsFragment_MembersInjector.injectFrontDoorPlugin(instance, Preconditions.checkNotNullFromComponent(commonComponent.getFrontDoorPlugin()));
    OnboardFavsFragment_MembersInjector.injectOnboardingFavoritesScreenEventHandler(instance, onboardingFavoritesScreenEventHandler());
    OnboardFavsFragment_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent()));
    // The build flavor comes from the CMS component here, not from CommonComponent, which supplies
    // the other build-related value, getBuildConfigProvider, to LoginActivity.
    OnboardFavsFragment_MembersInjector.injectBuildFlavor(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getBuildFlavor()));
    return instance;
  }

  @CanIgnoreReturnValue
  private OnboardNotifFragment injectOnboardNotifFragment(OnboardNotifFragment instance) {
    OnboardNotifFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
    OnboardNotifFragment_MembersInjector.injectProfileManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getProfileManager()));
    OnboardNotifFragment_MembersInjector.injectBus(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getBus()));
    OnboardNotifFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
    return instance;
  }

  @CanIgnoreReturnValue
  private OnboardProfileFragment injectOnboardProfileFragment(OnboardProfileFragment instance) {
    OnboardProfileFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
    OnboardProfileFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
    OnboardProfileFragment_MembersInjector.injectBus(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getBus()));
    OnboardProfileFragment_MembersInjector.injectTelemetryStartUpTimeTracker(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getTelemetryStartUpTimeTracker()));
    OnboardProfileFragment_MembersInjector.injectOnboardingProfileScreenEventHandler(instance, onboardingProfileScreenEventHandler());
    return instance;
  }

  /**
   * The type is written with its full package name and no import, and the method name carries a 2
   * suffix, so this method binds only com.privoza.delta.onboarding.provider.OnboardProviderFragment
   * even if another type shares the simple name.
   */
  @CanIgnoreReturnValue
  private com.privoza.delta.onboarding.provider.OnboardProviderFragment injectOnboardProviderFragment2(com.privoza.delta.onboarding.provider.OnboardProviderFragment instance) {
    com.privoza.delta.onboarding.provider.OnboardProviderFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
    com.privoza.delta.onboarding.provider.OnboardProviderFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
    return instance;
  }

  @CanIgnoreReturnValue
  private SearchVideosFragment injectSearchVideosFragment(SearchVideosFragment instance) {
    SearchVideosFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
    SearchVideosFragment_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
    SearchVideosFragment_MembersInjector.injectNetworkManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getNetworkManager()));
    SearchVideosFragment_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getDataManager()));
    SearchVideosFragment_MembersInjector.injectVideoSessionInteractor(instance, Preconditions.checkNotNullFromComponent(videoPlayerComponent.getVideoSessionInteractor()));
    SearchVideosFragment_MembersInjector.injectGson(instance, Preconditions.checkNotNullFromComponent(commonComponent.getGson()));
    SearchVideosFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
    SearchVideosFragment_MembersInjector.injectNavigationMetricsFacade(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getNavigationMetricsFacade()));
    // The search event handler is the only screen handler taken from a Provider field; the other
    // screens' handlers are made by factory methods of this class on each injection.
    SearchVideosFragment_MembersInjector.injectSearchScreenEventHandler(instance, bindSearchScreenEventHandlerProvider.get());
    SearchVideosFragment_MembersInjector.injectAbHelper(instance, optimizelyABHelperProvider.get());
    // Built locally on every injection, so each SearchVideosFragment gets whatever
    // searchScreenInstrumentation() returns at that moment.
    SearchVideosFragment_MembersInjector.injectSearchScreenInstrumentation(instance, searchScreenInstrumentation());
    return instance;
  }

  /**
   * The four detail fragments share the same core set: network manager, date provider, video
   * bookmark manager and playability state selector. Keep them aligned when one of these bindings
   * changes.
   */
  @CanIgnoreReturnValue
  private DetailClipFragment injectDetailClipFragment(DetailClipFragment instance) {
    DetailClipFragment_MembersInjector.injectNetworkManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getNetworkManager()));
    DetailClipFragment_MembersInjector.injectDateProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getDateProvider()));
    DetailClipFragment_MembersInjector.injectVideoBookmarkManager(instance, Preconditions.checkNotNullFromComponent(profileComponent.getVideoBookmarkManager()));
    DetailClipFragment_MembersInjector.injectPlayabilityStateSelector(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getPlayabilityStateSelector()));
    return instance;
  }

  @CanIgnoreReturnValue
  private DetailMovieFragment injectDetailMovieFragment(DetailMovieFragment instance) {
    DetailMovieFragment_MembersInjector.injectNetworkManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getNetworkManager()));
    DetailMovieFragment_MembersInjector.injectDateProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getDateProvider()));
    DetailMovieFragment_MembersInjector.injectVideoBookmarkManager(instance, Preconditions.checkNotNullFromComponent(profileComponent.getVideoBookmarkManager()));
    DetailMovieFragment_MembersInjector.injectPlayabilityStateSelector(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getPlayabilityStateSelector()));
    return instance;
  }

  /**
   * Season details need two more members than the other detail screens: a string provider and the
   * feature flag reader.
   */
  @CanIgnoreReturnValue
  private DetailSeasonFragment injectDetailSeasonFragment(DetailSeasonFragment instance) {
    DetailSeasonFragment_MembersInjector.injectNetworkManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getNetworkManager()));
    DetailSeasonFragment_MembersInjector.injectDateProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getDateProvider()));
    DetailSeasonFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
    DetailSeasonFragment_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
    DetailSeasonFragment_MembersInjector.injectVideoBookmarkManager(instance, Preconditions.checkNotNullFromComponent(profileComponent.getVideoBookmarkManager()));
    DetailSeasonFragment_MembersInjector.injectPlayabilityStateSelector(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getPlayabilityStateSelector()));
    return instance;
  }

  @CanIgnoreReturnValue
  private DetailSpecialFragment injectDetailSpecialFragment(DetailSpecialFragment instance) {
    DetailSpecialFragment_MembersInjector.injectNetworkManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getNetworkManager()));
    DetailSpecialFragment_MembersInjector.injectDateProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getDateProvider()));
    DetailSpecialFragment_MembersInjector.injectVideoBookmarkManager(instance, Preconditions.checkNotNullFromComponent(profileComponent.getVideoBookmarkManager()));
    DetailSpecialFragment_MembersInjector.injectPlayabilityStateSelector(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getPlayabilityStateSelector()));
    return instance;
  }

  /**
   * Fills every injectable member of the given fragment and returns the same instance. The return
   * value can be ignored because the argument itself is changed.
   */
  @CanIgnoreReturnValue
  private DetailHeaderFragment injectDetailHeaderFragment(DetailHeaderFragment instance) {
    // The event handler comes from a method of this component, not from a dependency component, so
    // it does not go through the non-null check used on the lines below.
    DetailHeaderFragment_MembersInjector.injectDetailScreenEventHandler(instance, getDetailScreenEventHandler());
    // checkNotNullFromComponent throws NullPointerException if the component getter returns null.
    // Injection therefore stops partway through, and members set on earlier lines stay set on the
    // fragment.
    DetailHeaderFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
    DetailHeaderFragment_MembersInjector.injectProfileManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getProfileManager()));
    DetailHeaderFragment_MembersInjector.injectNetworkManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getNetworkManager()));
    DetailHeaderFragment_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getDataManager()));
    DetailHeaderFragment_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager()));
    DetailHeaderFragment_MembersInjector.injectPlayerRepository(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getPlayerRepository()));
    DetailHeaderFragment_MembersInjector.injectCcpaRepository(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getCcpaRepository()));
    DetailHeaderFragment_MembersInjector.injectAccessTokenInteractor(instance, Preconditions.checkNotNullFromComponent(commonComponent.getAccessTokenInteractor()));
    DetailHeaderFragment_MembersInjector.injectPreviewPassFacade(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getPreviewPassFacade()));
    DetailHeaderFragment_MembersInjector.injectNavigationMetricsFacade(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getNavigationMetricsFacade()));
    DetailHeaderFragment_MembersInjector.injectContentService(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getContentService()));
    DetailHeaderFragment_MembersInjector.injectStreamMediaAdapter(instance, Preconditions.checkNotNullFromComponent(videoPlayerComponent.getStreamMediaAdapter()));
    DetailHeaderFragment_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
    DetailHeaderFragment_MembersInjector.injectVideoBookmarkManager(instance, Preconditions.checkNotNullFromComponent(profileComponent.getVideoBookmarkManager()));
    DetailHeaderFragment_MembersInjector.injectVideoSessionInteractor(instance, Preconditions.checkNotNullFromComponent(videoPlayerComponent.getVideoSessionInteractor()));
    DetailHeaderFragment_MembersInjector.injectFrontDoorPlugin(instance, Preconditions.checkNotNullFromComponent(commonComponent.getFrontDoorPlugin()));
    DetailHeaderFragment_MembersInjector.injectPlayabilityStateSelector(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getPlayabilityStateSelector()));
    return instance;
  }

  /**
   * Needs the most dependencies of any injector here. Five of them are built by methods of this
   * component: the event handler, the favorites repository and the three instrumentation objects.
   * The rest are taken, null-checked, from dependency components.
   */
  @CanIgnoreReturnValue
  private DetailScreenFragment injectDetailScreenFragment(DetailScreenFragment instance) {
    DetailScreenFragment_MembersInjector.injectDetailScreenEventHandler(instance, getDetailScreenEventHandler());
    DetailScreenFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
    DetailScreenFragment_MembersInjector.injectProfileManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getProfileManager()));
    DetailScreenFragment_MembersInjector.injectNetworkManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getNetworkManager()));
    // Built by this component, unlike the surrounding members, so it is not null-checked here.
    DetailScreenFragment_MembersInjector.injectFavoritesRepository(instance, defaultFavoritesRepository());
    DetailScreenFragment_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getDataManager()));
    DetailScreenFragment_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager()));
    DetailScreenFragment_MembersInjector.injectAccessTokenInteractor(instance, Preconditions.checkNotNullFromComponent(commonComponent.getAccessTokenInteractor()));
    DetailScreenFragment_MembersInjector.injectPreviewPassFacade(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getPreviewPassFacade()));
    DetailScreenFragment_MembersInjector.injectNavigationMetricsFacade(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getNavigationMetricsFacade()));
    DetailScreenFragment_MembersInjector.injectContentService(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getContentService()));
    DetailScreenFragment_MembersInjector.injectStreamMediaAdapter(instance, Preconditions.checkNotNullFromComponent(videoPlayerComponent.getStreamMediaAdapter()));
    DetailScreenFragment_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
    DetailScreenFragment_MembersInjector.injectVideoBookmarkManager(instance, Preconditions.checkNotNullFromComponent(profileComponent.getVideoBookmarkManager()));
    DetailScreenFragment_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent()));
    DetailScreenFragment_MembersInjector.injectVideoSessionInteractor(instance, Preconditions.checkNotNullFromComponent(videoPlayerComponent.getVideoSessionInteractor()));
    DetailScreenFragment_MembersInjector.injectPlayabilityStateSelector(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getPlayabilityStateSelector()));
    // Both instrumentation objects are built locally. Image-load instrumentation is also given to
    // FindSectionFragment.
    DetailScreenFragment_MembersInjector.injectDetailsScreenInstrumentation(instance, detailsScreenInstrumentation());
    DetailScreenFragment_MembersInjector.injectImageLoadInstrumentation(instance, getImageLoadInstrumentation());
    return instance;
  }

  /**
   * This injector and the next two share the network manager, date provider and playability
   * selector. A change to one of those dependencies affects all three detail fragments.
   */
  @CanIgnoreReturnValue
  private LeagueContentDetailFragment injectLeagueContentDetailFragment(
      LeagueContentDetailFragment instance) {
    LeagueContentDetailFragment_MembersInjector.injectNetworkManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getNetworkManager()));
    LeagueContentDetailFragment_MembersInjector.injectDateProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getDateProvider()));
    LeagueContentDetailFragment_MembersInjector.injectPlayabilityStateSelector(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getPlayabilityStateSelector()));
    return instance;
  }

  @CanIgnoreReturnValue
  private PersonalityDetailShowFragment injectPersonalityDetailShowFragment(
      PersonalityDetailShowFragment instance) {
    PersonalityDetailShowFragment_MembersInjector.injectNetworkManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getNetworkManager()));
    PersonalityDetailShowFragment_MembersInjector.injectDateProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getDateProvider()));
    PersonalityDetailShowFragment_MembersInjector.injectPlayabilityStateSelector(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getPlayabilityStateSelector()));
    return instance;
  }

  @CanIgnoreReturnValue
  private DetailSpecialClipFragment injectDetailSpecialClipFragment(
      DetailSpecialClipFragment instance) {
    DetailSpecialClipFragment_MembersInjector.injectNetworkManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getNetworkManager()));
    DetailSpecialClipFragment_MembersInjector.injectDateProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getDateProvider()));
    DetailSpecialClipFragment_MembersInjector.injectVideoBookmarkManager(instance, Preconditions.checkNotNullFromComponent(profileComponent.getVideoBookmarkManager()));
    DetailSpecialClipFragment_MembersInjector.injectPlayabilityStateSelector(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getPlayabilityStateSelector()));
    return instance;
  }

  /**
   * Both category selection fragments get the same bus getter. The find screen version also
   * receives a telemetry provider.
   */
  @CanIgnoreReturnValue
  private CategorySelectionFragment injectCategorySelectionFragment(
      CategorySelectionFragment instance) {
    CategorySelectionFragment_MembersInjector.injectBus(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getBus()));
    CategorySelectionFragment_MembersInjector.injectTelemetryProvider(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getTelemetryProvider()));
    return instance;
  }

  @CanIgnoreReturnValue
  private DetailCategorySelectionFragment injectDetailCategorySelectionFragment(
      DetailCategorySelectionFragment instance) {
    DetailCategorySelectionFragment_MembersInjector.injectBus(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getBus()));
    return instance;
  }

  /**
   * The three password and sign-up injectors all take their string provider from commonComponent,
   * so text those screens read comes from that one source.
   */
  @CanIgnoreReturnValue
  private SignUpConfirmFragment injectSignUpConfirmFragment(SignUpConfirmFragment instance) {
    SignUpConfirmFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
    SignUpConfirmFragment_MembersInjector.injectBus(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getBus()));
    SignUpConfirmFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
    return instance;
  }

  @CanIgnoreReturnValue
  private PasswordSetupFragment injectPasswordSetupFragment(PasswordSetupFragment instance) {
    PasswordSetupFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
    PasswordSetupFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
    return instance;
  }

  @CanIgnoreReturnValue
  private ResetPasswordFragment injectResetPasswordFragment(ResetPasswordFragment instance) {
    ResetPasswordFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
    ResetPasswordFragment_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent()));
    ResetPasswordFragment_MembersInjector.injectTelemetryProvider(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getTelemetryProvider()));
    return instance;
  }

  @CanIgnoreReturnValue
  private EpgGridFragment injectEpgGridFragment(EpgGridFragment instance) {
    EpgGridFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
    // The event handler is built by this component and is not null-checked, unlike the config
    // repository and auth manager around it.
    EpgGridFragment_MembersInjector.injectEventHandler(instance, liveEpgScreenEventHandler());
    EpgGridFragment_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager()));
    return instance;
  }

  /**
   * Mixes three sources: null-checked component getters, the repository provider field and a
   * locally built event handler. Only the component getters fail fast on null.
   */
  @CanIgnoreReturnValue
  private ContentOverlayFragment injectContentOverlayFragment(ContentOverlayFragment instance) {
    ContentOverlayFragment_MembersInjector.injectProfileManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getProfileManager()));
    // The only dependency here that is read through the provider field rather than from a
    // dependency component, so it gets no non-null check and depends on the provider already being
    // assigned.
    ContentOverlayFragment_MembersInjector.injectContentOverlayRepository(instance, bindContentOverlayRepositoryProvider.get());
    ContentOverlayFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
    // This is the same event handler source used by the two detail screen fragments.
    ContentOverlayFragment_MembersInjector.injectDetailScreenEventHandler(instance, getDetailScreenEventHandler());
    ContentOverlayFragment_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
    return instance;
  }

  /**
   * Every member comes from a dependency component through the non-null check. If any getter
   * returns null, the overlay is left partly injected and the exception propagates.
   */
  @CanIgnoreReturnValue
  private DownloadOverlayFragment injectDownloadOverlayFragment(
      DownloadOverlayFragment instance) {
    DownloadOverlayFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
    DownloadOverlayFragment_MembersInjector.injectProfileManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getProfileManager()));
    DownloadOverlayFragment_MembersInjector.injectPreviewPassFacade(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getPreviewPassFacade()));
    DownloadOverlayFragment_MembersInjector.injectPlayerRepository(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getPlayerRepository()));
    DownloadOverlayFragment_MembersInjector.injectCcpaRepository(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getCcpaRepository()));
    DownloadOverlayFragment_MembersInjector.injectVideoBookmarkManager(instance, Preconditions.checkNotNullFromComponent(profileComponent.getVideoBookmarkManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private OnboardingFavoritesFragment injectOnboardingFavoritesFragment(
      OnboardingFavoritesFragment instance) {
    OnboardingFavoritesFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
    OnboardingFavoritesFragment_MembersInjector.injectTelemetryProvider(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getTelemetryProvider()));
    OnboardingFavoritesFragment_MembersInjector.injectFrontDoorPlugin(instance, Preconditions.checkNotNullFromComponent(commonComponent.getFrontDoorPlugin()));
    // The screen event handler is built by this component. Only this member skips the non-null
    // check.
    OnboardingFavoritesFragment_MembersInjector.injectOnboardingFavoritesScreenEventHandler(instance, onboardingFavoritesAnalyticsEventHandler());
    return instance;
  }

  /**
   * Its only member is the profile repository from dataManagerComponent. The older
   * ResetPasswordFragment gets a different set of dependencies.
   */
  @CanIgnoreReturnValue
  private ResetPasswordFragmentRedesign injectResetPasswordFragmentRedesign(
      ResetPasswordFragmentRedesign instance) {
    ResetPasswordFragmentRedesign_MembersInjector.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getProfileRepository()));
    return instance;
  }

  @CanIgnoreReturnValue
  private FindSectionFragment injectFindSectionFragment(FindSectionFragment instance) {
    // The value from getSchedulerProvider is passed to a member named injectScheduler. Both the
    // getter and the member keep their own names.
    FindSectionFragment_MembersInjector.injectScheduler(instance, Preconditions.checkNotNullFromComponent(commonComponent.getSchedulerProvider()));
    FindSectionFragment_MembersInjector.injectDateProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getDateProvider()));
    FindSectionFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
    FindSectionFragment_MembersInjector.injectNetworkManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getNetworkManager()));
    FindSectionFragment_MembersInjector.injectVideoSessionInteractor(instance, Preconditions.checkNotNullFromComponent(videoPlayerComponent.getVideoSessionInteractor()));
    FindSectionFragment_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getDataManager()));
    FindSectionFragment_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent()));
    // Both instrumentation objects are built locally and are not null-checked. The other seven
    // members go through checkNotNullFromComponent.
    FindSectionFragment_MembersInjector.injectSearchScreenInstrumentation(instance, searchScreenInstrumentation());
    FindSectionFragment_MembersInjector.injectImageLoadInstrumentation(instance, getImageLoadInstrumentation());
    return instance;
  }

  /**
   * Only the front door plugin is injected. It is the same getter used by the detail header and
   * onboarding fragments.
   */
  @CanIgnoreReturnValue
  private EnvironmentOverrideDialog injectEnvironmentOverrideDialog(
      EnvironmentOverrideDialog instance) {
    EnvironmentOverrideDialog_MembersInjector.injectFrontDoorPlugin(instance, Preconditions.checkNotNullFromComponent(commonComponent.getFrontDoorPlugin()));
    return instance;
  }

  /**
   * Sets the activity's fields one by one and returns the same instance, so a caller may chain the
   * call or drop the result. A null from any component getter throws NullPointerException part way
   * through, leaving later fields unset, so a throw here means a half-injected activity.
   */
  @CanIgnoreReturnValue
  private DebugSettingsActivity injectDebugSettingsActivity(
      DebugSettingsActivity instance) {
    // The factory comes from a method on this class, not from a dependency component, so it gets
    // no null check at this point.
    DebugSettingsActivity_MembersInjector.injectFactory(instance, releaseTogglesViewModelFactory());
    // Reader and writer are fetched from cMSComponent on each injection, so each activity gets
    // whatever instance that component hands out at that moment.
    DebugSettingsActivity_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
    DebugSettingsActivity_MembersInjector.injectFeatureFlagWriter(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagWriter()));
    // A new override source provider is built for every injection, so each activity instance gets
    // its own.
    DebugSettingsActivity_MembersInjector.injectFlagOverrideSourceProvider(instance, new FlagOverrideSourceProvider());
    // The toggle manager comes from commonComponent, unlike the flag reader and writer, which come
    // from cMSComponent.
    DebugSettingsActivity_MembersInjector.injectReleaseToggleManager(instance, Preconditions.checkNotNullFromComponent(commonComponent.getReleaseToggleManager()));
    return instance;
  }

  /**
   * Only the flag reader and writer are set. This activity gets no override source, toggle manager
   * or view-model factory, unlike the debug settings activity.
   */
  @CanIgnoreReturnValue
  private FniDebugActivity injectFniDebugActivity(FniDebugActivity instance) {
    // If the reader getter returns null, the throw happens before the writer is set.
    FniDebugActivity_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
    FniDebugActivity_MembersInjector.injectFeatureFlagWriter(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagWriter()));
    return instance;
  }

  @Override
  public void inject(ForgotPasswordFragment fragment) {
    // Nothing to inject into this fragment.
  }

  /**
   * Both fields come from analyticsComponent. If the metrics event getter returns null, the throw
   * leaves the telemetry provider unset.
   */
  @CanIgnoreReturnValue
  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectSettingsMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getSettingsMetricsEvent()));
    SettingsFragment_MembersInjector.injectTelemetryProvider(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getTelemetryProvider()));
    return instance;
  }

  /**
   * Provider that calls videoPlayerComponent on every get() instead of caching, so the lifetime of
   * the returned interactor is whatever that component gives. The same pattern holds for every
   * nested provider below.
   */
  private static final class com_privoza_delta_videoplayer_inject_VideoPlayerComponent_getVideoSessionInteractor implements Provider<VideoSessionInteractor> {
    private final VideoPlayerComponent videoPlayerComponent;

    com_privoza_delta_videoplayer_inject_VideoPlayerComponent_getVideoSessionInteractor(VideoPlayerComponent videoPlayerComponent) {
      this.videoPlayerComponent = videoPlayerComponent;
    }

    @Override
    public VideoSessionInteractor get() {
      // Throws NullPointerException on a null from the component. This happens when get() is
      // called, not when the provider is built, so a null binding only surfaces on first use.
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getVideoSessionInteractor());
    }
  }

  private static final class com_privoza_delta_videoplayer_inject_VideoPlayerComponent_getMpfClientConfigurationUpdatePolicy implements Provider<MpfClientConfigurationUpdatePolicy> {
    private final VideoPlayerComponent videoPlayerComponent;

    com_privoza_delta_videoplayer_inject_VideoPlayerComponent_getMpfClientConfigurationUpdatePolicy(VideoPlayerComponent videoPlayerComponent) {
      this.videoPlayerComponent = videoPlayerComponent;
    }

    @Override
    public MpfClientConfigurationUpdatePolicy get() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getMpfClientConfigurationUpdatePolicy());
    }
  }

  private static final class com_privoza_delta_videoplayer_inject_VideoPlayerComponent_getMediaLoaderConfigurationBuilder implements Provider<MediaMetadataLoaderConfiguration.Builder> {
    private final VideoPlayerComponent videoPlayerComponent;

    com_privoza_delta_videoplayer_inject_VideoPlayerComponent_getMediaLoaderConfigurationBuilder(VideoPlayerComponent videoPlayerComponent) {
      this.videoPlayerComponent = videoPlayerComponent;
    }

    @Override
    public MediaMetadataLoaderConfiguration.Builder get() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getMediaLoaderConfigurationBuilder());
    }
  }

  private static final class com_privoza_delta_videoplayer_inject_VideoPlayerComponent_getMediaLoader implements Provider<ParcelableMediaMetadataLoader> {
    private final VideoPlayerComponent videoPlayerComponent;

    com_privoza_delta_videoplayer_inject_VideoPlayerComponent_getMediaLoader(VideoPlayerComponent videoPlayerComponent) {
      this.videoPlayerComponent = videoPlayerComponent;
    }

    @Override
    public ParcelableMediaMetadataLoader get() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getMediaLoader());
    }
  }

  private static final class com_privoza_delta_videoplayer_inject_VideoPlayerComponent_getCastGateway implements Provider<ICastGateway> {
    private final VideoPlayerComponent videoPlayerComponent;

    com_privoza_delta_videoplayer_inject_VideoPlayerComponent_getCastGateway(VideoPlayerComponent videoPlayerComponent) {
      this.videoPlayerComponent = videoPlayerComponent;
    }

    @Override
    public ICastGateway get() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getCastGateway());
    }
  }

  /**
   * The bookmark manager type sits in the common package but is served by profileComponent, so
   * changes to where it is bound must go through that component.
   */
  private static final class com_privoza_delta_profile_inject_ProfileComponent_getVideoBookmarkManager implements Provider<VideoBookmarkManager> {
    private final ProfileComponent profileComponent;

    com_privoza_delta_profile_inject_ProfileComponent_getVideoBookmarkManager(ProfileComponent profileComponent) {
      this.profileComponent = profileComponent;
    }

    @Override
    public VideoBookmarkManager get() {
      return Preconditions.checkNotNullFromComponent(profileComponent.getVideoBookmarkManager());
    }
  }

  private static final class com_privoza_delta_profile_inject_ProfileComponent_getRemindersPersistencePolicy implements Provider<RemindersPersistencePolicy> {
    private final ProfileComponent profileComponent;

    com_privoza_delta_profile_inject_ProfileComponent_getRemindersPersistencePolicy(ProfileComponent profileComponent) {
      this.profileComponent = profileComponent;
    }

    @Override
    public RemindersPersistencePolicy get() {
      return Preconditions.checkNotNullFromComponent(profileComponent.getRemindersPersistencePolicy());
    }
  }

  private static final class com_privoza_delta_profile_inject_ProfileComponent_getProfileUITestLoginHelper implements Provider<ProfileUITestLoginHelper> {
    private final ProfileComponent profileComponent;

    com_privoza_delta_profile_inject_ProfileComponent_getProfileUITestLoginHelper(ProfileComponent profileComponent) {
      this.profileComponent = profileComponent;
    }

    @Override
    public ProfileUITestLoginHelper get() {
      return Preconditions.checkNotNullFromComponent(profileComponent.getProfileUITestLoginHelper());
    }
  }

  private static final class com_privoza_delta_profile_inject_ProfileComponent_getProfileTokenUpdatePolicy implements Provider<ProfileTokenUpdatePolicy> {
    private final ProfileComponent profileComponent;

    com_privoza_delta_profile_inject_ProfileComponent_getProfileTokenUpdatePolicy(ProfileComponent profileComponent) {
      this.profileComponent = profileComponent;
    }

    @Override
    public ProfileTokenUpdatePolicy get() {
      return Preconditions.checkNotNullFromComponent(profileComponent.getProfileTokenUpdatePolicy());
    }
  }

  private static final class com_privoza_delta_profile_inject_ProfileComponent_getProfileAccountPersistencePolicy implements Provider<ProfileAccountPersistencePolicy> {
    private final ProfileComponent profileComponent;

    com_privoza_delta_profile_inject_ProfileComponent_getProfileAccountPersistencePolicy(ProfileComponent profileComponent) {
      this.profileComponent = profileComponent;
    }

    @Override
    public ProfileAccountPersistencePolicy get() {
      return Preconditions.checkNotNullFromComponent(profileComponent.getProfileAccountPersistencePolicy());
    }
  }

  private static final class com_privoza_delta_profile_inject_ProfileComponent_getProfileAccountInteractor implements Provider<ProfileAccountInteractor> {
    private final ProfileComponent profileComponent;

    com_privoza_delta_profile_inject_ProfileComponent_getProfileAccountInteractor(ProfileComponent profileComponent) {
      this.profileComponent = profileComponent;
    }

    @Override
    public ProfileAccountInteractor get() {
      return Preconditions.checkNotNullFromComponent(profileComponent.getProfileAccountInteractor());
    }
  }

  private static final class com_privoza_delta_profile_inject_ProfileComponent_getFetchRemindersPolicy implements Provider<FetchRemindersPolicy> {
    private final ProfileComponent profileComponent;

    com_privoza_delta_profile_inject_ProfileComponent_getFetchRemindersPolicy(ProfileComponent profileComponent) {
      this.profileComponent = profileComponent;
    }

    @Override
    public FetchRemindersPolicy get() {
      return Preconditions.checkNotNullFromComponent(profileComponent.getFetchRemindersPolicy());
    }
  }

  private static final class com_privoza_delta_profile_inject_ProfileComponent_getFetchFavoritesPolicy implements Provider<FetchFavoritesPolicy> {
    private final ProfileComponent profileComponent;

    com_privoza_delta_profile_inject_ProfileComponent_getFetchFavoritesPolicy(ProfileComponent profileComponent) {
      this.profileComponent = profileComponent;
    }

    @Override
    public FetchFavoritesPolicy get() {
      return Preconditions.checkNotNullFromComponent(profileComponent.getFetchFavoritesPolicy());
    }
  }

  private static final class com_privoza_delta_profile_inject_ProfileComponent_getFavoritesPersistencePolicy implements Provider<FavoritesPersistencePolicy> {
    private final ProfileComponent profileComponent;

    com_privoza_delta_profile_inject_ProfileComponent_getFavoritesPersistencePolicy(ProfileComponent profileComponent) {
      this.profileComponent = profileComponent;
    }

    @Override
    public FavoritesPersistencePolicy get() {
      return Preconditions.checkNotNullFromComponent(profileComponent.getFavoritesPersistencePolicy());
    }
  }

  /**
   * Yields the Single itself, not a ProfileManager, and nothing is resolved until a caller
   * subscribes. The null check covers only the Single reference, not the manager it later emits.
   * Each get() may return a different Single.
   */
  private static final class com_privoza_delta_network_inject_NetworkComponent_getProfileManager implements Provider<Single<ProfileManager>> {
    private final NetworkComponent networkComponent;

    com_privoza_delta_network_inject_NetworkComponent_getProfileManager(NetworkComponent networkComponent) {
      this.networkComponent = networkComponent;
    }

    @Override
    public Single<ProfileManager> get() {
      return Preconditions.checkNotNullFromComponent(networkComponent.getProfileManager());
    }
  }

  /**
   * Like the profile manager provider: callers get a Single<NetworkManager> and must subscribe to
   * reach the manager. An error is delivered through the Single, not thrown by get().
   */
  private static final class com_privoza_delta_network_inject_NetworkComponent_getNetworkManager implements Provider<Single<NetworkManager>> {
    private final NetworkComponent networkComponent;

    com_privoza_delta_network_inject_NetworkComponent_getNetworkManager(NetworkComponent networkComponent) {
      this.networkComponent = networkComponent;
    }

    @Override
    public Single<NetworkManager> get() {
      return Preconditions.checkNotNullFromComponent(networkComponent.getNetworkManager());
    }
  }

  /**
   * Same getter the debug injectors call directly, wrapped as a Provider for bindings that need
   * deferred or repeated access.
   */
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

  private static final class com_privoza_delta_inject_CMSComponent_getBuildFlavor implements Provider<BuildFlavor> {
    private final CMSComponent cMSComponent;

    com_privoza_delta_inject_CMSComponent_getBuildFlavor(CMSComponent cMSComponent) {
      this.cMSComponent = cMSComponent;
    }

    @Override
    public BuildFlavor get() {
      return Preconditions.checkNotNullFromComponent(cMSComponent.getBuildFlavor());
    }
  }

  private static final class com_privoza_delta_googlebilling_inject_IapSdkProviderComponent_getFoxKitIapApiCoroutineInterface implements Provider<FoxKitIapApiCoroutineInterface> {
    private final IapSdkProviderComponent iapSdkProviderComponent;

    com_privoza_delta_googlebilling_inject_IapSdkProviderComponent_getFoxKitIapApiCoroutineInterface(IapSdkProviderComponent iapSdkProviderComponent) {
      this.iapSdkProviderComponent = iapSdkProviderComponent;
    }

    @Override
    public FoxKitIapApiCoroutineInterface get() {
      return Preconditions.checkNotNullFromComponent(iapSdkProviderComponent.getFoxKitIapApiCoroutineInterface());
    }
  }

  /**
   * The EPG component is passed in at construction rather than read from a field of the outer
   * class, so its instance is fixed by whoever builds this provider.
   */
  private static final class com_privoza_delta_epg_inject_FoxEpgComponent_getEpgManager implements Provider<FoxEpgManager> {
    private final FoxEpgComponent foxEpgComponent;

    com_privoza_delta_epg_inject_FoxEpgComponent_getEpgManager(FoxEpgComponent foxEpgComponent) {
      this.foxEpgComponent = foxEpgComponent;
    }

    @Override
    public FoxEpgManager get() {
      return Preconditions.checkNotNullFromComponent(foxEpgComponent.getEpgManager());
    }
  }

  /**
   * Video data, profile repository and data manager providers below all share one
   * dataManagerComponent, so a change to that component's bindings affects all three.
   */
  private static final class com_privoza_delta_datamanager_inject_DataManagerComponent_getVideoDataRepository implements Provider<VideoDataRepository> {
    private final DataManagerComponent dataManagerComponent;

    com_privoza_delta_datamanager_inject_DataManagerComponent_getVideoDataRepository(DataManagerComponent dataManagerComponent) {
      this.dataManagerComponent = dataManagerComponent;
    }

    @Override
    public VideoDataRepository get() {
      return Preconditions.checkNotNullFromComponent(dataManagerComponent.getVideoDataRepository());
    }
  }

  private static final class com_privoza_delta_datamanager_inject_DataManagerComponent_getProfileRepository implements Provider<ProfileRepository> {
    private final DataManagerComponent dataManagerComponent;

    com_privoza_delta_datamanager_inject_DataManagerComponent_getProfileRepository(DataManagerComponent dataManagerComponent) {
      this.dataManagerComponent = dataManagerComponent;
    }

    @Override
    public ProfileRepository get() {
      return Preconditions.checkNotNullFromComponent(dataManagerComponent.getProfileRepository());
    }
  }

  private static final class com_privoza_delta_datamanager_inject_DataManagerComponent_getDataManager implements Provider<DataManager> {
    private final DataManagerComponent dataManagerComponent;

    com_privoza_delta_datamanager_inject_DataManagerComponent_getDataManager(DataManagerComponent dataManagerComponent) {
      this.dataManagerComponent = dataManagerComponent;
    }

    @Override
    public DataManager get() {
      return Preconditions.checkNotNullFromComponent(dataManagerComponent.getDataManager());
    }
  }

  private static final class com_privoza_delta_d2c_inject_D2cComponent_getD2CScreenRepository implements Provider<D2CScreenRepository> {
    private final D2cComponent d2cComponent;

    com_privoza_delta_d2c_inject_D2cComponent_getD2CScreenRepository(D2cComponent d2cComponent) {
      this.d2cComponent = d2cComponent;
    }

    @Override
    public D2CScreenRepository get() {
      return Preconditions.checkNotNullFromComponent(d2cComponent.getD2CScreenRepository());
    }
  }

  /**
   * Repository, manager, config and flag initializer providers below all read from the same
   * configComponent.
   */
  private static final class com_privoza_delta_configuration_inject_ConfigComponent_getDcgConfigRepository implements Provider<DcgConfigRepository> {
    private final ConfigComponent configComponent;

    com_privoza_delta_configuration_inject_ConfigComponent_getDcgConfigRepository(ConfigComponent configComponent) {
      this.configComponent = configComponent;
    }

    @Override
    public DcgConfigRepository get() {
      return Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository());
    }
  }

  private static final class com_privoza_delta_configuration_inject_ConfigComponent_getDcgConfigManager implements Provider<DcgConfigManager> {
    private final ConfigComponent configComponent;

    com_privoza_delta_configuration_inject_ConfigComponent_getDcgConfigManager(ConfigComponent configComponent) {
      this.configComponent = configComponent;
    }

    @Override
    public DcgConfigManager get() {
      return Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigManager());
    }
  }

  /**
   * The config arrives as a Single. A null Single throws at get(), but a failure while loading the
   * config only shows up to a subscriber, as an error signal.
   */
  private static final class com_privoza_delta_configuration_inject_ConfigComponent_getDcgConfig implements Provider<Single<DcgConfig>> {
    private final ConfigComponent configComponent;

    com_privoza_delta_configuration_inject_ConfigComponent_getDcgConfig(ConfigComponent configComponent) {
      this.configComponent = configComponent;
    }

    @Override
    public Single<DcgConfig> get() {
      return Preconditions.checkNotNullFromComponent(configComponent.getDcgConfig());
    }
  }

  /**
   * The initializer is returned as is. Calling get() does not run it, so any setup it does waits
   * for whoever uses it.
   */
  private static final class com_privoza_delta_configuration_inject_ConfigComponent_getConfigFeatureFlagsInitializer implements Provider<ConfigFeatureFlagsInitializer> {
    private final ConfigComponent configComponent;

    com_privoza_delta_configuration_inject_ConfigComponent_getConfigFeatureFlagsInitializer(ConfigComponent configComponent) {
      this.configComponent = configComponent;
    }

    @Override
    public ConfigFeatureFlagsInitializer get() {
      return Preconditions.checkNotNullFromComponent(configComponent.getConfigFeatureFlagsInitializer());
    }
  }

  /**
   * Forwards the Android WifiManager unchanged. Whether repeated get() calls see the same manager
   * depends on commonComponent.
   */
  private static final class com_privoza_delta_common_inject_CommonComponent_getWifiManager implements Provider<WifiManager> {
    private final CommonComponent commonComponent;

    com_privoza_delta_common_inject_CommonComponent_getWifiManager(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public WifiManager get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getWifiManager());
    }
  }

  /**
   * The string provider is handed out per get() call without caching, like the other common
   * bindings.
   */
  private static final class com_privoza_delta_common_inject_CommonComponent_getStringProvider implements Provider<StringProvider> {
    private final CommonComponent commonComponent;

    com_privoza_delta_common_inject_CommonComponent_getStringProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider());
    }
  }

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
      // checkNotNullFromComponent turns a null from the parent component into NullPointerException
      // instead of handing null to a consumer.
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

 private static final class com_privoza_delta_analytics_inject_AnalyticsComponent_getFindMetricsEvent implements javax.inject.Provider<FindMetricsEvent> {
    private final AnalyticsComponent analyticsComponent;

    com_privoza_delta_analytics_inject_AnalyticsComponent_getFindMetricsEvent(AnalyticsComponent analyticsComponent) {
      this.analyticsComponent = analyticsComponent;
    }

    @Override
    public FindMetricsEvent get() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getFindMetricsEvent());
    }
  }

 private static final class com_privoza_delta_analytics_inject_AnalyticsComponent_getComscoreWrapper implements javax.inject.Provider<ComscoreWrapper> {
    private final AnalyticsComponent analyticsComponent;

    com_privoza_delta_analytics_inject_AnalyticsComponent_getComscoreWrapper(AnalyticsComponent analyticsComponent) {
      this.analyticsComponent = analyticsComponent;
    }

    @Override
    public ComscoreWrapper get() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getComscoreWrapper());
    }
  }

 private static final class com_privoza_delta_analytics_inject_AnalyticsComponent_getCollectionItemsRenderedMetricsReporter implements javax.inject.Provider<CollectionItemsRenderedMetricsReporter> {
    private final AnalyticsComponent analyticsComponent;

    com_privoza_delta_analytics_inject_AnalyticsComponent_getCollectionItemsRenderedMetricsReporter(AnalyticsComponent analyticsComponent) {
      this.analyticsComponent = analyticsComponent;
    }

    @Override
    public CollectionItemsRenderedMetricsReporter get() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getCollectionItemsRenderedMetricsReporter());
    }
  }

 private static final class com_privoza_delta_analytics_inject_AnalyticsComponent_getCcpaRepository implements javax.inject.Provider<CcpaRepository> {
    private final AnalyticsComponent analyticsComponent;

    com_privoza_delta_analytics_inject_AnalyticsComponent_getCcpaRepository(AnalyticsComponent analyticsComponent) {
      this.analyticsComponent = analyticsComponent;
    }

    @Override
    public CcpaRepository get() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getCcpaRepository());
    }
  }

 private static final class com_privoza_delta_analytics_inject_AnalyticsComponent_getAppsFlyerPrivacyPolicy implements javax.inject.Provider<AppsFlyerPrivacyPolicy> {
    private final AnalyticsComponent analyticsComponent;

    com_privoza_delta_analytics_inject_AnalyticsComponent_getAppsFlyerPrivacyPolicy(AnalyticsComponent analyticsComponent) {
      this.analyticsComponent = analyticsComponent;
    }

    @Override
    public AppsFlyerPrivacyPolicy get() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getAppsFlyerPrivacyPolicy());
    }
  }

 private static final class com_privoza_delta_analytics_inject_AnalyticsComponent_getAppsFlyerPrivacyInteractor implements javax.inject.Provider<AppsFlyerPrivacyInteractor> {
    private final AnalyticsComponent analyticsComponent;

    com_privoza_delta_analytics_inject_AnalyticsComponent_getAppsFlyerPrivacyInteractor(AnalyticsComponent analyticsComponent) {
      this.analyticsComponent = analyticsComponent;
    }

    @Override
    public AppsFlyerPrivacyInteractor get() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getAppsFlyerPrivacyInteractor());
    }
  }

 private static final class com_privoza_delta_analytics_inject_AnalyticsComponent_getAnalyticsScreenTracker implements javax.inject.Provider<AnalyticsScreenTracker> {
    private final AnalyticsComponent analyticsComponent;

    com_privoza_delta_analytics_inject_AnalyticsComponent_getAnalyticsScreenTracker(AnalyticsComponent analyticsComponent) {
      this.analyticsComponent = analyticsComponent;
    }

    @Override
    public AnalyticsScreenTracker get() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getAnalyticsScreenTracker());
    }
  }

 private static final class com_privoza_delta_analytics_inject_AnalyticsComponent_getAdobePrivacyPolicy implements javax.inject.Provider<AdobePrivacyPolicy> {
    private final AnalyticsComponent analyticsComponent;

    com_privoza_delta_analytics_inject_AnalyticsComponent_getAdobePrivacyPolicy(AnalyticsComponent analyticsComponent) {
      this.analyticsComponent = analyticsComponent;
    }

    @Override
    public AdobePrivacyPolicy get() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getAdobePrivacyPolicy());
    }
  }

 private static final class com_privoza_delta_analytics_inject_AnalyticsComponent_getAdobePrivacyInteractor implements javax.inject.Provider<AdobePrivacyInteractor> {
    private final AnalyticsComponent analyticsComponent;

    com_privoza_delta_analytics_inject_AnalyticsComponent_getAdobePrivacyInteractor(AnalyticsComponent analyticsComponent) {
      this.analyticsComponent = analyticsComponent;
    }

    @Override
    public AdobePrivacyInteractor get() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getAdobePrivacyInteractor());
    }
  }

 private static final class com_privoza_delta_analytics_inject_AnalyticsComponent_getAdobeLaunchStep implements javax.inject.Provider<AdobeLaunchStep> {
    private final AnalyticsComponent analyticsComponent;

    com_privoza_delta_analytics_inject_AnalyticsComponent_getAdobeLaunchStep(AnalyticsComponent analyticsComponent) {
      this.analyticsComponent = analyticsComponent;
    }

    @Override
    public AdobeLaunchStep get() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getAdobeLaunchStep());
    }
  }

 private static final class com_privoza_delta_analytics_inject_AnalyticsComponent_getAdIdProvider implements javax.inject.Provider<AdIdProvider> {
    private final AnalyticsComponent analyticsComponent;

    com_privoza_delta_analytics_inject_AnalyticsComponent_getAdIdProvider(AnalyticsComponent analyticsComponent) {
      this.analyticsComponent = analyticsComponent;
    }

    @Override
    public AdIdProvider get() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getAdIdProvider());
    }
  }

 // Same adapter shape for the auth component. Each get calls the getter again and rejects a null
 // result.
 private static final class com_privoza_delta_acdcauth_inject_TveAuthComponent_getAuthTokenUpdatePolicy implements javax.inject.Provider<AuthTokenUpdatePolicy> {
    private final TveAuthComponent tveAuthComponent;

    com_privoza_delta_acdcauth_inject_TveAuthComponent_getAuthTokenUpdatePolicy(TveAuthComponent tveAuthComponent) {
      this.tveAuthComponent = tveAuthComponent;
    }

    @Override
    public AuthTokenUpdatePolicy get() {
      return Preconditions.checkNotNullFromComponent(tveAuthComponent.getAuthTokenUpdatePolicy());
    }
  }

 // Each get asks the auth component for a builder, so whether callers share one builder depends on
 // that component alone.
 private static final class com_privoza_delta_acdcauth_inject_TveAuthComponent_getAcdcAuthComponentBuilder implements javax.inject.Provider<AcdcAuthComponent.Builder> {
    private final TveAuthComponent tveAuthComponent;

    com_privoza_delta_acdcauth_inject_TveAuthComponent_getAcdcAuthComponentBuilder(TveAuthComponent tveAuthComponent) {
      this.tveAuthComponent = tveAuthComponent;
    }

    @Override
    public AcdcAuthComponent.Builder get() {
      return Preconditions.checkNotNullFromComponent(tveAuthComponent.getAcdcAuthComponentBuilder());
    }
  }

 // Subcomponent for previews that is bound to one fragment and one configuration. Both are fixed
 // at build time and never change.
 private static final class PreviewsComponentImpl implements PreviewsComponent {
    private final PreviewsConfiguration configuration;

    private final Fragment fragment;

    private final PreviewsModule previewsModule;

    private final DaggerApplicationComponentImpl applicationComponentImpl;

    private final PreviewsComponentImpl previewsComponentImpl = this;

    private Provider<FirstEpisodeOfSeriesLoader> firstEpisodeOfSeriesLoaderProvider;

    private PreviewsComponentImpl(DaggerApplicationComponentImpl applicationComponentImpl, PreviewsModule previewsModuleParam, Fragment fragmentParam, PreviewsConfiguration configurationParam) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.previewsModule = previewsModuleParam;
      this.fragment = fragmentParam;
      this.configuration = configurationParam;
      // initialize reads applicationComponentImpl, so the field assignments above must run before
      // it.
      initialize(previewsModuleParam, fragmentParam, configurationParam);

    }

    private PlaybackInitDataLoader playbackInitDataLoader() {
      // A null Application from the common component stops the chain here with
      // NullPointerException.
      return PreviewsModule_ProvidePlaybackInitDataLoaderFactory.providePlaybackInitDataLoader(previewsModule, Preconditions.checkNotNullFromComponent(applicationComponentImpl.commonComponent.getApplication()));
    }

    private DetailScreenConfigurationAdapter detailScreenConfigurationAdapter() {
      return new DetailScreenConfigurationAdapter(Preconditions.checkNotNullFromComponent(applicationComponentImpl.commonComponent.getStringProvider()));
    }

    private ViewModelProvider.Factory viewModelProviderFactory() {
      // Every dependency is fetched from a parent component at call time. A null from any of those
      // getters throws NullPointerException before the factory is built.
      return PreviewsModule_ProvideViewModelFactoryFactory.provideViewModelFactory(previewsModule, configuration, Preconditions.checkNotNullFromComponent(applicationComponentImpl.commonComponent.getStringProvider()), Preconditions.checkNotNullFromComponent(applicationComponentImpl.profileComponent.getProfileRemindersInteractor()), Preconditions.checkNotNullFromComponent(applicationComponentImpl.profileComponent.getProfileFavoritesInteractor()), Preconditions.checkNotNullFromComponent(applicationComponentImpl.commonComponent.getNotificationManager()), playbackInitDataLoader(), Preconditions.checkNotNullFromComponent(applicationComponentImpl.dataManagerComponent.getProfileRepository()), Preconditions.checkNotNullFromComponent(applicationComponentImpl.configComponent.getDcgConfigRepository()), detailScreenConfigurationAdapter(), Preconditions.checkNotNullFromComponent(applicationComponentImpl.analyticsComponent.getPreviewMetricsFacade()));
    }

    private ViewModelProvider viewModelProvider() {
      // The provider is tied to the fragment given to the builder, so view models come from that
      // fragment's store.
      return PreviewsModule_ProvideViewModelProviderFactory.provideViewModelProvider(previewsModule, fragment, viewModelProviderFactory());
    }

    private PreviewsViewModel previewsViewModel() {
      return PreviewsModule_ProvidePreviewsViewModelFactory.providePreviewsViewModel(previewsModule, viewModelProvider());
    }

    private VideoLoader videoLoader() {
      // The loader gets the provider itself rather than an instance, so first-episode loaders are
      // created only when the video loader asks for one.
      return PreviewsModule_ProvideVideoLoaderFactory.provideVideoLoader(previewsModule, firstEpisodeOfSeriesLoaderProvider);
    }

    private PreviewsViewDelegate previewsViewDelegate() {
      return new PreviewsViewDelegate(fragment, previewsViewModel(), Preconditions.checkNotNullFromComponent(applicationComponentImpl.commonComponent.getSchedulerProvider()), Preconditions.checkNotNullFromComponent(applicationComponentImpl.cMSComponent.getFeatureFlagReader()), videoLoader(), Preconditions.checkNotNullFromComponent(applicationComponentImpl.videoPlayerComponent.getVideoSessionInteractor()));
    }

    private LifecycleObserver providePreviewsPresenter() {
      return PreviewsModule_ProvidePreviewsPresenterFactory.providePreviewsPresenter(previewsModule, previewsViewDelegate());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PreviewsModule previewsModuleParam, final Fragment fragmentParam,
        final PreviewsConfiguration configurationParam) {

      // This provider is not scoped, so each get builds a new loader through the network manager
      // provider of the parent component.
      this.firstEpisodeOfSeriesLoaderProvider = FirstEpisodeOfSeriesLoader_Factory.create(applicationComponentImpl.getNetworkManagerProvider);

    }

    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      // Nothing in this component is cached. Each call builds a new presenter, view delegate, view
      // model provider and factory, and pulls fresh values from the parent components.
      return ImmutableSet.<LifecycleObserver>of(providePreviewsPresenter());
    }
  }

 // Both fragment and configuration are required. Setters reject null at once, and build rejects
 // any value left unset.
 private static final class PreviewsComponentBuilder implements PreviewsComponent.Builder {
    private final DaggerApplicationComponentImpl applicationComponentImpl;

    private PreviewsConfiguration configuration;

    private Fragment fragment;

    private PreviewsComponentBuilder(DaggerApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl=applicationComponentImpl;
    }

    @Override
    public PreviewsComponentBuilder fragment(Fragment fragmentParam) {
      // Preconditions.checkNotNull throws NullPointerException for a null fragment here rather
      // than deferring the failure to build.
      this.fragment = Preconditions.checkNotNull(fragmentParam);
      return this;
    }

    @Override
    public PreviewsComponentBuilder configuration(PreviewsConfiguration configurationParam) {
      this.configuration = Preconditions.checkNotNull(configurationParam);
      return this;
    }

    @Override
    public PreviewsComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing class when a
      // required setter was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      Preconditions.checkBuilderRequirement(configuration, PreviewsConfiguration.class);
      // Each build gets its own PreviewsModule, so no module state is shared between preview
      // components.
      return new PreviewsComponentImpl(applicationComponentImpl, new PreviewsModule(), fragment, configuration);
    }
  }

 // Subcomponent for the opt-out screen. Its providers are created once in initialize, and the
 // fragment, view model and view delegate are each cached per instance.
 private static final class OptOutComponentImpl implements OptOutComponent {
    private final DaggerApplicationComponentImpl applicationComponentImpl;

    private final OptOutComponentImpl optOutComponentImpl = this;

    /**
     * These fields are assigned only in initialize. They are null until the constructor has run
     * it.
     */
    private Provider<OptOutViewModel> optOutViewModelProvider;

    private Provider<LifecycleObserver> provideAsProvider;

    private Provider<OptOutViewDelegate> optOutViewDelegateProvider;

    private Provider<OptOutAdapter> optOutAdapterProvider;

    private Provider<OptOutFragment> optOutFragmentProvider;

    private Provider<Set<LifecycleObserver>> forFragmentSetOfLifecycleObserverProvider;

    private OptOutComponentImpl(DaggerApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;

      initialize();

    }

    /**
     * This is resolved through the cached view delegate provider, so it yields an observer around
     * the same delegate each time.
     */
    private LifecycleObserver provideAs() {
      return OptOutModule_ProvideAsFactory.provideAs(optOutViewDelegateProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // The fragment and the view delegate depend on each other, so the fragment provider is delegated late.
      DelegateFactory optOutFragmentProviderDelegate = new DelegateFactory();
      // This placeholder is stored first so that the view delegate factory on the next lines can
      // capture it. The raw cast there is how that placeholder is passed in before its real type
      // is bound.
      this.optOutFragmentProvider = optOutFragmentProviderDelegate;
      // The view model is wrapped in DoubleCheck, so the adapter and the view delegate share one
      // OptOutViewModel per component instance rather than each building its own.
      this.optOutAdapterProvider = OptOutAdapter_Factory.create(optOutViewModelProvider = DoubleCheck.provider(OptOutViewModel_Factory.create(applicationComponentImpl.getDcgConfigRepositoryProvider, applicationComponentImpl.getAppsFlyerPrivacyInteractorProvider, applicationComponentImpl.getLocalyticsPrivacyInteractorProvider, applicationComponentImpl.getAdobePrivacyInteractorProvider)));
      // DoubleCheck makes the view delegate a single instance per component, so the observer set,
      // provideAs and getLifecycleObservers all wrap the same delegate.
      this.provideAsProvider = OptOutModule_ProvideAsFactory.create(optOutViewDelegateProvider = DoubleCheck.provider(OptOutViewDelegate_Factory.create((Provider) optOutFragmentProvider, optOutViewModelProvider, applicationComponentImpl.getSchedulerProvider, optOutAdapterProvider, applicationComponentImpl.getSettingsMetricsEventProvider)));
      // builder(1, 0) sizes the set for one single-element provider and no collection providers.
      // Adding another addProvider or addCollectionProvider call means changing these counts to
      // match.
      this.forFragmentSetOfLifecycleObserverProvider = SetFactory.<LifecycleObserver>builder(1, 0).addProvider(provideAsProvider).build();

      // The fragment provider is wired in only here, after the view delegate provider that holds
      // it already exists. Any get on optOutFragmentProvider before this line hits an unset
      // DelegateFactory and throws, so nothing in initialize may resolve the fragment eagerly. The
      // delegate may be set only once.
      DelegateFactory.setDelegate(optOutFragmentProviderDelegate, DoubleCheck.provider(OptOutFragment_Factory.create(forFragmentSetOfLifecycleObserverProvider)));
    }

    @Override
    public OptOutFragment getFragment() {
      // The fragment is cached by DoubleCheck, so every call on one component returns the same
      // OptOutFragment.
      return optOutFragmentProvider.get();
    }

    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      // A new ImmutableSet is built on each call, but the delegate inside it is the
      // DoubleCheck-cached one, so repeated calls wrap the same delegate.
      return ImmutableSet.<LifecycleObserver>of(provideAs());
    }
  }

 // The builder takes no inputs. Each build returns a new component with its own cached fragment
 // and view model.
 private static final class OptOutComponentBuilder implements OptOutComponent.Builder {
    private final DaggerApplicationComponentImpl applicationComponentImpl;

    private OptOutComponentBuilder(DaggerApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl=applicationComponentImpl;
    }

    @Override
    public OptOutComponent build() {
      return new OptOutComponentImpl(applicationComponentImpl);
    }
  }

 // Subcomponent for the legal landing screen that takes all its inputs from the parent component.
 private static final class LegalLandingComponentImpl implements LegalLandingComponent {
    private final DaggerApplicationComponentImpl applicationComponentImpl;

    private final LegalLandingComponentImpl legalLandingComponentImpl = this;

    private Provider<LegalLandingViewModel> legalLandingViewModelProvider;

    private Provider<LifecycleObserver> provideAsProvider;

    private Provider<LegalLandingViewDelegate> legalLandingViewDelegateProvider;

    private Provider<LegalLandingAdapter> legalLandingAdapterProvider;

    private Provider<LegalLandingFragment> legalLandingFragmentProvider;

    private Provider<Set<LifecycleObserver>> forFragmentSetOfLifecycleObserverProvider;

    private LegalLandingComponentImpl(DaggerApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;

      initialize();

    }

    /**
     * The view delegate comes through its provider, so any sharing across calls follows that
     * provider's scoping.
     */
    private LifecycleObserver provideAs() {
      return LegalLandingModule_ProvideAsFactory.provideAs(legalLandingViewDelegateProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The fragment, its lifecycle observer set and the view delegate form a cycle: the fragment
      // needs the observers, the observers wrap the delegate, and the delegate needs the fragment.
      // This placeholder breaks the cycle, so nothing may call get() on it before setDelegate
      // below has run.
      this.legalLandingFragmentProvider = new DelegateFactory<>();
      // The view model is scoped, so the adapter and the view delegate below share one instance
      // per component.
      this.legalLandingViewModelProvider = DoubleCheck.provider(LegalLandingViewModel_Factory.create(applicationComponentImpl.getDcgConfigRepositoryProvider));
      // The adapter is unscoped: each get() creates a new adapter, all over the shared view model.
      this.legalLandingAdapterProvider = LegalLandingAdapter_Factory.create(legalLandingViewModelProvider);
      // The raw cast widens the fragment provider to the type the delegate factory expects. The
      // unchecked warning this causes is suppressed on initialize.
      this.legalLandingViewDelegateProvider = DoubleCheck.provider(LegalLandingViewDelegate_Factory.create((Provider) legalLandingFragmentProvider, legalLandingViewModelProvider, applicationComponentImpl.getSchedulerProvider, legalLandingAdapterProvider, applicationComponentImpl.getOptOutComponentBuilderProvider, applicationComponentImpl.getSettingsMetricsEventProvider));
      this.provideAsProvider = LegalLandingModule_ProvideAsFactory.create(legalLandingViewDelegateProvider);
      // The sizes are one single-element provider and no collection providers, which matches the
      // one addProvider call. If another observer is added, update the counts with it.
      this.forFragmentSetOfLifecycleObserverProvider = SetFactory.<LifecycleObserver>builder(1, 0).addProvider(provideAsProvider).build();
      // This must stay the last step of initialize, because setDelegate fills the placeholder that
      // the delegate provider above already holds. A second setDelegate on the same placeholder is
      // rejected. Until this line runs, getFragment() has nothing to return.
      DelegateFactory.setDelegate(legalLandingFragmentProvider, DoubleCheck.provider(LegalLandingFragment_Factory.create(forFragmentSetOfLifecycleObserverProvider, applicationComponentImpl.getTelemetryProvider)));
    }

    @Override
    public LegalLandingFragment getFragment() {
      // This returns one fragment per component because of the DoubleCheck set as the delegate.
      return legalLandingFragmentProvider.get();
    }

    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      return ImmutableSet.<LifecycleObserver>of(provideAs());
    }
  }

  /**
   * Creates the home fragment subcomponent.
   */
  private static final class HomeFragmentComponentFactory implements HomeFragmentComponent.Factory {
    private final DaggerApplicationComponentImpl applicationComponentImpl;

    private HomeFragmentComponentFactory(DaggerApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public HomeFragmentComponent create(ErrorRetryModule errorRetryModule, HomeFragment fragment) {
      // Both arguments are rejected here when null, before any subcomponent state is built. Each
      // call makes a new subcomponent with its own scoped instances.
      Preconditions.checkNotNull(errorRetryModule);
      Preconditions.checkNotNull(fragment);
      return new HomeFragmentComponentImpl(applicationComponentImpl, errorRetryModule, fragment);
    }
  }

  /**
   * Subcomponent implementation for the home fragment.
   */
  private static final class HomeFragmentComponentImpl implements HomeFragmentComponent {
    private final HomeFragmentComponentImpl homeFragmentComponentImpl = this;

    private final DaggerApplicationComponentImpl applicationComponentImpl;

    private final HomeFragment fragment;

    private final ErrorRetryModule errorRetryModule;

    private Provider<HomeFragment> fragmentProvider;

    private Provider<NavHeader> providesScreenOverrideProvider;

    private Provider<ShareHelper> shareHelperProvider;

    private Provider<ReviewPromptEventHandlerImpl> reviewPromptEventHandlerImplProvider;

    private Provider<ReviewPromptPresenter> reviewPromptPresenterProvider;

    private Provider<InteractiveMvpdLogoRepository> provideInteractiveMvpdLogoRepositoryProvider;

    private Provider<HomeViewModel.Factory> factoryProvider;

    private HomeFragmentComponentImpl(DaggerApplicationComponentImpl applicationComponentImpl,
        ErrorRetryModule errorRetryModuleParam, HomeFragment fragmentParam) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.errorRetryModule = errorRetryModuleParam;
      this.fragment = fragmentParam;
      initialize(errorRetryModuleParam, fragmentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ErrorRetryModule errorRetryModuleParam,
        final HomeFragment fragmentParam) {
      // Order matters here: each factory keeps the provider references it is given at create time.
      // The event handler and share helper providers must be assigned before the presenter factory
      // that takes them, or it would capture null.
      this.reviewPromptEventHandlerImplProvider = ReviewPromptEventHandlerImpl_Factory.create(ReviewPromptMetricsFacade_Factory.create());
      this.shareHelperProvider = ShareHelper_Factory.create(applicationComponentImpl.getApplicationContextProvider, applicationComponentImpl.getAppInfoProvider);
      // DoubleCheck keeps one presenter per subcomponent. The instance injected into the fragment
      // and the one behind the review prompt observer are therefore the same object.
      this.reviewPromptPresenterProvider = DoubleCheck.provider(ReviewPromptPresenter_Factory.create(applicationComponentImpl.getReviewPromptInteractorProvider, applicationComponentImpl.getDcgConfigRepositoryProvider, applicationComponentImpl.getStringProvider, applicationComponentImpl.getSchedulerProvider, reviewPromptEventHandlerImplProvider, applicationComponentImpl.getFrontDoorPluginProvider, applicationComponentImpl.getFeatureFlagReaderProvider, shareHelperProvider));
      // The fragment passed to create is exposed as a provider, so module factories can read from
      // it lazily. It was already checked for null in create.
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      this.provideInteractiveMvpdLogoRepositoryProvider = HomeFragmentModule_ProvideInteractiveMvpdLogoRepositoryFactory.create(fragmentProvider, applicationComponentImpl.getFeatureFlagReaderProvider);
      this.providesScreenOverrideProvider = HomeFragmentModule_ProvidesScreenOverrideFactory.create((Provider) fragmentProvider);
      // Only the factory is kept per subcomponent. homeViewModel() still goes through the module
      // method on every call, with this shared factory.
      this.factoryProvider = DoubleCheck.provider(HomeViewModel_Factory_Factory.create(applicationComponentImpl.bindHomeScreenRepositoryProvider, applicationComponentImpl.getSchedulerProvider, applicationComponentImpl.getAuthManagerProvider, provideInteractiveMvpdLogoRepositoryProvider, applicationComponentImpl.getAccessTokenInteractorProvider, applicationComponentImpl.homeScreenCategoriesCacheProvider, applicationComponentImpl.getTelemetryStartUpTimeTrackerProvider, applicationComponentImpl.getDcgConfigManagerProvider, providesScreenOverrideProvider));
    }

    @Override
    public void inject(HomeFragment homeFragment) {
      injectHomeFragment(homeFragment);
    }

    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      // A new set is built on every call. Only the review prompt observer reuses a scoped object,
      // the presenter. The error retry and error metrics observers wrap fresh delegates each time,
      // but both read the same view model. ImmutableSet.of rejects null elements and keeps this
      // order when iterated.
      return ImmutableSet.<LifecycleObserver>of(provideReviewPromptObserver(), provideFragmentObserver(), provideFragmentObserver$com_privoza_delta_analytics());
    }

    private MaxLifecycleHelper maxLifecycleHelper() {
      // checkNotNullFromComponent throws if the video player component hands back null, so a
      // missing interactor fails here and not later inside the helper.
      return new MaxLifecycleHelper(Preconditions.checkNotNullFromComponent(applicationComponentImpl.videoPlayerComponent.getVideoSessionInteractor()));
    }

    @CanIgnoreReturnValue
    private HomeFragment injectHomeFragment(HomeFragment instance) {
      HomeFragment_MembersInjector.injectHomeViewModel(instance, homeViewModel());
      HomeFragment_MembersInjector.injectTelemetryProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.analyticsComponent.getTelemetryProvider()));
      HomeFragment_MembersInjector.injectReviewPromptPresenter(instance, reviewPromptPresenterProvider.get());
      HomeFragment_MembersInjector.injectReviewPromptInteractor(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.commonComponent.getReviewPromptInteractor()));
      HomeFragment_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.cMSComponent.getFeatureFlagReader()));
      HomeFragment_MembersInjector.injectNavigationMetricsFacade(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.analyticsComponent.getNavigationMetricsFacade()));
      HomeFragment_MembersInjector.injectMaxLifecycleHelper(instance, maxLifecycleHelper());
      HomeFragment_MembersInjector.injectHomeRedesignABTestManager(instance, applicationComponentImpl.bindHomeRedesignABTestManagerProvider.get());
      return instance;
    }

    private LifecycleObserver provideReviewPromptObserver() {
      return HomeFragmentModule_ProvideReviewPromptObserverFactory.provideReviewPromptObserver(reviewPromptPresenterProvider.get());
    }

    private LifecycleObserver provideFragmentObserver() {
      // The error retry module instance passed to create is reused here, so its view container id
      // is the same one the fragment was built with.
      return ErrorRetryModule_ProvideFragmentObserverFactory.provideFragmentObserver(errorRetryModule, errorRetryViewDelegate());
    }

    private ErrorRetryViewDelegate errorRetryViewDelegate() {
      // The view container id comes from the module, not from the fragment.
      return new ErrorRetryViewDelegate(fragmentNode(), homeViewModel(), Preconditions.checkNotNullFromComponent(applicationComponentImpl.commonComponent.getSchedulerProvider()), errorRetryModule.provideViewContainerId());
    }

    private LifecycleObserver provideFragmentObserver$com_privoza_delta_analytics() {
      return ErrorReporterModule_ProvideFragmentObserver$com_privoza_delta_analyticsFactory.provideFragmentObserver$com_privoza_delta_analytics(errorMetricsReporterViewDelegate());
    }

    private ErrorMetricsReporterViewDelegate errorMetricsReporterViewDelegate() {
      return new ErrorMetricsReporterViewDelegate(Preconditions.checkNotNullFromComponent(applicationComponentImpl.commonComponent.getSchedulerProvider()), homeViewModel(), Preconditions.checkNotNullFromComponent(applicationComponentImpl.analyticsComponent.getErrorMetricsEvent()), Preconditions.checkNotNullFromComponent(applicationComponentImpl.commonComponent.getStringProvider()));
    }

    private FragmentNode fragmentNode() {
      return new FragmentNode(fragment);
    }

    private HomeViewModel homeViewModel() {
      // The fragment is passed in as well as the factory, so the view model is resolved against
      // this fragment.
      return HomeFragmentModule_ProvidesHomeViewModelFactory.providesHomeViewModel(fragment, factoryProvider.get());
    }
  }

  /**
   * Builds the legal landing subcomponent.
   */
  private static final class LegalLandingComponentBuilder implements LegalLandingComponent.Builder {
    private final DaggerApplicationComponentImpl applicationComponentImpl;

    /**
     * Every build() call makes a new legal landing component. Its scoped fragment, view model and
     * delegate are therefore separate per component.
     */
    private LegalLandingComponentBuilder(DaggerApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public LegalLandingComponent build() {
      return new LegalLandingComponentImpl(applicationComponentImpl);
    }
  }

  /**
   * Subcomponent implementation for the home category fragment.
   */
  private static final class HomeCategoryFragmentComponentImpl implements HomeCategoryFragmentComponent {
    private final HomeCategoryFragmentComponentImpl homeCategoryFragmentComponentImpl = this;

    private final DaggerApplicationComponentImpl applicationComponentImpl;

    private final HomeCategoryFragment fragment;

    private final ErrorRetryModule errorRetryModule;

    private Provider<HomeCategoryFragment> fragmentProvider;

    private Provider<String> provideContentCacheIdProvider;

    private Provider<String> provideContentUrlProvider;

    private Provider<Boolean> provideIsChannelProvider;

    private Provider<Integer> provideSectionIndexProvider;

    private Provider<String> provideSectionNameProvider;

    private Provider<SeriesFavoriteDelegate> seriesFavoriteDelegateProvider;

    private Provider<HomeCategoryViewModel.Factory> factoryProvider;

    private HomeCategoryFragmentComponentImpl(DaggerApplicationComponentImpl applicationComponentImpl,
        ErrorRetryModule errorRetryModuleParam, HomeCategoryFragment fragmentParam) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.fragment = fragmentParam;
      this.errorRetryModule = errorRetryModuleParam;
      initialize(errorRetryModuleParam, fragmentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ErrorRetryModule errorRetryModuleParam,
        final HomeCategoryFragment fragmentParam) {
      // All section values below are read through this wrapped fragment. The casts let the module
      // factories take it as the type they declare.
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      this.provideContentCacheIdProvider = HomeCategoryFragmentModule_ProvideContentCacheIdFactory.create(fragmentProvider);
      this.provideContentUrlProvider = HomeCategoryFragmentModule_ProvideContentUrlFactory.create((Provider) fragmentProvider);
      this.provideIsChannelProvider = HomeCategoryFragmentModule_ProvideIsChannelFactory.create((Provider) fragmentProvider);
      this.provideSectionIndexProvider = HomeCategoryFragmentModule_ProvideSectionIndexFactory.create((Provider) fragmentProvider);
      this.provideSectionNameProvider = HomeCategoryFragmentModule_ProvideSectionNameFactory.create((Provider) fragmentProvider);
      // The favorite delegate provider is unscoped, so each get() builds a new delegate.
      this.seriesFavoriteDelegateProvider = SeriesFavoriteDelegate_Factory.create(applicationComponentImpl.getProfileRepositoryProvider, applicationComponentImpl.getApplicationContextProvider, applicationComponentImpl.getSchedulerProvider);
      // This factory is scoped per subcomponent. It takes all section providers, so they must be
      // assigned before this line.
      this.factoryProvider = DoubleCheck.provider(HomeCategoryViewModel_Factory_Factory.create(applicationComponentImpl.bindHomeScreenRepositoryProvider, applicationComponentImpl.getSchedulerProvider, provideContentCacheIdProvider, provideContentUrlProvider, provideIsChannelProvider, provideSectionIndexProvider, provideSectionNameProvider, applicationComponentImpl.getVideoBookmarkManagerProvider, (Provider) seriesFavoriteDelegateProvider, applicationComponentImpl.getSectionLandingMetricsReporterProvider, (Provider) applicationComponentImpl.optimizelyABHelperProvider, applicationComponentImpl.homeScreenCategoriesCacheProvider, applicationComponentImpl.getAuthManagerProvider, applicationComponentImpl.getTelemetryStartUpTimeTrackerProvider, applicationComponentImpl.getCoroutineDispatcherProvider, applicationComponentImpl.bindsHomeScreenDataCollectorProvider, applicationComponentImpl.getFeatureFlagReaderProvider, applicationComponentImpl.getScheduledJobManagerProvider, applicationComponentImpl.getNavigationMetricsFacadeProvider, applicationComponentImpl.getPlayabilityStateSelectorProvider));
    }

    private FragmentNode fragmentNode() {
      return new FragmentNode(fragment);
    }

    private LifecycleObserver provideAutoPlayLifecycleObserver() {
      // Each observer gets its own FragmentNode, and they all wrap the same fragment.
      return HomeCategoryFragmentModule_ProvideAutoPlayLifecycleObserverFactory.provideAutoPlayLifecycleObserver(fragmentNode());
    }

    private LifecycleObserver provideTalkBackStateViewDelegate() {
      // A null accessibility helper from the common component throws here, before the observer is
      // built.
      return HomeCategoryFragmentModule_ProvideTalkBackStateViewDelegateFactory.provideTalkBackStateViewDelegate(fragmentNode(), Preconditions.checkNotNullFromComponent(applicationComponentImpl.commonComponent.getAccessibilityHelper()));
    }

    private LifecycleObserver provideFragmentObserver() {
      return ErrorRetryModule_ProvideFragmentObserverFactory.provideFragmentObserver(errorRetryModule, errorRetryViewDelegate());
    }

    private ErrorRetryViewDelegate errorRetryViewDelegate() {
      return new ErrorRetryViewDelegate(fragmentNode(), homeCategoryViewModel(), Preconditions.checkNotNullFromComponent(applicationComponentImpl.commonComponent.getSchedulerProvider()), errorRetryModule.provideViewContainerId());
    }

    private LifecycleObserver provideFragmentObserver$com_privoza_delta_analytics() {
      return ErrorReporterModule_ProvideFragmentObserver$com_privoza_delta_analyticsFactory.provideFragmentObserver$com_privoza_delta_analytics(errorMetricsReporterViewDelegate());
    }

    private ErrorMetricsReporterViewDelegate errorMetricsReporterViewDelegate() {
      return new ErrorMetricsReporterViewDelegate(Preconditions.checkNotNullFromComponent(applicationComponentImpl.commonComponent.getSchedulerProvider()), homeCategoryViewModel(), Preconditions.checkNotNullFromComponent(applicationComponentImpl.analyticsComponent.getErrorMetricsEvent()), Preconditions.checkNotNullFromComponent(applicationComponentImpl.commonComponent.getStringProvider()));
    }

    private SeriesFavoriteDelegate seriesFavoriteDelegate() {
      return new SeriesFavoriteDelegate(Preconditions.checkNotNullFromComponent(applicationComponentImpl.dataManagerComponent.getProfileRepository()), Preconditions.checkNotNullFromComponent(applicationComponentImpl.commonComponent.getApplicationContext()), Preconditions.checkNotNullFromComponent(applicationComponentImpl.commonComponent.getSchedulerProvider()));
    }

    private HomeCategoryViewModel homeCategoryViewModel() {
      // The view model is resolved against this fragment using the scoped factory, so every
      // delegate that calls this shares the factory.
      return HomeCategoryFragmentModule_ProvidesHomeCategoryViewModelFactory.providesHomeCategoryViewModel(fragment, factoryProvider.get());
    }

    private HomeAnalytics homeAnalytics() {
      // DoubleCheck.lazy defers the telemetry lookup until the first get and then keeps that value
      // for this HomeAnalytics.
      return new HomeAnalytics(DoubleCheck.lazy(applicationComponentImpl.getTelemetryProvider));
    }

    private DateFormatter dateFormatter() {
      // Both dependencies are checked for null before the formatter is created. A new formatter is
      // made on each call.
      return new DateFormatter(Preconditions.checkNotNullFromComponent(applicationComponentImpl.commonComponent.getDateProvider()), Preconditions.checkNotNullFromComponent(applicationComponentImpl.commonComponent.getStringProvider()));
    }

    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      // ImmutableSet keeps insertion order and drops elements that are equal to one already added.
      // A null element throws a NullPointerException, so each of these methods must return
      // non-null.
      return ImmutableSet.of(provideAutoPlayLifecycleObserver(), provideTalkBackStateViewDelegate(), provideFragmentObserver(), provideFragmentObserver$com_privoza_delta_analytics(), seriesFavoriteDelegate());
    }

    @Override
    public void inject(HomeCategoryFragment homeCategoryFragment) {
      injectHomeCategoryFragment(homeCategoryFragment);
    }

    /**
     * Fields are set one by one in this order. If a parent getter returns null,
     * checkNotNullFromComponent throws a NullPointerException partway through, and the fields set
     * before it stay assigned.
     */
    @CanIgnoreReturnValue
    private HomeCategoryFragment injectHomeCategoryFragment(HomeCategoryFragment instance) {
      HomeCategoryFragment_MembersInjector.injectHomeCategoryViewModel(instance, homeCategoryViewModel());
      // This throws a NullPointerException if the parent component's getter returns null, so a
      // missing parent binding fails here at injection time rather than later in the fragment.
      HomeCategoryFragment_MembersInjector.injectPreviewPassFacade(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.authenticationComponent.getPreviewPassFacade()));
      HomeCategoryFragment_MembersInjector.injectNavigationMetricsFacade(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.analyticsComponent.getNavigationMetricsFacade()));
      HomeCategoryFragment_MembersInjector.injectStartupMetricsFacade(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.analyticsComponent.getStartupMetricsFacade()));
      HomeCategoryFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.commonComponent.getStringProvider()));
      HomeCategoryFragment_MembersInjector.injectDateFormatter(instance, dateFormatter());
      HomeCategoryFragment_MembersInjector.injectStreamMediaAdapter(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.videoPlayerComponent.getStreamMediaAdapter()));
      // Values taken from parent providers go straight in without the component null check applied
      // to the getters.
      HomeCategoryFragment_MembersInjector.injectAbHelper(instance, applicationComponentImpl.optimizelyABHelperProvider.get());
      HomeCategoryFragment_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.commonComponent.getSchedulerProvider()));
      HomeCategoryFragment_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.cMSComponent.getFeatureFlagReader()));
      HomeCategoryFragment_MembersInjector.injectReleaseToggleManager(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.commonComponent.getReleaseToggleManager()));
      HomeCategoryFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.configComponent.getDcgConfigRepository()));
      HomeCategoryFragment_MembersInjector.injectVideoSessionInteractor(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.videoPlayerComponent.getVideoSessionInteractor()));
      HomeCategoryFragment_MembersInjector.injectFrontDoorPlugin(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.commonComponent.getFrontDoorPlugin()));
      HomeCategoryFragment_MembersInjector.injectAccessibilityHelper(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.commonComponent.getAccessibilityHelper()));
      HomeCategoryFragment_MembersInjector.injectRemindersInteractor(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.profileComponent.getProfileRemindersInteractor()));
      HomeCategoryFragment_MembersInjector.injectViewTreeNode(instance, fragmentNode());
      HomeCategoryFragment_MembersInjector.injectHomeRedesignABTestManager(instance, applicationComponentImpl.bindHomeRedesignABTestManagerProvider.get());
      HomeCategoryFragment_MembersInjector.injectBannerMetricsFacade(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.analyticsComponent.getBannerMetricsFacade()));
      HomeCategoryFragment_MembersInjector.injectHomeAnalytics(instance, homeAnalytics());
      return instance;
    }
  }

  /**
   * The factory creates one HomeCategoryFragmentComponent per call, tied to the given fragment and
   * error-retry module.
   */
  private static final class HomeCategoryFragmentComponentFactory implements HomeCategoryFragmentComponent.Factory {
    private final DaggerApplicationComponentImpl applicationComponentImpl;

    private HomeCategoryFragmentComponentFactory(
        DaggerApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public HomeCategoryFragmentComponent create(ErrorRetryModule errorRetryModule,
        HomeCategoryFragment fragment) {
      // Both arguments are checked before anything is built. A null argument throws a
      // NullPointerException and no component is created.
      Preconditions.checkNotNull(errorRetryModule);
      Preconditions.checkNotNull(fragment);
      return new HomeCategoryFragmentComponentImpl(applicationComponentImpl, errorRetryModule, fragment);
    }
  }

  /**
   * This component is scoped to one sign-up screen. It holds the two listeners supplied through
   * its builder and reads everything else from the parent.
   */
  private static final class EmailSignUpComponentImpl implements EmailSignUpComponent {
    private final DaggerApplicationComponentImpl applicationComponentImpl;

    private final EmailSignUpComponentImpl emailSignUpComponentImpl = this;

    private final FacebookManagerListener facebookManagerListener;

    private final FacebookLoginApiErrorListener facebookLoginApiErrorListener;

    private EmailSignUpComponentImpl(DaggerApplicationComponentImpl applicationComponentImpl,
        FacebookManagerListener facebookManagerListener,
        FacebookLoginApiErrorListener facebookLoginApiErrorListener) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.facebookManagerListener = facebookManagerListener;
      this.facebookLoginApiErrorListener = facebookLoginApiErrorListener;
    }

    /**
     * Nothing is cached here. Each call goes back to the module method with this component's two
     * listeners plus the parent's graph request client and JSON parser.
     */
    private FacebookManager facebookManager() {
      return EmailSignUpModule_Companion_ProvideFacebookManagerFactory.provideFacebookManager(facebookManagerListener, facebookLoginApiErrorListener, Preconditions.checkNotNullFromComponent(applicationComponentImpl.authenticationComponent.getGraphRequestClient()), Preconditions.checkNotNullFromComponent(applicationComponentImpl.commonComponent.getJsonParser()));
    }

    /**
     * Each call constructs a new handler. The sign-up and sign-in handlers are separate objects,
     * but both are built from the parent's user-profile metrics event.
     */
    private EmailSignUpScreenEventHandler emailSignUpScreenEventHandler() {
      return new EmailSignUpScreenEventHandler(Preconditions.checkNotNullFromComponent(applicationComponentImpl.analyticsComponent.getUserProfileMetricsEvent()));
    }

    private EmailSignInScreenEventHandler emailSignInScreenEventHandler() {
      return new EmailSignInScreenEventHandler(Preconditions.checkNotNullFromComponent(applicationComponentImpl.analyticsComponent.getUserProfileMetricsEvent()));
    }

    @Override
    public void inject(EmailSignUpFragment emailSignUpFragment) {
      injectEmailSignUpFragment(emailSignUpFragment);
    }

    @CanIgnoreReturnValue
    private EmailSignUpFragment injectEmailSignUpFragment(EmailSignUpFragment instance) {
      EmailSignUpFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.configComponent.getDcgConfigRepository()));
      EmailSignUpFragment_MembersInjector.injectMFacebookManager(instance, facebookManager());
      EmailSignUpFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.commonComponent.getStringProvider()));
      EmailSignUpFragment_MembersInjector.injectEmailSignUpScreenEventHandler(instance, emailSignUpScreenEventHandler());
      // The sign-up fragment receives a sign-in handler too, built fresh and not shared with any
      // sign-in component.
      EmailSignUpFragment_MembersInjector.injectEmailSignInScreenEventHandler(instance, emailSignInScreenEventHandler());
      EmailSignUpFragment_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.cMSComponent.getFeatureFlagReader()));
      EmailSignUpFragment_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.analyticsComponent.getErrorMetricsEvent()));
      EmailSignUpFragment_MembersInjector.injectTelemetryProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.analyticsComponent.getTelemetryProvider()));
      return instance;
    }
  }

  /**
   * The builder collects the two listeners, which are required before build() can construct an
   * EmailSignUpComponentImpl.
   */
  private static final class EmailSignUpComponentBuilder implements EmailSignUpComponent.Builder {
    private final DaggerApplicationComponentImpl applicationComponentImpl;

    private FacebookManagerListener facebookManagerListener;

    private FacebookLoginApiErrorListener facebookLoginApiErrorListener;

    private EmailSignUpComponentBuilder(DaggerApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public EmailSignUpComponentBuilder facebookManagerListener(FacebookManagerListener callback) {
      // A null listener is rejected immediately, so a field left null can only mean the setter was
      // never called.
      this.facebookManagerListener = Preconditions.checkNotNull(callback);
      return this;
    }

    @Override
    public EmailSignUpComponentBuilder facebookLoginApiErrorListener(
        FacebookLoginApiErrorListener apiErrorListener) {
      this.facebookLoginApiErrorListener = Preconditions.checkNotNull(apiErrorListener);
      return this;
    }

    @Override
    public EmailSignUpComponent build() {
      // This throws an IllegalStateException if either listener was never set. Both are required
      // before build().
      Preconditions.checkBuilderRequirement(facebookManagerListener, FacebookManagerListener.class);
      Preconditions.checkBuilderRequirement(facebookLoginApiErrorListener, FacebookLoginApiErrorListener.class);
      // Every build() call creates a new component that shares the listeners currently held by
      // this builder.
      return new EmailSignUpComponentImpl(applicationComponentImpl, facebookManagerListener, facebookLoginApiErrorListener);
    }
  }

  /**
   * This component is scoped to one sign-in screen and works like the sign-up component, minus the
   * sign-up event handler.
   */
  private static final class EmailSignInComponentImpl implements EmailSignInComponent {
    private final DaggerApplicationComponentImpl applicationComponentImpl;

    private final EmailSignInComponentImpl emailSignInComponentImpl = this;

    private final FacebookManagerListener facebookManagerListener;

    private final FacebookLoginApiErrorListener facebookLoginApiErrorListener;

    private EmailSignInComponentImpl(DaggerApplicationComponentImpl applicationComponentImpl,
        FacebookManagerListener facebookManagerListener,
        FacebookLoginApiErrorListener facebookLoginApiErrorListener) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.facebookManagerListener = facebookManagerListener;
      this.facebookLoginApiErrorListener = facebookLoginApiErrorListener;
    }

    /**
     * This has the same inputs as the sign-up version but goes through the sign-in module's
     * provider method.
     */
    private FacebookManager facebookManager() {
      return EmailSignInModule_Companion_ProvideFacebookManagerFactory.provideFacebookManager(facebookManagerListener, facebookLoginApiErrorListener, Preconditions.checkNotNullFromComponent(applicationComponentImpl.authenticationComponent.getGraphRequestClient()), Preconditions.checkNotNullFromComponent(applicationComponentImpl.commonComponent.getJsonParser()));
    }

    private EmailSignInScreenEventHandler emailSignInScreenEventHandler() {
      return new EmailSignInScreenEventHandler(Preconditions.checkNotNullFromComponent(applicationComponentImpl.analyticsComponent.getUserProfileMetricsEvent()));
    }

    @Override
    public void inject(EmailSignInFragment emailSignInFragment) {
      injectEmailSignInFragment(emailSignInFragment);
    }

    @CanIgnoreReturnValue
    private EmailSignInFragment injectEmailSignInFragment(EmailSignInFragment instance) {
      EmailSignInFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.configComponent.getDcgConfigRepository()));
      EmailSignInFragment_MembersInjector.injectMFacebookManager(instance, facebookManager());
      EmailSignInFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.commonComponent.getStringProvider()));
      EmailSignInFragment_MembersInjector.injectEmailSignInScreenEventHandler(instance, emailSignInScreenEventHandler());
      EmailSignInFragment_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.cMSComponent.getFeatureFlagReader()));
      EmailSignInFragment_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.analyticsComponent.getErrorMetricsEvent()));
      EmailSignInFragment_MembersInjector.injectTelemetryProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.analyticsComponent.getTelemetryProvider()));
      return instance;
    }
  }

  /**
   * The builder works the same way as the sign-up builder. Both listeners are mandatory, and each
   * build() returns a new component.
   */
  private static final class EmailSignInComponentBuilder implements EmailSignInComponent.Builder {
    private final DaggerApplicationComponentImpl applicationComponentImpl;

    private FacebookManagerListener facebookManagerListener;

    private FacebookLoginApiErrorListener facebookLoginApiErrorListener;

    private EmailSignInComponentBuilder(DaggerApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public EmailSignInComponentBuilder facebookManagerListener(
        FacebookManagerListener callback) {
      this.facebookManagerListener = Preconditions.checkNotNull(callback);
      return this;
    }

    @Override
    public EmailSignInComponentBuilder facebookLoginApiErrorListener(
        FacebookLoginApiErrorListener apiErrorListener) {
      // A null argument throws immediately, as with the other setter.
      this.facebookLoginApiErrorListener = Preconditions.checkNotNull(apiErrorListener);
      return this;
    }

    @Override
    public EmailSignInComponent build() {
      // build() requires both listeners and throws an IllegalStateException naming whichever class
      // was never supplied.
      Preconditions.checkBuilderRequirement(facebookManagerListener, FacebookManagerListener.class);
      Preconditions.checkBuilderRequirement(facebookLoginApiErrorListener, FacebookLoginApiErrorListener.class);
      return new EmailSignInComponentImpl(applicationComponentImpl, facebookManagerListener, facebookLoginApiErrorListener);
    }
  }

  /**
   * This component is scoped to one fragment. Its providers are wired once in initialize() from
   * the fragment given at construction and the parent's providers.
   */
  private static final class DiscoveryLoginPromptComponentImpl implements DiscoveryLoginPromptComponent {
    private final DaggerApplicationComponentImpl applicationComponentImpl;

    private final DiscoveryLoginPromptComponentImpl discoveryLoginPromptComponentImpl = this;

    private Provider<DiscoveryLoginPromptPresenter> discoveryLoginPromptPresenterProvider;

    private Provider<DiscoveryLoginPromptViewModel> discoveryLoginPromptViewModelProvider;

    private Provider<Fragment> fragmentProvider;

    private DiscoveryLoginPromptComponentImpl(
        DaggerApplicationComponentImpl applicationComponentImpl, Fragment fragmentArgument) {
      this.applicationComponentImpl = applicationComponentImpl;

      // All providers are assigned here and not lazily, so any path that calls get() on them must
      // run after the constructor has finished.
      initialize(fragmentArgument);

    }

    private LifecycleObserver provideAs() {
      // This wraps the memoized presenter. The observer registered with the lifecycle is therefore
      // tied to the same presenter instance that callers get.
      return DiscoveryLoginPromptModule_ProvideAsFactory.provideAs(discoveryLoginPromptPresenterProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Fragment fragmentArgument) {
      // The builder has already rejected a null fragment, so this provider always returns the
      // fragment the component was built for.
      this.fragmentProvider = InstanceFactory.create(fragmentArgument);
      // DoubleCheck memoizes the factory. The first get() builds the view model and later calls
      // return that same instance, so there is one view model per component instance, not per
      // request.
      this.discoveryLoginPromptViewModelProvider = DoubleCheck.provider(DiscoveryLoginPromptViewModel_Factory.create(applicationComponentImpl.getDiscoveryLoginStatusInteractorProvider, applicationComponentImpl.getProfileAccountInteractorProvider, applicationComponentImpl.userStateInteractorProvider, applicationComponentImpl.getFrontDoorPluginProvider, applicationComponentImpl.getDcgConfigRepositoryProvider));
      // This must run after both assignments above. The factory captures the current field values,
      // so reordering would hand it null providers. The presenter is memoized as well, so
      // getLoginPromptPresenter() and the lifecycle observer see one shared presenter.
      this.discoveryLoginPromptPresenterProvider = DoubleCheck.provider(DiscoveryLoginPromptPresenter_Factory.create(fragmentProvider, discoveryLoginPromptViewModelProvider, applicationComponentImpl.getStringProvider, applicationComponentImpl.getSchedulerProvider, applicationComponentImpl.discoveryLoginPromptEventHandlerProvider, applicationComponentImpl.getFrontDoorPluginProvider));
    }

    @Override
    public DiscoveryLoginPromptPresenter getLoginPromptPresenter() {
      return discoveryLoginPromptPresenterProvider.get();
    }

    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      // The set holds a single observer backed by the memoized presenter.
      return ImmutableSet.of(provideAs());
    }
  }

  /**
   * The builder takes exactly one required input, the host fragment.
   */
  private static final class DiscoveryLoginPromptComponentBuilder implements DiscoveryLoginPromptComponent.Builder {
    private final DaggerApplicationComponentImpl applicationComponentImpl;

    private Fragment fragment;

    private DiscoveryLoginPromptComponentBuilder(
        DaggerApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public DiscoveryLoginPromptComponentBuilder fragment(Fragment fragment) {
      // A null fragment throws a NullPointerException at this point, not at build().
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public DiscoveryLoginPromptComponent build() {
      // This throws an IllegalStateException if fragment() was never called. It is the only
      // required input.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // Each build creates a new component, and with it a new memoized view model and presenter.
      // Nothing is shared between prompt instances apart from the parent's providers.
      return new DiscoveryLoginPromptComponentImpl(applicationComponentImpl, fragment);
    }
  }

  /**
   * This component is scoped to one fragment and holds providers built from the fragment given at
   * construction and the parent component.
   */
  private static final class DiscoveryConfirmationPromptComponentImpl implements DiscoveryConfirmationPromptComponent {
    private final DaggerApplicationComponentImpl applicationComponentImpl;

    private final DiscoveryConfirmationPromptComponentImpl discoveryConfirmationPromptComponentImpl = this;

    private Provider<DiscoveryConfirmationPromptViewModel> discoveryConfirmationPromptViewModelProvider;

    private Provider<Fragment> fragmentProvider;

    private Provider<DiscoveryConfirmationPromptEventHandler> discoveryConfirmationPromptEventHandlerProvider;

    private Provider<DiscoveryConfirmationPromptViewDelegate> discoveryConfirmationPromptViewDelegateProvider;

    private DiscoveryConfirmationPromptComponentImpl(
        DaggerApplicationComponentImpl applicationComponentImpl, Fragment fragmentArgument) {
      this.applicationComponentImpl = applicationComponentImpl;

      initialize(fragmentArgument);

    }

    private LifecycleObserver provideAs() {
      return DiscoveryConfirmationPromptModule_ProvideAsFactory.provideAs(discoveryConfirmationPromptViewDelegateProvider.get());
    }

    /**
     * The view model and view delegate are memoized per component. The event handler provider is
     * unscoped, but only the memoized delegate consumes it, so one handler is made per component.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Fragment fragmentParam) {
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      this.discoveryConfirmationPromptViewModelProvider = DoubleCheck.provider(DiscoveryConfirmationPromptViewModel_Factory.create(applicationComponentImpl.getDcgConfigRepositoryProvider));
      this.discoveryConfirmationPromptEventHandlerProvider = DiscoveryConfirmationPromptEventHandler_Factory.create(applicationComponentImpl.getUserProfileMetricsEventProvider);
      this.discoveryConfirmationPromptViewDelegateProvider = DoubleCheck.provider(DiscoveryConfirmationPromptViewDelegate_Factory.create(fragmentProvider, discoveryConfirmationPromptViewModelProvider, applicationComponentImpl.getDiscoveryLoginStatusInteractorProvider, applicationComponentImpl.getStringProvider, applicationComponentImpl.getSchedulerProvider, discoveryConfirmationPromptEventHandlerProvider));
    }

    /**
     * Returns the same delegate on every call within this component.
     */
    @Override
    public DiscoveryConfirmationPromptViewDelegate getDiscoveryConfirmationPromptViewDelegate() {
      return discoveryConfirmationPromptViewDelegateProvider.get();
    }

    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      return ImmutableSet.<LifecycleObserver>of(provideAs());
    }
  }

  public static final class Builder {
    private CommonComponent commonComponent;

    private ConfigComponent configComponent;

    private DataManagerComponent dataManagerComponent;

    private D2cComponent d2cComponent;

    private AnalyticsComponent analyticsComponent;

    private NetworkComponent networkComponent;

    private ProfileComponent profileComponent;

    private AuthenticationComponent authenticationComponent;

    private TveAuthComponent tveAuthComponent;

    private VideoPlayerComponent videoPlayerComponent;

    private FoxEpgComponent foxEpgComponent;

    private IapComponent iapComponent;

    private IapSdkProviderComponent iapSdkProviderComponent;

    private GoogleSignInApplicationComponent googleSignInApplicationComponent;

    private CMSComponent cMSComponent;

    private Builder() {
    }

    /**
     * Every setter rejects null at once with a NullPointerException. Calling one again replaces
     * the earlier value, and the last call wins.
     */
    public Builder commonComponent(CommonComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }

    public Builder configComponent(ConfigComponent configComponent) {
      this.configComponent = Preconditions.checkNotNull(configComponent);
      return this;
    }

    public Builder dataManagerComponent(DataManagerComponent dataManagerComponent) {
      this.dataManagerComponent = Preconditions.checkNotNull(dataManagerComponent);
      return this;
    }

    public Builder d2cComponent(D2cComponent d2cComponent) {
      this.d2cComponent = Preconditions.checkNotNull(d2cComponent);
      return this;
    }

    public Builder analyticsComponent(AnalyticsComponent analyticsComponent) {
      this.analyticsComponent = Preconditions.checkNotNull(analyticsComponent);
      return this;
    }

    public Builder networkComponent(NetworkComponent networkComponent) {
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }

    public Builder profileComponent(ProfileComponent profileComponent) {
      this.profileComponent = Preconditions.checkNotNull(profileComponent);
      return this;
    }

    public Builder authenticationComponent(AuthenticationComponent authenticationComponent) {
      this.authenticationComponent = Preconditions.checkNotNull(authenticationComponent);
      return this;
    }

    public Builder tveAuthComponent(TveAuthComponent tveAuthComponent) {
      this.tveAuthComponent = Preconditions.checkNotNull(tveAuthComponent);
      return this;
    }

    public Builder videoPlayerComponent(VideoPlayerComponent videoPlayerComponent) {
      this.videoPlayerComponent = Preconditions.checkNotNull(videoPlayerComponent);
      return this;
    }

    public Builder foxEpgComponent(FoxEpgComponent foxEpgComponent) {
      this.foxEpgComponent = Preconditions.checkNotNull(foxEpgComponent);
      return this;
    }

    public Builder iapComponent(IapComponent iapComponent) {
      this.iapComponent = Preconditions.checkNotNull(iapComponent);
      return this;
    }

    public Builder iapSdkProviderComponent(IapSdkProviderComponent iapSdkProviderComponent) {
      this.iapSdkProviderComponent = Preconditions.checkNotNull(iapSdkProviderComponent);
      return this;
    }

    public Builder googleSignInApplicationComponent(
        GoogleSignInApplicationComponent googleSignInApplicationComponent) {
      this.googleSignInApplicationComponent = Preconditions.checkNotNull(googleSignInApplicationComponent);
      return this;
    }

    public Builder cMSComponent(CMSComponent cMSComponent) {
      this.cMSComponent = Preconditions.checkNotNull(cMSComponent);
      return this;
    }

    /**
     * Checks run in a fixed order, so only the first unset dependency is named in the
     * IllegalStateException. Nothing is constructed unless all fifteen are present.
     */
    public ApplicationComponentImpl build() {
      Preconditions.checkBuilderRequirement(commonComponent, CommonComponent.class);
      Preconditions.checkBuilderRequirement(configComponent, ConfigComponent.class);
      Preconditions.checkBuilderRequirement(dataManagerComponent, DataManagerComponent.class);
      Preconditions.checkBuilderRequirement(d2cComponent, D2cComponent.class);
      Preconditions.checkBuilderRequirement(analyticsComponent, AnalyticsComponent.class);
      Preconditions.checkBuilderRequirement(networkComponent, NetworkComponent.class);
      Preconditions.checkBuilderRequirement(profileComponent, ProfileComponent.class);
      Preconditions.checkBuilderRequirement(authenticationComponent, AuthenticationComponent.class);
      Preconditions.checkBuilderRequirement(tveAuthComponent, TveAuthComponent.class);
      Preconditions.checkBuilderRequirement(videoPlayerComponent, VideoPlayerComponent.class);
      Preconditions.checkBuilderRequirement(foxEpgComponent, FoxEpgComponent.class);
      Preconditions.checkBuilderRequirement(iapComponent, IapComponent.class);
      Preconditions.checkBuilderRequirement(iapSdkProviderComponent, IapSdkProviderComponent.class);
      Preconditions.checkBuilderRequirement(googleSignInApplicationComponent, GoogleSignInApplicationComponent.class);
      Preconditions.checkBuilderRequirement(cMSComponent, CMSComponent.class);
      return new DaggerApplicationComponentImpl(commonComponent, configComponent, dataManagerComponent, d2cComponent, analyticsComponent, networkComponent, profileComponent, authenticationComponent, tveAuthComponent, videoPlayerComponent, foxEpgComponent, iapComponent, iapSdkProviderComponent, googleSignInApplicationComponent, cMSComponent);
    }
  }

  private static final class AboutComponentFactory implements AboutComponent.Factory {
    private final DaggerApplicationComponentImpl applicationComponentImpl;

    private AboutComponentFactory(DaggerApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    /**
     * One new AboutComponentImpl per call. Its memoized providers are scoped to that instance, so
     * two calls for the same fragment do not share view models or delegates.
     */
    @Override
    public AboutComponent create(AboutFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new AboutComponentImpl(applicationComponentImpl, fragment);
    }
  }

  private static final class AboutComponentImpl implements AboutComponent {
    private final AboutComponentImpl aboutComponentImpl = this;

    private final DaggerApplicationComponentImpl applicationComponentImpl;

    private Provider<AboutFragment> fragmentProvider;

    private Provider<AboutViewModel.Factory> factoryProvider;

    private Provider<AboutViewModel> providesAboutViewModelProvider;

    private Provider<AboutViewDelegate> aboutViewDelegateProvider;

    private AboutComponentImpl(DaggerApplicationComponentImpl applicationComponentImpl,
        AboutFragment fragmentParam) {
      this.applicationComponentImpl = applicationComponentImpl;

      initialize(fragmentParam);

    }

    /**
     * Order matters: fragmentProvider is read by the two providers built after it, and
     * providesAboutViewModelProvider by the delegate. Reordering would hand a null provider to a
     * factory. The raw Provider casts skip generic checks, so a wrong element type would fail only
     * when the value is used.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AboutFragment fragmentParam) {
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      // DoubleCheck memoizes, so this component creates at most one AboutViewModel.Factory, on the
      // first get().
      this.factoryProvider = DoubleCheck.provider(AboutViewModel_Factory_Factory.create(applicationComponentImpl.getDcgConfigRepositoryProvider));
      // Not memoized on its own. The view model is still built once per component because the only
      // consumer, the delegate below, is memoized.
      this.providesAboutViewModelProvider = AboutModule_ProvidesAboutViewModelFactory.create((Provider) fragmentProvider, (Provider) factoryProvider);
      this.aboutViewDelegateProvider = DoubleCheck.provider(AboutViewDelegate_Factory.create((Provider) fragmentProvider, providesAboutViewModelProvider, applicationComponentImpl.getSchedulerProvider, AboutAdapter_Factory.create()));
    }

    @Override
    public void inject(AboutFragment fragment) {
      injectAboutFragment(fragment);
    }

    /**
     * A new set on each call, but its single observer always wraps the same memoized
     * AboutViewDelegate.
     */
    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      return ImmutableSet.<LifecycleObserver>of(provideAs());
    }

    /**
     * Throws a NullPointerException if the analytics component returns null for the settings
     * event, rather than injecting null.
     */
    @CanIgnoreReturnValue
    private AboutFragment injectAboutFragment(AboutFragment instance) {
      AboutFragment_MembersInjector.injectSettingsMetricsEvent(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.analyticsComponent.getSettingsMetricsEvent()));
      return instance;
    }

    private LifecycleObserver provideAs() {
      return AboutModule_ProvideAsFactory.provideAs(aboutViewDelegateProvider.get());
    }
  }

  private static final class AppLaunchActivityComponentFactory implements AppLaunchActivityComponent.Factory {
    private final DaggerApplicationComponentImpl applicationComponentImpl;

    private AppLaunchActivityComponentFactory(DaggerApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    /**
     * Both arguments are null-checked before anything is constructed, so a null never reaches the
     * component's providers.
     */
    @Override
    public AppLaunchActivityComponent create(ErrorRetryModule errorRetryModule,
        AppCompatActivity activity) {
      Preconditions.checkNotNull(errorRetryModule);
      Preconditions.checkNotNull(activity);
      return new AppLaunchActivityComponentImpl(applicationComponentImpl, errorRetryModule, activity);
    }
  }

  private static final class AppLaunchActivityComponentImpl implements AppLaunchActivityComponent {
    private final AppLaunchActivityComponentImpl appLaunchActivityComponentImpl = this;

    private final DaggerApplicationComponentImpl applicationComponentImpl;

    private final AppCompatActivity activity;

    private final ErrorRetryModule errorRetryModule;

    private Provider<AppCompatActivity> activityProvider;

    private Provider<Boolean> providesShowSplashProvider;

    private Provider<AppLaunchViewModel> appLaunchViewModelProvider;

    private Provider<AppLaunchViewModel> provideAppLaunchViewModelProvider;

    private Provider<ActivityNode> activityNodeProvider;

    private Provider<AppLaunchFinishDestination> providesFinishDestinationProvider;

    private Provider<AppLaunchViewDelegate> appLaunchViewDelegateProvider;

    private AppLaunchActivityComponentImpl(DaggerApplicationComponentImpl applicationComponentImpl,
        ErrorRetryModule errorRetryModule, AppCompatActivity activityParam) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activity = activityParam;
      this.errorRetryModule = errorRetryModule;

      initialize(errorRetryModule, activityParam);

    }

    /**
     * appLaunchViewModelProvider is unscoped, while provideAppLaunchViewModelProvider wraps it in
     * DoubleCheck. Every consumer below goes through the wrapped one, so they all share one
     * AppLaunchViewModel per component.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ErrorRetryModule errorRetryModule,
        final AppCompatActivity activityParam) {
      this.activityProvider = InstanceFactory.create(activityParam);
      this.providesShowSplashProvider = AppLaunchActivityModule_ProvidesShowSplashFactory.create(activityProvider);
      // Raw cast: the repository provider is passed without generic checking.
      this.appLaunchViewModelProvider = AppLaunchViewModel_Factory.create((Provider) applicationComponentImpl.appLaunchRepositoryProvider, providesShowSplashProvider, applicationComponentImpl.getDcgConfigRepositoryProvider);
      this.provideAppLaunchViewModelProvider = DoubleCheck.provider(AppLaunchActivityModule_ProvideAppLaunchViewModelFactory.create(activityProvider, appLaunchViewModelProvider));
      // Unscoped, so each get() yields a new ActivityNode. Here it feeds only the memoized view
      // delegate, so it is read once.
      this.activityNodeProvider = ActivityNode_Factory.create(activityProvider);
      this.providesFinishDestinationProvider = AppLaunchActivityModule_ProvidesFinishDestinationFactory.create(activityProvider);
      this.appLaunchViewDelegateProvider = DoubleCheck.provider(AppLaunchViewDelegate_Factory.create((Provider) activityNodeProvider, provideAppLaunchViewModelProvider, providesFinishDestinationProvider, applicationComponentImpl.getSchedulerProvider, applicationComponentImpl.getStringProvider));
    }

    /**
     * Returns the same instance on every call, and that is the instance the error delegates below
     * observe.
     */
    @Override
    public AppLaunchViewModel getAppLaunchViewModel() {
      return provideAppLaunchViewModelProvider.get();
    }

    /**
     * Three observers in insertion order. The launch observer is backed by a memoized delegate,
     * but the two error observers get new delegates on each call. ImmutableSet drops an observer
     * equal to one already added, so the set can hold fewer than three.
     */
    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      return ImmutableSet.<LifecycleObserver>of(provideObserver(), provideActivityObserver(), provideActivityObserver$com_privoza_delta_analytics());
    }

    private LifecycleObserver provideObserver() {
      return AppLaunchActivityModule_ProvideObserverFactory.provideObserver(appLaunchViewDelegateProvider.get());
    }

    /**
     * Builds a new node on every call, separate from the one made by activityNodeProvider.
     */
    private ActivityNode activityNode() {
      return new ActivityNode(activity);
    }

    /**
     * The scheduler comes from the common component directly, and a null result throws a
     * NullPointerException. The container id comes from the ErrorRetryModule passed at creation.
     */
    private ErrorRetryViewDelegate errorRetryViewDelegate() {
      return new ErrorRetryViewDelegate(activityNode(), provideAppLaunchViewModelProvider.get(), Preconditions.checkNotNullFromComponent(applicationComponentImpl.commonComponent.getSchedulerProvider()), errorRetryModule.provideViewContainerId());
    }

    private LifecycleObserver provideActivityObserver() {
      return ErrorRetryModule_ProvideActivityObserverFactory.provideActivityObserver(errorRetryModule, errorRetryViewDelegate());
    }

    /**
     * Each of the three component lookups throws a NullPointerException on null. The view model is
     * the shared memoized one.
     */
    private ErrorMetricsReporterViewDelegate errorMetricsReporterViewDelegate() {
      return new ErrorMetricsReporterViewDelegate(Preconditions.checkNotNullFromComponent(applicationComponentImpl.commonComponent.getSchedulerProvider()), provideAppLaunchViewModelProvider.get(), Preconditions.checkNotNullFromComponent(applicationComponentImpl.analyticsComponent.getErrorMetricsEvent()), Preconditions.checkNotNullFromComponent(applicationComponentImpl.commonComponent.getStringProvider()));
    }

    private LifecycleObserver provideActivityObserver$com_privoza_delta_analytics(
        ) {
      return ErrorReporterModule_ProvideActivityObserver$com_privoza_delta_analyticsFactory.provideActivityObserver$com_privoza_delta_analytics(errorMetricsReporterViewDelegate());
    }
  }

  private static final class DiscoveryConfirmationPromptComponentBuilder implements DiscoveryConfirmationPromptComponent.Builder {
    private final DaggerApplicationComponentImpl applicationComponentImpl;

    private Fragment fragment;

    private DiscoveryConfirmationPromptComponentBuilder(
        DaggerApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    /**
     * Rejects null at once. A later call replaces the stored fragment.
     */
    @Override
    public DiscoveryConfirmationPromptComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    /**
     * Throws IllegalStateException if fragment(...) was never called.
     */
    @Override
    public DiscoveryConfirmationPromptComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new DiscoveryConfirmationPromptComponentImpl(applicationComponentImpl, fragment);
    }
  }
}
