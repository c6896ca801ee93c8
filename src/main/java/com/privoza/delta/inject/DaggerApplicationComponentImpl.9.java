package com.privoza.delta.inject;

import com.privoza.delta.activity.ActivationPromptActivity;
import com.privoza.delta.activity.ActivationPromptActivity_MembersInjector;
import com.privoza.delta.activity.LoginActivity;
import com.privoza.delta.activity.LoginActivity_MembersInjector;
import com.privoza.delta.analytics.inject.AnalyticsComponent;
import com.privoza.delta.analytics.metrics.optimizely.OptimizelyABHelper;
import com.privoza.delta.authentication.inject.AuthenticationComponent;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.datamanager.inject.DataManagerComponent;
import com.privoza.delta.detailscreen.content.DetailClipFragment;
import com.privoza.delta.detailscreen.content.DetailClipFragment_MembersInjector;
import com.privoza.delta.detailscreen.content.DetailMovieFragment;
import com.privoza.delta.detailscreen.content.DetailMovieFragment_MembersInjector;
import com.privoza.delta.detailscreen.content.DetailSeasonFragment;
import com.privoza.delta.detailscreen.content.DetailSeasonFragment_MembersInjector;
import com.privoza.delta.detailscreen.content.special.DetailSpecialFragment;
import com.privoza.delta.detailscreen.content.special.DetailSpecialFragment_MembersInjector;
import com.privoza.delta.eventhandler.SearchScreenEventHandler;
import com.privoza.delta.findscreen.FindScreenFragment;
import com.privoza.delta.findscreen.FindScreenFragment_MembersInjector;
import com.privoza.delta.forceupdate.AppUpdateInteractor;
import com.privoza.delta.fragment.SearchVideosFragment;
import com.privoza.delta.fragment.SearchVideosFragment_MembersInjector;
import com.privoza.delta.home.upcomingprogramdetailsoverlay.UpcomingProgramDetailsOverlayActivity;
import com.privoza.delta.home.upcomingprogramdetailsoverlay.UpcomingProgramDetailsOverlayActivity_MembersInjector;
import com.privoza.delta.launch.AppLaunchRepository;
import com.privoza.delta.network.inject.NetworkComponent;
import com.privoza.delta.onboarding.favorites.foundation.view.fragment.OnboardFavsFragment;
import com.privoza.delta.onboarding.favorites.foundation.view.fragment.OnboardFavsFragment_MembersInjector;
import com.privoza.delta.onboarding.favorites.notification.OnboardNotifFragment;
import com.privoza.delta.onboarding.favorites.notification.OnboardNotifFragment_MembersInjector;
import com.privoza.delta.onboarding.foundation.view.activity.OnboardingActivity;
import com.privoza.delta.onboarding.foundation.view.activity.OnboardingActivity_MembersInjector;
import com.privoza.delta.onboarding.profile.OnboardProfileFragment;
import com.privoza.delta.onboarding.profile.OnboardProfileFragment_MembersInjector;
import com.privoza.delta.profile.inject.ProfileComponent;
import com.privoza.delta.resumeupsell.ResumeUpsellFragment;
import com.privoza.delta.resumeupsell.ResumeUpsellFragment_MembersInjector;
import com.privoza.delta.videoplayer.inject.VideoPlayerComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerApplicationComponentImpl implements ApplicationComponentImpl {
  /**
   * The dependency components are final and fixed for the life of this object; every inject method
   * reads them again on each call, so whether two screens share an instance is up to the
   * dependency component, not this class.
   */
  private final CommonComponent commonComponent;

  private final DataManagerComponent dataManagerComponent;

  private final ConfigComponent configComponent;

  private final ProfileComponent profileComponent;

  private final NetworkComponent networkComponent;

  private final AnalyticsComponent analyticsComponent;

  private final AuthenticationComponent authenticationComponent;

  private final CMSComponent cMSComponent;

  private final VideoPlayerComponent videoPlayerComponent;

  /**
   * These Provider fields are not final and are read with get() inside the inject methods, so each
   * must be assigned before the first injection that uses it; calling get() while one is still
   * null throws NullPointerException.
   */
  private Provider<AppLaunchRepository> appLaunchRepositoryProvider;

  private Provider<OptimizelyABHelper> optimizelyABHelperProvider;

  private Provider<AppUpdateInteractor> bindsForceUpdateRepositoryProvider;

  private Provider<SearchScreenEventHandler> bindSearchScreenEventHandlerProvider;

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
}
