/*
 * Wires the listings-feed screens for one Fragment and one EpgViewModel, taking shared services
 * from an ApplicationComponent and assembling the chain that produces the feed view model. The
 * nested Builder requires all three inputs before it will build. The constructor then runs
 * initialize, which creates every provider exactly once, ordered so that each provider exists
 * before a factory captures it. The inject methods later use those providers to put a
 * ListingsFeedViewModel and a StringProvider into the target fragment, and a HomeAnalytics as well
 * for the multi-channel fragment. The small Application*Provider classes turn single
 * ApplicationComponent getters into Providers that fetch again on every call and reject null.
 */
package com.privoza.delta.epg.inject;

import androidx.fragment.app.Fragment;

import com.privoza.delta.analytics.HomeAnalytics;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.analytics.reporter.notificationstatus.NotificationStatusMetricsFacade;
import com.privoza.delta.authentication.previewpass.PreviewPassFacade;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.DataManager;
import com.privoza.delta.epg.feedprovider.EpgFeedProvider;
import com.privoza.delta.epg.feedprovider.EpgFeedProvider_Factory;
import com.privoza.delta.epg.listingsfeed.EgpGridVideoItemProviderImpl;
import com.privoza.delta.epg.listingsfeed.EgpGridVideoItemProviderImpl_Factory;
import com.privoza.delta.epg.listingsfeed.EpgListingsFeedViewModel;
import com.privoza.delta.epg.listingsfeed.EpgListingsFeedViewModel_Factory;
import com.privoza.delta.epg.listingsfeed.EpgListingsFeedViewModel_ViewModelFactory_Factory;
import com.privoza.delta.epg.listingsfeed.ListingsFeedFragment;
import com.privoza.delta.epg.listingsfeed.ListingsFeedFragment_MembersInjector;
import com.privoza.delta.epg.listingsfeed.ListingsFeedViewModel;
import com.privoza.delta.epg.listingsfeed.MultiChannelListingsFeedFragment;
import com.privoza.delta.epg.listingsfeed.MultiChannelListingsFeedFragment_MembersInjector;
import com.privoza.delta.epg.listingsfeed.viewholders.ChannelPickerDialogFragment;
import com.privoza.delta.epg.viewmodel.EpgViewModel;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.inject.ApplicationComponent;
import com.privoza.delta.main.MainViewModel;
import com.privoza.delta.modeladaptation.epg.adapter.EpgGridVideoItemAdapter_Factory;
import com.privoza.delta.profile.ProfileRemindersInteractor;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerListingsFeedComponent implements ListingsFeedComponent {
  private final DaggerListingsFeedComponent listingsFeedComponent = this;

  // Unscoped factory: each read creates a new EpgFeedProvider.
  private Provider<EpgFeedProvider> epgFeedProvider;

  private Provider<EgpGridVideoItemProviderImpl> egpGridVideoItemProviderImplProvider;

  private Provider<StringProvider> getStringProvider;

  private Provider<DateProvider> getDateProvider;

  private Provider<DataManager> getDataManagerProvider;

  private Provider<EpgViewModel> epgViewModelProvider;

  // Wrapped in SingleCheck in initialize, so the first MainViewModel it returns is reused for the
  // life of this component.
  private Provider<MainViewModel> providesMainViewModelProvider;

  private Provider<DcgConfigRepository> getDcgConfigRepositoryProvider;

  private Provider<SchedulerProvider> getSchedulerProvider;

  // The Boolean is produced by a module factory from the FeatureFlagReader provider and is not
  // wrapped in DoubleCheck or SingleCheck here.
  private Provider<Boolean> providesMultiChannelFeatureFlagProvider;

  private Provider<FeatureFlagReader> getFeatureFlagReaderProvider;

  // Unscoped: every read builds a new EpgListingsFeedViewModel from thirteen providers.
  private Provider<EpgListingsFeedViewModel> epgListingsFeedViewModelProvider;

  // Wrapped in DoubleCheck, so this component creates one ViewModelFactory and every
  // listingsFeedViewModel call shares it.
  private Provider<EpgListingsFeedViewModel.ViewModelFactory> viewModelFactoryProvider;

  private Provider<ProfileRemindersInteractor> getProfileRemindersInteractorProvider;

  private Provider<NotificationStatusMetricsFacade> getNotificationStatusMetricsFacadeProvider;

  private Provider<PreviewPassFacade> getPreviewPassFacadeProvider;

  // Always returns the fragment passed to the Builder; it is the input for the MainViewModel
  // factory.
  private Provider<Fragment> fragmentProvider;

  private Provider<TelemetryProvider> getTelemetryProvider;

  // Read directly by the inject methods to get the StringProvider, outside the provider graph.
  private final ApplicationComponent applicationComponent;

  // The fragment handed to the module method that produces the ListingsFeedViewModel.
  private final Fragment fragment;

  // The two fields are set before initialize runs, but initialize takes the same objects as
  // parameters and does not read those fields.
  private DaggerListingsFeedComponent(ApplicationComponent applicationComponentParam,
      Fragment fragmentParam, EpgViewModel epgViewModelParam) {
    this.fragment = fragmentParam;
    this.applicationComponent = applicationComponentParam;
    initialize(applicationComponentParam, fragmentParam, epgViewModelParam);

  }

  // Start point for building the component: set fragment, appComponent and epgViewModel, then call
  // build.
  public static ListingsFeedComponent.Builder builder() {
    return new Builder();
  }

  private ListingsFeedViewModel listingsFeedViewModel() {
    // Each call goes through the module method with this component's fragment and the one shared
    // ViewModelFactory. Each inject call makes exactly one such call.
    return ListingsFeedModule_ProvidesListingsFeedViewModelFactory.providesListingsFeedViewModel(fragment, viewModelFactoryProvider.get());
  }

  private HomeAnalytics homeAnalytics() {
    // Returns a new HomeAnalytics on each call. DoubleCheck.lazy puts off reading the
    // TelemetryProvider until the Lazy is first used and then keeps that value, so assigning
    // getTelemetryProvider last in initialize causes no problem.
    return new HomeAnalytics(DoubleCheck.lazy(getTelemetryProvider));
  }

  private void initialize(final ApplicationComponent applicationComponentParam,
      final Fragment fragmentParam, final EpgViewModel epgViewModelParam) {
    // Factories keep the provider references they receive at create time. The config and scheduler
    // providers must therefore exist before EpgFeedProvider_Factory.create runs; otherwise it
    // would keep a null reference.
    getDcgConfigRepositoryProvider = new ApplicationDcgConfigRepositoryProvider(applicationComponentParam);
    getSchedulerProvider = new ApplicationSchedulerProvider(applicationComponentParam);
    this.epgFeedProvider = EpgFeedProvider_Factory.create(getDcgConfigRepositoryProvider, getSchedulerProvider);
    // The item provider depends on the feed provider just built and on a fresh adapter factory.
    this.egpGridVideoItemProviderImplProvider = EgpGridVideoItemProviderImpl_Factory.create(epgFeedProvider, EpgGridVideoItemAdapter_Factory.create());
    this.getStringProvider = new ApplicationStringProvider(applicationComponentParam);
    this.getDateProvider = new ApplicationDateProvider(applicationComponentParam);
    this.getDataManagerProvider = new ApplicationDataManagerProvider(applicationComponentParam);
    // InstanceFactory always hands back the EpgViewModel given to the Builder.
    this.epgViewModelProvider = InstanceFactory.create(epgViewModelParam);
    getFeatureFlagReaderProvider = new ApplicationFeatureFlagReaderProvider(applicationComponentParam);
    // Reads the flag provider assigned on the line above, which is why that assignment comes
    // first.
    this.providesMultiChannelFeatureFlagProvider = ListingsFeedModule_ProvidesMultiChannelFeatureFlagFactory.create(getFeatureFlagReaderProvider);
    this.getProfileRemindersInteractorProvider = new ApplicationProfileRemindersInteractorProvider(applicationComponentParam);
    this.getNotificationStatusMetricsFacadeProvider = new ApplicationNotificationStatusMetricsFacadeProvider(applicationComponentParam);
    this.fragmentProvider = InstanceFactory.create(fragmentParam);
    // The SingleCheck caches the first MainViewModel, so every feed view model built by this
    // component receives the same one.
    this.providesMainViewModelProvider = SingleCheck.provider(ListingsFeedModule_ProvidesMainViewModelFactory.create(fragmentProvider));
    this.getPreviewPassFacadeProvider = new ApplicationPreviewPassFacadeProvider(applicationComponentParam);
    // The raw Provider cast lets the implementation's provider fill a parameter typed with a
    // different item-provider type; the class-level SuppressWarnings covers the unchecked use. All
    // thirteen arguments must match the factory's parameter order, and all of them are already
    // assigned at this point.
    this.epgListingsFeedViewModelProvider = EpgListingsFeedViewModel_Factory.create((Provider) egpGridVideoItemProviderImplProvider, getStringProvider, getDateProvider, getDataManagerProvider, getDcgConfigRepositoryProvider, getSchedulerProvider, epgViewModelProvider, providesMultiChannelFeatureFlagProvider, getProfileRemindersInteractorProvider, getNotificationStatusMetricsFacadeProvider, providesMainViewModelProvider, getPreviewPassFacadeProvider, getFeatureFlagReaderProvider);
    // Only the factory is scoped. The view model provider it wraps still builds a new view model
    // on every read.
    this.viewModelFactoryProvider = DoubleCheck.provider(EpgListingsFeedViewModel_ViewModelFactory_Factory.create(epgListingsFeedViewModelProvider));
    // Assigned last because only homeAnalytics reads it, and homeAnalytics runs only after
    // construction has finished.
    this.getTelemetryProvider = new ApplicationTelemetryProvider(applicationComponentParam);
  }

  @Override
  public void inject(ListingsFeedFragment frag) {
    injectListingsFeedFragment(frag);
  }

  @Override
  public void inject(MultiChannelListingsFeedFragment frag) {
    injectMultiChannelListingsFeedFragment(frag);
  }

  @CanIgnoreReturnValue
  private ListingsFeedFragment injectListingsFeedFragment(ListingsFeedFragment instance) {
    // The view model is injected first, then the StringProvider. checkNotNullFromComponent throws
    // a NullPointerException if the application component returns null.
    ListingsFeedFragment_MembersInjector.injectViewModel(instance, listingsFeedViewModel());
    ListingsFeedFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getStringProvider()));
    return instance;
  }

  @CanIgnoreReturnValue
  private MultiChannelListingsFeedFragment injectMultiChannelListingsFeedFragment(
      MultiChannelListingsFeedFragment instance) {
    MultiChannelListingsFeedFragment_MembersInjector.injectViewModel(instance, listingsFeedViewModel());
    MultiChannelListingsFeedFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getStringProvider()));
    // Only the multi-channel fragment receives a HomeAnalytics, and a new one on each injection.
    MultiChannelListingsFeedFragment_MembersInjector.injectHomeAnalytics(instance, homeAnalytics());
    return instance;
  }

  // The body is empty, so calling this leaves the dialog fragment unchanged.
  @Override
  public void inject(ChannelPickerDialogFragment frag) {
  }

  // Collects the three required inputs. Each field stays null until its setter is called, and each
  // setter returns the Builder so the calls can be chained.
  private static final class Builder implements ListingsFeedComponent.Builder {
    private Fragment fragment;

    private ApplicationComponent applicationComponent;

    private EpgViewModel epgViewModel;

    @Override
    public Builder fragment(Fragment frag) {
      // Passing null throws a NullPointerException at once instead of failing later in build.
      this.fragment = Preconditions.checkNotNull(frag);
      return this;
    }

    @Override
    public Builder appComponent(ApplicationComponent component) {
      this.applicationComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder epgViewModel(EpgViewModel viewModel) {
      this.epgViewModel = Preconditions.checkNotNull(viewModel);
      return this;
    }

    @Override
    public ListingsFeedComponent build() {
      // If any setter was skipped, checkBuilderRequirement throws an IllegalStateException naming
      // the missing type. The checks run in the order fragment, application component, view model.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(epgViewModel, EpgViewModel.class);
      // The constructor takes its arguments in the order application component, fragment, view
      // model, which is not the order the setters are called in.
      return new DaggerListingsFeedComponent(applicationComponent, fragment, epgViewModel);
    }
  }

  // Nothing is cached here: each get asks the application component again, so whether the same
  // repository comes back depends on that component.
  private static final class ApplicationDcgConfigRepositoryProvider implements Provider<DcgConfigRepository> {
    private final ApplicationComponent applicationComponent;

    ApplicationDcgConfigRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DcgConfigRepository get() {
      // checkNotNullFromComponent turns a null returned by the application component into a
      // NullPointerException.
      return Preconditions.checkNotNullFromComponent(applicationComponent.getDcgConfigRepository());
    }
  }

  private static final class ApplicationSchedulerProvider implements Provider<SchedulerProvider> {
    private final ApplicationComponent applicationComponent;

    ApplicationSchedulerProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getSchedulerProvider());
    }
  }

  // Gives the feed view model its StringProvider through the graph; the inject methods call the
  // same getter directly.
  private static final class ApplicationStringProvider implements Provider<StringProvider> {
    private final ApplicationComponent applicationComponent;

    ApplicationStringProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getStringProvider());
    }
  }

  private static final class ApplicationDateProvider implements Provider<DateProvider> {
    private final ApplicationComponent applicationComponent;

    ApplicationDateProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DateProvider get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getDateProvider());
    }
  }

  private static final class ApplicationDataManagerProvider implements Provider<DataManager> {
    private final ApplicationComponent applicationComponent;

    ApplicationDataManagerProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DataManager get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getDataManager());
    }
  }

  private static final class ApplicationFeatureFlagReaderProvider implements Provider<FeatureFlagReader> {
    private final ApplicationComponent applicationComponent;

    ApplicationFeatureFlagReaderProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public FeatureFlagReader get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getFeatureFlagReader());
    }
  }

  private static final class ApplicationProfileRemindersInteractorProvider implements Provider<ProfileRemindersInteractor> {
    private final ApplicationComponent applicationComponent;

    ApplicationProfileRemindersInteractorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ProfileRemindersInteractor get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getProfileRemindersInteractor());
    }
  }

  private static final class ApplicationNotificationStatusMetricsFacadeProvider implements Provider<NotificationStatusMetricsFacade> {
    private final ApplicationComponent applicationComponent;

    ApplicationNotificationStatusMetricsFacadeProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public NotificationStatusMetricsFacade get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getNotificationStatusMetricsFacade());
    }
  }

  private static final class ApplicationPreviewPassFacadeProvider implements Provider<PreviewPassFacade> {
    private final ApplicationComponent applicationComponent;

    ApplicationPreviewPassFacadeProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PreviewPassFacade get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getPreviewPassFacade());
    }
  }

  // Read only through the DoubleCheck.lazy in homeAnalytics, so the application component is asked
  // for the telemetry provider on first use and not when the component is built.
  private static final class ApplicationTelemetryProvider implements Provider<TelemetryProvider> {
    private final ApplicationComponent applicationComponent;

    ApplicationTelemetryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public TelemetryProvider get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getTelemetryProvider());
    }
  }
}
