package com.privoza.delta.inject;

import androidx.lifecycle.LifecycleObserver;
import com.privoza.delta.analytics.HomeAnalytics;
import com.privoza.delta.analytics.inject.ErrorReporterModule_ProvideFragmentObserver$com_privoza_delta_analyticsFactory;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsReporterViewDelegate;
import com.privoza.delta.analytics.reporter.reviewprompt.ReviewPromptMetricsFacade_Factory;
import com.privoza.delta.appreviewprompt.ReviewPromptPresenter;
import com.privoza.delta.appreviewprompt.ReviewPromptPresenter_Factory;
import com.privoza.delta.common.inject.FragmentNode;
import com.privoza.delta.commonuilib.error.ErrorRetryViewDelegate;
import com.privoza.delta.commonuilib.formatter.DateFormatter;
import com.privoza.delta.commonuilib.inject.ErrorRetryModule;
import com.privoza.delta.commonuilib.inject.ErrorRetryModule_ProvideFragmentObserverFactory;
import com.privoza.delta.d2c.onboarding.payment.PaymentViewIapConnectionDelegate;
import com.privoza.delta.eventhandler.reviewprompt.ReviewPromptEventHandlerImpl;
import com.privoza.delta.eventhandler.reviewprompt.ReviewPromptEventHandlerImpl_Factory;
import com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment;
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
import com.privoza.delta.mvpd.InteractiveMvpdLogoRepository;
import com.privoza.delta.utilities.ShareHelper;
import com.privoza.delta.utilities.ShareHelper_Factory;
import com.privoza.delta.videoplayer.videosession.MaxLifecycleHelper;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;
import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerApplicationComponentImpl implements ApplicationComponentImpl {
  private Provider<PaymentViewIapConnectionDelegate.Factory> factoryProvider;

  private final DaggerApplicationComponentImpl applicationComponentImpl = this;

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
   * Subcomponent implementation for the legal landing screen.
   */
  private static final class LegalLandingComponentImpl implements LegalLandingComponent {
    private final DaggerApplicationComponentImpl applicationComponentImpl;

    private Provider<LegalLandingFragment> legalLandingFragmentProvider;

    private Provider<LegalLandingViewModel> legalLandingViewModelProvider;

    private Provider<LegalLandingAdapter> legalLandingAdapterProvider;

    private Provider<LegalLandingViewDelegate> legalLandingViewDelegateProvider;

    private Provider<LifecycleObserver> provideAsProvider;

    private Provider<Set<LifecycleObserver>> forFragmentSetOfLifecycleObserverProvider;

    private LegalLandingComponentImpl(DaggerApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      initialize();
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
  }
}
