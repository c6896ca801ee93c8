/*
 * Copies dependencies from javax.inject Provider objects into the fields of a MainActivity
 * instance. The constructor, or the static create factory, stores twenty-six providers.
 * injectMembers then calls get on each and passes the value to a matching static inject method,
 * which writes one field of the activity. The static setters can also be called on their own with
 * a value already in hand, which skips the providers entirely. The injector holds no state besides
 * the final provider references, so one instance can fill any number of activities, and each call
 * reads the providers afresh.
 */
package com.privoza.delta.main;

import androidx.lifecycle.LifecycleObserver;
import com.privoza.delta.analytics.HomeAnalytics;
import com.privoza.delta.analytics.HomeScreenInstrumentation;
import com.privoza.delta.analytics.ccpa.CcpaRepository;
import com.privoza.delta.analytics.reporter.startup.StartupMetricsFacade;
import com.privoza.delta.auth.SignInViewModel;
import com.privoza.delta.auth.SignUpViewModel;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.previewpass.PreviewPassFacade;
import com.privoza.delta.common.DiscoveryFullscreenInteractor;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.inject.CustomFragmentFactory;
import com.privoza.delta.common.inject.ForActivity;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.configuration.StoreConfigurationAdapter;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.PlayerRepository;
import com.privoza.delta.epg.inject.EpgComponent;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.main.bottomNavigation.BottomNavigationHandler;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.onboarding.redesign.favorites.FavoritesRepository;
import com.privoza.delta.videoplayer.mpf.RelayingFoxPlayerEventSource;
import com.privoza.delta.watch.ui.app.mpf.MpfFoxClientProperties;
import com.squareup.otto.Bus;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import io.reactivex.Single;
import java.util.Set;
import javax.inject.Provider;

/**
 * Sets MainActivity's injected fields; injectMembers reads every provider once, in field order.
 */
@DaggerGenerated
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Each field holds a provider rather than a value, so nothing is resolved when the injector is
   * built; values are requested only inside injectMembers, once per call.
   */
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<StoreConfigurationAdapter> storeConfigAdapterProvider;

  /**
   * Supplies a Single wrapping the profile manager, so the activity receives a deferred value
   * rather than the manager itself.
   */
  private final Provider<Single<ProfileManager>> profileManagerProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<PreviewPassFacade> previewPassFacadeProvider;

  private final Provider<StartupMetricsFacade> startupMetricsFacadeProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<PlayerRepository> playerRepositoryProvider;

  /**
   * Yields a whole set of lifecycle observers from one get call; the activity receives the set
   * object, not its elements one by one.
   */
  private final Provider<Set<LifecycleObserver>> lifecycleObserversProvider;

  private final Provider<CcpaRepository> ccpaRepositoryProvider;

  private final Provider<Bus> busProvider;

  private final Provider<RelayingFoxPlayerEventSource> foxPlayerEventSourceProvider;

  private final Provider<DiscoveryFullscreenInteractor> discoveryFullscreenInteractorProvider;

  private final Provider<MpfFoxClientProperties> mpfFoxClientPropertiesProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  private final Provider<CustomFragmentFactory> fragmentFactoryProvider;

  /**
   * Yields a component builder rather than a built component, so when the component is built, and
   * with what inputs, is left to the activity.
   */
  private final Provider<EpgComponent.Builder> epgComponentBuilderProvider;

  private final Provider<StringProvider> stringProviderProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<SignInViewModel> signInViewModelProvider;

  private final Provider<SignUpViewModel> signUpViewModelProvider;

  private final Provider<HomeAnalytics> homeAnalyticsProvider;

  private final Provider<HomeScreenInstrumentation> homeScreenInstrumentationProvider;

  private final Provider<BottomNavigationHandler> bottomNavigationHandlerProvider;

  /**
   * Parameter order matches the field order and the order used by injectMembers. Every parameter
   * has a distinct Provider type, so passing two arguments in swapped positions fails to compile
   * rather than wiring the wrong field.
   */
  public MainActivity_MembersInjector(Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<StoreConfigurationAdapter> storeConfigAdapterProvider,
      Provider<Single<ProfileManager>> profileManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<PreviewPassFacade> previewPassFacadeProvider,
      Provider<StartupMetricsFacade> startupMetricsFacadeProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<PlayerRepository> playerRepositoryProvider,
      Provider<Set<LifecycleObserver>> lifecycleObserversProvider,
      Provider<CcpaRepository> ccpaRepositoryProvider,
      Provider<Bus> busProvider,
      Provider<RelayingFoxPlayerEventSource> foxPlayerEventSourceProvider,
      Provider<DiscoveryFullscreenInteractor> discoveryFullscreenInteractorProvider,
      Provider<MpfFoxClientProperties> mpfFoxClientPropertiesProvider,
      Provider<MainViewModel> mainViewModelProvider,
      Provider<CustomFragmentFactory> fragmentFactoryProvider,
      Provider<EpgComponent.Builder> epgComponentBuilderProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<SignInViewModel> signInViewModelProvider,
      Provider<SignUpViewModel> signUpViewModelProvider,
      Provider<HomeAnalytics> homeAnalyticsProvider,
      Provider<HomeScreenInstrumentation> homeScreenInstrumentationProvider,
      Provider<BottomNavigationHandler> bottomNavigationHandlerProvider) {
    // Plain assignments with no null check: a null provider is accepted here and only fails, with
    // a NullPointerException, when injectMembers calls get on it.
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.storeConfigAdapterProvider = storeConfigAdapterProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.authManagerProvider = authManagerProvider;
    this.previewPassFacadeProvider = previewPassFacadeProvider;
    this.startupMetricsFacadeProvider = startupMetricsFacadeProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.playerRepositoryProvider = playerRepositoryProvider;
    this.lifecycleObserversProvider = lifecycleObserversProvider;
    this.ccpaRepositoryProvider = ccpaRepositoryProvider;
    this.busProvider = busProvider;
    this.foxPlayerEventSourceProvider = foxPlayerEventSourceProvider;
    this.discoveryFullscreenInteractorProvider = discoveryFullscreenInteractorProvider;
    this.mpfFoxClientPropertiesProvider = mpfFoxClientPropertiesProvider;
    this.mainViewModelProvider = mainViewModelProvider;
    this.fragmentFactoryProvider = fragmentFactoryProvider;
    this.epgComponentBuilderProvider = epgComponentBuilderProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.frontDoorPluginProvider = frontDoorPluginProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.signInViewModelProvider = signInViewModelProvider;
    this.signUpViewModelProvider = signUpViewModelProvider;
    this.homeAnalyticsProvider = homeAnalyticsProvider;
    this.homeScreenInstrumentationProvider = homeScreenInstrumentationProvider;
    this.bottomNavigationHandlerProvider = bottomNavigationHandlerProvider;
  }

  /**
   * Static factory that forwards every argument to the constructor unchanged and returns the
   * instance typed as the MembersInjector interface, so callers depend only on injectMembers.
   */
  public static MembersInjector<MainActivity> create(Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<StoreConfigurationAdapter> storeConfigAdapterProvider,
      Provider<Single<ProfileManager>> profileManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<PreviewPassFacade> previewPassFacadeProvider,
      Provider<StartupMetricsFacade> startupMetricsFacadeProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<PlayerRepository> playerRepositoryProvider,
      Provider<Set<LifecycleObserver>> lifecycleObserversProvider,
      Provider<CcpaRepository> ccpaRepositoryProvider,
      Provider<Bus> busProvider,
      Provider<RelayingFoxPlayerEventSource> foxPlayerEventSourceProvider,
      Provider<DiscoveryFullscreenInteractor> discoveryFullscreenInteractorProvider,
      Provider<MpfFoxClientProperties> mpfFoxClientPropertiesProvider,
      Provider<MainViewModel> mainViewModelProvider,
      Provider<CustomFragmentFactory> fragmentFactoryProvider,
      Provider<EpgComponent.Builder> epgComponentBuilderProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<SignInViewModel> signInViewModelProvider,
      Provider<SignUpViewModel> signUpViewModelProvider,
      Provider<HomeAnalytics> homeAnalyticsProvider,
      Provider<HomeScreenInstrumentation> homeScreenInstrumentationProvider,
      Provider<BottomNavigationHandler> bottomNavigationHandlerProvider) {
    return new MainActivity_MembersInjector(dcgConfigRepositoryProvider, storeConfigAdapterProvider, profileManagerProvider, authManagerProvider, previewPassFacadeProvider, startupMetricsFacadeProvider, favoritesRepositoryProvider, playerRepositoryProvider, lifecycleObserversProvider, ccpaRepositoryProvider, busProvider, foxPlayerEventSourceProvider, discoveryFullscreenInteractorProvider, mpfFoxClientPropertiesProvider, mainViewModelProvider, fragmentFactoryProvider, epgComponentBuilderProvider, stringProviderProvider, featureFlagReaderProvider, frontDoorPluginProvider, schedulerProviderProvider, signInViewModelProvider, signUpViewModelProvider, homeAnalyticsProvider, homeScreenInstrumentationProvider, bottomNavigationHandlerProvider);
  }

  /**
   * Fills all twenty-six fields of the given activity in one pass. The calls run strictly in
   * sequence, so if one provider's get throws, the fields after it stay unset while those before
   * it are already written. Calling this again on the same activity reads every provider again and
   * overwrites each field with whatever get now returns.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // This sequence fixes the order of the provider get calls, which matters when a get call has
    // side effects: the config repository is requested first and the bottom navigation handler
    // last.
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectStoreConfigAdapter(instance, storeConfigAdapterProvider.get());
    // The value passed on is the Single itself, not a profile manager it may later emit.
    injectProfileManager(instance, profileManagerProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectPreviewPassFacade(instance, previewPassFacadeProvider.get());
    injectStartupMetricsFacade(instance, startupMetricsFacadeProvider.get());
    injectFavoritesRepository(instance, favoritesRepositoryProvider.get());
    injectPlayerRepository(instance, playerRepositoryProvider.get());
    injectLifecycleObservers(instance, lifecycleObserversProvider.get());
    injectCcpaRepository(instance, ccpaRepositoryProvider.get());
    injectBus(instance, busProvider.get());
    injectFoxPlayerEventSource(instance, foxPlayerEventSourceProvider.get());
    injectDiscoveryFullscreenInteractor(instance, discoveryFullscreenInteractorProvider.get());
    injectMpfFoxClientProperties(instance, mpfFoxClientPropertiesProvider.get());
    // The view model is read from its provider like any other dependency; whether the activity
    // gets a fresh or a shared instance depends on how that provider is bound, not on this class.
    injectMainViewModel(instance, mainViewModelProvider.get());
    injectFragmentFactory(instance, fragmentFactoryProvider.get());
    injectEpgComponentBuilder(instance, epgComponentBuilderProvider.get());
    injectStringProvider(instance, stringProviderProvider.get());
    injectFeatureFlagReader(instance, featureFlagReaderProvider.get());
    injectFrontDoorPlugin(instance, frontDoorPluginProvider.get());
    injectSchedulerProvider(instance, schedulerProviderProvider.get());
    injectSignInViewModel(instance, signInViewModelProvider.get());
    injectSignUpViewModel(instance, signUpViewModelProvider.get());
    injectHomeAnalytics(instance, homeAnalyticsProvider.get());
    injectHomeScreenInstrumentation(instance, homeScreenInstrumentationProvider.get());
    // Last assignment of the pass; once it returns, every injected field on the activity holds the
    // value its provider gave during this call.
    injectBottomNavigationHandler(instance, bottomNavigationHandlerProvider.get());
  }

  /**
   * The annotation names the target field by its fully qualified name. Each static setter is
   * public, so callers can set a single field directly with a value they already hold, without any
   * provider.
   */
  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.dcgConfigRepository")
  public static void injectDcgConfigRepository(MainActivity instance, DcgConfigRepository dcgConfigRepository) {
    // Direct field write from another class in the same package, which only compiles because the
    // field in MainActivity is not private. A null instance fails here with a
    // NullPointerException, while a null value is stored as is.
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.storeConfigAdapter")
  public static void injectStoreConfigAdapter(MainActivity instance, StoreConfigurationAdapter storeConfigAdapter) {
    instance.storeConfigAdapter = storeConfigAdapter;
  }

  /**
   * Stores the Single without subscribing to it, so any work the Single performs starts only when
   * the activity subscribes.
   */
  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.profileManager")
  public static void injectProfileManager(MainActivity instance, Single<ProfileManager> profileManager) {
    instance.profileManager = profileManager;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.authManager")
  public static void injectAuthManager(MainActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.previewPassFacade")
  public static void injectPreviewPassFacade(MainActivity instance, PreviewPassFacade previewPassFacade) {
    instance.previewPassFacade = previewPassFacade;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.startupMetricsFacade")
  public static void injectStartupMetricsFacade(MainActivity instance, StartupMetricsFacade startupMetricsFacade) {
    instance.startupMetricsFacade = startupMetricsFacade;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.favoritesRepository")
  public static void injectFavoritesRepository(MainActivity instance, FavoritesRepository favoritesRepository) {
    instance.favoritesRepository = favoritesRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.playerRepository")
  public static void injectPlayerRepository(MainActivity instance, PlayerRepository playerRepository) {
    instance.playerRepository = playerRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.lifecycleObservers")
  @ForActivity
  public static void injectLifecycleObservers(MainActivity instance, Set<LifecycleObserver> lifecycleObservers) {
    instance.lifecycleObservers = lifecycleObservers;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.ccpaRepository")
  public static void injectCcpaRepository(MainActivity instance, CcpaRepository ccpaRepository) {
    instance.ccpaRepository = ccpaRepository;
  }

  /**
   * This setter only stores the bus; nothing here registers the activity with it, so any
   * registration is left to the activity.
   */
  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.bus")
  public static void injectBus(MainActivity instance, Bus bus) {
    instance.bus = bus;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.foxPlayerEventSource")
  public static void injectFoxPlayerEventSource(MainActivity instance, RelayingFoxPlayerEventSource foxPlayerEventSource) {
    instance.foxPlayerEventSource = foxPlayerEventSource;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.discoveryFullscreenInteractor")
  public static void injectDiscoveryFullscreenInteractor(MainActivity instance, DiscoveryFullscreenInteractor discoveryFullscreenInteractor) {
    instance.discoveryFullscreenInteractor = discoveryFullscreenInteractor;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.mpfFoxClientProperties")
  public static void injectMpfFoxClientProperties(MainActivity instance, MpfFoxClientProperties mpfFoxClientProperties) {
    instance.mpfFoxClientProperties = mpfFoxClientProperties;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.mainViewModel")
  public static void injectMainViewModel(MainActivity instance, MainViewModel mainViewModel) {
    instance.mainViewModel = mainViewModel;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.fragmentFactory")
  public static void injectFragmentFactory(MainActivity instance, CustomFragmentFactory fragmentFactory) {
    instance.fragmentFactory = fragmentFactory;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.epgComponentBuilder")
  public static void injectEpgComponentBuilder(MainActivity instance, EpgComponent.Builder epgComponentBuilder) {
    instance.epgComponentBuilder = epgComponentBuilder;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.stringProvider")
  public static void injectStringProvider(MainActivity instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.featureFlagReader")
  public static void injectFeatureFlagReader(MainActivity instance, FeatureFlagReader featureFlagReader) {
    instance.featureFlagReader = featureFlagReader;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.frontDoorPlugin")
  public static void injectFrontDoorPlugin(MainActivity instance, FrontDoorPlugin frontDoorPlugin) {
    instance.frontDoorPlugin = frontDoorPlugin;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.schedulerProvider")
  public static void injectSchedulerProvider(MainActivity instance, SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  /**
   * Sign-in and sign-up view models have separate setters and providers of distinct types, so they
   * cannot be mixed up at their calls in injectMembers.
   */
  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.signInViewModel")
  public static void injectSignInViewModel(MainActivity instance, SignInViewModel signInViewModel) {
    instance.signInViewModel = signInViewModel;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.signUpViewModel")
  public static void injectSignUpViewModel(MainActivity instance, SignUpViewModel signUpViewModel) {
    instance.signUpViewModel = signUpViewModel;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.homeAnalytics")
  public static void injectHomeAnalytics(MainActivity instance, HomeAnalytics homeAnalytics) {
    instance.homeAnalytics = homeAnalytics;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.homeScreenInstrumentation")
  public static void injectHomeScreenInstrumentation(MainActivity instance, HomeScreenInstrumentation homeScreenInstrumentation) {
    instance.homeScreenInstrumentation = homeScreenInstrumentation;
  }

  @InjectedFieldSignature("com.privoza.delta.main.MainActivity.bottomNavigationHandler")
  public static void injectBottomNavigationHandler(MainActivity instance, BottomNavigationHandler bottomNavigationHandler) {
    // Like every other setter here, this is a single assignment with no validation or callback;
    // any setup that needs the handler must run after injectMembers returns.
    instance.bottomNavigationHandler = bottomNavigationHandler;
  }
}
