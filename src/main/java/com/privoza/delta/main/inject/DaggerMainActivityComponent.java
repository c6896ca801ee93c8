/*
 * Builds the object graph for MainActivity. A Builder takes the activity, an ApplicationComponent
 * and a GoogleSignInActivityComponent, and the constructor turns them into Provider fields in
 * initialize; inject(MainActivity) then fills the activity's members. Most app-wide objects are
 * read from ApplicationComponent on demand through small adapters that reject null. A few
 * activity-wide objects are cached once per component with DoubleCheck. Three nested child
 * components (MpfWatch, Epg and GoogleSignUp) read this component's fields and build a fragment
 * plus the lifecycle observers that fragment needs, each breaking the fragment-to-observer cycle
 * with a DelegateFactory filled in last. Objects are reached by two paths that must stay in step:
 * private methods that build a fresh graph on every call, and Provider fields handed to factories
 * for later, repeated creation.
 */
package com.privoza.delta.main.inject;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModelProvider;

import com.privoza.delta.analytics.EpgVideoInstrumentation;
import com.privoza.delta.analytics.EpgVideoInstrumentation_Factory;
import com.privoza.delta.analytics.HomeAnalytics;
import com.privoza.delta.analytics.HomeAnalytics_Factory;
import com.privoza.delta.analytics.HomeScreenInstrumentation;
import com.privoza.delta.analytics.ImageLoadInstrumentation;
import com.privoza.delta.analytics.ccpa.CcpaRepository;
import com.privoza.delta.analytics.inject.ErrorReporterModule_ProvideFragmentObserver$com_privoza_delta_analyticsFactory;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsReporterViewDelegate;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsReporterViewDelegate_Factory;
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade;
import com.privoza.delta.analytics.reporter.endCard.EndCardMetricsFacade;
import com.privoza.delta.analytics.reporter.liveepg.LiveEpgMetricsFacade;
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade;
import com.privoza.delta.analytics.reporter.performance.ScreenLoadMetricsEvent;
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent;
import com.privoza.delta.auth.GoogleSignInAuthType;
import com.privoza.delta.auth.GoogleSignUpFragment;
import com.privoza.delta.auth.GoogleSignUpFragment_Factory;
import com.privoza.delta.auth.GoogleSignUpViewDelegate;
import com.privoza.delta.auth.GoogleSignUpViewDelegate_Factory;
import com.privoza.delta.auth.GoogleSignUpViewModel;
import com.privoza.delta.auth.GoogleSignUpViewModel_Factory;
import com.privoza.delta.auth.SignInViewModel;
import com.privoza.delta.auth.SignInViewModel_Factory_Factory;
import com.privoza.delta.auth.SignUpViewModel;
import com.privoza.delta.auth.SignUpViewModel_Factory_Factory;
import com.privoza.delta.auth.inject.GoogleSignUpFragmentBuilderModule_Companion_BindAsFactory;
import com.privoza.delta.auth.inject.GoogleSignUpFragmentComponent;
import com.privoza.delta.auth.inject.GoogleSignUpFragmentModule_ProvideActivationCodeFactory;
import com.privoza.delta.auth.inject.GoogleSignUpFragmentModule_ProvideGoogleSignInAuthTypeFactory;
import com.privoza.delta.auth.inject.GoogleSignUpFragmentModule_ProvideSourceScreenFactory;
import com.privoza.delta.auth.inject.SignInSignUpModule_Companion_ProvideSignInViewModelFactory;
import com.privoza.delta.auth.inject.SignInSignUpModule_Companion_ProvideSignUpViewModelFactory;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.policy.RestartToMainActivityWhenAnonymousPolicy;
import com.privoza.delta.authentication.previewpass.PreviewPassFacade;
import com.privoza.delta.build.BuildConfigProvider;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.DiscoveryFullscreenInteractor;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.VideoBookmarkManager;
import com.privoza.delta.common.appreviewprompt.ReviewPromptInteractor;
import com.privoza.delta.common.googlesignin.GoogleOneTapSignInInteractor;
import com.privoza.delta.common.googlesignin.GoogleSignInActivityComponent;
import com.privoza.delta.common.googlesignin.GoogleSignInInteractor;
import com.privoza.delta.common.inject.ActivityNode;
import com.privoza.delta.common.inject.ActivityNode_Factory;
import com.privoza.delta.common.inject.CustomFragmentFactory;
import com.privoza.delta.common.inject.FragmentNode;
import com.privoza.delta.common.inject.FragmentNode_Factory;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.common.launch.AppLaunchInteractor;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.commonuilib.error.ErrorRetryViewDelegate;
import com.privoza.delta.commonuilib.error.ErrorRetryViewDelegate_Factory;
import com.privoza.delta.commonuilib.formatter.DateFormatter;
import com.privoza.delta.commonuilib.formatter.DateFormatter_Factory;
import com.privoza.delta.commonuilib.inject.ErrorRetryModule;
import com.privoza.delta.commonuilib.inject.ErrorRetryModule_ProvideFragmentObserverFactory;
import com.privoza.delta.commonuilib.inject.ErrorRetryModule_ProvideViewContainerIdFactory;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.ContentService;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;
import com.privoza.delta.epg.EpgFragment;
import com.privoza.delta.epg.EpgFragment_Factory;
import com.privoza.delta.epg.EpgVideoLoadingViewDelegate;
import com.privoza.delta.epg.EpgVideoLoadingViewDelegate_Factory;
import com.privoza.delta.epg.EpgVideoSessionViewDelegate;
import com.privoza.delta.epg.EpgVideoSessionViewDelegate_Factory;
import com.privoza.delta.epg.feedprovider.EpgFeedProvider;
import com.privoza.delta.epg.feedprovider.EpgFeedProvider_Factory;
import com.privoza.delta.epg.inject.EpgComponent;
import com.privoza.delta.epg.inject.EpgFragmentBuilderModule_Companion_BindAsFactory;
import com.privoza.delta.epg.inject.EpgFragmentModule_Companion_ProvideMpfVideoMetricsFacadeFactory;
import com.privoza.delta.epg.inject.EpgFragmentModule_Companion_ProvideMpfVideoMetricsFacadePolicyFactory;
import com.privoza.delta.epg.inject.EpgFragmentModule_Companion_ProvidesEpgViewModelFactory;
import com.privoza.delta.epg.inject.EpgFragmentModule_ProvideEpgVideoSessionViewDelegateFactory;
import com.privoza.delta.epg.inject.EpgFragmentModule_ProvideObserverFactory;
import com.privoza.delta.epg.viewmodel.EpgViewModel;
import com.privoza.delta.epg.viewmodel.EpgViewModel_Factory_Factory;
import com.privoza.delta.eventhandler.LiveEpgScreenEventHandler;
import com.privoza.delta.eventhandler.LiveEpgScreenEventHandler_Factory;
import com.privoza.delta.eventhandler.ProfileEventHandler;
import com.privoza.delta.eventhandler.ProfileEventHandler_Factory;
import com.privoza.delta.eventhandler.screenload.ScreenLoadTracker;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.inject.ApplicationComponent;
import com.privoza.delta.legal.landing.inject.LegalLandingComponent;
import com.privoza.delta.legal.landing.inject.LegalLandingFragmentBuilderModule_Companion_BindAsFactory;
import com.privoza.delta.legal.optout.inject.OptOutComponent;
import com.privoza.delta.legal.optout.inject.OptOutFragmentBuilderModule_Companion_BindAsFactory;
import com.privoza.delta.main.MainActivity;
import com.privoza.delta.main.MainActivity_MembersInjector;
import com.privoza.delta.main.MainViewModel;
import com.privoza.delta.main.MainViewModel_Factory_Factory;
import com.privoza.delta.main.bottomNavigation.BottomNavigationHandler;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.offlinevideo.OfflineVideoRepository;
import com.privoza.delta.offlinevideo.OfflineVideoViewModel;
import com.privoza.delta.onboarding.redesign.favorites.FavoritesRepository;
import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.videoplayer.DeltaPlayer;
import com.privoza.delta.videoplayer.error.ErrorDelegateParent;
import com.privoza.delta.videoplayer.error.ErrorDelegateParent_Factory;
import com.privoza.delta.videoplayer.error.ErrorDisplayDelegate;
import com.privoza.delta.videoplayer.error.InlineErrorFragment;
import com.privoza.delta.videoplayer.error.InlineErrorFragment_Factory;
import com.privoza.delta.videoplayer.error.PlayerErrorProvider;
import com.privoza.delta.videoplayer.eventhandler.LivePlayerScreenEventHandler;
import com.privoza.delta.videoplayer.googlecast.model.gateway.ICastGateway;
import com.privoza.delta.videoplayer.inject.DeltaPlayerFragmentModule;
import com.privoza.delta.videoplayer.inject.DeltaPlayerModule_ProvideDeltaPlayerFactory;
import com.privoza.delta.videoplayer.inject.DeltaPlayerModule_ProvideErrorDelegateFactory;
import com.privoza.delta.videoplayer.inject.DeltaPlayerModule_ProvideNewPlayerFactory;
import com.privoza.delta.videoplayer.live.liveplayercontent.LivePlayerContentFragment;
import com.privoza.delta.videoplayer.live.liveplayercontent.LivePlayerContentFragment_MembersInjector;
import com.privoza.delta.videoplayer.mpf.DefaultPlayerFragmentParametersBuilderFactory;
import com.privoza.delta.videoplayer.mpf.DefaultPlayerFragmentParametersBuilderFactory_Factory;
import com.privoza.delta.videoplayer.mpf.MpfConfiguration;
import com.privoza.delta.videoplayer.mpf.MpfPlayer;
import com.privoza.delta.videoplayer.mpf.RelayingFoxPlayerEventSource;
import com.privoza.delta.videoplayer.mpf.StreamMediaAdapter;
import com.privoza.delta.videoplayer.mpf.cast.CastEventSource;
import com.privoza.delta.videoplayer.mpf.cast.RelayingCastEventSource;
import com.privoza.delta.videoplayer.mpf.policy.MpfClientConfigurationUpdatePolicy;
import com.privoza.delta.videoplayer.previewpass.PreviewPassViewModel;
import com.privoza.delta.videoplayer.videosession.MaxLifecycleHelper;
import com.privoza.delta.videoplayer.videosession.MpfFragmentParametersAdapter;
import com.privoza.delta.videoplayer.videosession.MpfFragmentParametersAdapter_Factory;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;
import com.privoza.delta.videosession.VideoSessionViewDelegate;
import com.privoza.delta.watch.ui.app.mpf.EventSourcePresenter;
import com.privoza.delta.watch.ui.app.mpf.EventSourcePresenter_Factory;
import com.privoza.delta.watch.ui.app.mpf.MpfFoxClientProperties;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchBuilderModule_Companion_BindAsFactory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchComponent;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchErrorsPresenter;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchErrorsPresenter_Factory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchFragment;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchFragment_Factory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchModule;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchModule_BindErrorsPresenterFactory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchModule_ProvideBrowseRenderingFactoryFactory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchModule_ProvideContentTickPolicyFactory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchModule_ProvideEndCardMetricsFacadeFactory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchModule_ProvideEndCardRenderingFactoryFactory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchModule_ProvideErrorDelegateFactory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchModule_ProvideImmersiveLayoutFactory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchModule_ProvideMpfPresenterFactory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchModule_ProvideMpfVideoMetricsFacadeFactory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchModule_ProvideMpfVideoMetricsFacadeLifecycleObserverFactory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchModule_ProvideMpfVideoMetricsFacadePolicyFactory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchModule_ProvideMpfWatchViewModelFactory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchModule_ProvideNewRelicMpfEventPresenterFactory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchModule_ProvideOfflineVideoRepositoryFactory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchModule_ProvideOfflineVideoViewModelFactory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchModule_ProvidePreviewPassViewModelFactory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchModule_ProvideSavedInstanceStatePolicyFactory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchModule_ProvideViewModelFactoryFactory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchModule_ProvideViewModelProviderFactory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchModule_ProvidesMpfWatchFragmentFactory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchPresenter;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchPresenter_Factory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchViewModel;
import com.privoza.delta.watch.ui.app.mpf.PlaybackParametersRepositoryFactory;
import com.privoza.delta.watch.ui.app.mpf.PlaybackParametersRepositoryFactory_Factory;
import com.privoza.delta.watch.ui.app.mpf.SavedInstanceStatePolicy;
import com.privoza.delta.watch.ui.app.mpf.SavedInstanceStatePolicy_Factory;
import com.privoza.delta.watch.ui.app.mpf.TelemetryMpfEventPolicy;
import com.privoza.delta.watch.ui.app.mpf.TelemetryMpfEventPolicy_Factory;
import com.privoza.delta.watch.ui.app.mpf.analytics.MpfVideoInstrumentation;
import com.privoza.delta.watch.ui.app.mpf.analytics.MpfVideoInstrumentation_Factory;
import com.privoza.delta.watch.ui.app.mpf.browse.MpfBrowsePresenter;
import com.privoza.delta.watch.ui.app.mpf.browse.MpfBrowsePresenter_Factory;
import com.privoza.delta.watch.ui.app.mpf.browse.MpfBrowseRenderingFactory;
import com.privoza.delta.watch.ui.app.mpf.endcard.MpfEndCardPresenter;
import com.privoza.delta.watch.ui.app.mpf.endcard.MpfEndCardPresenter_Factory;
import com.privoza.delta.watch.ui.app.mpf.endcard.MpfEndCardRenderingFactory;
import com.privoza.delta.watch.ui.app.mpf.immersive.ImmersiveLayout;
import com.privoza.delta.watch.ui.app.mpf.info.VideoInfoPresenter;
import com.privoza.delta.watch.ui.app.mpf.info.VideoInfoPresenter_Factory;
import com.privoza.delta.watch.ui.app.mpf.info.VideoInfoRenderingFactory;
import com.privoza.delta.watch.ui.app.mpf.info.VideoInfoRenderingFactory_Factory;
import com.privoza.delta.watch.ui.app.mpf.pip.MpfPiPPresenter;
import com.privoza.delta.watch.ui.app.mpf.pip.MpfPiPPresenter_Factory;
import com.privoza.delta.watch.ui.appreviewprompt.ReviewPromptContentTickPolicy;
import com.privoza.delta.watch.ui.appreviewprompt.ReviewPromptContentTickPolicy_Factory;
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
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * The suppressed rawtypes and unchecked warnings come from the (Provider) casts below. Those casts
 * pass, for example, a Provider<EpgFragment> where a Provider<Fragment> is expected, which Java
 * generics reject because Provider<T> is invariant in T.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerMainActivityComponent implements MainActivityComponent {
  // Self reference handed to the child builders and to the anonymous providers in initialize so
  // they can reach this component's private fields. Inside an anonymous Provider, a plain this
  // would mean the Provider itself, not the component.
  private final DaggerMainActivityComponent mainActivityComponent = this;

  // Cached by DoubleCheck in initialize. Every SignUpViewModel requested for this activity
  // therefore gets the same factory instance for the component's lifetime; factoryProvider does
  // the same for sign-in.
  private Provider<SignUpViewModel.Factory> factoryProvider2;

  private Provider<SignInViewModel.Factory> factoryProvider;

  // The five bindAs providers are the values of the fragment map. In order they stand for
  // LegalLandingFragment, OptOutFragment, EpgFragment, GoogleSignUpFragment and MpfWatchFragment,
  // matching the keys in mapOfStringAndProviderOfFragment.
  private Provider<Fragment> bindAsProvider;

  private Provider<Fragment> bindAsProvider2;

  private Provider<Fragment> bindAsProvider3;

  // One ErrorDelegateParent per activity component. It is shared by getErrorDelegateParent, every
  // InlineErrorFragment, every MpfWatchErrorsPresenter and every EpgFragment, because DoubleCheck
  // hands back the first instance on every later get.
  private Provider<ErrorDelegateParent> errorDelegateParentProvider;

  private Provider<Fragment> bindAsProvider4;

  private Provider<Fragment> bindAsProvider5;

  // Not cached. Each get builds a new InlineErrorFragment, but all of them share the cached
  // ErrorDelegateParent and the application objects read on each call.
  private Provider<InlineErrorFragment> inlineErrorFragmentProvider;

  // Not cached either. Each get wraps the one activity from activityProvider in a new
  // ActivityNode, the same way the direct method activityNode() does.
  private Provider<ActivityNode> activityNodeProvider;

  // Wraps the exact activity given to the builder, so every get returns that same object.
  private Provider<AppCompatActivity> activityProvider;

  // The chain factoryProvider3 to providesMainViewModelProvider is not cached. Each get rebuilds a
  // MainViewModel.Factory with its own ScreenLoadTracker and passes it, together with the
  // activity, to the module method that yields the view model.
  private Provider<MainViewModel.Factory> factoryProvider3;

  private Provider<MainViewModel> providesMainViewModelProvider;

  private Provider<SignInViewModel> provideSignInViewModelProvider;

  private Provider<SignUpViewModel> provideSignUpViewModelProvider;

  // Kept so the direct-creation methods and the child components can reach the activity and the
  // application graph without going through a Provider.
  private final AppCompatActivity activity;

  private final ApplicationComponent applicationComponent;

  // Each get provider field from here on wraps one ApplicationComponent getter and is set in
  // initialize. The getter runs on every get, so any caching is the ApplicationComponent's own,
  // and a null return fails at once with a NullPointerException.
  private Provider<FavoritesRepository> getFavoritesRepositoryProvider;

  private Provider<StringProvider> getStringProvider;

  private Provider<ContentService> getContentServiceProvider;

  private Provider<SchedulerProvider> getSchedulerProvider;

  private Provider<BuildConfigProvider> getBuildConfigProvider;

  private Provider<FeatureFlagReader> getFeatureFlagReaderProvider;

  private Provider<FrontDoorPlugin> getFrontDoorPluginProvider;

  private Provider<ErrorMetricsEvent> getErrorMetricsEventProvider;

  private Provider<Application> getApplicationProvider;

  private Provider<AccessTokenInteractor> getAccessTokenInteractorProvider;

  private Provider<AuthManager> getAuthManagerProvider;

  // These two sign-in interactor providers read from the GoogleSignInActivityComponent instead of
  // the application graph. Only GoogleSignUpViewModel_Factory in the sign-up child consumes them.
  private Provider<GoogleSignInInteractor> getGoogleSignInInteractorProvider;

  private Provider<GoogleOneTapSignInInteractor> getGoogleOneTapSignInInteractorProvider;

  private Provider<TelemetryProvider> getTelemetryProvider;

  private Provider<StreamMediaAdapter> getStreamMediaAdapterProvider;

  private Provider<LegalLandingComponent.Builder> getLegalLandingComponentBuilderProvider;

  private Provider<OptOutComponent.Builder> getOptOutComponentBuilderProvider;

  private Provider<EpgComponent.Builder> getEpgComponentBuilderProvider;

  private Provider<GoogleSignUpFragmentComponent.Builder> getGoogleSignUpFragmentBuilderProvider;

  private Provider<MpfWatchComponent.Builder> getMpfWatchComponentBuilderProvider;

  private Provider<DcgConfigRepository> getDcgConfigRepositoryProvider;

  private Provider<JsonParser> getJsonParserProvider;

  private Provider<PlayerErrorProvider> getPlayerErrorProvider;

  private Provider<ProfileRepository> getProfileRepositoryProvider;

  private Provider<PreviewPassFacade> getPreviewPassFacadeProvider;

  private Provider<ProfileAccountInteractor> getProfileAccountInteractorProvider;

  private Provider<MpfConfiguration> getMpfConfigurationProvider;

  private Provider<CcpaRepository> getCcpaRepositoryProvider;

  private Provider<AppLaunchInteractor> getAppLaunchInteractorProvider;

  private Provider<DateProvider> getDateProvider;

  private Provider<ScreenLoadMetricsEvent> getScreenLoadMetricsEventProvider;

  // Not cached. Each MainViewModel.Factory created through factoryProvider3 gets its own
  // ScreenLoadTracker, built from the activity, ScreenLoadMetricsEvent and DateProvider.
  private Provider<ScreenLoadTracker> providesScreenTrackerProvider;

  private Provider<UserProfileMetricsEvent> getUserProfileMetricsEventProvider;

  private Provider<ProfileManager> getProfileManagerInstanceProvider;

  private Provider<SegmentWrapper> getSegmentWrapperProvider;

  private Provider<LiveEpgMetricsFacade> getLiveEpgMetricsFacadeProvider;

  private Provider<DiscoveryFullscreenInteractor> getDiscoveryFullscreenInteractorProvider;

  // Builds a new HomeAnalytics per get from the telemetry provider. Only the Epg child passes it
  // on, to EpgFragment_Factory.
  private Provider<HomeAnalytics> homeAnalyticsProvider;

  private Provider<ImageLoadInstrumentation> getImageLoadInstrumentationProvider;

  // The player listener and loader providers that follow are handed, as one block of fourteen
  // providers together with auth, feature flag and front door providers, to
  // DefaultPlayerFragmentParametersBuilderFactory_Factory in both the MpfWatch and Epg children.
  private Provider<MuxEventListener> getMuxProvider;

  private Provider<ConvivaEventListener> getConvivaProvider;

  private Provider<LoggingEventListener> getLoggingEventListenerProvider;

  private Provider<VASTAdListener> getVastAdProvider;

  private Provider<ParcelableLiveAssetMetadataLoader> getAssetLoaderProvider;

  private Provider<ParcelableFilmStripLoader> getFilmStripLoaderProvider;

  private Provider<ParcelableLiveAdMetadataLoader> getAdMetadataLoaderProvider;

  private Provider<ParcelableBookMarkLoader> getBookmarkLoaderProvider;

  private Provider<ParcelableConcurrencyMonitor> getConcurrencyMonitorProvider;

  private Provider<ParcelableMediaPlaybackLoader> getPlaybackLoaderProvider;

  private Provider<ParcelableMediaMetadataLoader> getMediaLoaderProvider;

  private Provider<NavigationMetricsFacade> getNavigationMetricsFacadeProvider;

  private Provider<VideoSessionInteractor> getVideoSessionInteractorProvider;

  private Provider<MediaMetadataLoaderConfiguration.Builder> getMediaLoaderConfigurationBuilderProvider;

  private Provider<PlayabilityStateSelector> getPlayabilityStateSelectorProvider;

  private Provider<VideoBookmarkManager> getVideoBookmarkManagerProvider;

  // Cached once per activity component. MainActivity, ReviewPromptContentTickPolicy,
  // SavedInstanceStatePolicy and every EventSourcePresenter in any watch child therefore see the
  // same RelayingFoxPlayerEventSource.
  private Provider<RelayingFoxPlayerEventSource> provideRelayingFoxPlayerEventSourceProvider;

  // Also cached per activity component. MainActivity and each EventSourcePresenter receive the
  // same MpfFoxClientProperties.
  private Provider<MpfFoxClientProperties> provideMpfFoxClientPropertiesProvider;

  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<ReviewPromptInteractor> getReviewPromptInteractorProvider;

  // Not cached. Each get builds a new ReviewPromptContentTickPolicy, always on the shared relaying
  // event source; the watch child's content tick observer is built from it.
  private Provider<ReviewPromptContentTickPolicy> reviewPromptContentTickPolicyProvider;

  // Only the activity and application component are stored. The sign-in component is captured only
  // by the two providers made from it in initialize, so nothing else in this class can reach it
  // later.
  private DaggerMainActivityComponent(ApplicationComponent applicationComponentParam,
      GoogleSignInActivityComponent googleSignInActivityComponentParam,
      AppCompatActivity activityParam) {
    this.applicationComponent = applicationComponentParam;
    this.activity = activityParam;
    // Must run before the constructor returns. Child components and builders read the Provider
    // fields at their own construction and assume they are already assigned.
    initialize(applicationComponentParam, googleSignInActivityComponentParam, activityParam);

  }

  // Entry point for callers. The returned Builder must receive all three inputs before build, or
  // build throws IllegalStateException naming the missing type.
  public static MainActivityComponent.Builder builder() {
    return new Builder();
  }

  // Returns a new ActivityNode over the same activity on every call. The restart policy, each
  // VideoSessionViewDelegate and each PlaybackParametersRepositoryFactory therefore hold their own
  // node objects.
  private ActivityNode activityNode() {
    return new ActivityNode(activity);
  }

  // Each ApplicationComponent value is null-checked as it is read. A null AuthManager or
  // ProfileAccountInteractor stops injection with a NullPointerException before the policy exists.
  private RestartToMainActivityWhenAnonymousPolicy restartToMainActivityWhenAnonymousPolicy() {
    return new RestartToMainActivityWhenAnonymousPolicy(activityNode(), Preconditions.checkNotNullFromComponent(applicationComponent.getAuthManager()), Preconditions.checkNotNullFromComponent(applicationComponent.getProfileAccountInteractor()));
  }

  // The module method receives the Application as well as the policy and returns a
  // LifecycleObserver. That observer is one of the four that forActivitySetOfLifecycleObserver
  // puts into the activity's set.
  private LifecycleObserver bindRestartToMainActivityWhenAnonymousPolicy() {
    return MainActivityModule_BindRestartToMainActivityWhenAnonymousPolicyFactory.bindRestartToMainActivityWhenAnonymousPolicy(Preconditions.checkNotNullFromComponent(applicationComponent.getApplication()), restartToMainActivityWhenAnonymousPolicy());
  }

  // The policy object itself comes straight from ApplicationComponent. The module method only
  // exposes it as a LifecycleObserver; it is not built here.
  private LifecycleObserver bindFetchBookmarksPolicy() {
    return MainActivityModule_BindFetchBookmarksPolicyFactory.bindFetchBookmarksPolicy(Preconditions.checkNotNullFromComponent(applicationComponent.getFetchBookmarksPolicy()));
  }

  // Built fresh for each VideoSessionViewDelegate, around the application's
  // VideoSessionInteractor.
  private MaxLifecycleHelper maxLifecycleHelper() {
    return new MaxLifecycleHelper(Preconditions.checkNotNullFromComponent(applicationComponent.getVideoSessionInteractor()));
  }

  // Besides the node, interactor, cast gateway and scheduler, the delegate receives a new
  // MpfWatchComponentBuilder tied to this component. That builder lets the delegate create watch
  // child components that share this component's cached objects.
  private VideoSessionViewDelegate videoSessionViewDelegate() {
    return new VideoSessionViewDelegate(activityNode(), Preconditions.checkNotNullFromComponent(applicationComponent.getVideoSessionInteractor()), Preconditions.checkNotNullFromComponent(applicationComponent.getCastGateway()), Preconditions.checkNotNullFromComponent(applicationComponent.getSchedulerProvider()), new MpfWatchComponentBuilder(mainActivityComponent), maxLifecycleHelper());
  }

  private LifecycleObserver provideVideoSessionViewDelegate() {
    return MainActivityModule_ProvideVideoSessionViewDelegateFactory.provideVideoSessionViewDelegate(videoSessionViewDelegate());
  }

  // Each call makes a new policy, but always on the activity-scoped relaying event source. The
  // activity's observer set and each watch child's set therefore hold separate policy objects
  // built on the same source.
  private ReviewPromptContentTickPolicy reviewPromptContentTickPolicy() {
    return new ReviewPromptContentTickPolicy(provideRelayingFoxPlayerEventSourceProvider.get(), Preconditions.checkNotNullFromComponent(applicationComponent.getReviewPromptInteractor()));
  }

  private LifecycleObserver provideReviewPromptPresenter() {
    return MainActivityModule_Companion_ProvideReviewPromptPresenterFactory.provideReviewPromptPresenter(reviewPromptContentTickPolicy());
  }

  // Built anew on every call from four freshly made observers. Guava's ImmutableSet keeps
  // insertion order, drops an element equal to one already added, and throws NullPointerException
  // if any module method returns null.
  private Set<LifecycleObserver> forActivitySetOfLifecycleObserver() {
    return ImmutableSet.<LifecycleObserver>of(bindRestartToMainActivityWhenAnonymousPolicy(), bindFetchBookmarksPolicy(), provideVideoSessionViewDelegate(), provideReviewPromptPresenter());
  }

  // The module method gets the activity itself, not the ActivityNode, along with the metrics event
  // and date provider.
  private ScreenLoadTracker screenLoadTracker() {
    return MainActivityModule_ProvidesScreenTrackerFactory.providesScreenTracker(activity, Preconditions.checkNotNullFromComponent(applicationComponent.getScreenLoadMetricsEvent()), Preconditions.checkNotNullFromComponent(applicationComponent.getDateProvider()));
  }

  // A new factory, and so a new ScreenLoadTracker, on every call. The favorites repository and
  // launch interactor come from the application graph.
  private MainViewModel.Factory mainViewModelFactory() {
    return new MainViewModel.Factory(Preconditions.checkNotNullFromComponent(applicationComponent.getFavoritesRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.getAppLaunchInteractor()), screenLoadTracker());
  }

  // Passes the activity and a fresh factory to the module method. Whether an existing view model
  // is reused is decided inside that method, not here.
  private MainViewModel mainViewModel() {
    return MainActivityModule_ProvidesMainViewModelFactory.providesMainViewModel(activity, mainViewModelFactory());
  }

  // Six entries, sized exactly with builderWithExpectedSize(6). The keys spell the fragment
  // classes' fully qualified names as plain strings, so the compiler will not catch a renamed or
  // moved class. Guava's build throws IllegalArgumentException on a duplicate key. The raw cast
  // lets the Provider<InlineErrorFragment> sit where Provider<Fragment> values are required.
  private Map<String, Provider<Fragment>> mapOfStringAndProviderOfFragment() {
    return ImmutableMap.<String, Provider<Fragment>>builderWithExpectedSize(6).put("com.privoza.delta.legal.landing.LegalLandingFragment", bindAsProvider).put("com.privoza.delta.legal.optout.OptOutFragment", bindAsProvider2).put("com.privoza.delta.epg.EpgFragment", bindAsProvider3).put("com.privoza.delta.auth.GoogleSignUpFragment", bindAsProvider4).put("com.privoza.delta.watch.ui.app.mpf.MpfWatchFragment", bindAsProvider5).put("com.privoza.delta.videoplayer.error.InlineErrorFragment", (Provider) inlineErrorFragmentProvider).build();
  }

  // A new CustomFragmentFactory and a new map on each call. The map values are the same long-lived
  // Provider fields, so fragment creation behaves the same through either factory object.
  private CustomFragmentFactory customFragmentFactory() {
    return new CustomFragmentFactory(mapOfStringAndProviderOfFragment());
  }

  // Uses the activity-scoped SignInViewModel.Factory, so repeated calls hand the module method the
  // same factory with this activity.
  private SignInViewModel signInViewModel() {
    return SignInSignUpModule_Companion_ProvideSignInViewModelFactory.provideSignInViewModel(activity, factoryProvider.get());
  }

  // Uses the activity-scoped SignUpViewModel.Factory, so repeated calls hand the module method the
  // same factory with this activity.
  private SignUpViewModel signUpViewModel() {
    return SignInSignUpModule_Companion_ProvideSignUpViewModelFactory.provideSignUpViewModel(activity, factoryProvider2.get());
  }

  // DoubleCheck.lazy defers the TelemetryProvider lookup until the Lazy is first read, then keeps
  // that instance for this Lazy. Each call still makes a separate HomeAnalytics.
  private HomeAnalytics homeAnalytics() {
    return new HomeAnalytics(DoubleCheck.lazy(getTelemetryProvider));
  }

  // Wraps its own HomeAnalytics. The instrumentation and the HomeAnalytics injected beside it into
  // MainActivity are therefore two distinct objects.
  private HomeScreenInstrumentation homeScreenInstrumentation() {
    return new HomeScreenInstrumentation(homeAnalytics());
  }

  // Built fresh per injection from the feature flag reader and front door plugin, both
  // null-checked.
  private BottomNavigationHandler bottomNavigationHandler() {
    return new BottomNavigationHandler(Preconditions.checkNotNullFromComponent(applicationComponent.getFeatureFlagReader()), Preconditions.checkNotNullFromComponent(applicationComponent.getFrontDoorPlugin()));
  }

  // Assigns every Provider field in dependency order. Each create call stores the providers it is
  // given at that moment, so a field must be assigned before any line that passes it on. Moving
  // the errorDelegateParentProvider assignment below inlineErrorFragmentProvider, for example,
  // would hand the fragment factory a null provider. No object is built here; creation happens
  // only when a get runs.
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationComponent applicationComponentParam,
      final GoogleSignInActivityComponent googleSignInActivityComponentParam,
      final AppCompatActivity activityParam) {
    // Wrapping in DoubleCheck gives one ErrorDelegateParent for this activity component.
    this.errorDelegateParentProvider = DoubleCheck.provider(ErrorDelegateParent_Factory.create());
    // Wrapping in DoubleCheck gives one relaying event source per activity component. This
    // component and its children share it.
    this.provideRelayingFoxPlayerEventSourceProvider = DoubleCheck.provider(MainActivityModule_ProvideRelayingFoxPlayerEventSourceFactory.create());
    this.provideMpfFoxClientPropertiesProvider = DoubleCheck.provider(MainActivityModule_ProvideMpfFoxClientPropertiesFactory.create());
    // Legal landing reuses the application graph's subcomponent builder. That builder's provider
    // is passed raw to the bindAs factory because the declared types differ.
    this.getLegalLandingComponentBuilderProvider = new com_privoza_delta_inject_ApplicationComponent_getLegalLandingComponentBuilder(applicationComponentParam);
    this.bindAsProvider = LegalLandingFragmentBuilderModule_Companion_BindAsFactory.create((Provider) getLegalLandingComponentBuilderProvider);
    this.getOptOutComponentBuilderProvider = new com_privoza_delta_inject_ApplicationComponent_getOptOutComponentBuilder(applicationComponentParam);
    this.bindAsProvider2 = OptOutFragmentBuilderModule_Companion_BindAsFactory.create((Provider) getOptOutComponentBuilderProvider);
    // Each get returns a new EpgComponentBuilder. No builder state carries over from one fragment
    // request to the next, and each build makes a separate Epg child.
    this.getEpgComponentBuilderProvider = new Provider<EpgComponent.Builder>() {
      @Override
      public EpgComponent.Builder get() {
        return new EpgComponentBuilder(mainActivityComponent);
      }
    };
    this.bindAsProvider3 = EpgFragmentBuilderModule_Companion_BindAsFactory.create((Provider) getEpgComponentBuilderProvider);
    // Like the Epg provider, each get yields a fresh sign-up builder tied to this component.
    this.getGoogleSignUpFragmentBuilderProvider = new Provider<GoogleSignUpFragmentComponent.Builder>() {
      @Override
      public GoogleSignUpFragmentComponent.Builder get() {
        return new GoogleSignUpFragmentComponentBuilder(mainActivityComponent);
      }
    };
    this.bindAsProvider4 = GoogleSignUpFragmentBuilderModule_Companion_BindAsFactory.create((Provider) getGoogleSignUpFragmentBuilderProvider);
    // Each get yields a fresh watch builder. Every MpfWatchFragment requested through the map
    // therefore comes from its own child component and cached objects.
    this.getMpfWatchComponentBuilderProvider = new Provider<MpfWatchComponent.Builder>() {
      @Override
      public MpfWatchComponent.Builder get() {
        return new MpfWatchComponentBuilder(mainActivityComponent);
      }
    };
    this.bindAsProvider5 = MpfWatchBuilderModule_Companion_BindAsFactory.create((Provider) getMpfWatchComponentBuilderProvider);
    this.getStringProvider = new com_privoza_delta_inject_ApplicationComponent_getStringProvider(applicationComponentParam);
    this.getBuildConfigProvider = new com_privoza_delta_inject_ApplicationComponent_getBuildConfigProvider(applicationComponentParam);
    this.getFrontDoorPluginProvider = new com_privoza_delta_inject_ApplicationComponent_getFrontDoorPlugin(applicationComponentParam);
    // The four providers are passed in the same order as the direct constructor call in
    // getInlineErrorFragment, so both paths build the fragment from the same inputs.
    this.inlineErrorFragmentProvider = InlineErrorFragment_Factory.create(errorDelegateParentProvider, getStringProvider, getBuildConfigProvider, getFrontDoorPluginProvider);
    this.getProfileRepositoryProvider = new com_privoza_delta_inject_ApplicationComponent_getProfileRepository(applicationComponentParam);
    this.getSchedulerProvider = new com_privoza_delta_inject_ApplicationComponent_getSchedulerProvider(applicationComponentParam);
    this.getJsonParserProvider = new com_privoza_delta_inject_ApplicationComponent_getJsonParser(applicationComponentParam);
    this.getUserProfileMetricsEventProvider = new com_privoza_delta_inject_ApplicationComponent_getUserProfileMetricsEvent(applicationComponentParam);
    // Cached, so all SignInViewModel requests in this activity share one factory built from
    // profile repository, scheduler, JSON parser and user profile metrics.
    this.factoryProvider = DoubleCheck.provider(SignInViewModel_Factory_Factory.create(getProfileRepositoryProvider, getSchedulerProvider, getJsonParserProvider, getUserProfileMetricsEventProvider));
    this.getDcgConfigRepositoryProvider = new com_privoza_delta_inject_ApplicationComponent_getDcgConfigRepository(applicationComponentParam);
    // The sign-up factory differs from sign-in by taking DcgConfigRepository in place of the
    // metrics event. It is cached the same way.
    this.factoryProvider2 = DoubleCheck.provider(SignUpViewModel_Factory_Factory.create(getProfileRepositoryProvider, getDcgConfigRepositoryProvider, getSchedulerProvider, getJsonParserProvider));
    // The builder already rejected a null activity. InstanceFactory.create also refuses null, so
    // the activity provider can never yield null.
    this.activityProvider = InstanceFactory.create(activityParam);
    // Feeds the ActivityNode provider to PlaybackParametersRepositoryFactory in the watch child,
    // where each get makes a new node.
    this.activityNodeProvider = ActivityNode_Factory.create(activityProvider);
    this.getContentServiceProvider = new com_privoza_delta_inject_ApplicationComponent_getContentService(applicationComponentParam);
    this.getFavoritesRepositoryProvider = new com_privoza_delta_inject_ApplicationComponent_getFavoritesRepository(applicationComponentParam);
    this.getAccessTokenInteractorProvider = new com_privoza_delta_inject_ApplicationComponent_getAccessTokenInteractor(applicationComponentParam);
    this.getAuthManagerProvider = new com_privoza_delta_inject_ApplicationComponent_getAuthManager(applicationComponentParam);
    this.getGoogleSignInInteractorProvider = new com_privoza_delta_common_googlesignin_GoogleSignInActivityComponent_getGoogleSignInInteractor(googleSignInActivityComponentParam);
    this.getGoogleOneTapSignInInteractorProvider = new com_privoza_delta_common_googlesignin_GoogleSignInActivityComponent_getGoogleOneTapSignInInteractor(googleSignInActivityComponentParam);
    this.getTelemetryProvider = new com_privoza_delta_inject_ApplicationComponent_getTelemetryProvider(applicationComponentParam);
    this.getFeatureFlagReaderProvider = new com_privoza_delta_inject_ApplicationComponent_getFeatureFlagReader(applicationComponentParam);
    this.getProfileManagerInstanceProvider = new com_privoza_delta_inject_ApplicationComponent_getProfileManagerInstance(applicationComponentParam);
    this.getSegmentWrapperProvider = new com_privoza_delta_inject_ApplicationComponent_getSegmentWrapper(applicationComponentParam);
    this.getProfileAccountInteractorProvider = new com_privoza_delta_inject_ApplicationComponent_getProfileAccountInteractor(applicationComponentParam);
    // HomeAnalytics_Factory takes the telemetry provider as is. The direct homeAnalytics() method
    // instead wraps it in a Lazy, a detail that factory handles on its own.
    this.homeAnalyticsProvider = HomeAnalytics_Factory.create(getTelemetryProvider);
    this.getImageLoadInstrumentationProvider = new com_privoza_delta_inject_ApplicationComponent_getImageLoadInstrumentation(applicationComponentParam);
    this.getStreamMediaAdapterProvider = new com_privoza_delta_inject_ApplicationComponent_getStreamMediaAdapter(applicationComponentParam);
    // Unscoped wrappers over the activity and the cached factories. The sign-up child passes both
    // to GoogleSignUpViewDelegate so the delegate can obtain sign-in and sign-up view models.
    this.provideSignInViewModelProvider = SignInSignUpModule_Companion_ProvideSignInViewModelFactory.create(activityProvider, factoryProvider);
    this.provideSignUpViewModelProvider = SignInSignUpModule_Companion_ProvideSignUpViewModelFactory.create(activityProvider, factoryProvider2);
    this.getApplicationProvider = new com_privoza_delta_inject_ApplicationComponent_getApplication(applicationComponentParam);
    this.getPlayabilityStateSelectorProvider = new com_privoza_delta_inject_ApplicationComponent_getPlayabilityStateSelector(applicationComponentParam);
    this.getVideoBookmarkManagerProvider = new com_privoza_delta_inject_ApplicationComponent_getVideoBookmarkManager(applicationComponentParam);
    this.getCcpaRepositoryProvider = new com_privoza_delta_inject_ApplicationComponent_getCcpaRepository(applicationComponentParam);
    this.getPreviewPassFacadeProvider = new com_privoza_delta_inject_ApplicationComponent_getPreviewPassFacade(applicationComponentParam);
    this.getDateProvider = new com_privoza_delta_inject_ApplicationComponent_getDateProvider(applicationComponentParam);
    this.getScreenLoadMetricsEventProvider = new com_privoza_delta_inject_ApplicationComponent_getScreenLoadMetricsEvent(applicationComponentParam);
    // The tracker, factory and view model providers form one unscoped chain. Any get of
    // providesMainViewModelProvider from the Epg child rebuilds all three pieces before the module
    // method runs.
    this.providesScreenTrackerProvider = MainActivityModule_ProvidesScreenTrackerFactory.create(activityProvider, getScreenLoadMetricsEventProvider, getDateProvider);
    this.getAppLaunchInteractorProvider = new com_privoza_delta_inject_ApplicationComponent_getAppLaunchInteractor(applicationComponentParam);
    this.factoryProvider3 = MainViewModel_Factory_Factory.create(getFavoritesRepositoryProvider, getAppLaunchInteractorProvider, providesScreenTrackerProvider);
    this.providesMainViewModelProvider = MainActivityModule_ProvidesMainViewModelFactory.create(activityProvider, factoryProvider3);
    this.getLiveEpgMetricsFacadeProvider = new com_privoza_delta_inject_ApplicationComponent_getLiveEpgMetricsFacade(applicationComponentParam);
    this.getDiscoveryFullscreenInteractorProvider = new com_privoza_delta_inject_ApplicationComponent_getDiscoveryFullscreenInteractor(applicationComponentParam);
    this.getMuxProvider = new com_privoza_delta_inject_ApplicationComponent_getMux(applicationComponentParam);
    this.getConvivaProvider = new com_privoza_delta_inject_ApplicationComponent_getConviva(applicationComponentParam);
    this.getLoggingEventListenerProvider = new com_privoza_delta_inject_ApplicationComponent_getLoggingEventListener(applicationComponentParam);
    this.getVastAdProvider = new com_privoza_delta_inject_ApplicationComponent_getVastAd(applicationComponentParam);
    this.getAssetLoaderProvider = new com_privoza_delta_inject_ApplicationComponent_getAssetLoader(applicationComponentParam);
    this.getFilmStripLoaderProvider = new com_privoza_delta_inject_ApplicationComponent_getFilmStripLoader(applicationComponentParam);
    this.getAdMetadataLoaderProvider = new com_privoza_delta_inject_ApplicationComponent_getAdMetadataLoader(applicationComponentParam);
    this.getBookmarkLoaderProvider = new com_privoza_delta_inject_ApplicationComponent_getBookmarkLoader(applicationComponentParam);
    this.getConcurrencyMonitorProvider = new com_privoza_delta_inject_ApplicationComponent_getConcurrencyMonitor(applicationComponentParam);
    this.getPlaybackLoaderProvider = new com_privoza_delta_inject_ApplicationComponent_getPlaybackLoader(applicationComponentParam);
    this.getMediaLoaderProvider = new com_privoza_delta_inject_ApplicationComponent_getMediaLoader(applicationComponentParam);
    this.getNavigationMetricsFacadeProvider = new com_privoza_delta_inject_ApplicationComponent_getNavigationMetricsFacade(applicationComponentParam);
    this.getVideoSessionInteractorProvider = new com_privoza_delta_inject_ApplicationComponent_getVideoSessionInteractor(applicationComponentParam);
    this.getMediaLoaderConfigurationBuilderProvider = new com_privoza_delta_inject_ApplicationComponent_getMediaLoaderConfigurationBuilder(applicationComponentParam);
    this.getPlayerErrorProvider = new com_privoza_delta_inject_ApplicationComponent_getPlayerErrorProvider(applicationComponentParam);
    this.getErrorMetricsEventProvider = new com_privoza_delta_inject_ApplicationComponent_getErrorMetricsEvent(applicationComponentParam);
    this.getMpfConfigurationProvider = new com_privoza_delta_inject_ApplicationComponent_getMpfConfiguration(applicationComponentParam);
    this.getSharedPreferencesProvider = new com_privoza_delta_inject_ApplicationComponent_getSharedPreferences(applicationComponentParam);
    this.getReviewPromptInteractorProvider = new com_privoza_delta_inject_ApplicationComponent_getReviewPromptInteractor(applicationComponentParam);
    // The raw cast lets the Provider<RelayingFoxPlayerEventSource> be passed where the factory
    // declares another provider type.
    this.reviewPromptContentTickPolicyProvider = ReviewPromptContentTickPolicy_Factory.create((Provider) provideRelayingFoxPlayerEventSourceProvider, getReviewPromptInteractorProvider);
  }

  // The direct path to the same fragment the inlineErrorFragmentProvider makes. It returns a new
  // fragment on each call, sharing the cached ErrorDelegateParent.
  @Override
  public InlineErrorFragment getInlineErrorFragment() {
    return new InlineErrorFragment(errorDelegateParentProvider.get(), Preconditions.checkNotNullFromComponent(applicationComponent.getStringProvider()), Preconditions.checkNotNullFromComponent(applicationComponent.getBuildConfigProvider()), Preconditions.checkNotNullFromComponent(applicationComponent.getFrontDoorPlugin()))
    ;
  }

  // Returns the one cached ErrorDelegateParent, the same object that inline error fragments and
  // error presenters receive.
  @Override
  public ErrorDelegateParent getErrorDelegateParent() {
    return errorDelegateParentProvider.get()
    ;
  }

  // The same relaying event source injected into MainActivity and used by the watch children.
  @Override
  public RelayingFoxPlayerEventSource getFoxPlayerEventSource() {
    return provideRelayingFoxPlayerEventSourceProvider.get()
    ;
  }

  // A new builder on every call, independent of the one injected into MainActivity and the ones
  // the fragment map creates.
  @Override
  public EpgComponent.Builder getEpgComponentBuilder() {
    return new EpgComponentBuilder(mainActivityComponent);
  }

  // A new builder on every call, so each caller builds its own sign-up child.
  @Override
  public GoogleSignUpFragmentComponent.Builder getGoogleSignUpFragmentBuilder() {
    return new GoogleSignUpFragmentComponentBuilder(mainActivityComponent);
  }

  @Override
  public MpfWatchComponent.Builder getMpfWatchComponentBuilder() {
    return new MpfWatchComponentBuilder(mainActivityComponent);
  }

  // Delegates to injectMainActivity and discards its return value.
  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  // Sets 26 members in the listed order. The direct helpers build new objects per injection, while
  // the cached providers hand back the shared activity-wide ones. A null from any
  // ApplicationComponent getter throws midway and leaves the activity partly injected.
  @CanIgnoreReturnValue
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getDcgConfigRepository()));
    MainActivity_MembersInjector.injectStoreConfigAdapter(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getStoreConfigurationAdapter()));
    MainActivity_MembersInjector.injectProfileManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getProfileManager()));
    MainActivity_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAuthManager()));
    MainActivity_MembersInjector.injectPreviewPassFacade(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPreviewPassFacade()));
    MainActivity_MembersInjector.injectStartupMetricsFacade(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getStartupMetricsFacade()));
    MainActivity_MembersInjector.injectFavoritesRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getFavoritesRepository()));
    MainActivity_MembersInjector.injectPlayerRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPlayerRepository()));
    // The four activity observers, freshly built for this injection.
    MainActivity_MembersInjector.injectLifecycleObservers(instance, forActivitySetOfLifecycleObserver());
    MainActivity_MembersInjector.injectCcpaRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getCcpaRepository()));
    MainActivity_MembersInjector.injectBus(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBus()));
    // Same instance as the one the watch children and ReviewPromptContentTickPolicy use, because
    // the provider is cached per component.
    MainActivity_MembersInjector.injectFoxPlayerEventSource(instance, provideRelayingFoxPlayerEventSourceProvider.get());
    MainActivity_MembersInjector.injectDiscoveryFullscreenInteractor(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getDiscoveryFullscreenInteractor()));
    MainActivity_MembersInjector.injectMpfFoxClientProperties(instance, provideMpfFoxClientPropertiesProvider.get());
    // The view model comes from the module method with a newly built factory and tracker.
    MainActivity_MembersInjector.injectMainViewModel(instance, mainViewModel());
    // Holds the fragment map whose providers create legal, opt-out, Epg, sign-up, watch and inline
    // error fragments.
    MainActivity_MembersInjector.injectFragmentFactory(instance, customFragmentFactory());
    // This builder is a separate object from those returned by getEpgComponentBuilder or made by
    // the fragment map.
    MainActivity_MembersInjector.injectEpgComponentBuilder(instance, new EpgComponentBuilder(mainActivityComponent));
    MainActivity_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getStringProvider()));
    MainActivity_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getFeatureFlagReader()));
    MainActivity_MembersInjector.injectFrontDoorPlugin(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getFrontDoorPlugin()));
    MainActivity_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getSchedulerProvider()));
    MainActivity_MembersInjector.injectSignInViewModel(instance, signInViewModel());
    MainActivity_MembersInjector.injectSignUpViewModel(instance, signUpViewModel());
    // Distinct from the HomeAnalytics inside the HomeScreenInstrumentation injected on the next
    // line.
    MainActivity_MembersInjector.injectHomeAnalytics(instance, homeAnalytics());
    MainActivity_MembersInjector.injectHomeScreenInstrumentation(instance, homeScreenInstrumentation());
    MainActivity_MembersInjector.injectBottomNavigationHandler(instance, bottomNavigationHandler());
    return instance;
  }

  // Adapts an ApplicationComponent getter to a Provider so factories can take it. The getter runs
  // again on each get, and a null result throws NullPointerException.
  private static final class com_privoza_delta_inject_ApplicationComponent_getLegalLandingComponentBuilder implements Provider<LegalLandingComponent.Builder> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getLegalLandingComponentBuilder(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LegalLandingComponent.Builder get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getLegalLandingComponentBuilder());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getOptOutComponentBuilder implements Provider<OptOutComponent.Builder> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getOptOutComponentBuilder(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public OptOutComponent.Builder get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getOptOutComponentBuilder());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getStringProvider implements Provider<StringProvider> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getStringProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getStringProvider());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getBuildConfigProvider implements Provider<BuildConfigProvider> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getBuildConfigProvider(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public BuildConfigProvider get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getBuildConfigProvider());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getFrontDoorPlugin implements Provider<FrontDoorPlugin> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getFrontDoorPlugin(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public FrontDoorPlugin get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getFrontDoorPlugin());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getProfileRepository implements Provider<ProfileRepository> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getProfileRepository(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ProfileRepository get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getProfileRepository());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getSchedulerProvider implements Provider<SchedulerProvider> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getSchedulerProvider(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getSchedulerProvider());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getJsonParser implements Provider<JsonParser> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getJsonParser(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public JsonParser get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getJsonParser());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getUserProfileMetricsEvent implements Provider<UserProfileMetricsEvent> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getUserProfileMetricsEvent(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserProfileMetricsEvent get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getUserProfileMetricsEvent());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getDcgConfigRepository implements Provider<DcgConfigRepository> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getDcgConfigRepository(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DcgConfigRepository get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getDcgConfigRepository());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getContentService implements Provider<ContentService> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getContentService(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ContentService get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getContentService());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getFavoritesRepository implements Provider<FavoritesRepository> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getFavoritesRepository(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public FavoritesRepository get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getFavoritesRepository());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getAccessTokenInteractor implements Provider<AccessTokenInteractor> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getAccessTokenInteractor(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AccessTokenInteractor get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getAccessTokenInteractor());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getAuthManager implements Provider<AuthManager> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getAuthManager(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AuthManager get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getAuthManager());
    }
  }

  // Like the application adapters but bound to the GoogleSignInActivityComponent. It calls
  // getGoogleSignInInteractor on each get.
  private static final class com_privoza_delta_common_googlesignin_GoogleSignInActivityComponent_getGoogleSignInInteractor implements Provider<GoogleSignInInteractor> {
    private final GoogleSignInActivityComponent googleSignInActivityComponent;

    com_privoza_delta_common_googlesignin_GoogleSignInActivityComponent_getGoogleSignInInteractor(
        GoogleSignInActivityComponent googleSignInActivityComponent) {
      this.googleSignInActivityComponent = googleSignInActivityComponent;
    }

    @Override
    public GoogleSignInInteractor get() {
      return Preconditions.checkNotNullFromComponent(googleSignInActivityComponent.getGoogleSignInInteractor());
    }
  }

  // Reads the one-tap interactor from the sign-in component on each get, with the same null check.
  private static final class com_privoza_delta_common_googlesignin_GoogleSignInActivityComponent_getGoogleOneTapSignInInteractor implements Provider<GoogleOneTapSignInInteractor> {
    private final GoogleSignInActivityComponent googleSignInActivityComponent;

    com_privoza_delta_common_googlesignin_GoogleSignInActivityComponent_getGoogleOneTapSignInInteractor(
        GoogleSignInActivityComponent googleSignInActivityComponent) {
      this.googleSignInActivityComponent = googleSignInActivityComponent;
    }

    @Override
    public GoogleOneTapSignInInteractor get() {
      return Preconditions.checkNotNullFromComponent(googleSignInActivityComponent.getGoogleOneTapSignInInteractor());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getTelemetryProvider implements Provider<TelemetryProvider> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getTelemetryProvider(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public TelemetryProvider get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getTelemetryProvider());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getFeatureFlagReader implements Provider<FeatureFlagReader> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getFeatureFlagReader(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public FeatureFlagReader get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getFeatureFlagReader());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getProfileManagerInstance implements Provider<ProfileManager> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getProfileManagerInstance(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ProfileManager get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getProfileManagerInstance());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getSegmentWrapper implements Provider<SegmentWrapper> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getSegmentWrapper(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SegmentWrapper get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getSegmentWrapper());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getProfileAccountInteractor implements Provider<ProfileAccountInteractor> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getProfileAccountInteractor(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ProfileAccountInteractor get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getProfileAccountInteractor());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getImageLoadInstrumentation implements Provider<ImageLoadInstrumentation> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getImageLoadInstrumentation(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ImageLoadInstrumentation get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getImageLoadInstrumentation());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getStreamMediaAdapter implements Provider<StreamMediaAdapter> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getStreamMediaAdapter(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public StreamMediaAdapter get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getStreamMediaAdapter());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getApplication implements Provider<Application> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getApplication(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getApplication());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getPlayabilityStateSelector implements Provider<PlayabilityStateSelector> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getPlayabilityStateSelector(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PlayabilityStateSelector get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getPlayabilityStateSelector());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getVideoBookmarkManager implements Provider<VideoBookmarkManager> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getVideoBookmarkManager(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public VideoBookmarkManager get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getVideoBookmarkManager());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getReviewPromptInteractor implements Provider<ReviewPromptInteractor> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getReviewPromptInteractor(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ReviewPromptInteractor get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getReviewPromptInteractor());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getCcpaRepository implements Provider<CcpaRepository> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getCcpaRepository(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CcpaRepository get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getCcpaRepository());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getPreviewPassFacade implements Provider<PreviewPassFacade> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getPreviewPassFacade(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PreviewPassFacade get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getPreviewPassFacade());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getDateProvider implements Provider<DateProvider> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getDateProvider(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DateProvider get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getDateProvider());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getScreenLoadMetricsEvent implements Provider<ScreenLoadMetricsEvent> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getScreenLoadMetricsEvent(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ScreenLoadMetricsEvent get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getScreenLoadMetricsEvent());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getAppLaunchInteractor implements Provider<AppLaunchInteractor> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getAppLaunchInteractor(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AppLaunchInteractor get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getAppLaunchInteractor());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getLiveEpgMetricsFacade implements Provider<LiveEpgMetricsFacade> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getLiveEpgMetricsFacade(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LiveEpgMetricsFacade get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getLiveEpgMetricsFacade());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getDiscoveryFullscreenInteractor implements Provider<DiscoveryFullscreenInteractor> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getDiscoveryFullscreenInteractor(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DiscoveryFullscreenInteractor get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getDiscoveryFullscreenInteractor());
    }
  }

  // The four listener adapters from here on follow the same pattern. They feed the player
  // parameter builder factories in the watch and Epg children.
  private static final class com_privoza_delta_inject_ApplicationComponent_getMux implements Provider<MuxEventListener> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getMux(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public MuxEventListener get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getMux());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getConviva implements Provider<ConvivaEventListener> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getConviva(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ConvivaEventListener get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getConviva());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getLoggingEventListener implements Provider<LoggingEventListener> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getLoggingEventListener(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LoggingEventListener get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getLoggingEventListener());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getVastAd implements Provider<VASTAdListener> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getVastAd(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public VASTAdListener get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getVastAd());
    }
  }

  // The loader adapters from here on are read on each get and feed both the player parameter
  // builder factories and PlaybackParametersRepositoryFactory or MpfFragmentParametersAdapter.
  private static final class com_privoza_delta_inject_ApplicationComponent_getAssetLoader implements Provider<ParcelableLiveAssetMetadataLoader> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getAssetLoader(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ParcelableLiveAssetMetadataLoader get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getAssetLoader());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getFilmStripLoader implements Provider<ParcelableFilmStripLoader> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getFilmStripLoader(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ParcelableFilmStripLoader get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getFilmStripLoader());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getAdMetadataLoader implements Provider<ParcelableLiveAdMetadataLoader> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getAdMetadataLoader(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ParcelableLiveAdMetadataLoader get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getAdMetadataLoader());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getBookmarkLoader implements Provider<ParcelableBookMarkLoader> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getBookmarkLoader(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ParcelableBookMarkLoader get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getBookmarkLoader());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getConcurrencyMonitor implements Provider<ParcelableConcurrencyMonitor> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getConcurrencyMonitor(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ParcelableConcurrencyMonitor get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getConcurrencyMonitor());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getPlaybackLoader implements Provider<ParcelableMediaPlaybackLoader> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getPlaybackLoader(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ParcelableMediaPlaybackLoader get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getPlaybackLoader());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getMediaLoader implements Provider<ParcelableMediaMetadataLoader> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getMediaLoader(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ParcelableMediaMetadataLoader get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getMediaLoader());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getNavigationMetricsFacade implements Provider<NavigationMetricsFacade> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getNavigationMetricsFacade(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public NavigationMetricsFacade get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getNavigationMetricsFacade());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getVideoSessionInteractor implements Provider<VideoSessionInteractor> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getVideoSessionInteractor(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public VideoSessionInteractor get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getVideoSessionInteractor());
    }
  }

  // Passed as a Provider, not as a value, to PlaybackParametersRepositoryFactory and
  // MpfFragmentParametersAdapter. Those classes can ask the application graph for a builder each
  // time they need one.
  private static final class com_privoza_delta_inject_ApplicationComponent_getMediaLoaderConfigurationBuilder implements Provider<MediaMetadataLoaderConfiguration.Builder> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getMediaLoaderConfigurationBuilder(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public MediaMetadataLoaderConfiguration.Builder get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getMediaLoaderConfigurationBuilder());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getPlayerErrorProvider implements Provider<PlayerErrorProvider> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getPlayerErrorProvider(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PlayerErrorProvider get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getPlayerErrorProvider());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getErrorMetricsEvent implements Provider<ErrorMetricsEvent> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getErrorMetricsEvent(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ErrorMetricsEvent get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getErrorMetricsEvent());
    }
  }

  private static final class com_privoza_delta_inject_ApplicationComponent_getMpfConfiguration implements Provider<MpfConfiguration> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getMpfConfiguration(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public MpfConfiguration get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getMpfConfiguration());
    }
  }

  // Only the watch child's view model factory reads SharedPreferences through this adapter.
  private static final class com_privoza_delta_inject_ApplicationComponent_getSharedPreferences implements Provider<SharedPreferences> {
    private final ApplicationComponent applicationComponent;

    com_privoza_delta_inject_ApplicationComponent_getSharedPreferences(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getSharedPreferences());
    }
  }

  // Takes no inputs. Each build creates a new MpfWatchModule and a new child, so fragments,
  // metrics facades and other cached objects are never shared between two builds.
  private static final class MpfWatchComponentBuilder implements MpfWatchComponent.Builder {
    private final DaggerMainActivityComponent mainActivityComponent;

    private MpfWatchComponentBuilder(DaggerMainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public MpfWatchComponent build() {
      return new MpfWatchComponentImpl(mainActivityComponent, new MpfWatchModule());
    }
  }

  // Child component for one MpfWatchFragment. It reuses the parent's activity-wide objects through
  // mainActivityComponent and caches its own per-fragment objects with DoubleCheck or SingleCheck.
  private static final class MpfWatchComponentImpl implements MpfWatchComponent {
    private final MpfWatchComponentImpl mpfWatchComponentImpl = this;

    private Provider<EventSourcePresenter> eventSourcePresenterProvider;

    private Provider<MpfPiPPresenter> mpfPiPPresenterProvider;

    private Provider<LifecycleObserver> bindErrorsPresenterProvider;

    /**
     * Cached with SingleCheck, which stores the first result without locking. Two threads racing
     * on the first get may each build a delegate, though later gets return the stored one.
     */
    private Provider<ErrorDisplayDelegate> provideErrorDelegateProvider;

    private Provider<MpfVideoInstrumentation> mpfVideoInstrumentationProvider;

    /**
     * Starts empty and is filled last in initialize. Providers that need the fragment can be
     * created before the fragment's own factory exists.
     */
    private Provider<MpfWatchFragment> mpfWatchFragmentProvider;

    private Provider<ImmersiveLayout> provideImmersiveLayoutProvider;

    private Provider<Fragment> providesMpfWatchFragmentProvider;

    private Provider<EndCardMetricsFacade> provideEndCardMetricsFacadeProvider;

    private Provider<MpfEndCardRenderingFactory> provideEndCardRenderingFactoryProvider;

    private Provider<DateFormatter> dateFormatterProvider;

    private Provider<MpfBrowseRenderingFactory> provideBrowseRenderingFactoryProvider;

    private Provider<OfflineVideoRepository> provideOfflineVideoRepositoryProvider;

    private Provider<DefaultPlayerFragmentParametersBuilderFactory> defaultPlayerFragmentParametersBuilderFactoryProvider;

    private Provider<PlaybackParametersRepositoryFactory> playbackParametersRepositoryFactoryProvider;

    private Provider<MpfBrowsePresenter> mpfBrowsePresenterProvider;

    private Provider<VideoInfoRenderingFactory> videoInfoRenderingFactoryProvider;

    private Provider<ViewModelProvider.Factory> provideViewModelFactoryProvider;

    private Provider<ViewModelProvider> provideViewModelProvider;

    private Provider<MpfWatchViewModel> provideMpfWatchViewModelProvider;

    private Provider<VideoInfoPresenter> videoInfoPresenterProvider;

    private Provider<MpfEndCardPresenter> mpfEndCardPresenterProvider;

    private Provider<PreviewPassViewModel> providePreviewPassViewModelProvider;

    private Provider<MpfWatchErrorsPresenter> mpfWatchErrorsPresenterProvider;

    private Provider<TelemetryMpfEventPolicy> telemetryMpfEventPolicyProvider;

    private Provider<SavedInstanceStatePolicy> savedInstanceStatePolicyProvider;

    /**
     * Seven single-element providers and no collection providers. Each get asks every provider
     * again, so unscoped observers are rebuilt each time while cached ones repeat.
     */
    private Provider<Set<LifecycleObserver>> forFragmentSetOfLifecycleObserverProvider;

    private Provider<LifecycleObserver> provideMpfPresenterProvider;

    private Provider<MpfWatchPresenter> mpfWatchPresenterProvider;

    private Provider<OfflineVideoViewModel> provideOfflineVideoViewModelProvider;

    private Provider<LifecycleObserver> provideMpfVideoMetricsFacadeLifecycleObserverProvider;

    /**
     * Cached once per child. The two lifecycle observer wrappers, the event source presenter and
     * the fragment all receive the same facade.
     */
    private Provider<MpfVideoMetricsFacade> provideMpfVideoMetricsFacadeProvider;

    private Provider<LifecycleObserver> provideMpfVideoMetricsFacadePolicyProvider;

    private Provider<LifecycleObserver> provideNewRelicMpfEventPresenterProvider;

    private Provider<LifecycleObserver> provideContentTickPolicyProvider;

    private Provider<LifecycleObserver> provideSavedInstanceStatePolicyProvider;

    /**
     * Kept because the direct-creation methods pass it to the module's static helper methods on
     * every call.
     */
    private final MpfWatchModule mpfWatchModule;

    private final DaggerMainActivityComponent mainActivityComponent;

    private MpfWatchComponentImpl(DaggerMainActivityComponent mainActivityComponentParam,
        MpfWatchModule mpfWatchModuleParam) {
      this.mainActivityComponent = mainActivityComponentParam;
      this.mpfWatchModule = mpfWatchModuleParam;
      // initialize reads only the module parameter and the parent's fields, both set just above.
      initialize(mpfWatchModuleParam);

    }

    /**
     * Built on every call with the child's fragment, a view model, the parent's shared
     * ErrorDelegateParent and the session interactor.
     */
    private MpfWatchErrorsPresenter mpfWatchErrorsPresenter() {
      return new MpfWatchErrorsPresenter(fragment(), mpfWatchViewModel(), mainActivityComponent.errorDelegateParentProvider.get(), Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getVideoSessionInteractor()));
    }

    /**
     * Rebuilds the full ViewModelProvider.Factory chain on every call and pairs it with the cached
     * fragment.
     */
    private ViewModelProvider viewModelProvider() {
      return MpfWatchModule_ProvideViewModelProviderFactory.provideViewModelProvider(mpfWatchModule, fragment(), viewModelProviderFactory());
    }

    /**
     * Assembles 13 arguments in the same order as MpfWatchPresenter_Factory.create in initialize.
     * mpfWatchViewModel is called six times here, directly and through the five sub-presenters,
     * and each call rebuilds the ViewModelProvider and its factory. The telemetry provider is
     * wrapped in a Lazy so it is only fetched on first use.
     */
    private MpfWatchPresenter mpfWatchPresenter() {
      return new MpfWatchPresenter(fragment(), Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getSchedulerProvider()), mpfWatchViewModel(), mpfBrowsePresenter(), videoInfoPresenter(), mpfEndCardPresenter(), eventSourcePresenter(), mpfPiPPresenter(), Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getCcpaRepository()), Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getMpfConfiguration()), provideErrorDelegateProvider.get(), Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getVideoSessionInteractor()), DoubleCheck.lazy(mainActivityComponent.getTelemetryProvider));
    }

    /**
     * Takes the activity rather than the fragment, together with a view model and the session
     * interactor.
     */
    private MpfEndCardPresenter mpfEndCardPresenter() {
      return new MpfEndCardPresenter(mainActivityComponent.activity, mpfWatchViewModel(), Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getVideoSessionInteractor()));
    }

    /**
     * Receives both the fragment and the activity plus navigation metrics and a Lazy telemetry
     * provider.
     */
    private MpfBrowsePresenter mpfBrowsePresenter() {
      return new MpfBrowsePresenter(fragment(), mainActivityComponent.activity, mpfWatchViewModel(), Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getStringProvider()), Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getSchedulerProvider()), Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getVideoSessionInteractor()), Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getNavigationMetricsFacade()), DoubleCheck.lazy(mainActivityComponent.getTelemetryProvider));
    }

    /**
     * Whatever sharing of the view model exists comes from the module method and the
     * ViewModelProvider it is given, not from this class.
     */
    private MpfWatchViewModel mpfWatchViewModel() {
      return MpfWatchModule_ProvideMpfWatchViewModelFactory.provideMpfWatchViewModel(mpfWatchModule, viewModelProvider());
    }

    /**
     * Mixes the parent's shared event source and client properties with this child's cached
     * preview pass view model and metrics facade.
     */
    private EventSourcePresenter eventSourcePresenter() {
      return new EventSourcePresenter(mainActivityComponent.provideRelayingFoxPlayerEventSourceProvider.get(), mpfWatchViewModel(), providePreviewPassViewModelProvider.get(), mainActivityComponent.provideMpfFoxClientPropertiesProvider.get(), provideMpfVideoMetricsFacadeProvider.get());
    }

    /**
     * Built from the activity and a view model.
     */
    private MpfPiPPresenter mpfPiPPresenter() {
      return new MpfPiPPresenter(mainActivityComponent.activity, mpfWatchViewModel());
    }

    /**
     * Uses the telemetry provider directly, not as a Lazy, so the ApplicationComponent getter runs
     * when the policy is built.
     */
    private TelemetryMpfEventPolicy telemetryMpfEventPolicy() {
      return new TelemetryMpfEventPolicy(mpfWatchViewModel(), Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getTelemetryProvider()));
    }

    /**
     * This method and the next wrap the same cached facade through two different module methods,
     * giving two observers over one facade.
     */
    private LifecycleObserver provideMpfVideoMetricsFacadeLifecycleObserver() {
      return MpfWatchModule_ProvideMpfVideoMetricsFacadeLifecycleObserverFactory.provideMpfVideoMetricsFacadeLifecycleObserver(mpfWatchModule, provideMpfVideoMetricsFacadeProvider.get());
    }

    private LifecycleObserver provideMpfVideoMetricsFacadePolicy() {
      return MpfWatchModule_ProvideMpfVideoMetricsFacadePolicyFactory.provideMpfVideoMetricsFacadePolicy(mpfWatchModule, provideMpfVideoMetricsFacadeProvider.get());
    }

    /**
     * Each call builds its own DateFormatter through dateFormatter().
     */
    private VideoInfoRenderingFactory videoInfoRenderingFactory() {
      return new VideoInfoRenderingFactory(Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getStringProvider()), dateFormatter());
    }

    /**
     * A new formatter per call. The info, end card and browse rendering factories each get their
     * own formatter, built from the same date and string providers.
     */
    private DateFormatter dateFormatter() {
      return new DateFormatter(Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getDateProvider()), Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getStringProvider()));
    }

    /**
     * The fourteen arguments must stay in the same order as in
     * DefaultPlayerFragmentParametersBuilderFactory_Factory.create in initialize, so both paths
     * build the same object.
     */
    private DefaultPlayerFragmentParametersBuilderFactory defaultPlayerFragmentParametersBuilderFactory(
        ) {
      return new DefaultPlayerFragmentParametersBuilderFactory(Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getPlaybackLoader()), Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getMediaLoader()), Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getAssetLoader()), Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getFilmStripLoader()), Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getAdMetadataLoader()), Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getMux()), Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getConviva()), Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getLoggingEventListener()), Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getVastAd()), Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getBookmarkLoader()), Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getConcurrencyMonitor()), Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getAuthManager()), Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getFeatureFlagReader()), Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getFrontDoorPlugin()));
    }

    /**
     * Receives the same five inputs as the browse variant below. Only the module method chosen
     * tells the two apart.
     */
    private MpfEndCardRenderingFactory mpfEndCardRenderingFactory() {
      return MpfWatchModule_ProvideEndCardRenderingFactoryFactory.provideEndCardRenderingFactory(mpfWatchModule, Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getDcgConfigRepository()), Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getStringProvider()), dateFormatter(), Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getVideoBookmarkManager()), Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getPlayabilityStateSelector()));
    }

    private MpfBrowseRenderingFactory mpfBrowseRenderingFactory() {
      return MpfWatchModule_ProvideBrowseRenderingFactoryFactory.provideBrowseRenderingFactory(mpfWatchModule, Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getDcgConfigRepository()), Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getStringProvider()), dateFormatter(), Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getVideoBookmarkManager()), Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getPlayabilityStateSelector()));
    }

    /**
     * The offline video repository is the child's cached one, while the ActivityNode is new per
     * call. The media loader configuration builder is passed as a provider so the repository
     * factory can fetch builders later.
     */
    private PlaybackParametersRepositoryFactory playbackParametersRepositoryFactory() {
      return new PlaybackParametersRepositoryFactory(defaultPlayerFragmentParametersBuilderFactory(), Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getStreamMediaAdapter()), Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getMediaLoader()), provideOfflineVideoRepositoryProvider.get(), mainActivityComponent.activityNode(), Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getFeatureFlagReader()), mainActivityComponent.getMediaLoaderConfigurationBuilderProvider);
    }

    /**
     * Fourteen inputs after the module. The preview pass facade, bookmark manager and end card
     * metrics facade are passed as providers, not values, so the factory resolves them when it
     * needs them.
     */
    private ViewModelProvider.Factory viewModelProviderFactory() {
      return MpfWatchModule_ProvideViewModelFactoryFactory.provideViewModelFactory(mpfWatchModule, playbackParametersRepositoryFactory(), Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getContentService()), videoInfoRenderingFactory(), mpfEndCardRenderingFactory(), mpfBrowseRenderingFactory(), Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getAccessTokenInteractor()), Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getAuthManager()), Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getDateProvider()), mainActivityComponent.getPreviewPassFacadeProvider, mainActivityComponent.getVideoBookmarkManagerProvider, Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getSharedPreferences()), Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getFeatureFlagReader()), Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getVideoSessionInteractor()), provideEndCardMetricsFacadeProvider);
    }

    /**
     * Wraps the child's cached SavedInstanceStatePolicy, the same one passed to the fragment
     * factory.
     */
    private LifecycleObserver provideSavedInstanceStatePolicy() {
      return MpfWatchModule_ProvideSavedInstanceStatePolicyFactory.provideSavedInstanceStatePolicy(mpfWatchModule, savedInstanceStatePolicyProvider.get());
    }

    /**
     * Once initialize has set the delegate, every call returns this child's single
     * MpfWatchFragment, which the module method exposes as a Fragment.
     */
    private Fragment fragment() {
      return MpfWatchModule_ProvidesMpfWatchFragmentFactory.providesMpfWatchFragment(mpfWatchModule, mpfWatchFragmentProvider.get());
    }

    /**
     * Uses the parent's direct method, so each call makes a new ReviewPromptContentTickPolicy on
     * the shared event source.
     */
    private LifecycleObserver provideContentTickPolicy() {
      return MpfWatchModule_ProvideContentTickPolicyFactory.provideContentTickPolicy(mpfWatchModule, mainActivityComponent.reviewPromptContentTickPolicy());
    }

    /**
     * Built from the activity, a view model and the session interactor, like the end card
     * presenter.
     */
    private VideoInfoPresenter videoInfoPresenter() {
      return new VideoInfoPresenter(mainActivityComponent.activity, mpfWatchViewModel(), Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getVideoSessionInteractor()));
    }

    /**
     * Wraps a freshly built errors presenter as a LifecycleObserver.
     */
    private LifecycleObserver bindErrorsPresenter() {
      return MpfWatchModule_BindErrorsPresenterFactory.bindErrorsPresenter(mpfWatchModule, mpfWatchErrorsPresenter());
    }

    /**
     * Wraps a freshly built MpfWatchPresenter, with all its sub-presenters, as a
     * LifecycleObserver.
     */
    private LifecycleObserver provideMpfPresenter() {
      return MpfWatchModule_ProvideMpfPresenterFactory.provideMpfPresenter(mpfWatchModule, mpfWatchPresenter());
    }

    /**
     * Used only to inject LivePlayerContentFragment. It reads LiveEpgMetricsFacade from the
     * application graph.
     */
    private LivePlayerScreenEventHandler livePlayerScreenEventHandler() {
      return new LivePlayerScreenEventHandler(Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getLiveEpgMetricsFacade()));
    }

    /**
     * Wraps a new TelemetryMpfEventPolicy through the module's event presenter method.
     */
    private LifecycleObserver provideNewRelicMpfEventPresenter() {
      return MpfWatchModule_ProvideNewRelicMpfEventPresenterFactory.provideNewRelicMpfEventPresenter(mpfWatchModule, telemetryMpfEventPolicy());
    }

    /**
     * The fragment provider is created first as an empty DelegateFactory and filled only in the
     * last statement. Calling get on it before that throws IllegalStateException. Every provider
     * between those two points may capture it but must not call get during wiring.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MpfWatchModule mpfWatchModuleParam) {
      this.mpfWatchFragmentProvider = new DelegateFactory<>();
      // Every provider that needs the fragment takes this wrapper, which reads from the delegate
      // at get time.
      this.providesMpfWatchFragmentProvider = MpfWatchModule_ProvidesMpfWatchFragmentFactory.create(mpfWatchModuleParam, mpfWatchFragmentProvider);
      // Cached per child. Its inputs include the fragment provider and profile, tracking and
      // telemetry objects from the parent.
      this.provideMpfVideoMetricsFacadeProvider = DoubleCheck.provider(MpfWatchModule_ProvideMpfVideoMetricsFacadeFactory.create(mpfWatchModuleParam, providesMpfWatchFragmentProvider, mainActivityComponent.getProfileManagerInstanceProvider, mainActivityComponent.getSegmentWrapperProvider, mainActivityComponent.getTelemetryProvider, mainActivityComponent.getFeatureFlagReaderProvider, mainActivityComponent.getProfileAccountInteractorProvider));
      this.provideMpfVideoMetricsFacadeLifecycleObserverProvider = MpfWatchModule_ProvideMpfVideoMetricsFacadeLifecycleObserverFactory.create(mpfWatchModuleParam, provideMpfVideoMetricsFacadeProvider);
      this.provideMpfVideoMetricsFacadePolicyProvider = MpfWatchModule_ProvideMpfVideoMetricsFacadePolicyFactory.create(mpfWatchModuleParam, provideMpfVideoMetricsFacadeProvider);
      // The same fourteen parent providers, in the same order, as the direct method
      // defaultPlayerFragmentParametersBuilderFactory.
      this.defaultPlayerFragmentParametersBuilderFactoryProvider = DefaultPlayerFragmentParametersBuilderFactory_Factory.create(mainActivityComponent.getPlaybackLoaderProvider, mainActivityComponent.getMediaLoaderProvider, mainActivityComponent.getAssetLoaderProvider, mainActivityComponent.getFilmStripLoaderProvider, mainActivityComponent.getAdMetadataLoaderProvider, mainActivityComponent.getMuxProvider, mainActivityComponent.getConvivaProvider, mainActivityComponent.getLoggingEventListenerProvider, mainActivityComponent.getVastAdProvider, mainActivityComponent.getBookmarkLoaderProvider, mainActivityComponent.getConcurrencyMonitorProvider, mainActivityComponent.getAuthManagerProvider, mainActivityComponent.getFeatureFlagReaderProvider, mainActivityComponent.getFrontDoorPluginProvider);
      // Cached, so every playback parameters factory in this child shares one offline video
      // repository.
      this.provideOfflineVideoRepositoryProvider = DoubleCheck.provider(MpfWatchModule_ProvideOfflineVideoRepositoryFactory.create(mpfWatchModuleParam));
      // Combines the unscoped parameter builder factory with the cached offline repository and the
      // parent's ActivityNode provider.
      this.playbackParametersRepositoryFactoryProvider = PlaybackParametersRepositoryFactory_Factory.create(defaultPlayerFragmentParametersBuilderFactoryProvider, mainActivityComponent.getStreamMediaAdapterProvider, mainActivityComponent.getMediaLoaderProvider, provideOfflineVideoRepositoryProvider, mainActivityComponent.activityNodeProvider, mainActivityComponent.getFeatureFlagReaderProvider, mainActivityComponent.getMediaLoaderConfigurationBuilderProvider);
      this.dateFormatterProvider = DateFormatter_Factory.create(mainActivityComponent.getDateProvider, mainActivityComponent.getStringProvider);
      this.videoInfoRenderingFactoryProvider = VideoInfoRenderingFactory_Factory.create(mainActivityComponent.getStringProvider, dateFormatterProvider);
      this.provideEndCardRenderingFactoryProvider = MpfWatchModule_ProvideEndCardRenderingFactoryFactory.create(mpfWatchModuleParam, mainActivityComponent.getDcgConfigRepositoryProvider, mainActivityComponent.getStringProvider, dateFormatterProvider, mainActivityComponent.getVideoBookmarkManagerProvider, mainActivityComponent.getPlayabilityStateSelectorProvider);
      this.provideBrowseRenderingFactoryProvider = MpfWatchModule_ProvideBrowseRenderingFactoryFactory.create(mpfWatchModuleParam, mainActivityComponent.getDcgConfigRepositoryProvider, mainActivityComponent.getStringProvider, dateFormatterProvider, mainActivityComponent.getVideoBookmarkManagerProvider, mainActivityComponent.getPlayabilityStateSelectorProvider);
      // Cached, so the view model factory's provider argument always resolves to one end card
      // metrics facade per child.
      this.provideEndCardMetricsFacadeProvider = DoubleCheck.provider(MpfWatchModule_ProvideEndCardMetricsFacadeFactory.create(mpfWatchModuleParam));
      // Mirrors the direct viewModelProviderFactory arguments. Keep both in step when adding an
      // input.
      this.provideViewModelFactoryProvider = MpfWatchModule_ProvideViewModelFactoryFactory.create(mpfWatchModuleParam, playbackParametersRepositoryFactoryProvider, mainActivityComponent.getContentServiceProvider, videoInfoRenderingFactoryProvider, provideEndCardRenderingFactoryProvider, provideBrowseRenderingFactoryProvider, mainActivityComponent.getAccessTokenInteractorProvider, mainActivityComponent.getAuthManagerProvider, mainActivityComponent.getDateProvider, mainActivityComponent.getPreviewPassFacadeProvider, mainActivityComponent.getVideoBookmarkManagerProvider, mainActivityComponent.getSharedPreferencesProvider, mainActivityComponent.getFeatureFlagReaderProvider, mainActivityComponent.getVideoSessionInteractorProvider, provideEndCardMetricsFacadeProvider);
      this.provideViewModelProvider = MpfWatchModule_ProvideViewModelProviderFactory.create(mpfWatchModuleParam, providesMpfWatchFragmentProvider, provideViewModelFactoryProvider);
      this.provideMpfWatchViewModelProvider = MpfWatchModule_ProvideMpfWatchViewModelFactory.create(mpfWatchModuleParam, provideViewModelProvider);
      this.mpfBrowsePresenterProvider = MpfBrowsePresenter_Factory.create(providesMpfWatchFragmentProvider, mainActivityComponent.activityProvider, provideMpfWatchViewModelProvider, mainActivityComponent.getStringProvider, mainActivityComponent.getSchedulerProvider, mainActivityComponent.getVideoSessionInteractorProvider, mainActivityComponent.getNavigationMetricsFacadeProvider, mainActivityComponent.getTelemetryProvider);
      this.videoInfoPresenterProvider = VideoInfoPresenter_Factory.create(mainActivityComponent.activityProvider, provideMpfWatchViewModelProvider, mainActivityComponent.getVideoSessionInteractorProvider);
      this.mpfEndCardPresenterProvider = MpfEndCardPresenter_Factory.create(mainActivityComponent.activityProvider, provideMpfWatchViewModelProvider, mainActivityComponent.getVideoSessionInteractorProvider);
      // Cached per child. The event source presenter and the fragment share one preview pass view
      // model.
      this.providePreviewPassViewModelProvider = DoubleCheck.provider(MpfWatchModule_ProvidePreviewPassViewModelFactory.create(mpfWatchModuleParam, providesMpfWatchFragmentProvider, mainActivityComponent.getSchedulerProvider, mainActivityComponent.getVideoSessionInteractorProvider, mainActivityComponent.getPreviewPassFacadeProvider));
      // The raw cast admits the parent's event source provider where the factory declares a
      // different provider type.
      this.eventSourcePresenterProvider = EventSourcePresenter_Factory.create((Provider)mainActivityComponent.provideRelayingFoxPlayerEventSourceProvider, provideMpfWatchViewModelProvider, providePreviewPassViewModelProvider, mainActivityComponent.provideMpfFoxClientPropertiesProvider, provideMpfVideoMetricsFacadeProvider);
      this.mpfPiPPresenterProvider = MpfPiPPresenter_Factory.create(mainActivityComponent.activityProvider, provideMpfWatchViewModelProvider);
      // The error delegate gets the parent's inline error fragment provider, so each display can
      // create new InlineErrorFragment instances. The delegate itself is stored by SingleCheck.
      this.provideErrorDelegateProvider = SingleCheck.provider(MpfWatchModule_ProvideErrorDelegateFactory.create(mpfWatchModuleParam, mainActivityComponent.inlineErrorFragmentProvider, providesMpfWatchFragmentProvider, mainActivityComponent.getPlayerErrorProvider, mainActivityComponent.getStringProvider, mainActivityComponent.getErrorMetricsEventProvider));
      this.mpfWatchPresenterProvider = MpfWatchPresenter_Factory.create(providesMpfWatchFragmentProvider, mainActivityComponent.getSchedulerProvider, provideMpfWatchViewModelProvider, mpfBrowsePresenterProvider, videoInfoPresenterProvider, mpfEndCardPresenterProvider, eventSourcePresenterProvider, mpfPiPPresenterProvider, mainActivityComponent.getCcpaRepositoryProvider, mainActivityComponent.getMpfConfigurationProvider, provideErrorDelegateProvider, mainActivityComponent.getVideoSessionInteractorProvider, mainActivityComponent.getTelemetryProvider);
      this.provideMpfPresenterProvider = MpfWatchModule_ProvideMpfPresenterFactory.create(mpfWatchModuleParam, mpfWatchPresenterProvider);
      this.telemetryMpfEventPolicyProvider = TelemetryMpfEventPolicy_Factory.create(provideMpfWatchViewModelProvider, mainActivityComponent.getTelemetryProvider);
      this.provideNewRelicMpfEventPresenterProvider = MpfWatchModule_ProvideNewRelicMpfEventPresenterFactory.create(mpfWatchModuleParam, telemetryMpfEventPolicyProvider);
      // Uses the parent's unscoped policy provider, so every observer set built here contains a
      // new tick policy.
      this.provideContentTickPolicyProvider = MpfWatchModule_ProvideContentTickPolicyFactory.create(mpfWatchModuleParam, mainActivityComponent.reviewPromptContentTickPolicyProvider);
      // Cached, so the fragment and the observer wrapper see the same SavedInstanceStatePolicy,
      // built on the shared event source.
      this.savedInstanceStatePolicyProvider = DoubleCheck.provider(SavedInstanceStatePolicy_Factory.create(provideMpfWatchViewModelProvider, (Provider)mainActivityComponent.provideRelayingFoxPlayerEventSourceProvider));
      this.provideSavedInstanceStatePolicyProvider = MpfWatchModule_ProvideSavedInstanceStatePolicyFactory.create(mpfWatchModuleParam, savedInstanceStatePolicyProvider);
      this.mpfWatchErrorsPresenterProvider = MpfWatchErrorsPresenter_Factory.create(providesMpfWatchFragmentProvider, provideMpfWatchViewModelProvider, mainActivityComponent.errorDelegateParentProvider, mainActivityComponent.getVideoSessionInteractorProvider);
      this.bindErrorsPresenterProvider = MpfWatchModule_BindErrorsPresenterFactory.create(mpfWatchModuleParam, mpfWatchErrorsPresenterProvider);
      // The same seven observers, in the same order, as getLifecycleObservers.
      this.forFragmentSetOfLifecycleObserverProvider = SetFactory.<LifecycleObserver>builder(7, 0).addProvider(provideMpfVideoMetricsFacadeLifecycleObserverProvider).addProvider(provideMpfVideoMetricsFacadePolicyProvider).addProvider(provideMpfPresenterProvider).addProvider(provideNewRelicMpfEventPresenterProvider).addProvider(provideContentTickPolicyProvider).addProvider(provideSavedInstanceStatePolicyProvider).addProvider(bindErrorsPresenterProvider).build();
      // Cached per child and keyed to the fragment plus the discovery fullscreen interactor.
      this.provideImmersiveLayoutProvider = DoubleCheck.provider(MpfWatchModule_ProvideImmersiveLayoutFactory.create(mpfWatchModuleParam, providesMpfWatchFragmentProvider, mainActivityComponent.getDiscoveryFullscreenInteractorProvider));
      this.provideOfflineVideoViewModelProvider = DoubleCheck.provider(MpfWatchModule_ProvideOfflineVideoViewModelFactory.create(mpfWatchModuleParam, mainActivityComponent.getApplicationProvider, providesMpfWatchFragmentProvider));
      this.mpfVideoInstrumentationProvider = MpfVideoInstrumentation_Factory.create(mainActivityComponent.getTelemetryProvider);
      // Closes the cycle: the fragment factory needs the observer set, which needs the fragment
      // through the delegate. Wrapping in DoubleCheck makes this child produce exactly one
      // MpfWatchFragment.
      DelegateFactory.setDelegate(mpfWatchFragmentProvider, DoubleCheck.provider(MpfWatchFragment_Factory.create(forFragmentSetOfLifecycleObserverProvider, provideImmersiveLayoutProvider, provideOfflineVideoViewModelProvider, mainActivityComponent.getDiscoveryFullscreenInteractorProvider, providePreviewPassViewModelProvider, savedInstanceStatePolicyProvider, mainActivityComponent.getVideoSessionInteractorProvider, provideMpfVideoMetricsFacadeProvider, mainActivityComponent.getTelemetryProvider, mpfVideoInstrumentationProvider)));
    }

    /**
     * The accessors from here on pass ApplicationComponent values through unchanged, each with the
     * same null check.
     */
    @Override
    public VideoSessionInteractor getVideoSessionInteractor() {
      return Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getVideoSessionInteractor());
    }

    @Override
    public MpfConfiguration getMpfConfiguration() {
      return Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getMpfConfiguration());
    }

    /**
     * ClientConfiguration is read only through this accessor in the code shown.
     */
    @Override
    public ClientConfiguration getClientConfiguration() {
      return Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getClientConfiguration());
    }

    @Override
    public MediaMetadataLoaderConfiguration.Builder getMediaLoaderConfigurationBuilder() {
      return Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getMediaLoaderConfigurationBuilder());
    }

    @Override
    public CastEventSource getCastEventSource() {
      return Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getCastEventSource());
    }

    @Override
    public RelayingCastEventSource getRelayingCastEventSource() {
      return Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getRelayingCastEventSource());
    }

    @Override
    public ICastGateway getCastGateway() {
      return Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getCastGateway());
    }

    @Override
    public MuxEventListener getMux() {
      return Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getMux());
    }

    @Override
    public ConvivaEventListener getConviva() {
      return Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getConviva());
    }

    @Override
    public LoggingEventListener getLoggingEventListener() {
      return Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getLoggingEventListener());
    }

    @Override
    public VASTAdListener getVastAd() {
      return Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getVastAd());
    }

    @Override
    public MpfClientConfigurationUpdatePolicy getMpfClientConfigurationUpdatePolicy() {
      return Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getMpfClientConfigurationUpdatePolicy());
    }

    @Override
    public ParcelableMediaPlaybackLoader getPlaybackLoader() {
      return Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getPlaybackLoader());
    }

    @Override
    public ParcelableMediaMetadataLoader getMediaLoader() {
      return Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getMediaLoader());
    }

    @Override
    public StreamMediaAdapter getStreamMediaAdapter() {
      return Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getStreamMediaAdapter());
    }

    @Override
    public ParcelableLiveAssetMetadataLoader getAssetLoader() {
      return Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getAssetLoader());
    }

    @Override
    public ParcelableBookMarkLoader getBookmarkLoader() {
      return Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getBookmarkLoader());
    }

    @Override
    public ParcelableFilmStripLoader getFilmStripLoader() {
      return Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getFilmStripLoader());
    }

    @Override
    public ParcelableCastPlaybackLoader getCastPlaybackLoader() {
      return Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getCastPlaybackLoader());
    }

    @Override
    public ParcelableCastResumeLoader getCastResumeLoader() {
      return Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getCastResumeLoader());
    }

    @Override
    public ParcelableLiveAdMetadataLoader getAdMetadataLoader() {
      return Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getAdMetadataLoader());
    }

    @Override
    public ParcelableConcurrencyMonitor getConcurrencyMonitor() {
      return Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getConcurrencyMonitor());
    }

    @Override
    public PlayerErrorProvider getPlayerErrorProvider() {
      return Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getPlayerErrorProvider());
    }

    /**
     * Hands out the application's ExoPlayer Cache with the same null check as the other accessors.
     */
    @Override
    public Cache getExoPlayerCache() {
      return Preconditions.checkNotNullFromComponent(mainActivityComponent.applicationComponent.getExoPlayerCache());
    }

    /**
     * Only the event handler member is injected; it is built fresh for each call.
     */
    @Override
    public void inject(LivePlayerContentFragment fragment) {
      injectLivePlayerContentFragment(fragment);
    }

    /**
     * Returns the one cached fragment of this child.
     */
    @Override
    public MpfWatchFragment getFragment() {
      return mpfWatchFragmentProvider.get();
    }

    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      // Same seven observers as the set provider, but built by the direct methods. The presenter,
      // errors presenter, telemetry policy and tick policy are new objects distinct from those in
      // the fragment's set, while the wrappers around the cached facade and saved state policy
      // share those objects.
      return ImmutableSet.<LifecycleObserver>of(provideMpfVideoMetricsFacadeLifecycleObserver(), provideMpfVideoMetricsFacadePolicy(), provideMpfPresenter(), provideNewRelicMpfEventPresenter(), provideContentTickPolicy(), provideSavedInstanceStatePolicy(), bindErrorsPresenter());
    }

    @CanIgnoreReturnValue
    private LivePlayerContentFragment injectLivePlayerContentFragment(
        LivePlayerContentFragment instance) {
      // The handler is new per injection but reports to the application's LiveEpgMetricsFacade.
      LivePlayerContentFragment_MembersInjector.injectEventHandler(instance, livePlayerScreenEventHandler());
      return instance;
    }
  }

  // Collects the two modules the Epg child needs. Both are required, and a setter given null
  // throws NullPointerException at once.
  private static final class EpgComponentBuilder implements EpgComponent.Builder {
    private final DaggerMainActivityComponent mainActivityComponent;

    private DeltaPlayerFragmentModule deltaPlayerFragmentModule;

    private ErrorRetryModule errorRetryModule;

    private EpgComponentBuilder(DaggerMainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public EpgComponentBuilder deltaPlayerModule(DeltaPlayerFragmentModule deltaPlayerFragmentModule
        ) {
      this.deltaPlayerFragmentModule = Preconditions.checkNotNull(deltaPlayerFragmentModule);
      return this;
    }

    @Override
    public EpgComponentBuilder errorRetryModule(ErrorRetryModule errorRetryModule) {
      this.errorRetryModule = Preconditions.checkNotNull(errorRetryModule);
      return this;
    }

    @Override
    public EpgComponent build() {
      // Fails with IllegalStateException if either module was never set, before any wiring
      // happens.
      Preconditions.checkBuilderRequirement(deltaPlayerFragmentModule, DeltaPlayerFragmentModule.class);
      Preconditions.checkBuilderRequirement(errorRetryModule, ErrorRetryModule.class);
      return new EpgComponentImpl(mainActivityComponent, deltaPlayerFragmentModule, errorRetryModule);
    }
  }

  // Child component for one EpgFragment. It takes player and error retry modules from the caller
  // and caches the fragment, its video delegates and its metrics facade per child.
  private static final class EpgComponentImpl implements EpgComponent {
    private final EpgComponentImpl epgComponentImpl = this;

    private Provider<EpgFeedProvider> epgFeedProvider;

    private Provider<EpgViewModel.Factory> factoryProvider;

    private Provider<EpgViewModel> providesEpgViewModelProvider;

    /**
     * Cached with SingleCheck. It is shared by the player provider, the video session delegate and
     * the fragment.
     */
    private Provider<ErrorDisplayDelegate> provideErrorDelegateProvider;

    private Provider<MpfPlayer> provideNewPlayerProvider;

    private Provider<DeltaPlayer> provideDeltaPlayerProvider;

    private Provider<DefaultPlayerFragmentParametersBuilderFactory> defaultPlayerFragmentParametersBuilderFactoryProvider;

    private Provider<EpgVideoLoadingViewDelegate> epgVideoLoadingViewDelegateProvider;

    private Provider<LifecycleObserver> provideObserverProvider;

    private Provider<EpgVideoSessionViewDelegate> epgVideoSessionViewDelegateProvider;

    private Provider<LifecycleObserver> provideEpgVideoSessionViewDelegateProvider;

    private Provider<MpfVideoMetricsFacade> provideMpfVideoMetricsFacadeProvider;

    private Provider<LifecycleObserver> provideMpfVideoMetricsFacadePolicyProvider;

    private Provider<ErrorRetryViewDelegate> errorRetryViewDelegateProvider;

    private Provider<ErrorMetricsReporterViewDelegate> errorMetricsReporterViewDelegateProvider;

    /**
     * Supplies the container view id from the ErrorRetryModule passed to the builder.
     */
    private Provider<Integer> provideViewContainerIdProvider;

    private Provider<EpgFragment> epgFragmentProvider;

    private Provider<LifecycleObserver> provideFragmentObserverProvider;

    private Provider<LifecycleObserver> provideFragmentObserver$com_privoza_delta_analyticsProvider;

    private Provider<LiveEpgScreenEventHandler> liveEpgScreenEventHandlerProvider;

    private Provider<Set<LifecycleObserver>> forFragmentSetOfLifecycleObserverProvider;

    private Provider<MpfFragmentParametersAdapter> mpfFragmentParametersAdapterProvider;

    private Provider<EpgVideoInstrumentation> epgVideoInstrumentationProvider;

    private Provider<FragmentNode> fragmentNodeProvider;

    private final DaggerMainActivityComponent mainActivityComponent;

    /**
     * The modules are not kept as fields. They live on only inside the factories created in
     * initialize.
     */
    private EpgComponentImpl(DaggerMainActivityComponent mainActivityComponentParam,
        DeltaPlayerFragmentModule deltaPlayerFragmentModuleParam,
        ErrorRetryModule errorRetryModuleParam) {
      this.mainActivityComponent = mainActivityComponentParam;
      initialize(deltaPlayerFragmentModuleParam, errorRetryModuleParam);

    }

    /**
     * Same shape as the watch child. The fragment provider starts empty, every dependent provider
     * is created around it, and the delegate is set last, so no get may run on it during wiring.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final DeltaPlayerFragmentModule deltaPlayerFragmentModuleParam,
        final ErrorRetryModule errorRetryModuleParam) {
      this.epgFragmentProvider = new DelegateFactory<>();
      // Each get wraps the cached EpgFragment in a new FragmentNode. The raw cast widens
      // Provider<EpgFragment> to the type FragmentNode_Factory takes.
      this.fragmentNodeProvider = FragmentNode_Factory.create((Provider) epgFragmentProvider);
      this.defaultPlayerFragmentParametersBuilderFactoryProvider = DefaultPlayerFragmentParametersBuilderFactory_Factory.create(mainActivityComponent.getPlaybackLoaderProvider, mainActivityComponent.getMediaLoaderProvider, mainActivityComponent.getAssetLoaderProvider, mainActivityComponent.getFilmStripLoaderProvider, mainActivityComponent.getAdMetadataLoaderProvider, mainActivityComponent.getMuxProvider, mainActivityComponent.getConvivaProvider, mainActivityComponent.getLoggingEventListenerProvider, mainActivityComponent.getVastAdProvider, mainActivityComponent.getBookmarkLoaderProvider, mainActivityComponent.getConcurrencyMonitorProvider, mainActivityComponent.getAuthManagerProvider, mainActivityComponent.getFeatureFlagReaderProvider, mainActivityComponent.getFrontDoorPluginProvider);
      // Unlike the watch child's delegate, this one takes a FragmentNode provider and the feature
      // flag reader, through the player module the caller supplied.
      this.provideErrorDelegateProvider = SingleCheck.provider(DeltaPlayerModule_ProvideErrorDelegateFactory.create(deltaPlayerFragmentModuleParam, mainActivityComponent.inlineErrorFragmentProvider, fragmentNodeProvider, mainActivityComponent.getPlayerErrorProvider, mainActivityComponent.getStringProvider, mainActivityComponent.getErrorMetricsEventProvider, mainActivityComponent.getFeatureFlagReaderProvider));
      // Not cached. Each get of the player provider asks the module for a new MpfPlayer built on
      // the shared parameter builder factory and error delegate.
      this.provideNewPlayerProvider = DeltaPlayerModule_ProvideNewPlayerFactory.create(deltaPlayerFragmentModuleParam, fragmentNodeProvider, mainActivityComponent.getMpfConfigurationProvider, mainActivityComponent.getPreviewPassFacadeProvider, mainActivityComponent.getCcpaRepositoryProvider, mainActivityComponent.getSchedulerProvider, defaultPlayerFragmentParametersBuilderFactoryProvider, mainActivityComponent.getStreamMediaAdapterProvider, provideErrorDelegateProvider, mainActivityComponent.getFeatureFlagReaderProvider, mainActivityComponent.getAuthManagerProvider);
      // Unscoped as well. EpgFragment receives this provider and can obtain a DeltaPlayer each
      // time it calls get.
      this.provideDeltaPlayerProvider = DeltaPlayerModule_ProvideDeltaPlayerFactory.create(provideNewPlayerProvider, mainActivityComponent.getFeatureFlagReaderProvider);
      this.epgFeedProvider = EpgFeedProvider_Factory.create(mainActivityComponent.getDcgConfigRepositoryProvider, mainActivityComponent.getSchedulerProvider);
      this.mpfFragmentParametersAdapterProvider = MpfFragmentParametersAdapter_Factory.create(mainActivityComponent.getMediaLoaderProvider, defaultPlayerFragmentParametersBuilderFactoryProvider, mainActivityComponent.getFeatureFlagReaderProvider, mainActivityComponent.getMediaLoaderConfigurationBuilderProvider);
      // Receives the parent's MainViewModel provider, so the Epg view model factory can obtain the
      // activity's MainViewModel. The feed provider is cast raw to the type the factory declares.
      this.factoryProvider = EpgViewModel_Factory_Factory.create(mainActivityComponent.getDcgConfigRepositoryProvider, (Provider) epgFeedProvider, mainActivityComponent.getSchedulerProvider, mainActivityComponent.getPreviewPassFacadeProvider, mainActivityComponent.getFeatureFlagReaderProvider, mainActivityComponent.getNavigationMetricsFacadeProvider, mainActivityComponent.getAuthManagerProvider, mainActivityComponent.getVideoSessionInteractorProvider, mpfFragmentParametersAdapterProvider, mainActivityComponent.providesMainViewModelProvider);
      // The module method combines the cached fragment with the factory to give the view model.
      this.providesEpgViewModelProvider = EpgFragmentModule_Companion_ProvidesEpgViewModelFactory.create((Provider) epgFragmentProvider, factoryProvider);
      // Cached per child. Its observer wrapper and the fragment's set always contain the same
      // loading delegate.
      this.epgVideoLoadingViewDelegateProvider = DoubleCheck.provider(EpgVideoLoadingViewDelegate_Factory.create(providesEpgViewModelProvider, mainActivityComponent.getSchedulerProvider, (Provider) fragmentNodeProvider));
      this.provideObserverProvider = EpgFragmentModule_ProvideObserverFactory.create(epgVideoLoadingViewDelegateProvider);
      // Cached per child and built with the shared error delegate and preview pass facade.
      this.epgVideoSessionViewDelegateProvider = DoubleCheck.provider(EpgVideoSessionViewDelegate_Factory.create((Provider) fragmentNodeProvider, providesEpgViewModelProvider, mainActivityComponent.getSchedulerProvider, mainActivityComponent.getAuthManagerProvider, provideErrorDelegateProvider, mainActivityComponent.getPreviewPassFacadeProvider));
      this.provideEpgVideoSessionViewDelegateProvider = EpgFragmentModule_ProvideEpgVideoSessionViewDelegateFactory.create(epgVideoSessionViewDelegateProvider);
      // Built from the Application provider, not from the fragment as in the watch child. It is
      // cached, and is both an observer in the set and a direct fragment dependency.
      this.provideMpfVideoMetricsFacadeProvider = DoubleCheck.provider(EpgFragmentModule_Companion_ProvideMpfVideoMetricsFacadeFactory.create(mainActivityComponent.getApplicationProvider, mainActivityComponent.getProfileManagerInstanceProvider, mainActivityComponent.getSegmentWrapperProvider, mainActivityComponent.getTelemetryProvider, mainActivityComponent.getFeatureFlagReaderProvider, mainActivityComponent.getProfileAccountInteractorProvider));
      this.provideMpfVideoMetricsFacadePolicyProvider = EpgFragmentModule_Companion_ProvideMpfVideoMetricsFacadePolicyFactory.create(provideMpfVideoMetricsFacadeProvider);
      this.provideViewContainerIdProvider = ErrorRetryModule_ProvideViewContainerIdFactory.create(errorRetryModuleParam);
      // Passes the Epg view model provider raw because the retry delegate declares a different
      // provider type.
      this.errorRetryViewDelegateProvider = ErrorRetryViewDelegate_Factory.create((Provider) fragmentNodeProvider, (Provider) providesEpgViewModelProvider, mainActivityComponent.getSchedulerProvider, provideViewContainerIdProvider);
      this.provideFragmentObserverProvider = ErrorRetryModule_ProvideFragmentObserverFactory.create(errorRetryModuleParam, errorRetryViewDelegateProvider);
      this.errorMetricsReporterViewDelegateProvider = ErrorMetricsReporterViewDelegate_Factory.create(mainActivityComponent.getSchedulerProvider, (Provider) providesEpgViewModelProvider, mainActivityComponent.getErrorMetricsEventProvider, mainActivityComponent.getStringProvider);
      this.provideFragmentObserver$com_privoza_delta_analyticsProvider = ErrorReporterModule_ProvideFragmentObserver$com_privoza_delta_analyticsFactory.create(errorMetricsReporterViewDelegateProvider);
      this.liveEpgScreenEventHandlerProvider = LiveEpgScreenEventHandler_Factory.create(mainActivityComponent.getLiveEpgMetricsFacadeProvider);
      // Seven providers. Adding the metrics facade and event handler providers directly compiles
      // only because both types are LifecycleObservers.
      this.forFragmentSetOfLifecycleObserverProvider = SetFactory.<LifecycleObserver>builder(7, 0).addProvider(provideObserverProvider).addProvider(provideEpgVideoSessionViewDelegateProvider).addProvider(provideMpfVideoMetricsFacadePolicyProvider).addProvider(provideFragmentObserverProvider).addProvider(provideFragmentObserver$com_privoza_delta_analyticsProvider).addProvider(liveEpgScreenEventHandlerProvider).addProvider(provideMpfVideoMetricsFacadeProvider).build();
      this.epgVideoInstrumentationProvider = EpgVideoInstrumentation_Factory.create(mainActivityComponent.getTelemetryProvider);
      // Closes the cycle and caches the fragment. Its sixteen inputs include the parent's shared
      // ErrorDelegateParent and HomeAnalytics provider.
      DelegateFactory.setDelegate(epgFragmentProvider, DoubleCheck.provider(EpgFragment_Factory.create(provideDeltaPlayerProvider, forFragmentSetOfLifecycleObserverProvider, mainActivityComponent.getDcgConfigRepositoryProvider, mainActivityComponent.getSchedulerProvider, mainActivityComponent.getStreamMediaAdapterProvider, provideMpfVideoMetricsFacadeProvider, liveEpgScreenEventHandlerProvider, provideErrorDelegateProvider, mainActivityComponent.errorDelegateParentProvider, mainActivityComponent.getDiscoveryFullscreenInteractorProvider, mainActivityComponent.getFeatureFlagReaderProvider, factoryProvider, epgVideoInstrumentationProvider, mainActivityComponent.homeAnalyticsProvider, mainActivityComponent.getImageLoadInstrumentationProvider, mainActivityComponent.getPreviewPassFacadeProvider)));
    }

    /**
     * Returns the cached fragment; every call gives the same one.
     */
    @Override
    public EpgFragment getFragment() {
      return epgFragmentProvider.get();
    }
  }

  // Needs no modules. Each build yields an independent sign-up child.
  private static final class GoogleSignUpFragmentComponentBuilder implements GoogleSignUpFragmentComponent.Builder {
    private final DaggerMainActivityComponent mainActivityComponent;

    private GoogleSignUpFragmentComponentBuilder(
        DaggerMainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public GoogleSignUpFragmentComponent build() {
      return new GoogleSignUpFragmentComponentImpl(mainActivityComponent);
    }
  }

  // Child component for one GoogleSignUpFragment. Its single view delegate observer is cached, so
  // both access paths see the same object.
  private static final class GoogleSignUpFragmentComponentImpl implements GoogleSignUpFragmentComponent {
    private final GoogleSignUpFragmentComponentImpl googleSignUpFragmentComponentImpl = this;

    private Provider<FragmentNode> fragmentNodeProvider;

    private Provider<GoogleSignUpFragment> googleSignUpFragmentProvider;

    private Provider<GoogleSignUpViewDelegate> googleSignUpViewDelegateProvider;

    private Provider<GoogleSignUpViewModel> googleSignUpViewModelProvider;

    private Provider<GoogleSignInAuthType> provideGoogleSignInAuthTypeProvider;

    private Provider<String> provideSourceScreenProvider;

    private Provider<String> provideActivationCodeProvider;

    private Provider<Set<LifecycleObserver>> forFragmentSetOfLifecycleObserverProvider;

    private Provider<ProfileEventHandler> profileEventHandlerProvider;

    private final DaggerMainActivityComponent mainActivityComponent;

    private GoogleSignUpFragmentComponentImpl(DaggerMainActivityComponent mainActivityComponentParam
        ) {
      this.mainActivityComponent = mainActivityComponentParam;

      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Filled at the end of initialize, which breaks the cycle between the fragment and its view
      // delegate.
      this.googleSignUpFragmentProvider = new DelegateFactory<>();
      this.fragmentNodeProvider = FragmentNode_Factory.create((Provider) googleSignUpFragmentProvider);
      this.profileEventHandlerProvider = ProfileEventHandler_Factory.create(mainActivityComponent.getUserProfileMetricsEventProvider);
      this.googleSignUpViewModelProvider = GoogleSignUpViewModel_Factory.create(mainActivityComponent.getGoogleSignInInteractorProvider, mainActivityComponent.getGoogleOneTapSignInInteractorProvider, mainActivityComponent.getProfileAccountInteractorProvider);
      // The auth type, source screen and activation code each come from a module method that takes
      // the fragment provider. They are read only when the view delegate is built.
      this.provideGoogleSignInAuthTypeProvider = GoogleSignUpFragmentModule_ProvideGoogleSignInAuthTypeFactory.create((Provider) googleSignUpFragmentProvider);
      this.provideSourceScreenProvider = GoogleSignUpFragmentModule_ProvideSourceScreenFactory.create((Provider) googleSignUpFragmentProvider);
      this.provideActivationCodeProvider = GoogleSignUpFragmentModule_ProvideActivationCodeFactory.create((Provider) googleSignUpFragmentProvider);
      // Cached per child. The delegate combines the parent's sign-in and sign-up view model
      // providers with the Google sign-up view model and fragment-derived values.
      this.googleSignUpViewDelegateProvider = DoubleCheck.provider(GoogleSignUpViewDelegate_Factory.create((Provider) fragmentNodeProvider, profileEventHandlerProvider, mainActivityComponent.getUserProfileMetricsEventProvider, mainActivityComponent.provideSignInViewModelProvider, mainActivityComponent.provideSignUpViewModelProvider, googleSignUpViewModelProvider, provideGoogleSignInAuthTypeProvider, provideSourceScreenProvider, provideActivationCodeProvider));
      // One individual provider and no collection providers. The set always holds the cached view
      // delegate.
      this.forFragmentSetOfLifecycleObserverProvider = SetFactory.<LifecycleObserver>builder(1, 0).addProvider(googleSignUpViewDelegateProvider).build();
      // Caches the fragment, whose only dependency is the observer set.
      DelegateFactory.setDelegate(googleSignUpFragmentProvider, DoubleCheck.provider(GoogleSignUpFragment_Factory.create(forFragmentSetOfLifecycleObserverProvider)));
    }

    @Override
    public GoogleSignUpFragment getFragment() {
      return googleSignUpFragmentProvider.get();
    }

    /**
     * Returns a set containing the same cached delegate the fragment's set holds, unlike the watch
     * child, which builds new observers here.
     */
    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      return ImmutableSet.<LifecycleObserver>of(googleSignUpViewDelegateProvider.get());
    }
  }

  // Collects the three inputs for the activity component. Setters reject null immediately, and
  // build rejects any input left unset.
  private static final class Builder implements MainActivityComponent.Builder {
    private AppCompatActivity activity;

    private ApplicationComponent applicationComponent;

    private GoogleSignInActivityComponent googleSignInActivityComponent;

    @Override
    public Builder activity(AppCompatActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Override
    public Builder googleSignInActivityComponent(
        GoogleSignInActivityComponent googleSignInActivityComponent) {
      this.googleSignInActivityComponent = Preconditions.checkNotNull(googleSignInActivityComponent);
      return this;
    }

    @Override
    public MainActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, AppCompatActivity.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(googleSignInActivityComponent, GoogleSignInActivityComponent.class);
      // Argument order here differs from the builder setters; the constructor takes application
      // component, sign-in component, then activity.
      return new DaggerMainActivityComponent(applicationComponent, googleSignInActivityComponent, activity);
    }
  }
}
