package com.privoza.delta.inject;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModelProvider;
import com.privoza.delta.acdcauth.inject.AcdcAuthComponent;
import com.privoza.delta.acdcauth.inject.TveAuthComponent;
import com.privoza.delta.acdcauth.policy.AuthTokenUpdatePolicy;
import com.privoza.delta.analytics.adobe.AdobePrivacyInteractor;
import com.privoza.delta.analytics.adobe.AdobePrivacyPolicy;
import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyInteractor;
import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyPolicy;
import com.privoza.delta.analytics.ccpa.CcpaRepository;
import com.privoza.delta.analytics.inject.AnalyticsComponent;
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyInteractor;
import com.privoza.delta.analytics.metrics.adobe.AdobeLaunchStep;
import com.privoza.delta.analytics.metrics.comscore.ComscoreWrapper;
import com.privoza.delta.analytics.metrics.google.AdIdProvider;
import com.privoza.delta.analytics.metrics.screentrack.AnalyticsScreenTracker;
import com.privoza.delta.analytics.reporter.find.FindMetricsEvent;
import com.privoza.delta.analytics.reporter.home.personalised.CollectionItemsRenderedMetricsReporter;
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
import com.privoza.delta.legal.landing.LegalLandingAdapter;
import com.privoza.delta.legal.landing.LegalLandingFragment;
import com.privoza.delta.legal.landing.LegalLandingViewDelegate;
import com.privoza.delta.legal.landing.LegalLandingViewModel;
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
import com.privoza.delta.videoplayer.playback.repository.PlaybackInitDataLoader;
import com.privoza.delta.watch.ui.app.loading.loaders.FirstEpisodeOfSeriesLoader;
import com.privoza.delta.watch.ui.app.loading.loaders.FirstEpisodeOfSeriesLoader_Factory;
import com.privoza.delta.watch.ui.app.loading.loaders.VideoLoader;
import com.google.common.collect.ImmutableSet;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;
import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerApplicationComponentImpl implements ApplicationComponentImpl {
  private final DaggerApplicationComponentImpl applicationComponentImpl = this;

  private final AnalyticsComponent analyticsComponent;

 // Adapts one AnalyticsComponent getter to a Provider. The getter is called again on every get
 // with no caching here, and a null result throws NullPointerException.
 private static final class com_privoza_delta_analytics_inject_AnalyticsComponent_getLocalyticsPrivacyInteractor implements javax.inject.Provider<LocalyticsPrivacyInteractor> {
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
  }
}
