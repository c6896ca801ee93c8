/*
 * Fills the injected fields of a HomeCategoryFragment from twenty javax.inject providers, one per
 * field. The providers are fixed when the injector is made, through the constructor or create.
 * Each injectMembers call asks every provider for an instance with get() and passes it to a static
 * method that assigns it straight to the matching fragment field. Whether get() returns a new
 * object or a shared one depends on how that binding is set up, not on anything here. Because the
 * fields are written directly, they must stay visible to this package.
 */
package com.privoza.delta.home.foundation.view.fragment;

import com.privoza.delta.analytics.HomeAnalytics;
import com.privoza.delta.analytics.metrics.optimizely.ABHelper;
import com.privoza.delta.analytics.reporter.home.banner.BannerMetricsFacade;
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade;
import com.privoza.delta.analytics.reporter.startup.StartupMetricsFacade;
import com.privoza.delta.authentication.previewpass.PreviewPassFacade;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.accessibility.AccessibilityHelper;
import com.privoza.delta.common.inject.ViewTreeNode;
import com.privoza.delta.common.releasetoggle.ReleaseToggleManager;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.commonuilib.formatter.DateFormatter;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.home.foundation.viewmodel.HomeCategoryViewModel;
import com.privoza.delta.profile.ProfileRemindersInteractor;
import com.privoza.delta.ui.cms.HomeRedesignABTestManager;
import com.privoza.delta.videoplayer.mpf.StreamMediaAdapter;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector, so a component can fill a fragment that something else
 * constructed. An Android fragment is usually created by the system rather than by the component.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeCategoryFragment_MembersInjector implements MembersInjector<HomeCategoryFragment> {
  // Holds the provider rather than an instance, so the view model is fetched again on every
  // injectMembers call instead of once per injector.
  private final Provider<HomeCategoryViewModel> homeCategoryViewModelProvider;

  // Every remaining field follows the same pattern: one provider, read once per injectMembers
  // call, for the fragment field of the matching name.
  private final Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider;

  private final Provider<StartupMetricsFacade> startupMetricsFacadeProvider;

  private final Provider<BannerMetricsFacade> bannerMetricsFacadeProvider;

  // The doubled name is the injected type's name plus Provider, because that type is itself called
  // SchedulerProvider. stringProviderProvider below follows the same rule.
  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<ViewTreeNode> viewTreeNodeProvider;

  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  private final Provider<HomeAnalytics> homeAnalyticsProvider;

  private final Provider<StreamMediaAdapter> streamMediaAdapterProvider;

  private final Provider<DateFormatter> dateFormatterProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<ABHelper> abHelperProvider;

  private final Provider<PreviewPassFacade> previewPassFacadeProvider;

  private final Provider<ReleaseToggleManager> releaseToggleManagerProvider;

  private final Provider<StringProvider> stringProviderProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  private final Provider<AccessibilityHelper> accessibilityHelperProvider;

  // Named after the fragment's remindersInteractor field rather than after its
  // ProfileRemindersInteractor type, unlike most fields here.
  private final Provider<ProfileRemindersInteractor> remindersInteractorProvider;

  private final Provider<HomeRedesignABTestManager> homeRedesignABTestManagerProvider;

  // Only stores the providers, in parameter order. Nothing is resolved yet, so building the
  // injector creates none of the dependencies.
  public HomeCategoryFragment_MembersInjector(Provider<HomeCategoryViewModel> homeCategoryViewModelProvider, Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider, Provider<StartupMetricsFacade> startupMetricsFacadeProvider, Provider<BannerMetricsFacade> bannerMetricsFacadeProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<ViewTreeNode> viewTreeNodeProvider, Provider<VideoSessionInteractor> videoSessionInteractorProvider, Provider<HomeAnalytics> homeAnalyticsProvider, Provider<StreamMediaAdapter> streamMediaAdapterProvider, Provider<DateFormatter> dateFormatterProvider, Provider<FeatureFlagReader> featureFlagReaderProvider, Provider<ABHelper> abHelperProvider, Provider<PreviewPassFacade> previewPassFacadeProvider, Provider<ReleaseToggleManager> releaseToggleManagerProvider, Provider<StringProvider> stringProviderProvider, Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<FrontDoorPlugin> frontDoorPluginProvider, Provider<AccessibilityHelper> accessibilityHelperProvider, Provider<ProfileRemindersInteractor> remindersInteractorProvider, Provider<HomeRedesignABTestManager> homeRedesignABTestManagerProvider) {
    this.homeCategoryViewModelProvider = homeCategoryViewModelProvider;
    this.navigationMetricsFacadeProvider = navigationMetricsFacadeProvider;
    this.startupMetricsFacadeProvider = startupMetricsFacadeProvider;
    this.bannerMetricsFacadeProvider = bannerMetricsFacadeProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.viewTreeNodeProvider = viewTreeNodeProvider;
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
    this.homeAnalyticsProvider = homeAnalyticsProvider;
    this.streamMediaAdapterProvider = streamMediaAdapterProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.abHelperProvider = abHelperProvider;
    this.previewPassFacadeProvider = previewPassFacadeProvider;
    this.releaseToggleManagerProvider = releaseToggleManagerProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.frontDoorPluginProvider = frontDoorPluginProvider;
    this.accessibilityHelperProvider = accessibilityHelperProvider;
    this.remindersInteractorProvider = remindersInteractorProvider;
    this.homeRedesignABTestManagerProvider = homeRedesignABTestManagerProvider;
  }

  // Every parameter has a distinct provider type, so passing providers in the wrong order fails to
  // compile rather than filling the wrong field.
  public static MembersInjector<HomeCategoryFragment> create(Provider<HomeCategoryViewModel> homeCategoryViewModelProvider, Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider, Provider<StartupMetricsFacade> startupMetricsFacadeProvider, Provider<BannerMetricsFacade> bannerMetricsFacadeProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<ViewTreeNode> viewTreeNodeProvider, Provider<VideoSessionInteractor> videoSessionInteractorProvider, Provider<HomeAnalytics> homeAnalyticsProvider, Provider<StreamMediaAdapter> streamMediaAdapterProvider, Provider<DateFormatter> dateFormatterProvider, Provider<FeatureFlagReader> featureFlagReaderProvider, Provider<ABHelper> abHelperProvider, Provider<PreviewPassFacade> previewPassFacadeProvider, Provider<ReleaseToggleManager> releaseToggleManagerProvider, Provider<StringProvider> stringProviderProvider, Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<FrontDoorPlugin> frontDoorPluginProvider, Provider<AccessibilityHelper> accessibilityHelperProvider, Provider<ProfileRemindersInteractor> remindersInteractorProvider, Provider<HomeRedesignABTestManager> homeRedesignABTestManagerProvider) {
    return new HomeCategoryFragment_MembersInjector(homeCategoryViewModelProvider, navigationMetricsFacadeProvider, startupMetricsFacadeProvider, bannerMetricsFacadeProvider, schedulerProviderProvider, viewTreeNodeProvider, videoSessionInteractorProvider, homeAnalyticsProvider, streamMediaAdapterProvider, dateFormatterProvider, featureFlagReaderProvider, abHelperProvider, previewPassFacadeProvider, releaseToggleManagerProvider, stringProviderProvider, dcgConfigRepositoryProvider, frontDoorPluginProvider, accessibilityHelperProvider, remindersInteractorProvider, homeRedesignABTestManagerProvider);
  }

  // Fields are filled one at a time in this fixed order. If a provider's get() throws, the fields
  // after it stay unset and the exception reaches the caller.
  @Override
  public void injectMembers(HomeCategoryFragment instance) {
    // Each get() runs here, at injection time, so a dependency is built when the fragment is
    // injected, not when the injector is made.
    injectHomeCategoryViewModel(instance, homeCategoryViewModelProvider.get());
    injectNavigationMetricsFacade(instance, navigationMetricsFacadeProvider.get());
    injectStartupMetricsFacade(instance, startupMetricsFacadeProvider.get());
    injectBannerMetricsFacade(instance, bannerMetricsFacadeProvider.get());
    injectSchedulerProvider(instance, schedulerProviderProvider.get());
    injectViewTreeNode(instance, viewTreeNodeProvider.get());
    injectVideoSessionInteractor(instance, videoSessionInteractorProvider.get());
    injectHomeAnalytics(instance, homeAnalyticsProvider.get());
    injectStreamMediaAdapter(instance, streamMediaAdapterProvider.get());
    injectDateFormatter(instance, dateFormatterProvider.get());
    injectFeatureFlagReader(instance, featureFlagReaderProvider.get());
    injectAbHelper(instance, abHelperProvider.get());
    injectPreviewPassFacade(instance, previewPassFacadeProvider.get());
    injectReleaseToggleManager(instance, releaseToggleManagerProvider.get());
    injectStringProvider(instance, stringProviderProvider.get());
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectFrontDoorPlugin(instance, frontDoorPluginProvider.get());
    injectAccessibilityHelper(instance, accessibilityHelperProvider.get());
    injectRemindersInteractor(instance, remindersInteractorProvider.get());
    // Last assignment: once it returns, each of the twenty fields holds what its provider
    // returned.
    injectHomeRedesignABTestManager(instance, homeRedesignABTestManagerProvider.get());
  }

  // The annotation records the fully qualified fragment field this method assigns.
  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment.homeCategoryViewModel")
  public static void injectHomeCategoryViewModel(HomeCategoryFragment instance, HomeCategoryViewModel homeCategoryViewModel) {
    // A plain field write with no check. The field takes whatever value is passed, including one
    // already set by an earlier injection, which it overwrites.
    instance.homeCategoryViewModel = homeCategoryViewModel;
  }

  // Like every setter here, it is public and static, so it can set this single field on a fragment
  // without building the whole injector, for example in a test that supplies its own facade.
  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment.navigationMetricsFacade")
  public static void injectNavigationMetricsFacade(HomeCategoryFragment instance, NavigationMetricsFacade navigationMetricsFacade) {
    instance.navigationMetricsFacade = navigationMetricsFacade;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment.startupMetricsFacade")
  public static void injectStartupMetricsFacade(HomeCategoryFragment instance, StartupMetricsFacade startupMetricsFacade) {
    instance.startupMetricsFacade = startupMetricsFacade;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment.bannerMetricsFacade")
  public static void injectBannerMetricsFacade(HomeCategoryFragment instance, BannerMetricsFacade bannerMetricsFacade) {
    instance.bannerMetricsFacade = bannerMetricsFacade;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment.schedulerProvider")
  public static void injectSchedulerProvider(HomeCategoryFragment instance, SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment.viewTreeNode")
  public static void injectViewTreeNode(HomeCategoryFragment instance, ViewTreeNode viewTreeNode) {
    instance.viewTreeNode = viewTreeNode;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment.videoSessionInteractor")
  public static void injectVideoSessionInteractor(HomeCategoryFragment instance, VideoSessionInteractor videoSessionInteractor) {
    instance.videoSessionInteractor = videoSessionInteractor;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment.homeAnalytics")
  public static void injectHomeAnalytics(HomeCategoryFragment instance, HomeAnalytics homeAnalytics) {
    instance.homeAnalytics = homeAnalytics;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment.streamMediaAdapter")
  public static void injectStreamMediaAdapter(HomeCategoryFragment instance, StreamMediaAdapter streamMediaAdapter) {
    instance.streamMediaAdapter = streamMediaAdapter;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment.dateFormatter")
  public static void injectDateFormatter(HomeCategoryFragment instance, DateFormatter dateFormatter) {
    instance.dateFormatter = dateFormatter;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment.featureFlagReader")
  public static void injectFeatureFlagReader(HomeCategoryFragment instance, FeatureFlagReader featureFlagReader) {
    instance.featureFlagReader = featureFlagReader;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment.abHelper")
  public static void injectAbHelper(HomeCategoryFragment instance, ABHelper abHelper) {
    instance.abHelper = abHelper;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment.previewPassFacade")
  public static void injectPreviewPassFacade(HomeCategoryFragment instance, PreviewPassFacade previewPassFacade) {
    instance.previewPassFacade = previewPassFacade;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment.releaseToggleManager")
  public static void injectReleaseToggleManager(HomeCategoryFragment instance, ReleaseToggleManager releaseToggleManager) {
    instance.releaseToggleManager = releaseToggleManager;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment.stringProvider")
  public static void injectStringProvider(HomeCategoryFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(HomeCategoryFragment instance, DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment.frontDoorPlugin")
  public static void injectFrontDoorPlugin(HomeCategoryFragment instance, FrontDoorPlugin frontDoorPlugin) {
    instance.frontDoorPlugin = frontDoorPlugin;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment.accessibilityHelper")
  public static void injectAccessibilityHelper(HomeCategoryFragment instance, AccessibilityHelper accessibilityHelper) {
    instance.accessibilityHelper = accessibilityHelper;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment.remindersInteractor")
  public static void injectRemindersInteractor(HomeCategoryFragment instance, ProfileRemindersInteractor remindersInteractor) {
    instance.remindersInteractor = remindersInteractor;
  }

  @InjectedFieldSignature("com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment.homeRedesignABTestManager")
  public static void injectHomeRedesignABTestManager(HomeCategoryFragment instance, HomeRedesignABTestManager homeRedesignABTestManager) {
    // Last of the twenty setters; each mirrors one line of injectMembers, which calls them in the
    // order the fields are declared.
    instance.homeRedesignABTestManager = homeRedesignABTestManager;
  }
}
