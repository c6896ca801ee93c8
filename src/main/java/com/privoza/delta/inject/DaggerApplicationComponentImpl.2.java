package com.privoza.delta.inject;

import android.app.Application;
import androidx.lifecycle.LifecycleObserver;
import com.privoza.delta.acdcauth.inject.TveAuthComponent;
import com.privoza.delta.analytics.DetailsScreenInstrumentation;
import com.privoza.delta.analytics.ProfileAccountTraitsPolicy;
import com.privoza.delta.analytics.SearchScreenInstrumentation;
import com.privoza.delta.analytics.inject.AnalyticsComponent;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.analytics.metrics.telemetry.splash.SplashScreenTracker;
import com.privoza.delta.authentication.inject.AuthenticationComponent;
import com.privoza.delta.authentication.policy.AuthStatusUpdatePolicy;
import com.privoza.delta.authentication.previewpass.PreviewPassUpdatePolicy;
import com.privoza.delta.common.googlesignin.GoogleSignInApplicationComponent;
import com.privoza.delta.common.iap.inject.IapComponent;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.common.policies.Policy;
import com.privoza.delta.common.policies.coroutine.CoroutinePolicy;
import com.privoza.delta.configuration.StoreConfigurationAdapter;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.d2c.analytics.OnBoardingAnalytics;
import com.privoza.delta.d2c.analytics.OnBoardingInstrumentation;
import com.privoza.delta.d2c.auth.UserStateInteractor;
import com.privoza.delta.d2c.eventhandler.IapEventHandler;
import com.privoza.delta.d2c.eventhandler.LoginScreenEventHandler;
import com.privoza.delta.d2c.eventhandler.NameScreenEventHandler;
import com.privoza.delta.d2c.eventhandler.PasswordCreationScreenEventHandler;
import com.privoza.delta.d2c.eventhandler.SignUpOptionScreenEventHandler;
import com.privoza.delta.d2c.inject.D2cComponent;
import com.privoza.delta.datamanager.inject.DataManagerComponent;
import com.privoza.delta.debug.DebugItemDecorationAttacher;
import com.privoza.delta.debug.releasetoggle.ReleaseTogglesViewModel;
import com.privoza.delta.downloads.SegmentDownloadsMetricsProviderImpl;
import com.privoza.delta.epg.inject.FoxEpgComponent;
import com.privoza.delta.eventhandler.FindScreenEventHandler;
import com.privoza.delta.eventhandler.LiveEpgScreenEventHandler;
import com.privoza.delta.eventhandler.OnboardingFavoritesScreenEventHandler;
import com.privoza.delta.eventhandler.OnboardingProfileScreenEventHandler;
import com.privoza.delta.eventhandler.ProfileEventHandler;
import com.privoza.delta.eventhandler.ResumeUpsellScreenEventHandler;
import com.privoza.delta.eventhandler.SearchScreenEventHandlerImpl;
import com.privoza.delta.eventhandler.TvProviderScreenEventHandler;
import com.privoza.delta.googlebilling.inject.IapSdkProviderComponent;
import com.privoza.delta.googlechannel.GoogleChannelCreator;
import com.privoza.delta.launch.AppLaunchActivityDispatcher;
import com.privoza.delta.launch.AppLaunchRepository;
import com.privoza.delta.myaccount.ccpa.CcpaTrackingRequestDelegate;
import com.privoza.delta.network.inject.NetworkComponent;
import com.privoza.delta.onboarding.redesign.DefaultOnboardingRepository;
import com.privoza.delta.onboarding.redesign.favorites.DefaultFavoritesRepository;
import com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesAnalyticsEventHandler;
import com.privoza.delta.profile.ProfileLaunchStep;
import com.privoza.delta.profile.inject.ProfileComponent;
import com.privoza.delta.profile.test.ProfileUITestLoginHelper;
import com.privoza.delta.utilities.deeplink.DeepLinkNavigationProviderImpl;
import com.privoza.delta.utilities.deeplink.DeepLinkRedirectRetrofitImpl;
import com.privoza.delta.utilities.deeplink.DeepLinkTaskBuilderProviderImpl;
import com.privoza.delta.utilities.deeplink.adapter.DetailAuthorityUriAdapter;
import com.privoza.delta.videoplayer.eventhandler.LivePlayerScreenEventHandler;
import com.privoza.delta.videoplayer.inject.VideoPlayerComponent;
import com.privoza.delta.videoplayer.mpf.cast.CastInitializer;
import com.privoza.delta.videoplayer.videosession.RefetchVideoSessionPolicy;
import com.privoza.delta.videoplayer.videosession.RequestPreviewPassPolicy;
import com.privoza.delta.videoplayer.videosession.ResumeUpsellPolicy;
import com.privoza.delta.videoplayer.videosession.UnauthenticatedVideoSessionPolicy;
import com.privoza.delta.videoplayer.videosession.BelsarioVideoSessionPolicy;
import com.privoza.delta.workmanager.LazyWorkManagerFactoryProvider;
import com.google.android.mediahome.video.PreviewChannelHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.Set;

import javax.inject.Provider;

/**
 * Implements ApplicationComponentImpl by wiring objects from fifteen dependency components.
 * Unscoped objects come from the private factory methods below, and each call builds a new
 * instance. The Provider fields are filled in once, during construction.
 */
@DaggerGenerated
public final class DaggerApplicationComponentImpl implements ApplicationComponentImpl {
    /**
     * Every Provider field stays null until initialize and initialize2 have run in the
     * constructor. Any factory method that calls get() on one of them would throw
     * NullPointerException if it ran earlier.
     */
    private Provider<AppLaunchRepository> appLaunchRepositoryProvider;
    private Provider<AuthStatusUpdatePolicy> authStatusUpdatePolicyProvider;
    private Provider<DebugItemDecorationAttacher> debugItemDecorationAttacherProvider;
    private Provider<ProfileUITestLoginHelper> getProfileUITestLoginHelperProvider;
    private Provider<TelemetryProvider> getTelemetryProvider;
    private Provider<OnBoardingAnalytics> onBoardingAnalyticsProvider;
    private Provider<PreviewPassUpdatePolicy> previewPassUpdatePolicyProvider;
    private Provider<ProfileAccountTraitsPolicy> profileAccountTraitsPolicyProvider;
    private Provider<ProfileLaunchStep> profileLaunchStepProvider;
    private Provider<Policy> provideClearSubscriptionCacheWhenLoggedOutPolicyProvider;
    private Provider<CcpaTrackingRequestDelegate> provideCppaTrackingRequestDelegateProvider;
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
    private Provider<SplashScreenTracker> splashScreenTrackerProvider;
    private Provider<StoreConfigurationAdapter> storeConfigurationAdapterProvider;
    private Provider<UnauthenticatedVideoSessionPolicy> unauthenticatedVideoSessionPolicyProvider;
    private Provider<UserStateInteractor> userStateInteractorProvider;
    private Provider<BelsarioVideoSessionPolicy> belsarioVideoSessionPolicyProvider;
    /**
     * Self-reference kept under a field name, alongside the dependency components.
     */
    private final DaggerApplicationComponentImpl applicationComponentImpl = this;
    private final CommonComponent commonComponent;
    private final DataManagerComponent dataManagerComponent;
    private final ConfigComponent configComponent;
    private final D2cComponent d2cComponent;
    private final ProfileComponent profileComponent;
    private final NetworkComponent networkComponent;
    private final AnalyticsComponent analyticsComponent;
    private final AuthenticationComponent authenticationComponent;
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
}
