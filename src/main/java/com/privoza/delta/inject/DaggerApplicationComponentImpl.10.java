package com.privoza.delta.inject;

import com.privoza.delta.analytics.inject.AnalyticsComponent;
import com.privoza.delta.auth.ResetPasswordFragmentRedesign;
import com.privoza.delta.auth.ResetPasswordFragmentRedesign_MembersInjector;
import com.privoza.delta.authentication.inject.AuthenticationComponent;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.datamanager.inject.DataManagerComponent;
import com.privoza.delta.debug.environmentoverride.EnvironmentOverrideDialog;
import com.privoza.delta.debug.environmentoverride.EnvironmentOverrideDialog_MembersInjector;
import com.privoza.delta.detailscreen.content.PersonalityDetailShowFragment;
import com.privoza.delta.detailscreen.content.PersonalityDetailShowFragment_MembersInjector;
import com.privoza.delta.detailscreen.content.categoryselector.DetailCategorySelectionFragment;
import com.privoza.delta.detailscreen.content.categoryselector.DetailCategorySelectionFragment_MembersInjector;
import com.privoza.delta.detailscreen.content.special.DetailSpecialClipFragment;
import com.privoza.delta.detailscreen.content.special.DetailSpecialClipFragment_MembersInjector;
import com.privoza.delta.detailscreenredesign.DetailScreenFragment;
import com.privoza.delta.detailscreenredesign.DetailScreenFragment_MembersInjector;
import com.privoza.delta.detailscreenredesign.content.LeagueContentDetailFragment;
import com.privoza.delta.detailscreenredesign.content.LeagueContentDetailFragment_MembersInjector;
import com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment;
import com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment_MembersInjector;
import com.privoza.delta.epg.EpgGridFragment;
import com.privoza.delta.epg.EpgGridFragment_MembersInjector;
import com.privoza.delta.epg.contentoverlay.ContentOverlayFragment;
import com.privoza.delta.epg.contentoverlay.ContentOverlayFragment_MembersInjector;
import com.privoza.delta.epg.contentoverlay.ContentOverlayRepositoryInterface;
import com.privoza.delta.findscreen.CategorySelectionFragment;
import com.privoza.delta.findscreen.CategorySelectionFragment_MembersInjector;
import com.privoza.delta.findscreen.FindSectionFragment;
import com.privoza.delta.findscreen.FindSectionFragment_MembersInjector;
import com.privoza.delta.fragment.DownloadOverlayFragment;
import com.privoza.delta.fragment.DownloadOverlayFragment_MembersInjector;
import com.privoza.delta.fragment.PasswordSetupFragment;
import com.privoza.delta.fragment.PasswordSetupFragment_MembersInjector;
import com.privoza.delta.fragment.ResetPasswordFragment;
import com.privoza.delta.fragment.ResetPasswordFragment_MembersInjector;
import com.privoza.delta.fragment.SignUpConfirmFragment;
import com.privoza.delta.fragment.SignUpConfirmFragment_MembersInjector;
import com.privoza.delta.network.inject.NetworkComponent;
import com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesFragment;
import com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesFragment_MembersInjector;
import com.privoza.delta.profile.inject.ProfileComponent;
import com.privoza.delta.videoplayer.inject.VideoPlayerComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Member-injection helpers that push dependencies into various screen fragments and dialogs.
 */
@DaggerGenerated
public final class DaggerApplicationComponentImpl implements ApplicationComponentImpl {
  /**
   * Each dependency component supplies one area's objects. These fields are final, and every
   * injector below asks them again on each call, so whether two fragments share an instance is
   * decided by those components, not here.
   */
  private final NetworkComponent networkComponent;

  private final CommonComponent commonComponent;

  private final DataManagerComponent dataManagerComponent;

  private final ConfigComponent configComponent;

  private final ProfileComponent profileComponent;

  private final AnalyticsComponent analyticsComponent;

  private final AuthenticationComponent authenticationComponent;

  private final VideoPlayerComponent videoPlayerComponent;

  private final CMSComponent cMSComponent;

  /**
   * Unlike the component fields above, this provider is not final, so it must be assigned before
   * injectContentOverlayFragment runs; if it is still null, the get() call there throws
   * NullPointerException. Whatever get() returns is injected as is, without the non-null check the
   * component getters go through.
   */
  private Provider<ContentOverlayRepositoryInterface> bindContentOverlayRepositoryProvider;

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
}
